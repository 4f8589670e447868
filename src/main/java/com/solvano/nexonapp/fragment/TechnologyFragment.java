/*
 * Shows the technology list on the same single-column RecyclerView setup used for safety, with a
 * block of disclaimer text in its own TextView. onCreateView sets up the header and list and sends
 * a request tagged "technology". finalResponse joins the strings of the leading "data" entry into
 * the disclaimer and turns every later entry into a DesignModel for a SafetyAdapter. The close
 * button returns the container to an ExpandableListFragment.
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

/**
 * Same layout and adapter as SafetyFragment, but the first "data" entry holds disclaimer text
 * rather than an item.
 */
public class TechnologyFragment extends AppBaseFragment {
    RecyclerView recyclerView;
    ImageView cancelDesignImage;
    SafetyAdapter designAdapter;
    TextView designHeaderTextview;
    TextView disclaimer;
    Typeface typeFace;
    /**
     * Built up by appending in finalResponse; it starts as an empty string once per fragment
     * instance and is not reset between replies.
     */
    String valueDisclaimer = "";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.design_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        designHeaderTextview = (TextView) view.findViewById(R.id.designHeaderTextview);
        // Of the two list fragments that inflate design_fragment, only this one looks up and fills
        // the disclaimer view.
        disclaimer = (TextView) view.findViewById(R.id.disclaimer);
        typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
        SpannableString SpanString = new SpannableString(getActivity().getResources().getString(R.string.Technology));
        // Italicises the first nine characters, so the Technology string resource must be at least
        // that long or setSpan throws IndexOutOfBoundsException.
        SpanString.setSpan(new StyleSpan(Typeface.ITALIC), 0, 9, 0);
        designHeaderTextview.setText(SpanString);
        designHeaderTextview.setTypeface(NexonAplication.typeFace);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        try{
            Utils.ScreenSize(getActivity());
            JSONObject jsonObject = Utils.commonParameter();
            // finalResponse acts only when its screen argument equals this tag, ignoring case.
            makeJSONObjectRequest(getActivity(), "technology", jsonObject);
        }catch (Exception e){

        }
        cancelDesignImage = (ImageView)view.findViewById(R.id.cancelDesignImage);
        cancelDesignImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getActivity().getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ExpandableListFragment frag = new ExpandableListFragment();
                ft.replace(R.id.frame_containeroneHome, frag);
                ft.commit();
            }
        });
        Utils.setScreen(Utils.getTracker(getActivity()),"Technology screen");
        return view;
    }

    @Override
    public void finalResponse(String response, String screen) {
        super.finalResponse(response, screen);
       try{
           if(response != null){
               JSONObject jsonObject = new JSONObject(response);
               if(jsonObject.getString("status").trim().equalsIgnoreCase("1")){
                   if(screen.equalsIgnoreCase("technology")){
                       ArrayList<DesignModel> designModels =new ArrayList<DesignModel>();
                       JSONArray jsonArray = jsonObject.getJSONArray("data");
                       for(int i =0; i< jsonArray.length(); i++){
                           // Index 0 is read with the key "sectionData" (lower-case s) and its
                           // strings become text; no DesignModel is made for it, so the adapter
                           // holds data.length() - 1 items.
                           if(i==0){
                               JSONObject object = jsonArray.getJSONObject(i);
                               JSONArray disclaimerData= object.getJSONArray("sectionData");
                               for(int j =0; j< disclaimerData.length(); j++){
                                   // Each string is followed by a newline, so ["Line A","Line B"]
                                   // gives "Line A\nLine B\n", including a trailing newline.
                                   valueDisclaimer = valueDisclaimer+disclaimerData.getString(j)+ "\n";
                               }
                           }else{
                               DesignModel imageModel = new DesignModel();
                               JSONObject dataobject = jsonArray.getJSONObject(i);
                               // Entries from index 1 on need "image", "lable" and "description";
                               // a missing key throws JSONException, caught below, before the
                               // disclaimer or the adapter is set.
                               imageModel.setImageUrl(dataobject.getString("image"));
                               imageModel.setImageName(dataobject.getString("lable"));
                               imageModel.setImageDescription(dataobject.getString("description"));
                               designModels.add(imageModel);
                           }

                       }
                       // The disclaimer is set only after every entry has parsed, together with
                       // the adapter, so both appear or neither does.
                       disclaimer.setText(valueDisclaimer);
                       designAdapter = new SafetyAdapter(designModels, getActivity());
                       recyclerView.setAdapter(designAdapter);
                   }
               }

           }else{
               // Shown only for a null response; a status other than "1" shows nothing.
               Toast.makeText(getActivity(), "Something went to wrong please try again", Toast.LENGTH_SHORT).show();
           }

       }catch (JSONException e){

       }
    }
}
