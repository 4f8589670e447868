/*
 * Shows the design sections as a one-column list headed by a disclaimer, filled from a server
 * reply. onCreateView sets up the header and list, sends a request tagged "design", and passes the
 * label "Design screen" to Utils.setScreen. finalResponse flattens every section after the first
 * into DesignModel rows for DesignAdapter. The first data entry supplies the disclaimer lines
 * instead of rows. The close icon replaces this fragment with ExpandableListFragment.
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
import com.solvano.nexonapp.adapter.DesignAdapter;
import com.solvano.nexonapp.model.DesignModel;
import com.solvano.nexonapp.util.NexonAplication;
import com.solvano.nexonapp.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DesignFragment extends AppBaseFragment {

    RecyclerView recyclerView;
    DesignAdapter designAdapter;
    TextView designHeaderTextview,disclaimer;
    Typeface typeFace;
    ImageView cancelDesignImage;
    String valueDisclaimer ="";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.design_fragment, container, false);
        recyclerView=(RecyclerView)v.findViewById(R.id.recycler_view);
        designHeaderTextview=(TextView)v.findViewById(R.id.designHeaderTextview);
        disclaimer=(TextView)v.findViewById(R.id.disclaimer);
        typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
        String name = getActivity().getResources().getString(R.string.design);
        SpannableString spannable = new SpannableString(name);
        // Italicises the first nine characters of the design string; a shorter string would make
        // setSpan throw IndexOutOfBoundsException.
        spannable.setSpan(new StyleSpan(Typeface.ITALIC), 0, 9, 0);
        designHeaderTextview.setText(spannable);
        designHeaderTextview.setTypeface(NexonAplication.typeFace);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Exceptions here are dropped silently, so if building the parameters or sending the
        // request fails, the list stays empty.
        try {
            Utils.ScreenSize(getActivity());
            JSONObject jsonObject = Utils.commonParameter();
            makeJSONObjectRequest(getActivity(), "design", jsonObject);
        }catch (Exception e){}

        cancelDesignImage =(ImageView)v.findViewById(R.id.cancelDesignImage);
        cancelDesignImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                // Without addToBackStack, pressing Back after closing does not bring this screen
                // back.
                fragmentTransaction.replace(R.id.frame_containeroneHome, new ExpandableListFragment());
                fragmentTransaction.commit();
            }
        });

        Utils.setScreen(Utils.getTracker(getActivity()),"Design screen");

        return v;
    }

    @Override
    public void finalResponse(String response, String tag) {
        super.finalResponse(response, tag);

        try {
            JSONObject jsonObject = null;
            if (response != null) {

                jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").trim().equalsIgnoreCase("1") && tag.equalsIgnoreCase("design")) {
                    ArrayList<DesignModel> designModels = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Entry 0 is read as disclaimer strings; every later entry is a section whose
                    // sectionData holds item objects with image, lable and description.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (i == 0) {
                            // first entry holds the disclaimer lines
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            JSONArray jsonArray1 = jsonObject1.getJSONArray("sectionData");
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                valueDisclaimer = valueDisclaimer + jsonArray1.getString(j) + "\n";
                            }
                        } else {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            JSONArray jsonArray1 = jsonObject1.getJSONArray("sectionData");
                            // A section's items are added in order, so the adapter receives one
                            // flat list in which a non-empty title marks where a new section
                            // starts.
                            for(int j =0; j<jsonArray1.length(); j++){
                                DesignModel designModel = new DesignModel();
                                // only the first item of a section carries its title
                                String s = "";
                                // For a section "Exterior" with three items, the titles come out
                                // as "Exterior", "", "", so the heading appears only above its
                                // first row. An empty sectionData adds no rows, and the section
                                // name is not shown.
                                if (j ==0){
                                    s = jsonObject1.getString("section");
                                }
                                JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                designModel.setTitle(s);
                                designModel.setImageUrl(jsonObject2.getString("image"));
                                designModel.setImageName(jsonObject2.getString("lable"));
                                designModel.setImageDescription(jsonObject2.getString("description"));
                                designModels.add(designModel);
                            }
                        }
                    }
                    // The disclaimer text and the adapter are set only after the whole array
                    // parses; an exception midway leaves both untouched.
                    disclaimer.setText(valueDisclaimer);
                    designAdapter = new DesignAdapter(designModels, getActivity());
                    recyclerView.setAdapter(designAdapter);
                }
            }
            else{
                Toast.makeText(getActivity(), "Something went to wrong please try again", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
        }

    }

}
