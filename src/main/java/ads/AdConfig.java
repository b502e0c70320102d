package ads;

import android.content.Context;

/**
 * The purchase state that decides whether ads show. 0 means not purchased, and ads show. Nothing
 * in the app buys, so the state stays 0 unless something outside the app has stored another.
 */
public class AdConfig {
    public static final String PREFS = "ad_config";
    public static final String KEY_PURCHASE_STATE = "purchase_state";

    public final Context context;

    public AdConfig(Context context) {
        this.context = context;
    }

    /**
     * Reads the state stored under KEY_PURCHASE_STATE in the private PREFS file, or 0 when none is
     * stored.
     */
    public int getPurchaseState() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_PURCHASE_STATE, 0);
    }

    /**
     * The four getters below all return this same value under other names.
     */
    public int getAdStatus() {
        return getPurchaseState();
    }

    public int getStatus() {
        return getPurchaseState();
    }

    public int getState() {
        return getPurchaseState();
    }

    public int getAdState() {
        return getPurchaseState();
    }
}
