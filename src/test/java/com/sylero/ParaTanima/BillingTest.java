/*
 * Checks the recognition limit and the lifetime purchase: with the limit used up a recognition
 * shows a subscription toast and starts the purchase flow, an approved purchase stores the
 * "lifetime" flag and lets recognition count again, and the settings screen then hides both
 * purchase buttons. Purchase approval in BillingConnection is static, so it is switched off after
 * every test.
 */
package com.sylero.ParaTanima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import app.logging.DebugLog;
import billing.BillingConnection;
import com.sylero.ParaTanima.ui.RecognitionActivity;
import com.sylero.ParaTanima.ui.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private static final String FLOW = "purchase flow: recognition_lifetime";
    /**
     * Same default store that the app's screens read and write.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @After
    public void unapprove() {
        BillingConnection.setApprovePurchases(false);
    }

    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) if (item.msg.equals(msg)) return true;
        return false;
    }

    private void recognize(RecognitionActivity a) {
        // Each call starts with lastRecognitionAttempt at 0, so back-to-back calls are handled
        // alike.
        a.lastRecognitionAttempt = 0;
        a.recognize("ON");
        // Runs posted work such as the toast and billing callbacks before anything is asserted.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void usedUpLimitNeedsLifetimePurchaseWhichLiftsIt() {
        // A count of 10 with a current timestamp puts the limit at used up.
        prefs.edit().putInt("recognitionCount", 10).putLong("lastRecognition", System.currentTimeMillis()).commit();
        RecognitionActivity a = Robolectric.buildActivity(RecognitionActivity.class).setup().get();
        recognize(a);
        assertEquals(a.getString(R.string.subscription_required), ShadowToast.getTextOfLatestToast());
        assertTrue(logged("BillingConnection", FLOW));
        assertFalse(prefs.contains("lifetime"));
        // The blocked attempt is not counted.
        assertEquals(10, prefs.getInt("recognitionCount", 0));

        BillingConnection.setApprovePurchases(true);
        // With approval on, the same path completes the purchase, stores the flag and acknowledges
        // it.
        recognize(a);
        assertTrue(prefs.getBoolean("lifetime", false));
        assertTrue(logged(DebugLog.TAG, "acknowledgePurchase: success"));
        recognize(a);
        // Now the recognition goes through and the count rises from 10 to 11.
        assertEquals(11, prefs.getInt("recognitionCount", 0));

        // A new settings screen reads the stored flag and shows the lifetime state.
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(s.getString(R.string.settings_subscriber_lifetime),
                ((TextView) s.findViewById(R.id.tv_settings_subscription)).getText().toString());
        assertEquals(View.GONE, s.findViewById(R.id.btn_settings_subscribe).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.btn_settings_lifetime).getVisibility());
    }

    @Test
    public void settingsLifetimeButtonLaunchesLifetimeFlow() {
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        s.findViewById(R.id.btn_settings_lifetime).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(logged("BillingConnection", FLOW));
        // Without approval the flow starts but stores nothing.
        assertFalse(prefs.contains("lifetime"));
    }
}
