package com.zallano.todomanage.activity;

import android.os.Handler;
import android.os.Looper;

/**
 * One step of the bulk delete: it runs on a worker thread only to post its work back to the main
 * thread.
 */
public class NotificationActivity$DeleteItemRunner implements Runnable {
    public final NotificationActivity activity;
    public final int position;

    public NotificationActivity$DeleteItemRunner(final NotificationActivity activity, final int index) {
        this.activity = activity;
        this.position = index;
    }

    @Override
    public void run() {
        // AsyncTask has to be started on the main thread, which is why the work is posted to the
        // main looper.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new NotificationActivity$DeleteItemRunner$DeleteItemPoster(this));
    }
}
