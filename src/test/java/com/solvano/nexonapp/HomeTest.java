/*
 * Checks the state right after launch. The application object must be the shared instance with its
 * typeface set, Home must be the shown fragment, the top bar and Home's own buttons must be
 * visible, and "Home screen" must be the last screen recorded.
 */
package com.solvano.nexonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.solvano.nexonapp.fragment.HomeFragment;
import com.solvano.nexonapp.util.NexonAplication;

import org.junit.Test;

public class HomeTest extends AppTestBase {

    @Test
    public void startShowsTopBarAndHomeScreen() {
        assertTrue(home.getApplication() instanceof NexonAplication);
        assertSame(home.getApplication(), NexonAplication.getInstance());
        assertNotNull(NexonAplication.typeFace);
        assertTrue(shown() instanceof HomeFragment);
        for (int id : new int[]{R.id.homeLogo, R.id.discoverNexon, R.id.video, R.id.inventory, R.id.settingsLogo}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        // isShown also requires every ancestor to be visible, a stricter check than the top bar's
        // own visibility above.
        for (int id : new int[]{R.id.TestDrive, R.id.spockToXepert, R.id.ar}) {
            assertTrue(find(id).isShown());
        }
        assertEquals("Home screen", lastScreen());
    }
}
