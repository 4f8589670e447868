/*
 * Robolectric test that drives the accessories flow from Home through the menu into each pack
 * screen. It compares each card with the JSON the test backend serves for that pack. openPack
 * navigates and blocks until the adapter count equals the server's array length, so assertCard can
 * then scroll to a row and read its texts. Every Luxe Pack card is checked; the Adventure and
 * Other packs check only their first card.
 */
package com.solvano.nexonapp;

import static org.junit.Assert.assertEquals;

import android.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.solvano.nexonapp.fragment.AdventurePack;
import com.solvano.nexonapp.fragment.KnowMoreFragment;
import com.solvano.nexonapp.fragment.LuxePackFragment;
import com.solvano.nexonapp.fragment.OtherAccessoriesFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;

/** The accessories menu and its three pack screens. */
public class AccessoriesTest extends AppTestBase {

    /** Home, Accessories, then the menu row with this label; waits for the pack's cards. */
    private RecyclerView openPack(String label, Class<? extends Fragment> type, JSONArray cards) {
        open(R.id.inventory, KnowMoreFragment.class);
        settle();
        clickRow(label);
        waitFor(() -> type.isInstance(shown()));
        // The screen header must repeat the menu label that was tapped.
        assertEquals(label, text(R.id.herader_text));
        RecyclerView list = find(R.id.recycler_view);
        // Comparing the count with the server's array length, not just checking for an adapter,
        // makes sure the list reflects that reply before any row is read.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == cards.length());
        settle();
        return list;
    }

    /** Row i shows card i: its label and description as the server sent them. */
    private void assertCard(RecyclerView list, int i, JSONObject card) throws Exception {
        // A row's view holder exists only once the row is laid out, so the list is scrolled and
        // settled first; otherwise findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(i);
        settle();
        // texts collects the visible TextViews in layout order, so the row must show exactly these
        // two texts: label first, then description.
        assertEquals(Arrays.asList(card.getString("lable"), card.getString("description")),
                texts(list.findViewHolderForAdapterPosition(i).itemView));
    }

    @Test
    public void accessoriesMenuOpensEachPackWithItsCards() throws Exception {
        open(R.id.inventory, KnowMoreFragment.class);
        settle();
        // The menu shows exactly these three labels in this order; openPack later matches rows by
        // the same strings.
        assertEquals(Arrays.asList("The Luxe Pack", "The Adventure Pack", "Other Accessories"),
                texts(find(R.id.recycler_view)));

        JSONArray luxe = data("lookpack");
        RecyclerView list = openPack("The Luxe Pack", LuxePackFragment.class, luxe);
        for (int i = 0; i < luxe.length(); i++) {
            assertCard(list, i, luxe.getJSONObject(i));
        }
        JSONArray adventure = data("adventurepack");
        assertCard(openPack("The Adventure Pack", AdventurePack.class, adventure), 0, adventure.getJSONObject(0));
        JSONArray other = data("accesoriespack");
        assertCard(openPack("Other Accessories", OtherAccessoriesFragment.class, other), 0, other.getJSONObject(0));
    }
}
