/*
 * Shows a Snackbar under a parent found by walking up from the given view, setting the library's
 * internal fields directly. The parent is chosen first, because its context supplies the theme and
 * the inflater for the content layout. The snackbar then gets its message, duration, optional
 * action and optional callback. Last, it is registered with the shared SnackbarManager under its
 * lock, so that it becomes current, replaces the queued record, or has its timeout restarted.
 */
package com.karumi.dexter.listener;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarActionClickListener;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.karumi.dexter.R;

import java.util.ArrayList;

public class SnackbarUtils {
    public static void show(View view, String message, int duration, String actionText, View.OnClickListener onClickListener, BaseTransientBottomBar.BaseCallback<Snackbar> transientBottomBarCallback) {
        ViewGroup viewGroup = null;
        View candidate = view;
        // A CoordinatorLayout or the content frame wins; otherwise the last FrameLayout passed on the way up is used
        while (true) {
            // Example: a view inside a plain FrameLayout inside the content frame. The plain frame
            // is stored, then the content frame replaces it and ends the loop. With no matching
            // ancestor before the root, viewGroup stays null.
            if (!(candidate instanceof CoordinatorLayout)) {
                if (candidate instanceof FrameLayout) {
                    if (candidate.getId() == android.R.id.content) {
                        viewGroup = (ViewGroup) candidate;
                        break;
                    }
                    viewGroup = (ViewGroup) candidate;
                }
                // A null view reaches here with candidate null, so the loop ends at once and the
                // exception below follows.
                if (candidate != null) {
                    ViewParent parent = candidate.getParent();
                    candidate = parent instanceof View ? (View) parent : null;
                }
                if (candidate == null) {
                    break;
                }
            } else {
                viewGroup = (ViewGroup) candidate;
                break;
            }
        }
        // Nothing is inflated or registered when no parent was found.
        if (viewGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The mtrl layout is used only when both theme attributes resolve; if either is missing
        // (-1), the design layout is used instead.
        TypedArray attributes = context.obtainStyledAttributes(Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS);
        int resourceId = attributes.getResourceId(0, -1);
        int resourceId2 = attributes.getResourceId(1, -1);
        // The TypedArray must be recycled once read, and it is not touched after this.
        attributes.recycle();
        // Inflating with the parent but without attaching gives the content layout params for that
        // parent, while the Snackbar constructor owns adding it.
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) inflater.inflate((resourceId != -1 && resourceId2 != -1) ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, viewGroup, false);
        Snackbar snackbar = new Snackbar(context, viewGroup, contentLayout, contentLayout);
        ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText(message);
        snackbar.duration = duration;
        // If either the text or the listener is null, the action button is left as inflated. Empty
        // text hides the button and clears its listener.
        if (actionText != null && onClickListener != null) {
            Button actionView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
            if (TextUtils.isEmpty(actionText)) {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                snackbar.hasAction = false;
            } else {
                snackbar.hasAction = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(actionText);
                actionView.setOnClickListener(new SnackbarActionClickListener(snackbar, onClickListener));
            }
        }
        // The callback list is created on first use. A null callback is skipped, and the same
        // callback given twice is added twice.
        if (transientBottomBarCallback != null) {
            if (snackbar.callbacks == null) {
                snackbar.callbacks = new ArrayList<>();
            }
            snackbar.callbacks.add(transientBottomBarCallback);
        }
        // Hand the snackbar to the manager: refresh it if already current or queued, else queue it and show it
        SnackbarManager manager = SnackbarManager.getInstance();
        // The duration is read before locking and is then copied into whichever record the branch
        // below updates.
        int snackbarDuration = snackbar.getDuration();
        SnackbarManager.Callback managerCallback = snackbar.managerCallback;
        synchronized (manager.lock) {
            // Old timeout messages keyed on the record are removed before a new one is scheduled,
            // so only the fresh timeout can fire.
            if (manager.isCurrentSnackbarLocked(managerCallback)) {
                SnackbarManager.SnackbarRecord current = manager.currentSnackbar;
                current.duration = snackbarDuration;
                manager.handler.removeCallbacksAndMessages(current);
                manager.scheduleTimeoutLocked(manager.currentSnackbar);
            } else {
                SnackbarManager.SnackbarRecord next = manager.nextSnackbar;
                boolean isNext = false;
                // The queued record is matched by identity of its stored callback, so a snackbar
                // queued again keeps one record with the new duration.
                if (next != null && managerCallback != null && next.callback.get() == managerCallback) {
                    isNext = true;
                }
                if (isNext) {
                    manager.nextSnackbar.duration = snackbarDuration;
                } else {
                    manager.nextSnackbar = new SnackbarManager.SnackbarRecord(snackbarDuration, managerCallback);
                }
                SnackbarManager.SnackbarRecord current = manager.currentSnackbar;
                // When cancel returns true, the queued record stays in nextSnackbar and nothing is
                // shown here.
                if (current == null || !manager.cancelSnackbarLocked(current, 4)) {
                    manager.currentSnackbar = null;
                    SnackbarManager.SnackbarRecord pending = manager.nextSnackbar;
                    if (pending != null) {
                        manager.currentSnackbar = pending;
                        manager.nextSnackbar = null;
                        SnackbarManager.Callback callback = pending.callback.get();
                        // If the stored callback is gone, current is cleared so no record stays
                        // marked as shown.
                        if (callback != null) {
                            callback.show();
                        } else {
                            manager.currentSnackbar = null;
                        }
                    }
                }
            }
        }
    }
}
