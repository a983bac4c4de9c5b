/*
 * Shows the rules screen, whose Next button opens the recognition screen only on the first pass
 * and records that pass in the default shared preferences; the button always closes this screen.
 */
package com.sylero.ParaTanima.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import com.sylero.ParaTanima.R;

public class RulesActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Alias used inside the click listener.
     */
    public final RulesActivity self = this;
    /**
     * Default shared preferences, assigned in onCreate and read by the button listener.
     */
    public static SharedPreferences preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.activity_rules);
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //setting orientation

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        Button next = findViewById(R.id.btn_fragment2_next);

        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // If tutorialSkipped is absent, this is the first pass: the flag is stored as true
                // and RecognitionActivity starts. On later passes only finish runs.
                if (!preferences.contains("tutorialSkipped")) {
                    preferences.edit().putBoolean("tutorialSkipped", true).apply();

                    Intent intent = new Intent(self, RecognitionActivity.class);
                    startActivity(intent);
                }

                finish();
            }
        });
    }
}
