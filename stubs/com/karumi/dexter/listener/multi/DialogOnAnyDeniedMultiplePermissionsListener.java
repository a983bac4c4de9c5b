// Stand-in for Dexter's DialogOnAnyDeniedMultiplePermissionsListener: an AlertDialog when any permission is denied.
package com.karumi.dexter.listener.multi;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

/**
 * Shows only a message and a button; Dexter's builder also takes a title and an icon.
 */
public class DialogOnAnyDeniedMultiplePermissionsListener implements MultiplePermissionsListener {
    private final Context context;
    private final String message;
    private final int buttonText;

    private DialogOnAnyDeniedMultiplePermissionsListener(Context context, String message, int buttonText) {
        this.context = context;
        this.message = message;
        this.buttonText = buttonText;
    }

    @Override
    public void onPermissionsChecked(List<String> granted, List<String> denied) {
        if (!denied.isEmpty()) {
            new AlertDialog.Builder(context).setMessage(message).setPositiveButton(buttonText, null).show();
        }
    }

    public static class Builder {
        private final Context context;
        private String message;
        private int buttonText;

        private Builder(Context context) {
            this.context = context;
        }

        public static Builder withContext(Context context) {
            return new Builder(context);
        }

        public Builder withMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder withButtonText(int buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public DialogOnAnyDeniedMultiplePermissionsListener build() {
            return new DialogOnAnyDeniedMultiplePermissionsListener(context, message, buttonText);
        }
    }
}
