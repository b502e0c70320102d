/*
 * Turns raw touches on a RecyclerView into row taps and row long presses for one listener. Every
 * touch passes through onInterceptTouchEvent, which feeds the gesture detector only while a row
 * lies under the finger and reports a click when the detector says a tap completed. Long presses
 * take a separate path: the detector's own callback finds the row under the press.
 * onInterceptTouchEvent always returns false, so the list keeps scrolling and the rows still get
 * their touches.
 */
package widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and long presses on the rows of a RecyclerView, with the row's adapter position.
 */
public class ItemTouchCallback implements RecyclerView.OnItemTouchListener {

    public interface ItemTouchListener {
        void onItemClick(@NonNull View view, int position);

        void onItemLongClick(@NonNull View view, int position);
    }

    public final GestureDetector gestureDetector;
    public final ItemTouchListener listener;

    public ItemTouchCallback(Context context, final RecyclerView recyclerView, final ItemTouchListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector report the up event of a single tap as
                // handled, and that report is what triggers onItemClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    // The position can be RecyclerView.NO_POSITION when the row is not bound to an
                    // adapter item at that moment.
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
