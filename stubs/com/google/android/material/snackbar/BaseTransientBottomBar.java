// Stand-in for Material's BaseTransientBottomBar: only its callback type.
package com.google.android.material.snackbar;

public abstract class BaseTransientBottomBar {
    public abstract static class BaseCallback<B> {
        public void onShown(B bar) {
        }

        public void onDismissed(B bar, int event) {
        }
    }
}
