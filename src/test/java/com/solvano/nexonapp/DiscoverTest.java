/*
 * Drives the Discover menu, an expandable list, and the screens its rows open, and checks each
 * screen against the JSON array that data returns for it. A test opens the menu, clicks a flat
 * list row fetched by menuRow, then waits until loaded finds an adapter on the new screen's list.
 * cards reads back every card's texts. The expectation comes from the same array through card and
 * lines: entry 0's sectionData gives the disclaimer where a screen has one, later entries give
 * label and description pairs, and Design also groups its items by section.
 */
package com.solvano.nexonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.solvano.nexonapp.fragment.ColorFragment;
import com.solvano.nexonapp.fragment.ComfortFragment;
import com.solvano.nexonapp.fragment.DesignFragment;
import com.solvano.nexonapp.fragment.ExpandableListFragment;
import com.solvano.nexonapp.fragment.PerformanceFragment;
import com.solvano.nexonapp.fragment.SafetyFragment;
import com.solvano.nexonapp.fragment.TechSpecsFragment;
import com.solvano.nexonapp.fragment.TechnologyFragment;
import com.solvano.nexonapp.fragment.VariantsFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DiscoverTest extends AppTestBase {

    /** The menu rows come from the arrays; each row opens its screen, whose close button returns here. */
    @Test
    public void menuOpensEachScreenAndCloseReturnsToIt() {
        Resources res = home.getResources();
        String[] groups = res.getStringArray(R.array.menu_item_array);
        String[] children = res.getStringArray(R.array.sub_Menu_Item_Name);
        Class<?>[] screens = {DesignFragment.class, PerformanceFragment.class, TechnologyFragment.class,
                SafetyFragment.class, ComfortFragment.class, ColorFragment.class, TechSpecsFragment.class,
                VariantsFragment.class};
        open(R.id.discoverNexon, ExpandableListFragment.class);
        ExpandableListView list = find(R.id.expandableListView1);
        // Group 0 is expanded with every child under it. Flat positions therefore run groups[0],
        // then all children, then groups[1] onward, and the count is the two lengths added.
        assertEquals(groups.length + children.length, list.getCount());
        assertEquals(groups[0], menuRow(0).getText().toString());
        for (int i = 0; i < screens.length; i++) {
            TextView row = menuRow(i + 1);
            // Row i+1 is children[i] while i is below the child count C, and a later group past
            // that. For example, with C = 5, i = 5 gives groups[1] and i = 6 gives groups[2].
            assertEquals(i < children.length ? children[i] : groups[i - children.length + 1], row.getText().toString());
            row.performClick();
            Class<?> screen = screens[i];
            waitFor(() -> screen.isInstance(shown()) && loaded());
            // Screens opened from child rows close through the Design cancel button, the rest
            // through the Colour one.
            View close = find(i < children.length ? R.id.cancelDesignImage : R.id.cancelColorImage);
            close.performClick();
            // The menu is shown again before the next row is fetched, so menuRow never reads the
            // closing screen.
            waitFor(() -> shown() instanceof ExpandableListFragment);
        }
    }

    /** The list hands an unmatched header a view recycled from the Colours header: it must open nothing. */
    @Test
    public void unmatchedHeaderInRecycledColoursViewOpensNothing() {
        open(R.id.discoverNexon, ExpandableListFragment.class);
        ExpandableListView list = find(R.id.expandableListView1);
        // Group 1's freshly built view is passed as the convertView for group 0, the way the list
        // recycles a view. Group 0's header must not keep what was set on it for Colours.
        View colours = list.getExpandableListAdapter().getGroupView(1, false, null, list);
        TextView header = list.getExpandableListAdapter().getGroupView(0, true, colours, list).findViewById(R.id.lblListHeader);
        // The reused header must be neither clickable nor able to open anything: after the click
        // the menu is still shown.
        assertFalse(header.isClickable());
        header.performClick();
        settle();
        assertTrue(shown() instanceof ExpandableListFragment);
    }

    /** Design shows the disclaimer of entry 0, then a card per item, the first of each section under its header. */
    @Test
    public void designShowsDisclaimerAndSectionCards() throws Exception {
        JSONArray data = openScreen(1, DesignFragment.class, "design");
        assertEquals(home.getString(R.string.design), text(R.id.designHeaderTextview));
        // Entry 0 holds only the disclaimer lines; entries from 1 on are sections.
        assertEquals(lines(data.getJSONObject(0).getJSONArray("sectionData")), text(R.id.disclaimer));
        List<List<String>> expected = new ArrayList<>();
        for (int s = 1; s < data.length(); s++) {
            JSONArray items = data.getJSONObject(s).getJSONArray("sectionData");
            for (int i = 0; i < items.length(); i++) {
                List<String> card = new ArrayList<>(card(items.getJSONObject(i)));
                if (i == 0) {
                    // Only a section's first card shows the upper-cased section name ahead of its
                    // pair, e.g. [EXTERIOR, label, description]. Later cards show the pair alone.
                    card.add(0, data.getJSONObject(s).getString("section").toUpperCase());
                }
                expected.add(card);
            }
        }
        // Pins the data shape the comparison relies on: index 2 is the second section's first
        // card, so the first section has exactly two items.
        assertEquals(Arrays.asList("EXTERIOR", "INTERIOR"), Arrays.asList(expected.get(0).get(0), expected.get(2).get(0)));
        assertEquals(expected, cards());
    }

    @Test
    public void performanceShowsDisclaimerAndCards() throws Exception {
        JSONArray data = openScreen(2, PerformanceFragment.class, "performance");
        // Performance, Technology and Comfort keep entry 0 for the disclaimer; Safety does not.
        assertScreen(R.string.Performance, data, true);
    }

    @Test
    public void technologyShowsDisclaimerAndCards() throws Exception {
        JSONArray data = openScreen(3, TechnologyFragment.class, "technology");
        assertScreen(R.string.Technology, data, true);
    }

    /** Safety has no disclaimer entry, every entry is a card. */
    @Test
    public void safetyShowsCards() throws Exception {
        JSONArray data = openScreen(4, SafetyFragment.class, "safety");
        assertScreen(R.string.Safety, data, false);
    }

    @Test
    public void comfortShowsDisclaimerAndCards() throws Exception {
        JSONArray data = openScreen(5, ComfortFragment.class, "comfort");
        assertScreen(R.string.Comfort, data, true);
    }

    /**
     * Checks a screen without sections: its header string, its disclaimer, and one label and
     * description card per entry, in order. With disclaimer true, entry 0 becomes the disclaimer
     * and cards start at entry 1. With false, the disclaimer view must be empty and every entry
     * from 0 is a card.
     */
    private void assertScreen(int header, JSONArray data, boolean disclaimer) throws Exception {
        assertEquals(home.getString(header), text(R.id.designHeaderTextview));
        assertEquals(disclaimer ? lines(data.getJSONObject(0).getJSONArray("sectionData")) : "", text(R.id.disclaimer));
        List<List<String>> expected = new ArrayList<>();
        for (int i = disclaimer ? 1 : 0; i < data.length(); i++) {
            expected.add(card(data.getJSONObject(i)));
        }
        assertEquals(expected, cards());
    }

    /** Opens Discover, clicks menu row position as a user would and waits for the screen's content. */
    private JSONArray openScreen(int position, Class<? extends Fragment> screen, String path) throws Exception {
        open(R.id.discoverNexon, ExpandableListFragment.class);
        menuRow(position).performClick();
        waitFor(() -> screen.isInstance(shown()) && loaded());
        return data(path);
    }

    /** The text of the menu row at the flat list position, scrolled into view. */
    private TextView menuRow(int position) {
        ExpandableListView list = find(R.id.expandableListView1);
        // setSelection scrolls the flat position into view. Once settled, the row is the child at
        // position minus the first visible one; e.g. position 7 with 3 first visible is child 4.
        list.setSelection(position);
        settle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        TextView child = row.findViewById(R.id.lblListItem);
        // Child rows have lblListItem and group rows have lblListHeader, so a null child means the
        // row is a header.
        return child != null ? child : (TextView) row.findViewById(R.id.lblListHeader);
    }

    /**
     * A screen counts as loaded once its list has an adapter: its RecyclerView where it has one,
     * otherwise its ExpandableListView.
     */
    private boolean loaded() {
        View list = shown().getView().findViewById(R.id.recycler_view);
        if (list == null) {
            list = shown().getView().findViewById(R.id.expandableListView1);
        }
        return list instanceof RecyclerView ? ((RecyclerView) list).getAdapter() != null
                : ((ExpandableListView) list).getExpandableListAdapter() != null;
    }

    /** The visible texts of every card, scrolling each into view. */
    private List<List<String>> cards() {
        RecyclerView list = find(R.id.recycler_view);
        List<List<String>> cards = new ArrayList<>();
        // Each position is scrolled to and settled first, because findViewHolderForAdapterPosition
        // returns null for a position with no bound view, such as one off screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle();
            cards.add(texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return cards;
    }

    private static List<String> card(JSONObject item) throws Exception {
        return Arrays.asList(item.getString("lable"), item.getString("description"));
    }

    private static String lines(JSONArray lines) throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < lines.length(); i++) {
            // Every line, the last one too, ends with a newline, so [a, b] gives a\nb\n.
            text.append(lines.getString(i)).append('\n');
        }
        return text.toString();
    }
}
