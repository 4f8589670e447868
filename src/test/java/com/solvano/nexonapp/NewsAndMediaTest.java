/*
 * Tests the news and media menu and two of its screens, videos and reviews. Images count as loaded
 * through showsServerImage, which compares the shown bitmap's width with the server file's. Taps
 * are followed through the intent the activity started, as Robolectric recorded it, so each click
 * is checked by its action, data and package.
 */
package com.solvano.nexonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.solvano.nexonapp.fragment.BrochuresFragment;
import com.solvano.nexonapp.fragment.DownloadFragment;
import com.solvano.nexonapp.fragment.MediaReviewFragment;
import com.solvano.nexonapp.fragment.NewsAndMediaFragment;
import com.solvano.nexonapp.fragment.VideoFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;

import javax.imageio.ImageIO;

/** The news and media menu, videos and reviews. */
public class NewsAndMediaTest extends AppTestBase {

    /** True once Picasso has put the server image (not the placeholder) into the view. */
    private static boolean showsServerImage(ImageView view, String path) {
        try {
            // A BitmapDrawable as wide as the server file counts as loaded; a placeholder of
            // another type or width does not.
            return view.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth()
                    == ImageIO.read(serverData().resolve(path).toFile()).getWidth();
        } catch (Exception e) {
            // Checked exceptions from ImageIO are rethrown unchecked so the method can be used
            // inside waitFor lambdas.
            throw new RuntimeException(e);
        }
    }

    @Test
    public void menuListsFourCategoriesAndEachOpensItsScreen() {
        open(R.id.video, NewsAndMediaFragment.class);
        settle();
        // The menu recycler's texts are the four labels in this order.
        assertEquals(Arrays.asList("Videos", "Reviews", "Brochures", "Downloads"), texts(find(R.id.recycler_view)));
        assertEquals("News And Media screen", lastScreen());
        // Each call must reach its fragment from the menu label alone.
        openCategory("Videos", VideoFragment.class);
        openCategory("Reviews", MediaReviewFragment.class);
        openCategory("Brochures", BrochuresFragment.class);
        openCategory("Downloads", DownloadFragment.class);
    }

    @Test
    public void videosShowThumbnailsAndTitlesAndATapOpensTheVideo() throws Exception {
        openCategory("Videos", VideoFragment.class);
        JSONArray videos = data("video");
        RecyclerView grid = find(R.id.recycler_view);
        waitFor(() -> grid.getChildCount() == videos.length());
        for (int i = 0; i < videos.length(); i++) {
            JSONObject video = videos.getJSONObject(i);
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            // Titles are HTML in the data, so the expected text is the title after Html.fromHtml.
            assertEquals(Arrays.asList(Html.fromHtml(video.getString("Title")).toString()), texts(cell));
            waitFor(() -> showsServerImage(cell.findViewById(R.id.videoImageView), video.optString("thumbnailPath")));
        }

        // With the YouTube app: the intent goes to it.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.videoImageView).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(videos.getJSONObject(1).getString("videoPath"), started.getDataString());
        // When the video app is present, the intent is addressed to its package.
        assertEquals("com.google.android.youtube", started.getPackage());

        // Without it: any viewer of the URL.
        String url = videos.getJSONObject(2).getString("videoPath");
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "a.browser";
        viewer.activityInfo.name = "a.browser.View";
        // This entry makes the plain VIEW intent for url resolvable. With checkActivities on,
        // Robolectric throws for any started intent no registered activity resolves.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), viewer);
        shadowOf(home.getApplication()).checkActivities(true);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.videoImageView).performClick();
        started = shadowOf(home).getNextStartedActivity();
        assertEquals(url, started.getDataString());
        // No package is set, so any viewer of the URL may take the intent.
        assertNull(started.getPackage());
    }

    @Test
    public void reviewsShowLogoCompanyAndSummaryAndATapOpensTheFullReview() throws Exception {
        openCategory("Reviews", MediaReviewFragment.class);
        JSONArray reviews = data("reviews");
        ExpandableListView list = find(R.id.expandableListView1);
        // Ready once one row per review is laid out. Rows are then read by child index, which
        // relies on all of them being on screen.
        waitFor(() -> list.getChildCount() == reviews.length());
        for (int i = 0; i < reviews.length(); i++) {
            JSONObject review = reviews.getJSONObject(i);
            View row = list.getChildAt(i);
            assertEquals(Arrays.asList(review.getString("CompanyName"), review.getString("shortDesc")), texts(row));
            waitFor(() -> showsServerImage(row.findViewById(R.id.companyLogo), review.optString("thumbnailUrl")));

            row.performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            String url = review.getString("fullDesc");
            assertEquals(url.contains("://") ? url : "http://" + url, started.getDataString());
        }
    }
}
