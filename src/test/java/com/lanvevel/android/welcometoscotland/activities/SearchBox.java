package com.lanvevel.android.welcometoscotland.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewRootImpl;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;

import com.geoguides.scotland.R;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Typing into a screen's search box and tapping its suggestions, as a user would. */
final class SearchBox {

    private SearchBox() {
    }

    /** Types into the screen's search box and waits for its suggestions to drop down. */
    static AutoCompleteTextView type(Activity activity, String text) {
        // Robolectric leaves the window hidden and unfocused; the drop-down needs both.
        ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        root.dispatchAppVisibility(true);
        ((ShadowViewRootImpl) Shadow.extract(root)).callWindowFocusChanged(true);
        idle();
        AutoCompleteTextView box = (AutoCompleteTextView) activity.findViewById(R.id.wts_edit_text_search);
        box.requestFocus();
        box.setText(text);
        waitFor(box::isPopupShowing);
        return box;
    }

    /** Taps the first suggestion in the drop-down. */
    static void pickFirst(AutoCompleteTextView box) {
        ListPopupWindow popup = ReflectionHelpers.getField(box, "mPopup");
        idle();
        shadowOf(popup.getListView()).performItemClick(0);
        idle();
    }

    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
