/*
 * Shows the available body colours as a horizontal strip of swatches, along with large car images,
 * a colour name and a disclaimer. onCreateView posts to the "color" path, which skips the base
 * class's progress dialog, and sets up the strip. finalResponse then reads the first element of
 * "data" as disclaimer lines and every later element as a ColorModel. The parsed list feeds
 * cacheImageOnImageView, which loads pictures into the big image views. It also feeds a new
 * ColorAdapter that receives bigImageView, progressBar and colorName. The close button returns to
 * ExpandableListFragment.
 */
package com.solvano.nexonapp.fragment;

import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.solvano.nexonapp.R;
import com.solvano.nexonapp.server.MakingRequestWithURL;
import com.solvano.nexonapp.adapter.ColorAdapter;
import com.solvano.nexonapp.model.ColorModel;
import com.solvano.nexonapp.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColorFragment extends AppBaseFragment {

    RecyclerView recyclerView;
    /**
     * The big image views are filled by list index in cacheImageOnImageView. bigImageView is the
     * one paired with progressBar and is also handed to the adapter.
     */
    ImageView bigImageView, cancelColorImage, bigImageView2, bigImageView3, bigImageView4, bigImageView5;
    int j = 0;
    ProgressBar progressBar;
    TextView textView, colorName, colorDisclaimer;
    Typeface typeFace;
    /**
     * The disclaimer is built by appending each line of the first data element followed by a
     * newline. Because it is a field, its text carries over between finalResponse calls on the
     * same fragment instance.
     */
    String valueDisclaimer = "";
    Context context;
    ColorAdapter colorAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.color_fragment, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        Utils.ScreenSize(getActivity());
        bigImageView = (ImageView) view.findViewById(R.id.colorSelectedBigImage);
        bigImageView2 = (ImageView) view.findViewById(R.id.colorSelectedBigImage2);
        bigImageView3 = (ImageView) view.findViewById(R.id.colorSelectedBigImage3);
        bigImageView4 = (ImageView) view.findViewById(R.id.colorSelectedBigImage4);
        bigImageView5 = (ImageView) view.findViewById(R.id.colorSelectedBigImage5);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        textView = (TextView) view.findViewById(R.id.textView);
        colorName = (TextView) view.findViewById(R.id.colorName);
        colorDisclaimer = (TextView) view.findViewById(R.id.disclaimer);

        typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
        textView.setTypeface(typeFace);
        try {
            JSONObject jsonParameterObject = Utils.commonParameter();
            // getActivity returns null once the fragment is detached, so the request is only sent
            // while it is attached.
            if (getActivity() != null) {
                makeJSONObjectRequest(getActivity(), "color", jsonParameterObject);
            }
        } catch (Exception e) {

        }

        // With reverseLayout set to true, a left-to-right horizontal list places the first swatch
        // at the right-hand end.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true));
        // Every swatch gets the same padding on all four sides, taken from the smallerNew
        // dimension in pixels.
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getActivity(), R.dimen.smallerNew);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        cancelColorImage = (ImageView) view.findViewById(R.id.cancelColorImage);
        cancelColorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_containeroneHome, new ExpandableListFragment());
                fragmentTransaction.commit();
            }
        });

        Utils.setScreen(Utils.getTracker(getActivity()), "Colour screen");
        return view;
    }


    @Override
    public void finalResponse(String responseString, String path) {
        super.finalResponse(responseString, path);
        JSONObject jsonObject = null;
        if (responseString != null) {
            try {
                jsonObject = new JSONObject(responseString);
                if (jsonObject.getString("status").trim().equalsIgnoreCase("1")) {
                    if (path.equalsIgnoreCase("color")) {

                        ArrayList<ColorModel> arrayListColor = new ArrayList<>();
                        JSONArray jsonArrayColor = jsonObject.getJSONArray("data");

                        // Index 0 is reserved for the disclaimer, so the colour list is one
                        // shorter than "data". For example, a 7-element array yields 6 colours,
                        // and list index k comes from data index k+1.
                        for (int i = 0; i < jsonArrayColor.length(); i++) {
                            if (i == 0) {
                                JSONObject object = jsonArrayColor.getJSONObject(i);
                                // The first element must hold a "sectionData" array of plain
                                // strings. Otherwise getJSONArray or getString throws and no
                                // colours are shown.
                                JSONArray jsonArray = object.getJSONArray("sectionData");
                                for (int j = 0; j < jsonArray.length(); j++) {
                                     valueDisclaimer = valueDisclaimer + jsonArray.getString(j) + "\n";

                                }
                            } else {
                                ColorModel colorModel = new ColorModel();

                                JSONObject jsonObjectColorData = jsonArrayColor.getJSONObject(i);
                                // Each colour element needs "iconName", "colorCode", "imageUrl"
                                // and "id". A missing key throws, and the whole list is dropped
                                // before any view is updated.
                                colorModel.setColorName(jsonObjectColorData.getString("iconName"));
                                colorModel.setColorCode(jsonObjectColorData.getString("colorCode"));
                                colorModel.setColorBigImageUrl(jsonObjectColorData.getString("imageUrl"));
                                colorModel.setId(jsonObjectColorData.getString("id"));
                                arrayListColor.add(colorModel);
                            }
                        }
                        // The disclaimer is set before image loading and adapter creation, so it
                        // still shows if either of those steps throws.
                        colorDisclaimer.setText(valueDisclaimer);
                        try {
                            // Loading is queued first and the adapter is built right after. The
                            // adapter gets the same bigImageView, progressBar and colorName that
                            // the queued load touches.
                            cacheImageOnImageView(arrayListColor);                  // call for added car images
                            colorAdapter = new ColorAdapter(getActivity(), arrayListColor,
                                    bigImageView, progressBar, colorName);
                            recyclerView.setAdapter(colorAdapter);
                        } catch (Exception e) {
                        }
                    }

                }
            } catch (JSONException e) {
            }
        }
    }

    /*
     <<<<<<<<<<<<<<<<<<<<<<<<   loads the car images into the big image views    <<<<<<<<<<<<<<<<<<<<<<
     */
    public void cacheImageOnImageView(final ArrayList<ColorModel> arrayListColor) {
        // Each load is skipped unless the list holds that index, so views with no matching colour
        // keep their current drawable. All loading goes through a single Runnable, and any
        // exception inside it is swallowed.
        try {
            // A Handler created without arguments uses the calling thread's looper. The Runnable
            // therefore runs on the thread that delivered the reply, after finalResponse returns,
            // even with a 1 ms delay.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The progress bar is hidden only by this index-5 load, on either success
                        // or error. With five or fewer colours, it is not hidden here.
                        if (arrayListColor.size() > 5) {
                            // Image paths from the server are joined onto BASE_URL_IMAGE. The same
                            // drawable is used as both the placeholder and the error image.
                            Picasso.with(ColorFragment.this.getActivity()).load(MakingRequestWithURL.BASE_URL_IMAGE +
                                    arrayListColor.get(5).getColorBigImageUrl())
                                    .error(R.drawable.loading_img_car_design)
                                    .placeholder(R.drawable.loading_img_car_design)
                                    .into(bigImageView, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            progressBar.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onError() {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                    });
                        }

                        // Index 0 goes to bigImageView5. Its callbacks are empty, so success or
                        // failure changes nothing beyond what Picasso itself sets.
                        if (arrayListColor.size() > 0) {
                            Picasso.with(ColorFragment.this.getActivity()).load(MakingRequestWithURL.BASE_URL_IMAGE +
                                    arrayListColor.get(0).getColorBigImageUrl())
                                    .error(R.drawable.loading_img_car_design)
                                    .placeholder(R.drawable.loading_img_car_design)
                                    .into(bigImageView5, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onError() {
                                        }
                                    });
                        }

                        // Index 1 goes to bigImageView2, and this load needs at least two colours.
                        if (arrayListColor.size() > 1) {
                            Picasso.with(ColorFragment.this.getActivity()).load(MakingRequestWithURL.BASE_URL_IMAGE +
                                    arrayListColor.get(1).getColorBigImageUrl())
                                    .error(R.drawable.loading_img_car_design)
                                    .placeholder(R.drawable.loading_img_car_design)
                                    .into(bigImageView2, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onError() {
                                        }
                                    });
                        }
                        // Index 2 goes to bigImageView3, and this load needs at least three
                        // colours.
                        if (arrayListColor.size() > 2) {
                            Picasso.with(ColorFragment.this.getActivity()).load(MakingRequestWithURL.BASE_URL_IMAGE +
                                    arrayListColor.get(2).getColorBigImageUrl())
                                    .error(R.drawable.loading_img_car_design)
                                    .placeholder(R.drawable.loading_img_car_design)
                                    .into(bigImageView3, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onError() {
                                        }
                                    });
                        }
                        // Index 3 goes to bigImageView4, and this load needs at least four
                        // colours.
                        if (arrayListColor.size() > 3) {
                            Picasso.with(ColorFragment.this.getActivity()).load(MakingRequestWithURL.BASE_URL_IMAGE +
                                    arrayListColor.get(3).getColorBigImageUrl())
                                    .error(R.drawable.loading_img_car_design)
                                    .placeholder(R.drawable.loading_img_car_design)
                                    .into(bigImageView4, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onError() {
                                        }
                                    });
                        }
                        if (arrayListColor.size() > 4) {
                            Picasso.with(ColorFragment.this.getActivity()).load(MakingRequestWithURL.BASE_URL_IMAGE +
                                    arrayListColor.get(4).getColorBigImageUrl())
                                    .error(R.drawable.loading_img_car_design)
                                    .placeholder(R.drawable.loading_img_car_design)
                                    .into(bigImageView4, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onError() {
                                        }
                                    });
                        }
                    } catch (Exception e) {

                    }
                }
            }, 1);
        } catch (Exception e) {
        }
    }


    /*
<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<Item decoration code start from here>>>>>>>>>>>>>>>>>>>>>>>>
 */
    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        /**
         * Offset in whole pixels, applied to every edge of every item.
         */
        private int mItemOffset;

        public ItemOffsetDecoration(int itemOffset) {
            mItemOffset = itemOffset;
        }

        public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
            // getDimensionPixelSize converts the dimension resource to whole pixels for the
            // current screen density.
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every edge of every swatch is set, so neighbouring swatches end up twice the offset
            // apart; for example, a 4 px offset gives 8 px between items.
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }
}
