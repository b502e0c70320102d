/*
 * Checks on Robolectric that the app's Room database, reached through CalendarDbHolder, stores
 * rows and returns them for each of its six DAOs. Each row is inserted and then read back through
 * a lookup by id, name, type, date or unique id, and counts confirm how many rows match. The whole
 * body runs on a worker thread through offMain, which hands any failure back to the test thread.
 */
package app.calendar.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.zallano.todomanage.db.DBApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /** Room refuses the main thread, as the app's callers do; run the body on a worker. */
    public static void offMain(Runnable body) throws Throwable {
        // A failed assertion on the worker would otherwise end only that thread, and the test
        // would still pass; keeping the Throwable lets it be rethrown here.
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                body.run();
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        worker.start();
        // join waits for the body to finish before the failure is checked.
        worker.join();
        if (failure.get() != null) throw failure.get();
    }

    @Test
    public void eachDaoReadsBackWhatItInserted() throws Throwable {
        offMain(() -> {
            DBApp db = CalendarDbHolder.getInstance(RuntimeEnvironment.getApplication()).getDatabase();

            Event reminder = new Event();
            reminder.setTitle("Dentist");
            reminder.setDateTime(1000L);
            // insert returns the new row id as a long, cast to int for the lookup by id.
            int reminderId = (int) db.getReminderDao().insert(reminder);
            assertEquals("Dentist", db.getReminderDao().getById(reminderId).getTitle());

            TaskEntry list = new TaskEntry();
            list.setTaskName("Groceries");
            db.getMyTaskListDao().insert(list);
            // Expects the Groceries row at the head of getAll.
            assertEquals("Groceries", db.getMyTaskListDao().getAll().get(0).getTaskName());
            assertEquals(1, db.getMyTaskListDao().countByTaskName("Groceries"));

            GoalEntity goal = new GoalEntity("Run", "Morning", "30", 5L, 6L, 1, 2);
            goal.setUniqueId("u1");
            int goalId = (int) db.getGoalDao().insert(goal);
            assertEquals("Run", db.getGoalDao().findById(goalId).getGoalTitle());
            // findByUniqueId returns a list; the one goal saved with u1 is expected exactly once.
            assertEquals(1, db.getGoalDao().findByUniqueId("u1").size());

            ReminderEntity meeting = new ReminderEntity();
            meeting.setTitle("Standup");
            int meetingId = (int) db.getMeetingDao().insert(meeting);
            assertEquals("Standup", db.getMeetingDao().findById(meetingId).getTitle());

            Event2 task = new Event2();
            task.setTitle("Milk");
            task.setType("Personal");
            task.setTaskDate("01-01-2026");
            int taskId = (int) db.getTaskDao().insert(task);
            assertEquals("Milk", db.getTaskDao().findById(taskId).getTitle());
            assertEquals(1, db.getTaskDao().findByType("Personal").size());

            Notification noti = new Notification();
            noti.setNotiName("Standup");
            noti.setNotiDate("13-12-2026");
            noti.setNotiTime("10:00");
            db.getNotificationDao().insert(noti);
            assertEquals("Standup", db.getNotificationDao().findByDate("13-12-2026").get(0).getNotiName());
            // The one notification is dated 13-12-2026, so a query for rows before 01-01-2000 is
            // expected to find none.
            assertTrue(db.getNotificationDao().findBefore("01-01-2000").isEmpty());
            // the row's notiId is 0, and it is counted all the same
            assertEquals(1, db.getNotificationDao().countByNameAndTime("Standup", "10:00"));
        });
    }
}
