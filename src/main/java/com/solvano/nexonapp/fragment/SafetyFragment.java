/*
 * Shows a one-column list of safety items fetched from the server. onCreateView styles the header,
 * sets up the RecyclerView and sends a request tagged "safety". The reply arrives in
 * finalResponse, which turns each entry of the "data" array into a DesignModel and installs a
 * SafetyAdapter over them. The close button swaps this fragment for an ExpandableListFragment in
 * the same container.
 */
package com.solvano.nexonapp.fragment;

import android.app.FragmentManager;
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

public class SafetyFragment extends AppBaseFragment {
    /**
     * Set up with one column in onCreateView; its adapter is only set once finalResponse parses a
     * successful reply, so the list stays empty until then.
     */
    RecyclerView recyclerView;
    ImageView cancelDesignImage;
    SafetyAdapter designAdapter;
    TextView designHeaderTextview;
    TextView disclaimer;
    Typeface typeFace;
    String valueDisclaimer = "";
@Nullable
@Override
public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.design_fragment, container, false);
    typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
    designHeaderTextview = (TextView) view.findViewById(R.id.designHeaderTextview);
    SpannableString SpanString = new SpannableString(getActivity().getResources().getString(R.string.Safety));
    // Italicises characters 0 to 8 of the header string, so the Safety string resource must be at
    // least nine characters long or setSpan throws IndexOutOfBoundsException.
    SpanString.setSpan(new StyleSpan(Typeface.ITALIC), 0, 9, 0);
    designHeaderTextview.setText(SpanString);
    designHeaderTextview.setTypeface(NexonAplication.typeFace);
    recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    // A span count of 1 makes the grid a single vertical column, one item per row.
    GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
    recyclerView.setLayoutManager(mLayoutManager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    try{
        Utils.ScreenSize(getActivity());
        JSONObject jsonObject = Utils.commonParameter();
        // The tag "safety" comes back as the screen argument of finalResponse, which only builds
        // the list when the two match, ignoring case.
        makeJSONObjectRequest(getActivity(), "safety", jsonObject);
    }catch (Exception e){

    }
    cancelDesignImage = (ImageView)view.findViewById(R.id.cancelDesignImage);
    cancelDesignImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FragmentManager fm = getActivity().getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ExpandableListFragment frag = new ExpandableListFragment();
            // Replaces whatever fills frame_containeroneHome with a new ExpandableListFragment;
            // the transaction is not added to the back stack.
            ft.replace(R.id.frame_containeroneHome, frag);
            ft.commit();
        }
    });
    Utils.setScreen(Utils.getTracker(getActivity()),"Safety screen");
    return view;
}

    @Override
    public void finalResponse(String response, String screen) {
        super.finalResponse(response, screen);
        try{
            if(response != null){
                JSONObject jsonObject = new JSONObject(response);
                // Status is compared after trimming and ignoring case, so " 1 " counts as success;
                // any other value leaves the list as it was and shows no message.
                if(jsonObject.getString("status").trim().equalsIgnoreCase("1")){
                    if(screen.equalsIgnoreCase("safety")){
                        ArrayList<DesignModel> designModels =new ArrayList<DesignModel>();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for(int i =0; i< jsonArray.length(); i++){
                            DesignModel imageModel = new DesignModel();
                            JSONObject dataobject = jsonArray.getJSONObject(i);
                            // Each entry needs "image", "lable" and "description"; a missing key
                            // makes getString throw JSONException, which the catch takes before
                            // the adapter is set, so one bad entry means no items are shown.
                            imageModel.setImageUrl(dataobject.getString("image"));
                            imageModel.setImageName(dataobject.getString("lable"));
                            imageModel.setImageDescription(dataobject.getString("description"));
                            designModels.add(imageModel);
                        }
                        designAdapter = new SafetyAdapter(designModels, getActivity());
                        recyclerView.setAdapter(designAdapter);
                    }
                }

            }else{
                Toast.makeText(getActivity(), "Something went to wrong please try again", Toast.LENGTH_SHORT).show();
            }

        }catch (JSONException e){

        }
    }
}
