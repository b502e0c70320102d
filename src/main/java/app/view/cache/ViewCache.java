/*
 * Groups four public, final lookup tables of views: TransitionValues per view, and views keyed by
 * int id, by long key and by name.
 */
package app.view.cache;

import android.util.SparseArray;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.transition.TransitionValues;

public class ViewCache {
    public final ArrayMap<View, TransitionValues> viewStates = new ArrayMap<>();
    public final SparseArray<View> viewsById = new SparseArray<>();
    public final LongSparseArray<View> viewSet = new LongSparseArray<>();
    public final ArrayMap<String, View> viewsByName = new ArrayMap<>();
}
