// Stand-in for CraftAR's camera activity base: hands the screen its post-create and camera callbacks.
package com.craftar;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class CraftARActivityCompat extends AppCompatActivity {
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onPostCreate();
    }

    public abstract void onPostCreate();

    public abstract void onPreviewStarted(int width, int height);

    public abstract void onCameraOpenFailed();
}
