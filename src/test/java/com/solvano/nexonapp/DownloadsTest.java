/*
 * Tests the Brochures and Downloads screens: listing the server's entries, saving a file through a
 * cell's download icon, refused storage permission, and a brochure missing on the server. Saved
 * files are looked up in external storage: brochures in their own folder, images by name suffix.
 * They are compared with the server's copies under serverData, byte for byte or by image size.
 * Progress is followed through the text of the latest toast, so each wait names the exact message
 * expected.
 */
package com.solvano.nexonapp;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.nexonapp.fragment.BrochuresFragment;
import com.solvano.nexonapp.fragment.DownloadFragment;
import com.solvano.nexonapp.fragment.HomeFragment;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Brochures and downloads, with their permission and download error paths. */
public class DownloadsTest extends AppTestBase {

    /** Opens Brochures with storage granted and waits for the list from the server. */
    private RecyclerView brochures() throws Exception {
        // Both storage permissions are granted before the screen opens; the refused case is tested
        // separately.
        shadowOf(home.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        openCategory("Brochures", BrochuresFragment.class);
        RecyclerView list = find(R.id.recycler_view);
        int count = data("brochures").length();
        // The list is ready once one child per brochure entry is laid out.
        waitFor(() -> list.getChildCount() == count);
        return list;
    }

    private static File[] pdfs() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "Nexon_pdf").listFiles();
        // listFiles gives null while the folder does not exist, as before any download. The empty
        // array keeps callers' length checks working.
        return files == null ? new File[0] : files;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void brochuresListAndTheDownloadIconSavesThePdf() throws Exception {
        RecyclerView list = brochures();
        JSONArray brochures = data("brochures");
        for (int i = 0; i < brochures.length(); i++) {
            View cell = list.findViewHolderForAdapterPosition(i).itemView;
            // Each brochure cell shows only its Description text.
            assertEquals(Arrays.asList(brochures.getJSONObject(i).getString("Description")), texts(cell));
        }

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.brochuresDownloadIcon).performClick();
        // The start toast appears straight after the click, before the download ends.
        assertEquals("Downloading start", toast());
        waitFor(() -> "Download successfully".equals(toast()));
        File[] saved = pdfs();
        assertEquals(1, saved.length);
        // pdfUrl resolved against serverData is the server's copy, which the saved file must match
        // exactly.
        assertArrayEquals(Files.readAllBytes(serverData().resolve(brochures.getJSONObject(0).getString("pdfUrl"))),
                Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void downloadsGridAndTheDownloadIconSavesTheFullImageAsJpeg() throws Exception {
        shadowOf(home.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        openCategory("Downloads", DownloadFragment.class);
        JSONArray downloads = data("downloads");
        RecyclerView grid = find(R.id.recycler_view);
        waitFor(() -> grid.getChildCount() == downloads.length());
        for (int i = 0; i < downloads.length(); i++) {
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            // Glide clears the layout's placeholder when it starts and sets the server image on success.
            waitFor(() -> cell.findViewById(R.id.progress).getVisibility() == View.GONE);
            // A drawable present once the progress view is gone means the image was set.
            assertNotNull(((ImageView) cell.findViewById(R.id.downloadImageView)).getDrawable());
        }

        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.downloadIcon).performClick();
        // trim ignores whitespace around the start toast's text.
        assertEquals("Downloaded start", toast().trim());
        waitFor(() -> "File downloaded successfully".equals(toast()));
        // Matched by name suffix directly in external storage; exactly one such file must exist.
        File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith("NexonImage.jpg"));
        assertEquals(1, saved.length);
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        assertEquals("JPEG start of image", 0xFFD8, (bytes[0] & 0xFF) << 8 | bytes[1] & 0xFF);
        BufferedImage jpeg = ImageIO.read(new ByteArrayInputStream(bytes));
        BufferedImage full = ImageIO.read(serverData().resolve(downloads.getJSONObject(0).getString("fullImage")).toFile());
        // The saved JPEG must have the width and height of the server's fullImage.
        assertEquals(Arrays.asList(full.getWidth(), full.getHeight()), Arrays.asList(jpeg.getWidth(), jpeg.getHeight()));
    }

    @Test
    public void storagePermissionDeniedShowsErrorWhoseOkReturnsHome() {
        // Each row holds a menu label, the fragment class, and the request code that fragment's
        // result handler is called with.
        Object[][] screens = {
                {"Brochures", BrochuresFragment.class, BrochuresFragment.CODE_WRITE_EXTERNAL_STORAGE},
                {"Downloads", DownloadFragment.class, DownloadFragment.CODE_WRITE_EXTERNAL_STORAGE}};
        for (Object[] screen : screens) {
            Fragment fragment = openCategory((String) screen[0], (Class<? extends Fragment>) screen[1]);
            // Robolectric records the permission request as a started activity, whose extras list
            // the permissions asked for.
            Intent request = shadowOf(home).getNextStartedActivity();
            assertEquals(Arrays.asList(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE),
                    Arrays.asList(request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
            // The refusal of both permissions is delivered directly to the fragment's handler.
            fragment.onRequestPermissionsResult((Integer) screen[2],
                    new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("You can't access this features because you are not accepted permission",
                    ((TextView) dialog.findViewById(R.id.errorMessage)).getText().toString());
            // No adapter is set when permission is refused, so nothing is listed.
            assertNull(((RecyclerView) find(R.id.recycler_view)).getAdapter());

            dialog.findViewById(R.id.okButton).performClick();
            // OK leads back to Home, from where the loop opens the next screen.
            waitFor(() -> shown() instanceof HomeFragment);
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void brochureMissingOnServerToastsFailAndSavesNothing() throws Exception {
        RecyclerView list = brochures();
        Path pdf = serverData().resolve(data("brochures").getJSONObject(0).getString("pdfUrl"));
        Path away = pdf.resolveSibling("taken-away.pdf");
        // Moving the file away makes the request for it fail; finally moves it back so later tests
        // find it.
        Files.move(pdf, away);
        try {
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.brochuresDownloadIcon).performClick();
            waitFor(() -> "Download Fail".equals(toast()));
            // After the failure no file is left in the brochure folder.
            assertEquals(0, pdfs().length);
        } finally {
            Files.move(away, pdf);
        }
    }
}
