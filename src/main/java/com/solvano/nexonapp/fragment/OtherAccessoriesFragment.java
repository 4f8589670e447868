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
 * Shows the "other accessories" items fetched from the server. It reuses the luxe_pack_fragment
 * layout and only changes the header text. onCreateView sends an "accesoriespack" request with an
 * empty list in place, and finalResponse fills it with DesignModel items through SafetyAdapter.
 * The close image returns to KnowMoreFragment.
 */
public class OtherAccessoriesFragment extends AppBaseFragment {


    RecyclerView recyclerView;
    /**
     * The field name is shared with LuxePackFragment, but here the adapter holds the accessories
     * items.
     */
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
        // The header text is set in code because the layout is shared with the luxe pack screen.
        textHeader_luxepack.setText(getActivity().getResources().getString(R.string.otherAccessories));

        GridLayoutManager lLayout = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(lLayout);
        // The list has no adapter until a matching reply is parsed in finalResponse.
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Any exception while sending the request is swallowed, so a failed send leaves an empty
        // list and no message.
        try {

            Utils.ScreenSize(getActivity());
            JSONObject requestObject = Utils.commonParameter();
            // The tag "accesoriespack" must match the string compared in finalResponse, or replies
            // are ignored.
            makeJSONObjectRequest(getActivity(), "accesoriespack", requestObject);

        } catch (Exception e) {

        }


        cancelLuxePackImage = (ImageView) view.findViewById(R.id.cancelColorImage);

        cancelLuxePackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
                // replace drops this fragment without a back-stack entry, so back does not return
                // here.
                ft.replace(R.id.frame_containeroneHome, new KnowMoreFragment());
                ft.commit();

            }
        });

        typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
        textHeader_luxepack.setTypeface(typeFace);

        //call analytics utils
        Utils.setScreen(Utils.getTracker(getActivity()), "Other Accessories  screen");

        return view;
    }

    @Override
    public void finalResponse(String response, String status) {
        super.finalResponse(response, status);
        // A null response gives a toast. A non-"1" status or a foreign tag is ignored. A
        // JSONException is swallowed, leaving the list unchanged.
        try {


            if (response != null) {
                JSONObject jsonObject = new JSONObject(response);
                String jsonStatus = jsonObject.getString("status");

                // For example, a status of "1 " passes after trim, while "0" is skipped.
                if (jsonStatus.trim().equalsIgnoreCase("1") && status.equalsIgnoreCase("accesoriespack")) {
                    ArrayList<DesignModel> designImageArrayList = new ArrayList<>();
                    JSONArray jsonArray;
                    jsonArray = jsonObject.getJSONArray("data");
                    // Each entry must carry "image", "lable" and "description". One bad entry
                    // drops the whole reply, since items are only shown after the loop completes.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        DesignModel designModel = new DesignModel();
                        JSONObject data = jsonArray.getJSONObject(i);
                        designModel.setImageUrl(data.getString("image"));
                        designModel.setImageName(data.getString("lable"));
                        designModel.setImageDescription(data.getString("description"));
                        designImageArrayList.add(designModel);
                    }
                    // Every accepted reply builds a new adapter, which replaces the earlier
                    // contents.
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
