package android.support.v4.view;

import android.view.View;

/**
 * Stand-in for the old support library class that the week view library calls; hands on to
 * androidx's ViewCompat.
 */
public final class ViewCompat {
    private ViewCompat() {
    }

    /**
     * The only ViewCompat method offered here.
     */
    public static void postInvalidateOnAnimation(View view) {
        androidx.core.view.ViewCompat.postInvalidateOnAnimation(view);
    }
}
