/*
 * Shows a fixed, one-column list of the newsAndMediacategory string array through
 * NewsAndMediaAdapter, with the header in a font loaded from assets. It extends the platform
 * Fragment directly, so it makes no network request. All setup, including the analytics screen
 * report, happens in onCreateView.
 */
package com.solvano.nexonapp.fragment;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.nexonapp.R;
import com.solvano.nexonapp.adapter.NewsAndMediaAdapter;
import com.solvano.nexonapp.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;

public class NewsAndMediaFragment extends Fragment {

    RecyclerView recyclerView;
    TextView textView;
    ImageView cancelNewsScreen;
    NewsAndMediaAdapter newsAndMediaAdapter;
    Typeface typeFace;
    /**
     * Items are appended, so a second onCreateView on the same instance adds the array's strings
     * again after the earlier ones.
     */
    ArrayList<String> downloadArrayList = new ArrayList<String>();
    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_and_media_frament, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        textView = (TextView) view.findViewById(R.id.textHeader);
        String[] downLoadList = getActivity().getResources().getStringArray(R.array.newsAndMediacategory);
        downloadArrayList.addAll(Arrays.asList(downLoadList));

        newsAndMediaAdapter = new NewsAndMediaAdapter(downloadArrayList, getActivity());
        // A span count of 1 gives a single column with one category per row.
        GridLayoutManager lLayout = new GridLayoutManager(getActivity(), 1);

        recyclerView.setLayoutManager(lLayout);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(newsAndMediaAdapter);

        // The font is read from assets on every view creation and applied only to the header.
        typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
        textView.setTypeface(typeFace);

        Utils.ScreenSize(getActivity());
        //call analytics utils
        Utils.setScreen(Utils.getTracker(getActivity()), "News And Media screen");

        return view;
    }
}
