// Stand-in for Material's snackbar action click listener: runs the app's listener, then dismisses the bar.
package com.google.android.material.snackbar;

import android.view.View;

public class h_2 implements View.OnClickListener {
    private final Snackbar snackbar;
    private final View.OnClickListener listener;

    public h_2(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        snackbar.dismiss(Snackbar.DISMISS_EVENT_ACTION);
    }
}
