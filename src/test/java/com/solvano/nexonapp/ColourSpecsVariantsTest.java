/*
 * Robolectric tests for three Discover screens: Colours, Tech Specs and Variants. Each opens
 * through openScreen, which clicks a flat Discover menu position and waits for the screen's
 * adapter before returning the JSON the test backend serves for it. Colours checks read real
 * pixels: native graphics mode decodes loaded images, and shows compares a bitmap's centre pixel
 * with a colour code. The Tech Specs and Variants checks expand groups through tap and read rows
 * through row, which scrolls each one into view first. Entry 0 of the colour data is a disclaimer
 * section, so colour entry i is drawn at swatch i - 1.
 */
package com.solvano.nexonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.nexonapp.fragment.ColorFragment;
import com.solvano.nexonapp.fragment.ExpandableListFragment;
import com.solvano.nexonapp.fragment.TechSpecsFragment;
import com.solvano.nexonapp.fragment.VariantsFragment;
import com.solvano.nexonapp.server.MakingRequestWithURL;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Native graphics: the stand-in's car images are painted in their colour, so a loaded image tells which colour it is. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColourSpecsVariantsTest extends AppTestBase {
    /**
     * The four smaller images on the Colours screen. Each must end up showing one of the listed
     * colours, in any order.
     */
    private static final int[] BIG_IMAGES = {R.id.colorSelectedBigImage2, R.id.colorSelectedBigImage3,
            R.id.colorSelectedBigImage4, R.id.colorSelectedBigImage5};

    /** A swatch per colour code, the car images, and a tap shows that colour's name and image. */
    @Test
    public void coloursShowSwatchesImagesAndTheTappedColour() throws Exception {
        JSONArray data = openColours();
        List<String> codes = new ArrayList<>();
        // Starting at 1 skips the disclaimer section. For example, data[3] is checked against
        // swatch 2.
        for (int i = 1; i < data.length(); i++) {
            codes.add(data.getJSONObject(i).getString("colorCode"));
            // Each swatch's background is a ColorDrawable of exactly the parsed colour code.
            assertEquals(Color.parseColor(codes.get(i - 1)), ((ColorDrawable) swatch(i - 1).getBackground()).getColor());
        }
        // One swatch per colour entry, so the count is the data length minus one.
        assertEquals(codes.size(), ((RecyclerView) find(R.id.recycler_view)).getAdapter().getItemCount());
        for (int image : BIG_IMAGES) {
            // Waits separately for each image, because they load independently and in no fixed
            // order.
            waitFor(() -> codes.stream().anyMatch(code -> shows(image, code)));
        }
        JSONArray lines = data.getJSONObject(0).getJSONArray("sectionData");
        // Each disclaimer line ends with a newline, the last one included; only the first two
        // lines are compared.
        assertEquals(lines.getString(0) + "\n" + lines.getString(1) + "\n", text(R.id.disclaimer));
        swatch(2).performClick();
        // Swatch 2 is data[3]. Its name is shown immediately after the click, before its image
        // finishes loading.
        assertEquals(data.getJSONObject(3).getString("iconName"), text(R.id.colorName));
        // The image must match the tapped colour and the progress view must be hidden, so the load
        // has finished.
        waitFor(() -> shows(R.id.colorSelectedBigImage, codes.get(2))
                && find(R.id.progress).getVisibility() == View.GONE);
        // the strip binds its last swatch again: the label keeps the tapped colour
        swatch(codes.size() - 1);
        ((RecyclerView) find(R.id.recycler_view)).getAdapter().notifyItemChanged(codes.size() - 1);
        settle();
        // If rebinding set the label, it would now show the last colour's name instead of
        // data[3]'s.
        assertEquals(data.getJSONObject(3).getString("iconName"), text(R.id.colorName));
    }

    /** ColorAdapter offline: a tap only toasts; name and image stay. */
    @Test
    public void swatchTapOfflineShowsToastAndLoadsNothing() throws Exception {
        openColours();
        // Checking for the same Drawable instance afterwards proves no new image was set, not just
        // one with equal content.
        Drawable before = ((ImageView) find(R.id.colorSelectedBigImage)).getDrawable();
        String name = text(R.id.colorName);
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        swatch(2).performClick();
        // Five settles give a load that did start time to show progress or change the image.
        for (int i = 0; i < 5; i++) {
            settle();
        }
        assertEquals("You do not have an active internet connection. Please check you internet connection",
                ShadowToast.getTextOfLatestToast());
        assertEquals(name, text(R.id.colorName));
        assertSame(before, ((ImageView) find(R.id.colorSelectedBigImage)).getDrawable());
        // The progress view stays hidden, so no image load began.
        assertEquals(View.GONE, find(R.id.progress).getVisibility());
    }

    /** Each section expands to its label rows; a value with breakpass is shown as separate lines. */
    @Test
    public void techSpecsSectionsExpandToLabelRows() throws Exception {
        // Flat position 7 of the Discover menu opens Tech Specs.
        JSONArray sections = openScreen(7, TechSpecsFragment.class, "techspecs").getJSONArray("data");
        ExpandableListView list = find(R.id.expandableListView1);
        for (int s = 0; s < sections.length(); s++) {
            JSONObject section = sections.getJSONObject(s);
            // A group row's only visible text is its section name; the tap also expands it so its
            // children can be read.
            assertEquals(Arrays.asList(section.getString("Section")), texts(tap(list, ExpandableListView.getPackedPositionForGroup(s))));
            JSONArray labels = section.getJSONArray("SectionData");
            // One child row per label in SectionData.
            assertEquals(labels.length(), list.getExpandableListAdapter().getChildrenCount(s));
            for (int l = 0; l < labels.length(); l++) {
                StringBuilder lines = new StringBuilder();
                JSONArray values = labels.getJSONObject(l).getJSONArray("LableData");
                for (int v = 0; v < values.length(); v++) {
                    // Each value becomes its own newline-terminated line, and breakpass inside a
                    // value splits it further. For example, "a breakpass b" gives "a \n b\n".
                    lines.append(values.getString(v).replace("breakpass", "\n")).append('\n');
                }
                assertEquals(Arrays.asList(labels.getJSONObject(l).getString("Lable"), lines.toString()),
                        texts(row(list, ExpandableListView.getPackedPositionForChild(s, l))));
            }
        }
        // A literal for section 0's first row fixes the exact output, apart from the loop's own
        // conversion.
        assertEquals("Petrol: 1.2 litre turbo, 3 cylinders \nDiesel: 1.5 litre, 4 cylinders\n",
                texts(row(list, ExpandableListView.getPackedPositionForChild(0, 0))).get(1));
    }

    /** The variant page, the disclaimers, the four names, and categories that expand to their image. */
    @Test
    public void variantsShowPageNamesDisclaimersAndCategoryImages() throws Exception {
        JSONObject data = openScreen(8, VariantsFragment.class, "variants").getJSONObject("data");
        // The WebView's last loaded URL must be variantBase itself, with nothing appended.
        assertEquals(MakingRequestWithURL.variantBase, shadowOf((WebView) find(R.id.Webviews)).getLastLoadedUrl());
        JSONArray disclaimers = data.getJSONArray("disclaimers");
        // The three disclaimers are joined by newlines with no trailing one, unlike the Colours
        // disclaimer.
        assertEquals(disclaimers.getString(0) + "\n" + disclaimers.getString(1) + "\n" + disclaimers.getString(2),
                text(R.id.disclaimer));
        JSONArray names = data.getJSONArray("Varient");
        int[] nameViews = {R.id.oneText, R.id.twoText, R.id.threeText, R.id.fourText};
        // The first four variant names fill the four fixed text views in order.
        for (int i = 0; i < nameViews.length; i++) {
            assertEquals(names.getString(i), text(nameViews[i]));
        }
        JSONArray categories = data.getJSONArray("VarientData");
        ExpandableListView list = find(R.id.expandableListView1);
        // One group per category in VarientData.
        assertEquals(categories.length(), list.getExpandableListAdapter().getGroupCount());
        for (int g = 0; g < categories.length(); g++) {
            assertEquals(Arrays.asList(categories.getJSONObject(g).getString("Category")),
                    texts(tap(list, ExpandableListView.getPackedPositionForGroup(g))));
            long child = ExpandableListView.getPackedPositionForChild(g, 0);
            // Waits until the image is loaded rather than a placeholder, then expects each
            // category's first child image to decode at 320 by 120.
            waitFor(() -> bitmap((ImageView) row(list, child).findViewById(R.id.subItemImageView)) != null);
            assertEquals(Arrays.asList(320, 120), size(bitmap((ImageView) row(list, child).findViewById(R.id.subItemImageView))));
        }
    }

    /** Opens Colours and waits until the main image shows the last colour, whose name is shown. */
    private JSONArray openColours() throws Exception {
        JSONArray data = openScreen(6, ColorFragment.class, "color").getJSONArray("data");
        // The screen first shows the last entry's colour, so the wait targets that entry's code
        // and name.
        JSONObject last = data.getJSONObject(data.length() - 1);
        String code = last.getString("colorCode");
        waitFor(() -> shows(R.id.colorSelectedBigImage, code) && find(R.id.progress).getVisibility() == View.GONE);
        assertEquals(last.getString("iconName"), text(R.id.colorName));
        return data;
    }

    /** Opens Discover, clicks the menu row at the flat position and waits for the screen's list. */
    private JSONObject openScreen(int position, Class<? extends Fragment> screen, String path) throws Exception {
        open(R.id.discoverNexon, ExpandableListFragment.class);
        ExpandableListView menu = find(R.id.expandableListView1);
        ((TextView) row(menu, menu.getExpandableListPosition(position)).findViewById(R.id.lblListHeader)).performClick();
        // Colours is ready once its swatch strip has an adapter; the other screens are ready once
        // their expandable list has one.
        waitFor(() -> screen.isInstance(shown()) && (screen == ColorFragment.class
                ? ((RecyclerView) find(R.id.recycler_view)).getAdapter() != null
                : ((ExpandableListView) find(R.id.expandableListView1)).getExpandableListAdapter() != null));
        return content(path);
    }

    /** The list row at the packed position, scrolled into view. */
    private View row(ExpandableListView list, long packed) {
        // setSelection scrolls the flat position into view. getChildAt counts from the first
        // visible row, so the index is shifted by getFirstVisiblePosition.
        int flat = list.getFlatListPosition(packed);
        list.setSelection(flat);
        settle();
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }

    /** Taps the row at the packed position as a user would (a group expands). */
    private View tap(ExpandableListView list, long packed) {
        View row = row(list, packed);
        int flat = list.getFlatListPosition(packed);
        // performItemClick goes through the list's own click handling, so a group row expands as
        // on a real tap.
        list.performItemClick(row, flat, list.getItemIdAtPosition(flat));
        settle();
        return row;
    }

    private View swatch(int position) {
        RecyclerView strip = find(R.id.recycler_view);
        // Scrolling and settling first lets the swatch's view holder exist before it is looked up.
        strip.scrollToPosition(position);
        settle();
        return strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.colorTypeImage);
    }

    /** True if the image view shows a loaded image whose centre has the colour code (within rounding). */
    private boolean shows(int imageView, String code) {
        Bitmap bitmap = bitmap(find(imageView));
        if (bitmap == null) {
            return false;
        }
        // Only the centre pixel is sampled. Each channel may differ by at most 3: for #FF0000, red
        // 252 to 255 with green and blue 0 to 3 all pass.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        int color = Color.parseColor(code);
        return Math.abs(Color.red(pixel) - Color.red(color)) <= 3 && Math.abs(Color.green(pixel) - Color.green(color)) <= 3
                && Math.abs(Color.blue(pixel) - Color.blue(color)) <= 3;
    }

    /** The bitmap Picasso loaded into the view, null while it shows a placeholder. */
    private static Bitmap bitmap(ImageView view) {
        Drawable drawable = view.getDrawable();
        // A drawable of exactly class BitmapDrawable, or any non-bitmap drawable, counts as no
        // image; only subclasses of BitmapDrawable give a bitmap.
        return drawable instanceof BitmapDrawable && drawable.getClass() != BitmapDrawable.class
                ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    private static List<Integer> size(Bitmap bitmap) {
        return Arrays.asList(bitmap.getWidth(), bitmap.getHeight());
    }
}
