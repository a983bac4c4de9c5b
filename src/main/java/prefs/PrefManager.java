/*
 * Wraps the default shared preferences behind one shared instance. Each getInstance call points
 * the static preferences field at the given context's default store, so getInstance must run
 * before contains, getBoolean or markPurchased, which all read that field.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preferences: the default SharedPreferences that the settings, tutorial and splash
 * screens write and the camera screen reads.
 */
public class PrefManager {
    public static SharedPreferences preferences;

    private static final PrefManager instance = new PrefManager();

    public static PrefManager getInstance(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return instance;
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return preferences.getBoolean(key, false);
    }

    // Records the lifetime purchase under the key that the settings and camera screens read
    public void markPurchased() {
        preferences.edit().putBoolean("lifetime", true).apply();
    }
}
