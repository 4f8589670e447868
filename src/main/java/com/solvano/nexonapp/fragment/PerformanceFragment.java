/*
 * Shows the performance items together with a disclaimer. onCreateView styles the header, prepares
 * an empty one-column list and sends a "performance" request. finalResponse reads the first "data"
 * entry as disclaimer lines and every later entry as a DesignModel item shown through
 * SafetyAdapter. It reuses the design_fragment layout, and the close image swaps in
 * ExpandableListFragment.
 */
package com.solvano.nexonapp.fragment;

import android.app.FragmentTransaction;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvano.nexonapp.R;
import com.solvano.nexonapp.adapter.SafetyAdapter;
import com.solvano.nexonapp.model.DesignModel;
import com.solvano.nexonapp.util.NexonAplication;
import com.solvano.nexonapp.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceFragment extends AppBaseFragment {

    /**
     * This starts empty and is only ever appended to, so each handled reply adds its lines after
     * those already collected.
     */
    String valueDisclaimer = "";
    TextView disclaimer;
    RecyclerView recyclerView;
    SafetyAdapter designAdapter;

    TextView designHeaderTextview;

    ImageView cancelDesignImage;

    Typeface typeFace;



    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.design_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        designHeaderTextview = (TextView) view.findViewById(R.id.designHeaderTextview);
        disclaimer = (TextView) view.findViewById(R.id.disclaimer);
        typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FontfabricUniNeueRegular.ttf");

        SpannableString spannableString = new SpannableString(getActivity().getResources().getString(R.string.Performance));
        StyleSpan italic = new StyleSpan(Typeface.ITALIC);
        // The italic span covers indices 0 to 8, the first nine characters of the Performance
        // string. That string must be at least nine characters long, or setSpan throws.
        spannableString.setSpan(italic, 0, 9, 0);
        designHeaderTextview.setText(spannableString);
        // The header takes the shared typeface from NexonAplication, not the one loaded from
        // assets above.
        designHeaderTextview.setTypeface(NexonAplication.typeFace);


        GridLayoutManager lLayout = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(lLayout);
        // No adapter is attached here, so the list is empty until finalResponse runs.
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Exceptions while sending the request are swallowed, which leaves both the list and the
        // disclaimer empty.
        try {

            Utils.ScreenSize(getActivity());
            JSONObject requestObject = Utils.commonParameter();
            // "performance" is the tag that finalResponse checks before parsing.
            makeJSONObjectRequest(getActivity(), "performance", requestObject);

        } catch (Exception e) {

        }

        cancelDesignImage = (ImageView) view.findViewById(R.id.cancelDesignImage);

        cancelDesignImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
                // replace removes this screen without a back-stack entry.
                ft.replace(R.id.frame_containeroneHome, new ExpandableListFragment());
                ft.commit();
            }
        });

        //call analytics utils
        Utils.setScreen(Utils.getTracker(getActivity()), "Performance  screen");

        return view;
    }



    @Override
    public void finalResponse(String response, String status) {
        super.finalResponse(response, status);
        // A null response shows a toast. A non-"1" status or another tag is ignored. A
        // JSONException is swallowed.
        try {


            if (response != null) {
                JSONObject jsonObject = new JSONObject(response);
                String jsonStatus = jsonObject.getString("status");

                // The status is trimmed and compared case-insensitively against "1".
                if (jsonStatus.trim().equalsIgnoreCase("1") && status.equalsIgnoreCase("performance")) {
                    ArrayList<DesignModel> designImageArrayList = new ArrayList<>();
                    JSONArray jsonArray;
                    jsonArray = jsonObject.getJSONArray("data");
                    // For example, with 4 entries, entry 0 supplies the disclaimer and entries 1
                    // to 3 become three list items. With only one entry, the list ends up empty.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // the first entry holds the disclaimer lines, the rest are items
                        if (i == 0) {
                            // Entry 0 must hold a "sectionData" array of strings. Each string is
                            // followed by a newline, so ["A","B"] yields "A\nB\n".
                            JSONArray jsonArray1 = jsonArray.getJSONObject(i).getJSONArray("sectionData");
                            for (int jsonIndex = 0; jsonIndex < jsonArray1.length(); jsonIndex++) {
                                valueDisclaimer = valueDisclaimer + jsonArray1.getString(jsonIndex) + "\n";
                            }
                        } else {
                            DesignModel designModel = new DesignModel();
                            JSONObject data = jsonArray.getJSONObject(i);
                            // Item entries need "image", "lable" and "description". A missing key
                            // aborts the loop before anything is shown.
                            designModel.setImageUrl(data.getString("image"));

                            designModel.setImageName(data.getString("lable"));
                            designModel.setImageDescription(data.getString("description"));
                            designImageArrayList.add(designModel);
                        }


                    }
                    // The disclaimer and the list are both updated only after the whole loop
                    // succeeds, so a parse error leaves both unchanged.
                    disclaimer.setText(valueDisclaimer);
                    designAdapter = new SafetyAdapter(designImageArrayList, getActivity());
                    recyclerView.setAdapter(designAdapter);

                }
            } else {
                // This toast appears only when the response itself is null.
                Toast.makeText(getActivity(), "Something went to wrong please try again", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
        }
    }
}
