/*
 * Holds helpers that the other app tests share, besides its own two tests. startMain clears the
 * database holder, makes sure the calendar provider is registered and grants both calendar
 * permissions. It then builds the activity the launcher intent names, follows the intent that
 * activity starts into MainActivity, and keeps that controller in mainController. addEvent writes
 * one-hour events into the provider; waitFor alternates main-looper idling with short sleeps until
 * a condition holds or ten seconds pass.
 */
package com.zallano.todomanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.zallano.todomanage.activity.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.calendar.db.CalendarDbHolder;
import calendar.CalendarStubProvider;

/**
 * Starts the app as the launcher does: resolves the manifest's LAUNCHER intent, launches that
 * activity with calendar access granted and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent query = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(query, 0);
        // Exactly one launcher activity must be declared for the package, or the test fails here.
        assertEquals(1, found.size());
        // A copy of the query intent aimed at that activity, so it still carries MAIN and
        // LAUNCHER.
        return new Intent(query).setClassName(app, found.get(0).activityInfo.name);
    }

    /** The main screen the last start opened. */
    public static ActivityController<MainActivity> mainController;

    /** Registers the stand-in calendar provider, once per test. */
    public static void calendarProvider() {
        android.content.ContentProviderClient client = RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient(CalendarContract.AUTHORITY);
        // No client means no provider holds the calendar authority yet, so CalendarStubProvider is
        // registered. Otherwise the client just acquired is closed, and a repeat call in the same
        // test registers nothing.
        if (client == null) {
            Robolectric.setupContentProvider(CalendarStubProvider.class, CalendarContract.AUTHORITY);
        } else {
            client.close();
        }
    }

    /** Adds an event of an hour to the calendar, starting at the given time. */
    public static long addEvent(String title, long startMillis) {
        calendarProvider();
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DTSTART, startMillis);
        // 3600000 ms is one hour.
        values.put(CalendarContract.Events.DTEND, startMillis + 3600000L);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, java.util.TimeZone.getDefault().getID());
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
        // The provider returns the new row's URI; parseId reads the id at its end.
        return ContentUris.parseId(uri);
    }

    /** Runs the main looper until the condition holds, while the app's background tasks work. */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        // The deadline is checked only after idling and testing, so the condition is tried at
        // least once.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // The short sleep gives background threads time to post their results to the main
                // looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Launches the LAUNCHER activity with calendar access and returns the activity it starts. */
    public static MainActivity startMain() {
        // Each test is a fresh install: the app's database holder must not keep an earlier test's.
        CalendarDbHolder.instance = null;
        calendarProvider();
        Application app = RuntimeEnvironment.getApplication();
        // With both permissions granted, the permission screen forwards to the main screen as it
        // starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Intent intent = launcherIntent();
        // setup runs the activity through create, start and resume.
        ActivityController<PermissionActivity> gate = Robolectric.buildActivity(PermissionActivity.class, intent).setup();
        Intent next = shadowOf(gate.get()).getNextStartedActivity();
        // A null intent would mean the permission screen did not forward.
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        return mainController.get();
    }

    static void collectText(View view, StringBuilder out) {
        // A hidden or gone view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectText(group.getChildAt(i), out);
        }
    }

    @Test
    public void launcherWithCalendarAccessOpensMainScreen() {
        assertEquals(PermissionActivity.class.getName(), launcherIntent().getComponent().getClassName());
        MainActivity main = startMain();
        StringBuilder shown = new StringBuilder();
        collectText(main.getWindow().getDecorView(), shown);
        // Printed for a reader of the test log.
        System.out.println("Main screen shows:\n" + shown);
        assertTrue(shown.toString().contains(main.getString(R.string.app_name)));
        // The activity's static instance is set once the activity is up.
        assertNotNull(MainActivity.instance);
    }

    @Test
    public void withoutAccessPermissionScreenStaysAndAllowRequestsBoth() {
        ActivityController<PermissionActivity> gate = Robolectric.buildActivity(PermissionActivity.class, launcherIntent()).setup();
        PermissionActivity activity = gate.get();
        // No permission is granted in this test, so nothing was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.btnAllow).performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The Allow button asks for two permissions with request code 200.
        assertEquals(200, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        // Reports the first permission as granted (0) and the second as denied (-1). With only
        // READ_CALENDAR granted, the screen still moves on to the main screen.
        activity.onRequestPermissionsResult(200, request.requestedPermissions, new int[]{0, -1});
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
