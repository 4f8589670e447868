/*
 * Tests the test-drive form opened from Home: the city spinner filled from the server, a booking
 * stored on the server, client checks that block a request, a failed submission, and city replies
 * that are missing or incomplete. fill sets every field and clicks submit. Results are read from
 * toasts, from the dialogs Robolectric recorded and from the submissions the server keeps. Failure
 * cases change files under serverData and restore them in finally blocks, so later tests see the
 * original data.
 */
package com.solvano.nexonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.solvano.nexonapp.fragment.TestDriveFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Book a test drive from Home's TestDrive button. */
public class TestDriveTest extends AppTestBase {

    private List<String> cities() {
        SpinnerAdapter adapter = ((Spinner) find(R.id.citySppiner)).getAdapter();
        List<String> names = new ArrayList<>();
        // Each row is rendered with no convertView and its text read; before the adapter is set
        // the list is empty.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((TextView) adapter.getView(i, null, find(R.id.citySppiner)).findViewById(R.id.textView)).getText().toString());
        }
        return names;
    }

    private void openForm() {
        home.findViewById(R.id.TestDrive).performClick();
        // The form is ready once the spinner has at least one row, the placeholder.
        waitFor(() -> shown() instanceof TestDriveFragment && !cities().isEmpty());
    }

    private void fill(String name, String email, String mobile, boolean terms) {
        ((EditText) find(R.id.fullName)).setText(name);
        ((EditText) find(R.id.emailAddress)).setText(email);
        ((EditText) find(R.id.contactNumber)).setText(mobile);
        ((CheckBox) find(R.id.iAggreeCheckBox)).setChecked(terms);
        find(R.id.submit).performClick();
        settle();
    }

    @Test
    public void bookTestDriveStoresSubmissionAndShowsServerMessage() throws Exception {
        openForm();
        // drivecity.json's cities after the placeholder
        assertEquals(Arrays.asList("City*", "Pune", "Mumbai", "Bengaluru", "Delhi", "Chennai"), cities());
        ((Spinner) find(R.id.citySppiner)).setSelection(2);
        settle();
        // Counted before submitting, so the new line is found at this index.
        int stored = submissions().size();
        fill("Asha Rao", "asha.rao@example.com", "9876543210", true);
        waitFor(() -> "Thank you Asha Rao, your test drive has been received".equals(ShadowToast.getTextOfLatestToast()));
        List<String> lines = submissions();
        assertEquals(stored + 1, lines.size());
        String line = lines.get(stored);
        assertTrue(line, line.startsWith("testdrive ") && line.contains("\"name\":\"Asha Rao\"")
                && line.contains("\"email\":\"asha.rao@example.com\"") && line.contains("\"mobile\":\"9876543210\"")
                && line.contains("\"city\":\"Mumbai\""));
    }

    @Test
    public void formChecksRunInOrderAndStoreNothing() throws Exception {
        openForm();
        int stored = submissions().size();
        fill("", "bad", "", false);
        // Each fill fixes one more field, so the toasts show the checks in order: name, email,
        // mobile, then the terms box.
        assertEquals("Please Enter  Name", ShadowToast.getTextOfLatestToast());
        fill("Ravi", "ravi@", "", false);
        assertEquals("Please Enter Valid Email Address", ShadowToast.getTextOfLatestToast());
        fill("Ravi", "ravi@example.com", "", false);
        assertEquals("Please Enter Mobile Number", ShadowToast.getTextOfLatestToast());
        fill("Ravi", "ravi@example.com", "9876543210", false);
        assertEquals("Please accept term and condition", ShadowToast.getTextOfLatestToast());
        // a request would have shown the loading dialog again; only the city list's was shown
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(stored, submissions().size());
    }

    @Test
    public void failedSubmissionClosesTheDialog() throws Exception {
        openForm();
        // the server cannot store the form and drops the connection: finalResponse gets null
        Path file = serverData().resolve("submissions.txt");
        Path away = serverData().resolve("submissions.away");
        if (Files.exists(file)) {
            Files.move(file, away);
        }
        // A directory in place of the submissions file makes the server's write fail. Any existing
        // file is moved aside first and moved back in finally.
        Files.createDirectory(file);
        try {
            fill("Asha Rao", "asha.rao@example.com", "9876543210", true);
            // After the latest dialog closes, the form is still shown.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertTrue(shown() instanceof TestDriveFragment);
        } finally {
            Files.delete(file);
            if (Files.exists(away)) {
                Files.move(away, file);
            }
        }
    }

    @Test
    public void missingOrUnreadableCityListLeavesOnlyPlaceholder() throws Exception {
        Path file = serverData().resolve("android/drivecity.json");
        // The original bytes are kept in memory and written back in finally, whichever step fails.
        byte[] original = Files.readAllBytes(file);
        try {
            // HTTP 404: finalResponse gets null and hands it to TestDriveCity.parseJSON
            Files.delete(file);
            openForm();
            assertEquals(Arrays.asList("City*"), cities());
            // a reply whose second city has no city_name: the partial list is dropped
            Files.write(file, "{\"status\":\"1\",\"data\":[{\"city_name\":\"Pune\"},{\"town\":\"Goa\"}]}".getBytes());
            // Going Home and opening the form again makes the screen request the city list anew.
            home.findViewById(R.id.homeLogo).performClick();
            settle();
            openForm();
            assertEquals(Arrays.asList("City*"), cities());
        } finally {
            Files.write(file, original);
        }
    }
}
