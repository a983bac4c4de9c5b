/*
 * Drives SnackbarUtils.show against a real activity's content frame and records each callback as
 * text, so the tests can assert the exact order of shown, clicked and dismissed events with their
 * dismiss codes. Each test calls setUp itself to get a fresh activity.
 */
package com.karumi.dexter.listener;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SnackbarUtilsTest {
    private final List<String> events = new ArrayList<>();
    /**
     * Records the message of each bar it sees, plus the dismiss event code.
     */
    private final BaseTransientBottomBar.BaseCallback<Snackbar> callback = new BaseTransientBottomBar.BaseCallback<Snackbar>() {
        @Override public void onShown(Snackbar bar) { events.add("shown " + bar(bar).getMessageView().getText()); }
        @Override public void onDismissed(Snackbar bar, int event) { events.add("dismissed " + bar(bar).getMessageView().getText() + " " + event); }
    };
    private TextView text;
    private ViewGroup content;

    private static SnackbarContentLayout bar(Snackbar bar) {
        // The bar's root view holds the content layout as its first child.
        return (SnackbarContentLayout) bar.view.getChildAt(0);
    }

    /**
     * Expects the content frame to hold the TextView plus one bar container at index 1, and
     * returns that bar's content layout.
     */
    private SnackbarContentLayout shown() {
        assertEquals(2, content.getChildCount());
        return (SnackbarContentLayout) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
    }

    private void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        text = new TextView(activity);
        activity.setContentView(text);
        content = activity.findViewById(android.R.id.content);
    }

    @Test
    public void showsBarAndActionDismissesIt() {
        setUp();
        SnackbarUtils.show(text, "one", 5000, "Undo", v -> events.add("clicked"), callback);
        assertEquals("one", shown().getMessageView().getText().toString());
        assertEquals("Undo", shown().getActionView().getText().toString());
        assertEquals(List.of("shown one"), events);
        shown().getActionView().performClick();
        // Clicking the action runs the listener first, then dismisses with code 1, the action
        // event.
        assertEquals(List.of("shown one", "clicked", "dismissed one 1"), events);
        // The dismissed bar is removed, leaving only the TextView.
        assertEquals(1, content.getChildCount());
        // A TextView with no parent offers nowhere to attach the bar, so show throws.
        assertThrows(IllegalArgumentException.class,
                () -> SnackbarUtils.show(new TextView(text.getContext()), "x", 0, null, null, null));
    }

    @Test
    public void secondShowReplacesFirstAndTimesOut() {
        setUp();
        SnackbarUtils.show(text, "one", 5000, null, null, callback);
        SnackbarUtils.show(text, "two", 5000, null, null, callback);
        assertEquals("two", shown().getMessageView().getText().toString());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Showing "two" dismisses "one" with code 4 (consecutive); after five idle seconds "two"
        // times out with code 2.
        assertEquals(List.of("shown one", "dismissed one 4", "shown two", "dismissed two 2"), events);
        assertEquals(1, content.getChildCount());
    }
}
