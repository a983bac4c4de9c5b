/*
 * Portrait-only screen showing the definition layout. Its next button opens RulesActivity and
 * finishes this activity, so pressing back on the rules screen does not return here.
 */
package com.sylero.ParaTanima.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sylero.ParaTanima.R;

public class DefinitionActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_definition);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewById(R.id.btn_fragment1_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(DefinitionActivity.this, RulesActivity.class);
                DefinitionActivity.this.startActivity(intent);
                // Finishing after the start call removes this screen from the back stack.
                DefinitionActivity.this.finish();
            }
        });
    }
}
