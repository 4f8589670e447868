/*
 * Shows a one-column list of adventure pack items fetched from the server. onCreateView sets up
 * the list and the header, then posts the common parameters to the "adventurepack" path through
 * the base class. When the reply arrives, finalResponse turns its "data" array into DesignModel
 * entries and gives them to a new SafetyAdapter. The list has no adapter until a successful reply
 * is parsed, so it stays empty until then. The close button swaps this fragment for
 * KnowMoreFragment in the home container.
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

public class AdventurePack extends AppBaseFragment {
    RecyclerView recyclerView;
    TextView textHeader_luxepack;
    ImageView cancelLuxePackImage;
    /**
     * A new adapter is created on each successful reply rather than reused, so a repeated reply
     * replaces the whole list.
     */
    SafetyAdapter luxePackAdapter;
    Typeface typeFace;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.luxe_pack_fragment, container, false);
        // Any failure while wiring views is swallowed. The rest of the setup after the failing
        // step is skipped, but the inflated layout is still returned and the screen is still
        // recorded.
        try {
            Utils.ScreenSize(getActivity());
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            textHeader_luxepack = (TextView) view.findViewById(R.id.herader_text);
            textHeader_luxepack.setText(getActivity().getResources().getString(R.string.adventurePack));
            // A grid with a span count of 1 lays items out as a single vertical column.
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            try {
                JSONObject jsonParameterObject = Utils.commonParameter();
                // The path is also the key that finalResponse checks, so this string must match
                // the one tested there.
                makeJSONObjectRequest(getActivity(), "adventurepack", jsonParameterObject);
            } catch (Exception e) {
            }
            cancelLuxePackImage = (ImageView) view.findViewById(R.id.cancelColorImage);
            cancelLuxePackImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Replace removes this fragment from the container, and no back stack entry is
                    // added.
                    FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_containeroneHome, new KnowMoreFragment());
                    fragmentTransaction.commit();
                }
            });

            typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
            textHeader_luxepack.setTypeface(typeFace);

        } catch (Exception e) {
        }

        Utils.setScreen(Utils.getTracker(getActivity()), "Adventure Pack ");
        return view;
    }

    @Override
    public void finalResponse(String responseString, String path) {
        super.finalResponse(responseString, path);
        JSONObject jsonObject = null;
        try {
            if (responseString != null) {
                jsonObject = new JSONObject(responseString);
                // Only a status of "1" (trimmed, any case) counts as success. Any other status
                // shows the server's "message" text instead.
                if (jsonObject.getString("status").trim().equalsIgnoreCase("1")) {
                    if (path.equalsIgnoreCase("adventurepack")){
                        ArrayList<DesignModel> arrayListDesign = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        // Each element must carry "image", "lable" and "description" keys. A
                        // missing key throws a JSONException, which is swallowed, so the list
                        // keeps whatever adapter it had.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            DesignModel designModel = new DesignModel();

                            JSONObject data =  jsonArray.getJSONObject(i);
                            designModel.setImageUrl(data.getString("image"));
                            designModel.setImageName(data.getString("lable"));
                            designModel.setImageDescription(data.getString("description"));

                            arrayListDesign.add(designModel);
                        }
                        luxePackAdapter = new SafetyAdapter(arrayListDesign, getActivity());
                        recyclerView.setAdapter(luxePackAdapter);
                    }

                } else {
                    // If "message" is absent, the JSONException is swallowed and no toast appears.
                    Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                }
            } else {
                // The base class passes a null response string on every request error, so this
                // toast covers both network and server failures.
                Toast.makeText(getActivity(), "Something went to wrong please try again", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {

        }
    }
}
