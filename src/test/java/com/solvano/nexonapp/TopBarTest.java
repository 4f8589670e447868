package com.solvano.nexonapp;

import static org.junit.Assert.assertEquals;

import android.app.Fragment;
import android.view.View;

import com.solvano.nexonapp.fragment.ExpandableListFragment;
import com.solvano.nexonapp.fragment.FeedBackFragment;
import com.solvano.nexonapp.fragment.HomeFragment;
import com.solvano.nexonapp.fragment.KnowMoreFragment;
import com.solvano.nexonapp.fragment.NewsAndMediaFragment;

import org.junit.Test;

public class TopBarTest extends AppTestBase {

    /** Each top-bar button shows its section and only that section's arrow; home shows none. */
    @Test
    public void topBarSwapsSectionAndMarksItWithOneArrow() {
        int[] arrows = {R.id.discovredArrow, R.id.newsAndMediaArow, R.id.konwMoreArrow, R.id.feedBackArroe};
        Object[][] sections = {
                {R.id.discoverNexon, ExpandableListFragment.class, R.id.discovredArrow},
                {R.id.video, NewsAndMediaFragment.class, R.id.newsAndMediaArow},
                {R.id.inventory, KnowMoreFragment.class, R.id.konwMoreArrow},
                {R.id.settingsLogo, FeedBackFragment.class, R.id.feedBackArroe},
                {R.id.homeLogo, HomeFragment.class, 0}};
        for (Object[] section : sections) {
            open((Integer) section[0], (Class<? extends Fragment>) section[1]);
            for (int arrow : arrows) {
                assertEquals(section[1].toString() + " arrow " + arrow,
                        arrow == (Integer) section[2], home.findViewById(arrow).getVisibility() == View.VISIBLE);
            }
        }
    }
}
