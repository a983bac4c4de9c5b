// Stand-in for AndroidX AppCompat's AppCompatActivity: the screens' base class, a plain Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Adds nothing to Activity, unlike AndroidX's AppCompatActivity, which extends FragmentActivity
 * and provides the app bar and AppCompat theming.
 */
public class AppCompatActivity extends Activity {
}
