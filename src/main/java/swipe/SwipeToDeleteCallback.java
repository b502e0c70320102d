package swipe;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a list row be swiped away to either side; what a swipe does is the subclass's onSwiped.
 * Rows do not move by dragging.
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    public final Context context;

    public SwipeToDeleteCallback(Context context) {
        // Zero drag directions; a swipe works both to the left and to the right.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.context = context;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // No row is ever moved, matching the zero drag directions given above.
        return false;
    }
}
