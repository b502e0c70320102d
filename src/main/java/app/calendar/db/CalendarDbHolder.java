/*
 * Lazily creates one holder for a Room database built on DBApp under the name "CalenderDB", and
 * callers reach it through getInstance. That method is synchronized, so concurrent first calls
 * through it create a single holder.
 */
package app.calendar.db;

import android.content.Context;

import androidx.room.Room;

import com.zallano.todomanage.db.DBApp;

public class CalendarDbHolder {

    public static CalendarDbHolder instance;
    public DBApp database;
    public Context context;

    public CalendarDbHolder(Context context) {
        this.context = context;
        database = Room.databaseBuilder(context, DBApp.class, "CalenderDB").build();
    }

    public static synchronized CalendarDbHolder getInstance(Context context) {
        if(instance == null) {
            instance = new CalendarDbHolder(context);
        }
        return instance;
    }

    public DBApp getDatabase() {
        return database;
    }
}
