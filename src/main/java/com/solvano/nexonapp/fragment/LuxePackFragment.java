/*
 * Shows the luxe pack items fetched from the server. onCreateView prepares an empty one-column
 * RecyclerView and asks the base class to send a "lookpack" request. The reply arrives in
 * finalResponse, which turns the "data" array into DesignModel items and attaches a SafetyAdapter.
 * The status argument carries back the tag given to makeJSONObjectRequest, which lets this
 * fragment ignore replies meant for other requests. The close image replaces this screen with
 * KnowMoreFragment in frame_containeroneHome.
 */
package com.solvano.nexonapp.fragment;

import android.app.FragmentTransaction;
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
import android.widget.Toast;

import com.solvano.nexonapp.R;
import com.solvano.nexonapp.adapter.SafetyAdapter;
import com.solvano.nexonapp.model.DesignModel;
import com.solvano.nexonapp.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * luxepack page
 */

public class LuxePackFragment extends AppBaseFragment {

    RecyclerView recyclerView;
    SafetyAdapter luxePackAdapter;

    TextView textHeader_luxepack;
    ImageView cancelLuxePackImage;

    Typeface typeFace;

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.luxe_pack_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        textHeader_luxepack = (TextView) view.findViewById(R.id.herader_text);
        // The same layout is used by OtherAccessoriesFragment, so the header text is set here
        // rather than in the layout.
        textHeader_luxepack.setText(getActivity().getResources().getString(R.string.theLuxePack));

        GridLayoutManager lLayout = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(lLayout);
        // No adapter is attached yet, so the list stays empty until finalResponse handles a
        // successful reply.
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Any exception while building or sending the request is swallowed, and the screen then
        // stays empty with no message.
        try {

            Utils.ScreenSize(getActivity());
            JSONObject requestObject = Utils.commonParameter();
            // "lookpack" is the tag that finalResponse compares with its status argument.
            makeJSONObjectRequest(getActivity(), "lookpack", requestObject);

        } catch (Exception e) {

        }


        cancelLuxePackImage = (ImageView) view.findViewById(R.id.cancelColorImage);

        cancelLuxePackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The transaction adds no back-stack entry, so pressing back does not return to
                // this screen.
                FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
                ft.replace(R.id.frame_containeroneHome, new KnowMoreFragment());
                ft.commit();

            }
        });

        typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
        textHeader_luxepack.setTypeface(typeFace);

        //call analytics utils
        Utils.setScreen(Utils.getTracker(getActivity()), "LuxePack screen");

        return view;
    }

    @Override
    public void finalResponse(String response, String status) {
        super.finalResponse(response, status);
        // A null response shows a toast. A status other than "1" or a different tag does nothing.
        // A JSONException from a missing key is swallowed, which leaves the list unchanged.
        try {


            if (response != null) {
                JSONObject jsonObject = new JSONObject(response);
                String jsonStatus = jsonObject.getString("status");

                // The status is trimmed and compared without regard to case, so " 1 " is accepted,
                // but "true" is not.
                if (jsonStatus.trim().equalsIgnoreCase("1") && status.equalsIgnoreCase("lookpack")) {
                    ArrayList<DesignModel> designImageArrayList = new ArrayList<>();
                    JSONArray jsonArray;
                    // Each entry needs "image", "lable" and "description". If any one is missing,
                    // getString throws and the whole batch is dropped, because the adapter is only
                    // set after the loop.
                    jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        DesignModel designModel = new DesignModel();
                        JSONObject data = jsonArray.getJSONObject(i);
                        designModel.setImageUrl(data.getString("image"));
                        designModel.setImageName(data.getString("lable"));
                        designModel.setImageDescription(data.getString("description"));
                        designImageArrayList.add(designModel);
                    }
                    // A new adapter replaces any earlier one, so a repeated reply shows only the
                    // latest items.
                    luxePackAdapter = new SafetyAdapter(designImageArrayList, getActivity());
                    recyclerView.setAdapter(luxePackAdapter);

                }
            } else {
                Toast.makeText(getActivity(), "Something went to wrong please try again", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
        }
    }


}
