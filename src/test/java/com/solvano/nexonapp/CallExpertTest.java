/*
 * Checks the two outcomes of Home's call button. With CALL_PHONE granted, a dial intent starts.
 * With it denied, the fragment asks for the permission and starts nothing else. On a denied result
 * it shows an error dialog whose OK button replaces Home with a new HomeFragment. The denial
 * result is fed in by calling onRequestPermissionsResult directly with the fragment's request
 * code.
 */
package com.solvano.nexonapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.solvano.nexonapp.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Call an expert from Home's speakToExpert button. */
public class CallExpertTest extends AppTestBase {

    @Test
    public void grantedCallPermissionOpensDialer() {
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        find(R.id.spockToXepert).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18005550100", dial.getDataString());
    }

    @Test
    public void deniedCallPermissionAsksThenShowsErrorDialogBackToHome() {
        shadowOf(home.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        // The instance is kept so the test can later prove that OK put a new HomeFragment in its
        // place.
        HomeFragment fragment = (HomeFragment) shown();
        find(R.id.spockToXepert).performClick();
        // android.app.Fragment.requestPermissions starts the system's permission request for a result
        Intent ask = shadowOf(home).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        // Nothing dials while the permission request is pending.
        assertNull("no dialer", shadowOf(home).getNextStartedActivity());

        // The test delivers the result itself, using the request code the fragment exposes, with a
        // single denied grant.
        fragment.onRequestPermissionsResult(HomeFragment.CALL_PHONE_REQUEST,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("You can't access this features because you are not accepted permission",
                ((TextView) dialog.findViewById(R.id.errorMessage)).getText().toString());
        dialog.findViewById(R.id.okButton).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertTrue(shown() instanceof HomeFragment);
        // A different instance shows that OK replaced the fragment rather than only dismissing the
        // dialog.
        assertNotSame(fragment, shown());
        // Denial never leads to the dialer, not even after OK.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
