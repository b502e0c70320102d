package com.zallano.todomanage.weekview;

import java.util.Calendar;

/**
 * Listeners of the week view that live beside it.
 */
public interface WeekViewListeners {
    interface EmptyClickListener {
        /**
         * Gets the date and time of the empty spot that was tapped.
         */
        void onEmptyClick(Calendar time);
    }
}
