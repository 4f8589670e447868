/*
 * Tests the feedback form reached from the top bar: spinners filled from server data, radio
 * answers, a rating seek bar that snaps to tens, and the order of the field checks. submit fills
 * the customer fields, clicks submit and waits for an expected toast. It then tells a stored
 * submission from a rejected form by whether another dialog was shown. The stored line is read
 * from submissions at the count taken before the click.
 */
package com.solvano.nexonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.solvano.nexonapp.fragment.FeedBackFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Feedback from the top bar's Feedback button. */
public class FeedbackTest extends AppTestBase {

    private List<String> rows(int spinnerId) {
        Spinner spinner = find(spinnerId);
        List<String> rows = new ArrayList<>();
        // Each row's text is read by building its view from the adapter with no convertView. An
        // adapter that is not yet set gives an empty list.
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            rows.add(((TextView) spinner.getAdapter().getView(i, null, spinner).findViewById(R.id.textView)).getText().toString());
        }
        return rows;
    }

    private void pick(int spinnerId, String row) {
        ((Spinner) find(spinnerId)).setSelection(rows(spinnerId).indexOf(row));
        settle();
    }

    private FeedBackFragment openForm() {
        FeedBackFragment form = open(R.id.settingsLogo, FeedBackFragment.class);
        // More than one row means the model list has loaded beyond its placeholder row.
        waitFor(() -> rows(R.id.model_variant).size() > 1);
        return form;
    }

    /** Fills the customer fields, submits, and returns the line the server stored (or null). */
    private String submit(String name, String email, String mobile, String expectedToast) throws Exception {
        int stored = submissions().size();
        // Both counts are taken before the click: the stored count locates the new line, and the
        // dialog count shows whether a request was made.
        int requests = ShadowDialog.getShownDialogs().size();
        ((EditText) find(R.id.customerName)).setText(name);
        ((EditText) find(R.id.customerEmail)).setText(email);
        ((EditText) find(R.id.customreMobile)).setText(mobile);
        find(R.id.submitButton).performClick();
        waitFor(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
        // a request shows the loading dialog at once; a failed check sends none
        if (ShadowDialog.getShownDialogs().size() == requests) {
            assertEquals(stored, submissions().size());
            return null;
        }
        return submissions().get(stored);
    }

    @Test
    public void feedbackIsStoredWithAnswersAndServerMessageShown() throws Exception {
        openForm();
        // feedbackmodelvarient.json's names after the placeholder
        assertEquals(Arrays.asList("Model and Variant", "Compact SUV Core Petrol", "Compact SUV Plus Diesel",
                "Compact SUV Select Petrol AT", "Compact SUV Summit Diesel"), rows(R.id.model_variant));
        // Row 0 of the year spinner is its placeholder.
        assertEquals("YYYY", rows(R.id.year).get(0));
        pick(R.id.model_variant, "Compact SUV Select Petrol AT");
        pick(R.id.year, "2024");
        pick(R.id.month, "05");
        pick(R.id.date, "09");
        for (int id : new int[]{R.id.radioButtonTwo, R.id.radioButtonSix, R.id.radioButtonSeven,
                R.id.radioButtonEleven, R.id.radioButtonThirteen}) {
            find(id).performClick();
        }
        // drag the rating to 67 and let go: it snaps to 70, rating 7
        SeekBar rating = find(R.id.seekBarFeedback);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(rating).getOnSeekBarChangeListener();
        // Touch start and stop are called by hand around setProgress, as a drag would, because
        // setProgress alone fires neither.
        drag.onStartTrackingTouch(rating);
        rating.setProgress(67);
        drag.onStopTrackingTouch(rating);
        assertEquals(70, rating.getProgress());

        String line = submit("Meera Iyer", "meera@example.com", "9123456780",
                "Thank you Meera Iyer, your feedback has been received");
        assertTrue(line, line != null && line.startsWith("feedback "));
        // The date is the picked year, month and day joined by dashes, and progress 70 is sent as
        // rating 7.
        for (String field : new String[]{"\"name\":\"Meera Iyer\"", "\"email\":\"meera@example.com\"",
                "\"mobile\":\"9123456780\"", "\"modelvarient\":\"Compact SUV Select Petrol AT\"",
                "\"dateofdrive\":\"2024-05-09\"", "\"quesans1\":\"Good\"", "\"quesans2\":\"Average\"",
                "\"quesans3\":\"Exceeded\"", "\"quesans4\":\"Within 3 months\"", "\"quesans5\":\"Yes\"",
                "\"ratethisapp\":\"7\""}) {
            assertTrue(field + " in " + line, line.contains(field));
        }
    }

    @Test
    public void formChecksInOrderAndRatingSnapsAtItsEdges() throws Exception {
        FeedBackFragment form = openForm();
        // Each call fixes only the field that failed before, so the toasts show the checks in
        // order: name, then email, then a mobile number of nine digits.
        assertEquals(null, submit("", "bad", "", "Please enter the  name"));
        assertEquals(null, submit("Kiran", "kiran@", "", "Please enter the valid   email address"));
        assertEquals(null, submit("Kiran", "kiran@example.com", "987654321", "Please enter the  mobile no."));

        SeekBar rating = find(R.id.seekBarFeedback);
        // Pairs of input and expected progress. Values round to the nearest ten with 5 going up,
        // e.g. 4 to 0, 44 to 40, 45 to 50 and 95 to 100, while 101 is expected to give 0.
        int[][] snaps = {{0, 0}, {4, 0}, {5, 10}, {44, 40}, {100, 100}, {101, 0}, {95, 100}, {45, 50}};
        for (int[] snap : snaps) {
            // Resetting to 77 first makes each expected value come from progressUpdate, not from
            // the previous case.
            rating.setProgress(77);
            form.progressUpdate(snap[0], rating);
            assertEquals("progress for " + snap[0], snap[1], rating.getProgress());
        }
        // the last snap (45 -> 50) is the rating sent
        String line = submit("Kiran", "kiran@example.com", "9876543210",
                "Thank you Kiran, your feedback has been received");
        assertTrue(line, line != null && line.contains("\"ratethisapp\":\"5\""));
    }
}
