/*
 * Robolectric tests for three things: screen names sent to the application's analytics tracker,
 * the loading dialog around content requests, and the toasts shown on failure. Screen names are
 * read back through lastScreen after each navigation step. The dialog checks count ShadowDialog's
 * shown dialogs, which grow by one per dialog opened. On that count, a Design load opens one
 * dialog, opening Colours adds none, and each direct request adds one. The failure test first
 * makes the server answer 404 for Safety, then takes the device offline for Performance. In both
 * cases the screen must be left without a visible dialog or filled list.
 */
package com.solvano.nexonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvano.nexonapp.fragment.ColorFragment;
import com.solvano.nexonapp.fragment.DesignFragment;
import com.solvano.nexonapp.fragment.ExpandableListFragment;
import com.solvano.nexonapp.fragment.PerformanceFragment;
import com.solvano.nexonapp.fragment.SafetyFragment;
import com.solvano.nexonapp.util.CustomDialog;
import com.solvano.nexonapp.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

/** Analytics, and the loading dialog and error paths. */
public class AnalyticsAndLoadingTest extends AppTestBase {

    /**
     * Depth-first search from view for the first view of the given type. When text is given, the
     * view's text must also equal it; when text is null, any view of that type matches. With text
     * given, the cast assumes type is a TextView or a subclass. Returns null if nothing under view
     * matches.
     */
    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks a row of the Discover menu, which must be shown. */
    private void clickMenu(String label) {
        // Waits first because the menu rows may not be laid out yet; the second lookup repeats the
        // search once the row is known to exist.
        waitFor(() -> find(shown().getView(), TextView.class, label) != null);
        find(shown().getView(), TextView.class, label).performClick();
    }

    @Test
    public void screenViewsAndClicksReachTheAppTracker() {
        assertNotNull(Utils.getTracker(home));
        // Utils hands out the application's default tracker, so screen names set from any screen
        // are read back by lastScreen.
        assertSame(app().getDefaultTracker(), Utils.getTracker(home));
        assertEquals("Home screen", lastScreen());
        home.findViewById(R.id.discoverNexon).performClick();
        // The click records its own screen name, trailing space included, before the Discover menu
        // appears and records another.
        assertEquals("Home Screen ", lastScreen());
        waitFor(() -> shown() instanceof ExpandableListFragment);
        assertEquals("Discover Nexon  screen", lastScreen());
        clickMenu(home.getString(R.string.design));
        assertEquals("Discovered Nexon Screen ", lastScreen());
        waitFor(() -> shown() instanceof DesignFragment);
        assertEquals("Design screen", lastScreen());
    }

    @Test
    public void progressDialogWhileLoadingButNotForColours() throws Exception {
        open(R.id.discoverNexon, ExpandableListFragment.class);
        clickMenu(home.getString(R.string.design));
        // Running pending transactions creates the Design fragment and its dialog at once, before
        // any reply can arrive, so the dialog is caught while still showing.
        home.getFragmentManager().executePendingTransactions();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(shown() instanceof DesignFragment);
        assertTrue(loading instanceof CustomDialog && loading.isShowing());
        assertNotNull(find(loading.getWindow().getDecorView(), ProgressBar.class, null));
        // Until the reply is bound the list has no adapter at all, not an empty one.
        assertNull(((RecyclerView) find(R.id.recycler_view)).getAdapter());
        // the reply fills the cards (design.json: four items), then the dialog closes
        waitFor(() -> !loading.isShowing());
        assertEquals(4, ((RecyclerView) find(R.id.recycler_view)).getAdapter().getItemCount());

        find(R.id.cancelDesignImage).performClick();
        waitFor(() -> shown() instanceof ExpandableListFragment);
        // scroll the menu down to its second group
        ((ExpandableListView) find(R.id.expandableListView1)).setSelectedGroup(1);
        clickMenu("Colours");
        waitFor(() -> shown() instanceof ColorFragment
                && ((RecyclerView) find(R.id.recycler_view)).getAdapter() != null);
        // The Colours reply gives six swatches, yet the shown-dialog count is still one, the
        // dialog from the Design load, so opening Colours added no dialog.
        assertEquals(6, ((RecyclerView) find(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // two overlapping requests: once the replies are in, no loading dialog is left open
        ColorFragment colours = (ColorFragment) shown();
        colours.makeJSONObjectRequest(home, "design", Utils.commonParameter());
        colours.makeJSONObjectRequest(home, "safety", Utils.commonParameter());
        // Each direct request opened its own dialog, raising the count from one to three.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        // Both dialogs must close, so a second request cannot leave the first request's dialog
        // showing.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void httpErrorAndOfflineShowToasts() throws Exception {
        // HTTP 404: finalResponse gets null, the Safety screen toasts and the dialog is closed
        Path safety = serverData().resolve("android/safety.json");
        Path away = serverData().resolve("android/safety.json.away");
        // Taking the file out of the copied data folder causes the 404. The finally block puts it
        // back because the server and its data folder are shared by every later test in the JVM.
        Files.move(safety, away);
        try {
            open(R.id.discoverNexon, ExpandableListFragment.class);
            clickMenu(home.getString(R.string.Safety));
            waitFor(() -> "Something went to wrong please try again".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(shown() instanceof SafetyFragment);
            assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialog);
            // The dialog was created for the request and then dismissed by the error path, not
            // left showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            Files.move(away, safety);
        }

        // offline: a toast, no dialog and no request
        int dialogs = ShadowDialog.getShownDialogs().size();
        // With no active network the app's connectivity check reports offline, so no request
        // should start.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open(R.id.discoverNexon, ExpandableListFragment.class);
        clickMenu(home.getString(R.string.Performance));
        waitFor(() -> shown() instanceof PerformanceFragment);
        assertEquals("You do not have an active internet connection. Please check you internet connection",
                ShadowToast.getTextOfLatestToast());
        // Ten settles of 100 ms each give any request that did start time to open a dialog or set
        // an adapter, so the checks below would see it.
        for (int i = 0; i < 10; i++) {
            settle();
        }
        // Same count as before going offline: the offline path opened no dialog.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(((RecyclerView) find(R.id.recycler_view)).getAdapter());
    }
}
