// Stand-in for CraftAR's camera preview view: a plain view in the camera screen's layout.
package com.craftar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CraftARCameraView extends View {
    public CraftARCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
