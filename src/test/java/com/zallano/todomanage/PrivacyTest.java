/*
 * Checks that the main screen's privacy button opens PrivacyActivity, that this activity shows the
 * privacy_policy string, and that its back button closes it.
 */
package com.zallano.todomanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zallano.todomanage.activity.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    @Test
    public void privacyOpensFromMainShowsPolicyAndBackCloses() {
        MainActivity main = StartTest.startMain();
        main.findViewById(R.id.btnPrivacy).performClick();
        // Robolectric records the started intent instead of launching it, so the test builds the
        // activity from that intent itself.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, next).setup().get();
        assertEquals(privacy.getString(R.string.privacy_policy), ((TextView) privacy.findViewById(R.id.tvPrivacy)).getText().toString());
        privacy.findViewById(R.id.ivBack).performClick();
        // Back finishes the activity.
        assertTrue(privacy.isFinishing());
    }
}
