package com.zallano.todomanage.activity;

/**
 * Runs on the main thread and starts the background delete for its runner's position.
 */
public class NotificationActivity$DeleteItemRunner$DeleteItemPoster implements Runnable {
    public final NotificationActivity$DeleteItemRunner runner;

    public NotificationActivity$DeleteItemRunner$DeleteItemPoster(final NotificationActivity$DeleteItemRunner runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        final NotificationActivity$DeleteItemRunner$DeleteItemPoster$DeleteItemTask task = new NotificationActivity$DeleteItemRunner$DeleteItemPoster$DeleteItemTask(this);
        task.execute();
    }
}
