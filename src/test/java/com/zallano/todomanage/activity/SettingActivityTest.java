/*
 * Checks the settings screen under Robolectric, always reached the way a user gets there: the main
 * screen's settings button is clicked and the intent it starts is replayed into a new
 * SettingActivity. One test picks a language from the dialog and checks the stored choice, the
 * month formatting and the screen's restart. Another checks the native ad slot before and after a
 * purchase state is written to the ad preferences. The last checks that the interstitial helper
 * calls back.
 */
package com.zallano.todomanage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zallano.todomanage.MainActivity;
import com.zallano.todomanage.R;
import com.zallano.todomanage.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import ads.AdConfig;
import ads.AdHelper;
import app.calendar.CalendarUtils;
import language.LanguageUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Fails at once if the settings button starts any activity other than SettingActivity. The
     * same intent is then used to build and set up the screen, so it gets exactly the extras the
     * app sent.
     */
    static SettingActivity openSettings() {
        MainActivity main = StartTest.startMain();
        main.findViewById(R.id.btnSettings).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, next).setup().get();
    }

    @Test
    public void choosingLanguageStoresItAndFormatsMonthsInIt() {
        // Choosing a language may change the JVM-wide default locale, so it is saved here and put
        // back in the finally block, where later tests would otherwise format dates in the wrong
        // locale.
        Locale before = Locale.getDefault();
        try {
            SettingActivity settings = openSettings();
            assertEquals("English", ((TextView) settings.findViewById(R.id.descLanguage)).getText().toString());
            // The same timestamp is formatted before and after the pick, so the language is the
            // only thing that changes between the two month checks.
            long january = new org.joda.time.LocalDate(2026, 1, 15).toDate().getTime();
            assertEquals("January", CalendarUtils.formatDate(settings, "MMMM", january));

            settings.findViewById(R.id.languageLayout).performClick();
            ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // Clicks row 9 of the dialog's list, passing 9 as both position and id. The row view
            // comes from the adapter because performItemClick needs one. The checks below show
            // that this row stores index 9 and formats the month as "Januar".
            list.performItemClick(list.getAdapter().getView(9, null, list), 9, 9);

            assertEquals(9, LanguageUtils.getLanguage(settings));
            assertEquals("Januar", CalendarUtils.formatDate(settings, "MMMM", january));
            // After the choice the screen starts a fresh SettingActivity and finishes itself.
            assertEquals(SettingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
            assertTrue(settings.isFinishing());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void nativeAdShowsWhileUnpaidAndIsGoneWhenPaid() {
        SettingActivity unpaid = openSettings();
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.my_template2).getVisibility());
        assertEquals(View.GONE, unpaid.findViewById(R.id.shimmer_view_container1).getVisibility());

        // commit writes synchronously, so the value is in place before the second screen is
        // opened. In both states the shimmer container ends up hidden, and only the template's
        // visibility differs.
        RuntimeEnvironment.getApplication().getSharedPreferences(AdConfig.PREFS, Context.MODE_PRIVATE)
                .edit().putInt(AdConfig.KEY_PURCHASE_STATE, 1).commit();
        SettingActivity paid = openSettings();
        assertEquals(View.GONE, paid.findViewById(R.id.my_template2).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.shimmer_view_container1).getVisibility());
    }

    @Test
    public void interstitialCallbackRuns() {
        SettingActivity settings = openSettings();
        // A one-element array is used because the anonymous callback can only capture effectively
        // final locals but still has to record the call. Asserting right after the call means
        // onComplete must run before showInterstitial returns.
        boolean[] ran = {false};
        AdHelper.showInterstitial(settings, new AdHelper.AdCallback() {
            @Override
            public void onComplete() {
                ran[0] = true;
            }
        });
        assertTrue(ran[0]);
    }
}
