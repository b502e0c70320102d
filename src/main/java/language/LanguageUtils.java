package language;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The app's stored preferences: the chosen language, as an index into SettingActivity.languages
 * and R.array.language_code, the flag that a new notification came, and the e-mail addresses
 * offered as meeting guests.
 */
public class LanguageUtils {
    public static final String PREFS = "app_prefs";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_NEW_NOTIFICATION = "new_notification";
    public static final String KEY_SUGGESTED_PEOPLE = "suggested_people";
    /** English, the entry at index 1 of the language list. */
    public static final int DEFAULT_LANGUAGE = 1;

    /**
     * Every key in this class lives in this one file, private to the app.
     */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getLanguage(Context context) {
        return prefs(context).getInt(KEY_LANGUAGE, DEFAULT_LANGUAGE);
    }

    /**
     * Returns exactly what getLanguage does: the stored value already is the index.
     */
    public static int getLanguageIndex(Context context) {
        return getLanguage(context);
    }

    public static void setLanguage(Context context, int index) {
        // apply writes to disk in the background; reads right after still see the new value.
        prefs(context).edit().putInt(KEY_LANGUAGE, index).apply();
    }

    public static boolean isNewNotification(Context context) {
        return prefs(context).getBoolean(KEY_NEW_NOTIFICATION, false);
    }

    public static void setNewNotification(Context context, boolean isNew) {
        prefs(context).edit().putBoolean(KEY_NEW_NOTIFICATION, isNew).apply();
    }

    /** The remembered guest addresses, newest first; null when none were saved. */
    public static List<String> getSuggestedPeople(Context context) {
        // Anything under this key that is not a JSON array of strings makes Gson throw here.
        return new Gson().fromJson(prefs(context).getString(KEY_SUGGESTED_PEOPLE, null), new TypeToken<List<String>>() {
        }.getType());
    }

    public static void saveSuggestedPeople(Context context, List<String> people) {
        // Gson writes a null list as the text "null", which reads back as null.
        prefs(context).edit().putString(KEY_SUGGESTED_PEOPLE, new Gson().toJson(people)).apply();
    }
}
