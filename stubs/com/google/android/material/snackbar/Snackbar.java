// Stand-in for Material's Snackbar: a bar holding the content, put into and taken out of its parent by SnackbarManager.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Shows and hides the bar at once, where Material animates it in and out and tells the manager
 * only when the animation ends; Material's public dismiss() takes no event.
 */
public class Snackbar {
    public static final int[] SNACKBAR_CONTENT_STYLE_ATTRS = {android.R.attr.textAppearanceSmall, android.R.attr.textAppearanceButton};
    public static final int DISMISS_EVENT_ACTION = 1;

    public final ViewGroup parent;
    public final FrameLayout view;
    public int duration;
    public boolean hasAction;
    public List<BaseTransientBottomBar.BaseCallback<Snackbar>> callbacks;

    public final SnackbarManager.Callback managerCallback = new SnackbarManager.Callback() {
        @Override
        public void show() {
            parent.addView(view);
            SnackbarManager.getInstance().onShown(this);
            if (callbacks != null) {
                for (BaseTransientBottomBar.BaseCallback<Snackbar> callback : callbacks) {
                    callback.onShown(Snackbar.this);
                }
            }
        }

        @Override
        public void dismiss(int event) {
            parent.removeView(view);
            if (callbacks != null) {
                for (BaseTransientBottomBar.BaseCallback<Snackbar> callback : callbacks) {
                    callback.onDismissed(Snackbar.this, event);
                }
            }
            SnackbarManager.getInstance().onDismissed(this);
        }
    };

    public Snackbar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentViewCallback) {
        this.parent = parent;
        view = new FrameLayout(context);
        view.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        view.addView(content);
        // The shown bar keeps its Snackbar, whose callback the manager holds only weakly.
        view.setTag(this);
    }

    public int getDuration() {
        return duration;
    }

    public void dismiss(int event) {
        SnackbarManager manager = SnackbarManager.getInstance();
        synchronized (manager.lock) {
            if (manager.isCurrentSnackbarLocked(managerCallback)) {
                manager.cancelSnackbarLocked(manager.currentSnackbar, event);
            }
        }
    }
}
