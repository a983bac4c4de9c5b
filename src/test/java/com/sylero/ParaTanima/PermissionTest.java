/*
 * Checks that the splash screen needs the camera permission: without it a dialog shows the
 * permission error and no screen starts, and once granted the splash moves on to
 * DefinitionActivity.
 */
package com.sylero.ParaTanima;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import com.sylero.ParaTanima.ui.DefinitionActivity;
import com.sylero.ParaTanima.ui.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    @Test
    public void splashNeedsCamera() {
        SplashActivity denied = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the posted permission check before anything is asserted.
        ShadowLooper.idleMainLooper();
        assertEquals(denied.getString(R.string.splash_permission_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(denied).getNextStartedActivity());
        // The splash stays open behind the dialog rather than finishing.
        assertFalse(denied.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SplashActivity granted = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(DefinitionActivity.class.getName(),
                shadowOf(granted).getNextStartedActivity().getComponent().getClassName());
    }
}
