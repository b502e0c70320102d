/*
 * Lists every stored reminder and lets the user start adding a new one. onCreate shows a banner ad
 * only when AdConfig reports status 0 and hides the banner slot otherwise, then wires the back and
 * add buttons. Each onResume reloads the reminders on a background task and swaps in a fresh
 * ReminderAdapter, or shows the empty-state text when nothing is stored. As a result, the list
 * reflects any reminder added on AddReminderActivity once the user returns.
 */
package com.zallano.todomanage.activity;

import app.calendar.db.CalendarDbHolder;
import app.calendar.db.Event;

import ads.AdConfig;
import ads.AdHelper;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zallano.todomanage.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import app.adapter.ReminderAdapter;

public class AllRemindersActivity extends AppCompatActivity {
    public AppCompatImageView backButton;
    public RecyclerView recyclerView;
    public FloatingActionButton addButton;
    public AppCompatTextView emptyView;
    public AdConfig checker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_reminders);


        LinearLayoutCompat bannerLayout = findViewById(R.id.linBanner);

        checker = new AdConfig(this);
        // Status 0 is the only value that shows ads; any other value collapses the banner
        // container with GONE so it takes no layout space.
        if (checker.getStatus() == 0) {
            AdHelper.showBanner(this, bannerLayout,false);

        } else {
            bannerLayout.setVisibility(View.GONE);
        }


        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.rvReminders);
        emptyView = findViewById(R.id.tvNoFound);
        addButton = findViewById(R.id.btnAdd);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With ads on, AddReminderActivity is opened only from the interstitial's
                // onAdClosed callback; otherwise it opens at once. Both paths pass action "add".
                if (checker.getStatus() == 0) {

                    AdHelper.showInterstitial(AllRemindersActivity.this, new AdHelper.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(AllRemindersActivity.this, AddReminderActivity.class).putExtra("action", "add"));
                        }
                    });
                } else {
                    startActivity(new Intent(AllRemindersActivity.this, AddReminderActivity.class).putExtra("action", "add"));

                }

            }
        });


    }

    /**
     * Reloading here rather than in onCreate also covers the first display, since onResume follows
     * onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadReminders();
    }

    public final void loadReminders() {
        class LoadRemindersTask extends AsyncTask<Void, Void, List<Event>> {

            @Override
            public List<Event> doInBackground(Void... voids) {
                // Runs off the main thread, so the database read does not block the UI.
                return CalendarDbHolder.getInstance(getApplicationContext()).getDatabase().getReminderDao().getAll();
            }

            @Override
            public void onPostExecute(List<Event> reminders) {
                super.onPostExecute(reminders);
                // The empty text and the list are toggled as a pair so exactly one of them is
                // visible.
                if (reminders.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    ReminderAdapter adapter = new ReminderAdapter(AllRemindersActivity.this, reminders);
                    recyclerView.setAdapter(adapter);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

        }
        LoadRemindersTask loadRemindersTask = new LoadRemindersTask();
        loadRemindersTask.execute();
    }
}
