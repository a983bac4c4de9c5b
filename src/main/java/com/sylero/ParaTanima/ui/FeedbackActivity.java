/*
 * Portrait-only screen that loads a fixed feedback form into a WebView with JavaScript turned off.
 */
package com.sylero.ParaTanima.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.sylero.ParaTanima.R;

public class FeedbackActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_feedback);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        WebView webView = findViewById(R.id.wv_feedback);
        // Form pages load without running their scripts, so any feature that needs them will not
        // work.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.loadUrl("https://feedback.example/form/");
    }
}
