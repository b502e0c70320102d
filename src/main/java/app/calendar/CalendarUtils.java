package app.calendar;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.zallano.todomanage.R;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.calendar.db.TodoItem;
import app.notification.NotificationScheduler;
import androidx.core.content.ContextCompat;
import language.LanguageUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Instant;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public class CalendarUtils {

    public static String[] titles = new String[0];
    public static String[] REMINDER_REPEAT_LABELS = new String[0];
    public static String[] descriptions = new String[0];
    public static String[] emails = new String[0];
    public static String[] WEEK_DAY_LABELS = new String[0];
    public static String[] DURATION_LABELS = new String[0];
    public static String[] MEETING_REPEAT_LABELS = new String[0];
    public static String[] MEETING_ALERT_LABELS = new String[0];
    /** Goal repeat labels. */
    public static String[] REPEAT_LABELS = new String[0];
    /** Calendar event repeat labels, in the order describeRecurrence names them. */
    public static String[] EVENT_REPEAT_LABELS = new String[0];
    public static String[] ALERT_LABELS = new String[0];

    /**
     * Fills the label arrays from the resources of the context, in its language: weekday names,
     * repeat and alert labels, and meeting durations.
     */
    public static void loadLabels(Context context) {
        // Three fields take the same repeat array and two take the same alert array. Each
        // assignment replaces the array, so a language change shows only after this method is
        // called again.
        WEEK_DAY_LABELS = context.getResources().getStringArray(R.array.week_day_array);
        REMINDER_REPEAT_LABELS = context.getResources().getStringArray(R.array.repeat_array);
        DURATION_LABELS = context.getResources().getStringArray(R.array.duration_array);
        MEETING_REPEAT_LABELS = context.getResources().getStringArray(R.array.repeat_array);
        MEETING_ALERT_LABELS = context.getResources().getStringArray(R.array.alert_array);
        REPEAT_LABELS = context.getResources().getStringArray(R.array.goal_repeat_array);
        EVENT_REPEAT_LABELS = context.getResources().getStringArray(R.array.repeat_array);
        ALERT_LABELS = context.getResources().getStringArray(R.array.alert_array);
    }

    /**
     * Asks the geocoder for at most one address at the point and returns it. Returns null when
     * nothing is found or when the lookup fails with an I/O error, which is only printed.
     */
    public static Address reverseGeocode(Activity activity, LatLng latLng) {
        List<Address> addresses = null;

        try {
            Geocoder geocoder =
                    new Geocoder(activity.getApplicationContext(), Locale.getDefault());

            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
        }
        catch (IOException ioException) {
            // Catch network or other I/O problems.
            ioException.printStackTrace();
        }

        // Handle case where no address was found.
        if (addresses == null || addresses.size() <=  0) {

            return null;

        } else {
            return addresses.get(0);
        }
    }

    /**
     * Converts an epoch instant to the date it falls on in the device's default zone, so the same
     * instant can give different dates on devices set to different zones.
     */
    public static LocalDate toDate(long timeInMillis){
        Instant from = Instant.ofEpochMilli(timeInMillis);
        DateTimeZone to = DateTimeZone.getDefault();
        return from.toDateTime(to).toLocalDate();
    }

    /**
     * Gives the same result as toDate.
     */
    public static LocalDate toCalendarDate(long timeInMillis) {
        return toDate(timeInMillis);
    }

    /** Groups calendar events by start date; further events of the same date are chained via next. Returns null without calendar permission. **/
    public static HashMap<LocalDate, CalendarEvent> loadEventsByDate(Context context,
                                                                     LocalDate firstDay,
                                                                     LocalDate lastDay){

        // Each call replaces the shared static map, and the map returned is the one the field then
        // holds.
        eventsByDate = new HashMap<LocalDate, CalendarEvent>();

        // Without READ_CALENDAR the method returns null rather than an empty map, so callers must
        // check for null.
        if(ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_CALENDAR)
                == PackageManager.PERMISSION_GRANTED){

            // Every row not marked deleted is read, in no requested order.
            Cursor cursor = context.getContentResolver()
                    .query(CalendarContract.Events.CONTENT_URI,
                    new String[]{
                            CalendarContract.Events._ID,
                            CalendarContract.Events.TITLE,
                            CalendarContract.Events.DESCRIPTION,
                            CalendarContract.Events.DTSTART,
                            CalendarContract.Events.DTEND,
                            CalendarContract.Events.EVENT_LOCATION,
                            CalendarContract.Events.CALENDAR_DISPLAY_NAME,
                            CalendarContract.Events.ALL_DAY,
                            CalendarContract.Events.EVENT_COLOR, //event color
                            CalendarContract.Events.CALENDAR_COLOR, //calendar color
                            CalendarContract.Events.EVENT_TIMEZONE,
                            CalendarContract.Events.DURATION
                    },
                    CalendarContract.Events.DELETED + " != 1",
                    null,
                    null
                    );

            if (cursor == null) return eventsByDate;
            // Rewinds before the first row so that the first moveToNext lands on row 0.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                // A row that throws is skipped, and the rows after it are still read.
                try {

                    // Column indices follow the projection above: 0 id, 1 title, 3 start, 4 end, 6
                    // calendar name, 7 all-day, 8 event color, 10 time zone.
                    String title = cursor.getString(1);
                    String allDay = cursor.getInt(7) + "";
                    String col = cursor.getString(3);
                    // An event is filed only under the date its start falls on in the default
                    // zone. A null start makes parseLong throw, and that row is skipped.
                    LocalDate d = toDate(Long.parseLong(col));

                    //no event stored for this date yet
                    if (!eventsByDate.containsKey(d)) {

                        //creating new event.

                        CalendarEvent event = new CalendarEvent();
                        event.id = cursor.getInt(0);
                        event.startMillis = cursor.getLong(3);
                        event.endMillis = cursor.getLong(4);
                        event.calendarName = cursor.getString(6);
                        event.timeZone = cursor.getString(10);
                        event.titles = new String[]{cursor.getString(1)};
                        event.allDay = cursor.getInt(7) == 1;
                        event.title = cursor.getString(1);
                        // A zero event color is replaced by a fixed default color.
                        event.color = cursor.getInt(8) == 0 ? Color.parseColor("#009688") : cursor.getInt(8);

                        // events longer than one day span several dates
                        long differenceTime = event.endMillis - event.startMillis;
                        // An event longer than 24 hours that is not all-day first gets a day added
                        // to its end. The number of days from midnight of the start date to the
                        // last millisecond of the end date, in the event's zone, then becomes
                        // span. Example: 10:00 on day 1 to 12:00 on day 3 is 50 hours; the end
                        // moves to day 4, day 1 00:00 to day 4 23:59:59.999 is 3 whole days, so
                        // span is 3 and the event is marked all-day.
                        if (differenceTime > 86400000L) {
                            if (cursor.getInt(7) == 0) {
                                event.endMillis += 86400000L;
                            }
                            LocalDateTime start = new LocalDateTime(event.startMillis, DateTimeZone.forID(event.timeZone))
                                    .withTime(0, 0, 0, 0);
                            LocalDateTime end = new LocalDateTime(event.endMillis, DateTimeZone.forID(event.timeZone))
                                    .withTime(23, 59, 59, 999);
                            Days range = Days.daysBetween(start, end);
                            event.span = range.getDays();
                            event.allDay = true;

                        } else if (differenceTime < 86400000L) {
                            event.span = 0;
                        } else {
                            event.span = 1;
                        }

                        eventsByDate.put(d, event);
            } else {

                        //if event is already added
                        CalendarEvent event = eventsByDate.get(d);
                        String[] finalTitles;
                        boolean modify = true;
                        // tempEvent ends on the last link of the date's chain, which is where a
                        // new event is appended.
                        CalendarEvent tempEvent = event;

                        while(tempEvent.next!=null){
                            tempEvent = tempEvent.next;
                        }

                        // Titles are compared with TextUtils.equals, which also matches two nulls.
                        // A row whose title is already among the head's titles is dropped, so two
                        // events with the same title and the same start date show only once.
                        if (event.titles != null) {
                            String[] prevTitles = event.titles;
                            if(prevTitles!=null){
                                for(int i = 0; i< prevTitles.length;i++){
                                    if(TextUtils.equals(prevTitles[i], cursor.getString(1))) {
                                        modify = false;
                                        break;
                                    }
                                }
                            }

                            if(modify){
                                // The head's titles grow by one for every appended event, so the
                                // head carries the titles of its whole chain, in order.
                                finalTitles =
                                        Arrays.copyOf(prevTitles,prevTitles.length+1);
                                finalTitles[finalTitles.length-1] = cursor.getString(1);
                                event.titles = finalTitles;

                                CalendarEvent next = new CalendarEvent();
                                next.id = cursor.getInt(0);
                                next.startMillis = cursor.getLong(3);
                                next.endMillis = cursor.getLong(4);
                                next.allDay = cursor.getInt(7) == 1;
                                next.timeZone = cursor.getString(10);
                                next.title = cursor.getString(1);
                                next.calendarName = cursor.getString(6);
                                next.color = cursor.getInt(8) == 0 ? Color.parseColor("#009688") : cursor.getInt(8);
                                // Same span rules as for a chain head.
                                long differenceTime = next.endMillis-next.startMillis;
                                if (differenceTime > 86400000L) {
                                    if(cursor.getInt(7)==0){
                                        next.endMillis +=  86400000L;
                                    }
                                    next.allDay = true;

                                    LocalDateTime start = new LocalDateTime(next.startMillis, DateTimeZone.forID(next.timeZone))
                                            .withTime(0, 0, 0, 0);
                                    LocalDateTime end = new LocalDateTime(next.endMillis, DateTimeZone.forID(next.timeZone))
                                            .withTime(23, 59, 59, 999);
                                    Days range = Days.daysBetween(start, end);
                                    next.span = range.getDays();
                                } else if (differenceTime < 86400000L) {
                                    next.span = 0;
                                } else {
                                    next.span = 1;
                                }
                                tempEvent.next = next;

                                // Putting the same head again leaves the map as it was; the chain
                                // has already been extended in place.
                                eventsByDate.put(d, event);
                            }
                        }

                    }
                }catch(Exception e){

                }
            }
            cursor.close();

        } else {
            return null;
        }

        return eventsByDate;
    }

    /**
     * Shared result of the latest loadEventsByDate call, so code that reads this field sees the
     * map that call filled.
     */
    public static HashMap<LocalDate, CalendarEvent> eventsByDate = new HashMap<>();

    /**
     * Returns the minutes of the first reminder row for the event. Returns 0 when the event has no
     * reminder, when the query gives no cursor, or when any exception occurs. Any other reminders
     * of the event are ignored.
     */
    public static int getReminderMinutes(Context context, long eventId) {
        int minutes = 0;
        try {
            Cursor cursor = context.getContentResolver().query(
                    CalendarContract.Reminders.CONTENT_URI,
                    null,
                    CalendarContract.Reminders.EVENT_ID + "=" + eventId,
                    null,
                    null);

            if (cursor != null) {
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    minutes = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Reminders.MINUTES));
                    int method = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Reminders.METHOD));


                }
                cursor.close();
            }
        }

        catch (Exception e) {
        }
        return minutes;
    }

    /**
     * Maps a localized reminder label back to minutes by comparing it with each string resource in
     * turn: 15, 30 and 45 minutes; 1, 2 and 3 hours; half day as 240; all day as 480. Any other
     * text, including a label in another language, falls back to 15. A null label throws
     * NullPointerException.
     */
    public static int parseReminderMinutes(Context context, String reminder){
        if(reminder.equals(context.getString(R.string.value_15_minutes))){
            return 15;
        }
        if(reminder.equals(context.getString(R.string.value_30_minutes))){
            return 30;
        }
        if(reminder.equals(context.getString(R.string.value_45_minutes))){
            return 45;
        }
        if(reminder.equals(context.getString(R.string.value_1_hour))){
            return 60;
        }
        if(reminder.equals(context.getString(R.string.value_2_hour))){
            return 120;
        }
        if(reminder.equals(context.getString(R.string.value_3_hour))){
            return 180;
        }
        if(reminder.equals(context.getString(R.string.value_half_day))){
            return 240;
        }
        if(reminder.equals(context.getString(R.string.all_day))){
            return 480;
        }
        return 15;
    }

    /**
     * Durations use the same labels and minute values as reminders, so an unknown duration also
     * becomes 15.
     */
    public static int toMinutes(Context context, String duration) {
        return parseReminderMinutes(context, duration);
    }

    /**
     * Looks up at most five matches for the address text and returns the coordinates of the first
     * one. Returns null when there is no match or when the lookup fails with an I/O error.
     */
    public static LatLng geocodeAddress(Context context, String strAddress) {
        Geocoder coder = new Geocoder(context);
        List<Address> address;
        LatLng p1 = null;

        try {
            // May throw an IOException
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null) {
                return null;
            }
            if(address.size()==0){
                return null;
            }
            Address location = address.get(0);
            p1 = new LatLng(location.getLatitude(), location.getLongitude() );
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return p1;
    }

    /**
     * Formats in the app's chosen language rather than the device locale. The language code at the
     * index given by LanguageUtils.getLanguageIndex picks the Locale, so month and weekday names
     * follow that language.
     */
    public static String formatDate(Context context, String format, long timeInMillis){
        String lang = context.getResources().getStringArray(R.array.language_code)[LanguageUtils.getLanguageIndex(context)];
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, new Locale(lang));
        return simpleDateFormat.format(timeInMillis);
    }

    public static String formatDateUpperCase(Context context, String format, long timeInMillis){
        String lang = context.getResources().getStringArray(R.array.language_code)[LanguageUtils.getLanguageIndex(context)];
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, new Locale(lang));
        String str = simpleDateFormat.format(timeInMillis);

        // Upper-cases with root-locale rules, so the result doesn't depend on the device's default
        // locale.
        return str.toUpperCase(Locale.ROOT);
    }

    /**
     * A random type-4 UUID in its 36-character text form.
     */
    public static String newUuid(){
        return UUID.randomUUID().toString();
    }


    /**
     * Turns an RRULE string into a label by reading only its first part, which must have the form
     * FREQ=value. For example, FREQ=DAILY;COUNT=5 gives every day. A weekly rule whose text
     * contains INTERVAL gives the two-week label, and a weekly rule without it gives every week.
     * Empty or null input, a first part without =, a key other than FREQ, or an unknown frequency
     * all give never.
     */
    public static String describeRecurrence(Context context, String s){
        if (TextUtils.isEmpty(s)) {
            return context.getResources().getString(R.string.never);
        }

        String[] array = s.split(";");
        if (array.length > 0) {

            String repeatT;
            String value;

            String[] components = array[0].split("=");
            if (components.length > 1) {
                repeatT = components[0];
                value = components[1];
            } else {
                return context.getResources().getString(R.string.never);
            }

            if (repeatT.equalsIgnoreCase("FREQ")) {
                if (value.equalsIgnoreCase("DAILY")) {
                    return context.getResources().getString(R.string.every_day);
                } else if (value.equalsIgnoreCase("WEEKLY")) {

                    if (s.contains("INTERVAL")) {
                        return context.getResources().getString(R.string.every_2_week);
                    } else {
                        return context.getResources().getString(R.string.every_week);
                    }

                } else if (value.equalsIgnoreCase("MONTHLY")) {
                    return context.getResources().getString(R.string.every_month);
                } else if (value.equalsIgnoreCase("YEARLY")) {
                    return context.getResources().getString(R.string.every_year);
                }
            }
        }
        return context.getResources().getString(R.string.never);
    }

    /**
     * Does nothing when the activity is null or when no view with a window has focus, because the
     * keyboard is hidden through the focused view's window token.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static TodoItem loadEventInfo(Context context, int eventId){
        Uri uri = Uri.parse("content://com.android.calendar/events");

        Cursor cursor =
                context.getContentResolver().query(uri, new String[]{
                                CalendarContract.Events._ID,
                                CalendarContract.Events.TITLE,
                                CalendarContract.Events.DESCRIPTION,
                                CalendarContract.Events.DTSTART,
                                CalendarContract.Events.DTEND,
                                CalendarContract.Events.EVENT_LOCATION,
                                CalendarContract.Events.CALENDAR_DISPLAY_NAME,
                                CalendarContract.Events.ALL_DAY,
                                CalendarContract.Events.HAS_ALARM,
                                CalendarContract.Events.RRULE,
                                CalendarContract.Events.CALENDAR_ID,            //calendar_id
                                CalendarContract.Events.EVENT_COLOR,     //event color
                                CalendarContract.Events.CALENDAR_COLOR,   //calendar color
                                CalendarContract.Events.EVENT_TIMEZONE,
                                CalendarContract.Events.DURATION

                        },
                         " _id = ?",
                         new String[]{String.valueOf(eventId)},
                        null);
        // A cursor that exists but is empty is closed before returning.
        if(cursor == null ||cursor.getCount() <= 0) {
            if (cursor != null) cursor.close();
            return null;
        }

        cursor.moveToFirst();

        int id = cursor.getInt(0);
        String title = cursor.getString(1);
        String description = cursor.getString(2);
        long startDate = cursor.getLong(3);
        long endDate = cursor.getLong(4);
        String location = cursor.getString(5);
        int isAllDay = cursor.getInt(7);
        boolean allDay = isAllDay == 1;
        int hasAlarm = cursor.getInt(8);
        int reminder = 0;
        if(hasAlarm == 1) {
            // The reminder is looked up only when the event has an alarm; otherwise the reminder reads
            // "at time of event".
            reminder = CalendarUtils.getReminderMinutes(context, cursor.getInt(0));
        }

        TodoItem event = new TodoItem();
        event.setId(id);
        event.setTitle(title);
        event.setDescription(description);
        event.setStartTime(startDate);
        event.setEndTime(endDate);
        event.setLocation(location);
        event.setAllDay(allDay);
        if(reminder > 0){
            // With no matching alert label, the reminder reads as the number of minutes followed
            // by the minutes-before text. When several labels match, the last one in the array
            // wins.
            event.setReminder(reminder + " " + context.getString(R.string.minutes_before));
            // An offset that an alert label stands for reads back as that label, so that the form
            // and the alarm understand it: 60 reads "1 hour before".
            for (String label : context.getResources().getStringArray(R.array.alert_array)) {
                if (NotificationScheduler.reminderOffsetMinutes(label) == reminder) event.setReminder(label);
            }
        } else {
            event.setReminder(context.getResources().getString(R.string.at_time_of_event));
        }
        // A null or empty RRULE reads as never.
        event.setRepeat(describeRecurrence(context, cursor.getString(9)));
        event.setCalendarId(cursor.getString(10));
        cursor.close();

        return event;
    }

    /**
     * Compares only calendar dates in the default zone, so 00:00 and 23:59 of one day match, while
     * 23:59 and 00:01 of the next day do not. The zones of the two Calendar objects play no part.
     */
    public static boolean isSameDay(Calendar start, Calendar end){
        LocalDate startDate = new LocalDate(start.getTimeInMillis());
        LocalDate endDate = new LocalDate(end.getTimeInMillis());
        return startDate.isEqual(endDate);
    }

    /**
     * Null or empty input gives false without running the pattern.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
