/*
 * Shows stored notifications grouped under Today, Yesterday and Past header rows, and deletes them
 * by swipe, by multi-selection or all at once. loadNotifications reads the database off the main
 * thread and, on completion, replaces the shared notifications list, builds a new adapter and
 * attaches a fresh swipe helper. Every delete path ends by editing that list or by reloading it.
 * Selection arrives through onSelectionChanged, which stores it in selectedNotifications, turns
 * swiping off and swaps the menu button for the delete button. Leaving selection, by the back
 * button or by the last bulk deletion, always goes through a reload.
 */
package com.zallano.todomanage.activity;

import app.adapter.NotificationAdapter;
import app.calendar.db.CalendarDbHolder;
import app.calendar.db.Notification;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zallano.todomanage.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import swipe.SwipeToDeleteCallback;

public class NotificationActivity extends AppCompatActivity {
    public RelativeLayout rootLayout;
    public RecyclerView notificationList;
    public NotificationAdapter adapter;
    public AppCompatTextView emptyView;
    public AppCompatImageView backButton, moreButton, deleteButton;
    /**
     * Backing list for the adapter, holding synthetic header rows and possibly an ad placeholder
     * besides stored rows; it is reassigned on every load, so a reference taken earlier no longer
     * reflects the screen.
     */
    public List<Notification> notifications;
    /**
     * Set only by setupSwipeToDelete, which runs after a load that found entries;
     * onSelectionChanged dereferences it, so selection expects such a load to have happened first.
     */
    public ItemTouchHelper touchHelper;
    public PopupWindow menuPopup;
    public boolean selectionMode = false;
    /**
     * The current selection passed in through onSelectionChanged; the bulk-delete tasks read it by
     * index.
     */
    public ArrayList<Notification> selectedNotifications = new ArrayList<>();


    /**
     * Deletes every stored notification in the background, then on the main thread empties the
     * shared list in place and swaps the list view for the empty view.
     */
    public final void clearAllNotifications() {
        /** delete all notifications from the database */
        class ClearAllTask extends AsyncTask<Void, Void, Void> {

            @Override
            public Void doInBackground(Void... voids) {
                CalendarDbHolder.getInstance(getApplicationContext()).getDatabase()
                        .getNotificationDao().deleteAll();

                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                Toast.makeText(getApplicationContext(), getString(R.string.title_deleted), Toast.LENGTH_SHORT).show();

                notifications.clear();
                notificationList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }

        new ClearAllTask().execute();
    }

    /**
     * Deletes one row in the background, then on the main thread removes the same object from the
     * shared list and hands the list back to the adapter. Header rows and the ad placeholder count
     * as entries, so the list stays visible while any of them remain.
     */
    public final void deleteNotification(Notification notification) {
        class DeleteNotificationTask extends AsyncTask<Void, Void, Void> {

            @Override
            public Void doInBackground(Void... voids) {
                CalendarDbHolder.getInstance(getApplicationContext()).getDatabase()
                        .getNotificationDao().delete(notification);

                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                selectionMode = false;
                notifications.remove(notification);
                adapter.setItems(notifications);

                if (notifications.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    notificationList.setVisibility(View.VISIBLE);
                } else {
                    notificationList.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
        new DeleteNotificationTask().execute();
    }

    /**
     * Starts one thread per selected index. Each thread only posts to the main looper so that its
     * AsyncTask is executed from the UI thread, as AsyncTask requires. The toast appears at once,
     * before any row has actually been deleted. The reload happens in DeleteItemTask, when the
     * task for the last index finishes.
     */
    public final void deleteSelected() {
        for (int i = 0; i < selectedNotifications.size(); i++) {
            new Thread(new DeleteItemRunner(this, i)).start();
        }

        Toast.makeText(getApplicationContext(), getString(R.string.title_deleted), Toast.LENGTH_SHORT).show();
    }

    /**
     * Attach a callback used to capture the data of the item which is swiped for dismissal.
     */
    public final void setupSwipeToDelete() {
        SwipeToDeleteCallback swipeToDismissCallback = new SwipeToDeleteCallback(this) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // Get the index of the item for dismissal from the viewholder
                int position = viewHolder.getAdapterPosition();
                // The position indexes the adapter's items, so header and placeholder rows are
                // counted in it.
                Notification notification = adapter.getItems().get(position);

                deleteNotification(notification);

                // Shown immediately, while the delete is still running in the background.
                Snackbar.make(rootLayout, getString(R.string.title_deleted), Snackbar.LENGTH_LONG).show();
            }
        };

        // Attach the item touch helper to the recycler view
        touchHelper = new ItemTouchHelper(swipeToDismissCallback);
        // Kept in touchHelper so that onSelectionChanged can detach it later by attaching the
        // helper to null.
        touchHelper.attachToRecyclerView(notificationList);
    }

    /**
     * Formats a date as year-month-day, for example 5 March 2024 becomes "2024-03-05"; this string
     * is the key passed to findByDate and findBefore, which compare it as text.
     */
    public final String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Builds the sectioned list in the background and installs it on the main thread. Each section
     * is a header Notification followed by that section's rows, and a section is added only when
     * its query returns something.
     */
    public final void loadNotifications() {


        /** load notifications from the database */
        class LoadNotificationsTask extends AsyncTask<Void, Void, List<Notification>> {
            @Override
            public List<Notification> doInBackground(Void... voids) {
                List<Notification> list = new ArrayList<>();

                // Today comes from the device's default calendar and time zone, so the Today
                // section follows the device clock.
                Date today = Calendar.getInstance().getTime();
                String todayString = formatDate(today);

                /** 1. get today's events */
                List<Notification> todayList = CalendarDbHolder.getInstance(getApplicationContext()).getDatabase()
                        .getNotificationDao().findByDate(todayString);
                if (todayList != null && todayList.size() > 0) {
                    // Header rows are plain Notification objects with only a name set; nothing
                    // marks them apart from stored rows.
                    Notification todayNoti = new Notification();
                    todayNoti.setNotiName(getString(R.string.today));
                    list.add(todayNoti);
                    list.addAll(todayList);
                }

                /** 2. get yesterday's events */
                Calendar calendar = Calendar.getInstance();

                // Subtracting from DAY_OF_YEAR lets Calendar roll over the year, so on the first
                // day of a year this gives the last day of the previous year.
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                Date yesterday = calendar.getTime();
                String yesterdayString = formatDate(yesterday);

                List<Notification> yesterdayList = CalendarDbHolder.getInstance(getApplicationContext()).getDatabase()
                        .getNotificationDao().findByDate(yesterdayString);
                if (yesterdayList != null && yesterdayList.size() > 0) {
                    Notification yesterdayNoti = new Notification();
                    yesterdayNoti.setNotiName(getString(R.string.title_yesterday));
                    list.add(yesterdayNoti);
                    list.addAll(yesterdayList);
                }

                /** 3. get past's events */
                List<Notification> pastList = CalendarDbHolder.getInstance(getApplicationContext()).getDatabase()
                        .getNotificationDao().findBefore(yesterdayString);
                if (pastList != null && pastList.size() > 0) {
                    Notification pastNoti = new Notification();
                    pastNoti.setNotiName(getString(R.string.past));
                    list.add(pastNoti);
                    list.addAll(pastList);
                }

                // The order is the Today block, then the Yesterday block, then the Past block. If
                // all three queries come back empty, the result is an empty list.
                return list;
            }

            @Override
            public void onPostExecute(List<Notification> list) {
                super.onPostExecute(list);

                // The ad insert below mutates this same list object, which then becomes the
                // adapter's data.
                notifications = list;
                if (list.size() > 0) {

                    /** insert a placeholder item for an ad */
                    if (notifications.size() > 2) {
                        Notification notification = new Notification();
                        notification.setNotiType("ads__1");
                        notifications.add(2, notification);
                    }
                    emptyView.setVisibility(View.GONE);
                    moreButton.setVisibility(View.VISIBLE);
                    notificationList.setVisibility(View.VISIBLE);

                    // A new adapter is built on every load, so any selection held by the previous
                    // adapter is not carried over.
                    adapter = new NotificationAdapter(NotificationActivity.this, notifications);
                    notificationList.setAdapter(adapter);

                    // Re-running this on each non-empty load is also how swiping comes back after
                    // selection mode ends.
                    setupSwipeToDelete();

                } else {
                    // With nothing loaded, the more button is hidden, so clear-all cannot be
                    // opened on an empty screen.
                    moreButton.setVisibility(View.GONE);
                    notificationList.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);

                }
            }
        }

        new LoadNotificationsTask().execute();
    }

    // With a selection, swiping is turned off and the delete button replaces the menu button
    public void onSelectionChanged(ArrayList<Notification> notifications) {
        // Stored by reference; bulk deletion reads this list later, so a caller that keeps
        // mutating it also changes what gets deleted.
        selectedNotifications = notifications;

        if (notifications.size() > 0) {
            // Attaching to null detaches swiping. Only a later reload, through setupSwipeToDelete,
            // turns it back on.
            touchHelper.attachToRecyclerView(null);
            deleteButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.GONE);
        } else {
            // An emptied selection restores the buttons but leaves swiping detached.
            deleteButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The delete button's visibility serves as the flag for selection mode. Leaving that mode
        // reloads the screen instead of finishing the activity.
        if (deleteButton.getVisibility() == View.VISIBLE) {
            deleteButton.setVisibility(View.GONE);
            selectionMode = false;
            notifications = new ArrayList<>();
            loadNotifications();
        } else this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        // Starts empty, so the field is non-null before the first background load completes.
        notifications = new ArrayList<>();

        rootLayout = findViewById(R.id.relRoot);

        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        moreButton = findViewById(R.id.ivMore);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent, so layout parameters on the menu's root view are
                // not applied; the popup size below is set explicitly.
                View popUpWindow = inflater.inflate(R.layout.menu_clear, null);

                AppCompatTextView clearItem = popUpWindow.findViewById(R.id.txtClearNoti);
                clearItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The menu is closed first so that only the confirmation sheet stays on
                        // screen.
                        menuPopup.dismiss();

                        BottomSheetDialog dialog = new BottomSheetDialog(NotificationActivity.this, R.style.CustomBottomSheetDialogTheme);
                        dialog.setContentView(R.layout.dialog_delete);

                        AppCompatTextView message = dialog.findViewById(R.id.tvTitle);
                        message.setText(getString(R.string.confirm_deleted_all_noti));

                        AppCompatButton okButton = dialog.findViewById(R.id.btnDelete);
                        okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The clear runs asynchronously, so the sheet closes before the
                                // database work has finished.
                                clearAllNotifications();
                                dialog.dismiss();
                            }
                        });

                        AppCompatButton cancelButton = dialog.findViewById(R.id.btnCancel);
                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                    }
                });

                // Initialize a new instance of popup window
                menuPopup = new PopupWindow(
                        popUpWindow,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // The popup is created as focusable, and the offsets move it 20 pixels left and 30
                // pixels up from its usual spot below the button.
                menuPopup.showAsDropDown(v, -20, -30);
            }
        });

        deleteButton = findViewById(R.id.ivDelete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialog dialog = new BottomSheetDialog(NotificationActivity.this, R.style.CustomBottomSheetDialogTheme);
                dialog.setContentView(R.layout.dialog_delete);

                AppCompatTextView message = dialog.findViewById(R.id.tvTitle);
                message.setText(getString(R.string.confirm_deleted_notification));

                AppCompatButton okButton = dialog.findViewById(R.id.btnDelete);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteSelected();
                        dialog.dismiss();
                    }
                });

                AppCompatButton cancelButton = dialog.findViewById(R.id.btnCancel);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });


        // Bound before loadNotifications, because that load's completion step writes to both
        // views.
        notificationList = findViewById(R.id.rvNotifications);
        emptyView = findViewById(R.id.tvNoFound);

        loadNotifications();
    }

    /**
     * Carries the activity and one index into selectedNotifications through a three-step hop:
     * worker thread, then main looper, then AsyncTask.
     */
    public static class DeleteItemRunner implements Runnable {
        public final NotificationActivity activity;
        public final int position;

        public DeleteItemRunner(final NotificationActivity activity, final int index) {
            this.activity = activity;
            this.position = index;
        }

        @Override
        public void run() {
            // Posting to the main looper moves execution onto the UI thread before the AsyncTask
            // is started.
            new Handler(Looper.getMainLooper()).post(new DeleteItemPoster(this));
        }

        public static class DeleteItemPoster implements Runnable {
            public final DeleteItemRunner runner;

            public DeleteItemPoster(final DeleteItemRunner runner) {
                this.runner = runner;
            }

            @Override
            public void run() {
                new DeleteItemTask(this).execute();
            }

            public static class DeleteItemTask extends AsyncTask<Void, Void, Void> {
                public final DeleteItemPoster poster;

                public DeleteItemTask(final DeleteItemPoster poster) {
                    this.poster = poster;
                }

                @Override
                public Void doInBackground(final Void... voids) {
                    // The index into selectedNotifications is read only when the task runs, so a
                    // selection replaced in the meantime changes which item is deleted or throws an
                    // index error.
                    CalendarDbHolder.getInstance(this.poster.runner.activity.getApplicationContext()).getDatabase().getNotificationDao().delete(this.poster.runner.activity.selectedNotifications.get(this.poster.runner.position));
                    return null;
                }

                @Override
                public void onPostExecute(final Void aVoid) {
                    super.onPostExecute(aVoid);
                    final DeleteItemRunner runner = this.poster.runner;
                    // Only the task for the last index resets selection and reloads. For example,
                    // with three items selected, the task with position 2 matches size 3 minus 1
                    // while the selection is still in place. After the reset the size is 0, so any
                    // task finishing later compares against -1 and does nothing.
                    if (runner.position == runner.activity.selectedNotifications.size() - 1) {
                        runner.activity.selectedNotifications = new ArrayList<Notification>();
                        runner.activity.deleteButton.setVisibility(View.GONE);
                        runner.activity.selectionMode = false;
                        runner.activity.notifications = new ArrayList<Notification>();
                        runner.activity.loadNotifications();
                    }
                }
            }
        }
    }
}
