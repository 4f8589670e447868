/*
 * Shows a fixed, one-column list built from the accessories_array string resource through
 * KnowMoreAdapter, with the header set in a font loaded from assets. Everything happens in
 * onCreateView, which also reports the screen to analytics. The fragment sends no request, so
 * finalResponse only passes through to the base class.
 */
package com.solvano.nexonapp.fragment;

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
import com.solvano.nexonapp.adapter.KnowMoreAdapter;
import com.solvano.nexonapp.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;

public class KnowMoreFragment extends AppBaseFragment {


    KnowMoreAdapter knowMoreAdapter;
    RecyclerView recyclerView;
    TextView textView;

    ImageView cancelNewsScreen;

    Typeface typeFace;
    /**
     * Entries are appended rather than replaced, so the list keeps anything it already held from
     * an earlier onCreateView on the same instance.
     */
    ArrayList<String> downloadArrayList = new ArrayList<String>();

    @Nullable

    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.know_more, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        textView = (TextView) view.findViewById(R.id.textHeader);

        String[] downLoadList = getActivity().getResources().getStringArray(R.array.accessories_array);
        downloadArrayList.addAll(Arrays.asList(downLoadList));


        knowMoreAdapter = new KnowMoreAdapter(downloadArrayList, getActivity());
        // A span count of 1 lays the items out as a single column, one item per row.
        GridLayoutManager lLayout = new GridLayoutManager(getActivity(), 1);

        recyclerView.setLayoutManager(lLayout);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(knowMoreAdapter);

        // The font file is read from the APK assets each time the view is created, and the result
        // is applied only to the header.
        typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
        textView.setTypeface(typeFace);

        Utils.ScreenSize(getActivity());
        //call analytics utils
        Utils.setScreen(Utils.getTracker(getActivity()), "Accessories screen");

        return view;
    }



    /**
     * No own handling is needed because this screen never calls makeJSONObjectRequest.
     */
    @Override
    public void finalResponse(String response, String status) {
        super.finalResponse(response, status);
    }

}
