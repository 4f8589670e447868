/*
 * Builds a two-level expandable list of technical specifications from the server reply.
 * onCreateView styles the header, wires the close button and sends a request tagged "techspecs".
 * onActivityCreated then finds the ExpandableListView and stores the context. finalResponse needs
 * both of these when it parses the "data" array into section titles and per-section label maps and
 * hands them to a TechSpecsAdapter.
 */
package com.solvano.nexonapp.fragment;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.nexonapp.R;
import com.solvano.nexonapp.adapter.TechSpecsAdapter;
import com.solvano.nexonapp.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TechSpecsFragment extends AppBaseFragment {
    TextView textHeader;
    ImageView cancelColorImage;
    Context context;
    View rootView;
    ExpandableListAdapter mAdapter;
    ExpandableListView listView;
    List<String> _listDataHeader; // header titles
    /**
     * Keyed by section title; each value is a one-element list holding an insertion-ordered map
     * from label to its values.
     */
    HashMap<String, List<Map<String, List<String>>>> _listDataChild;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tech_space, container, false);
        try{
            Utils.ScreenSize(getActivity());
            JSONObject jsonObject = Utils.commonParameter();
            makeJSONObjectRequest(getActivity(), "techspecs", jsonObject);
        }catch (Exception e){

        }
        textHeader=(TextView) rootView.findViewById(R.id.textHeader);
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
        textHeader.setTypeface(typeFace);
        cancelColorImage = (ImageView)rootView.findViewById(R.id.cancelColorImage);
        cancelColorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getActivity().getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ExpandableListFragment frag = new ExpandableListFragment();
                ft.replace(R.id.frame_containeroneHome, frag);
                ft.commit();
            }
        });
        Utils.setScreen(Utils.getTracker(getActivity()),"Tech Specs screen");
        return rootView;
    }
    /**
     * finalResponse uses listView and context, which are only set here, so the reply to the
     * request made in onCreateView has to arrive after this runs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = (ExpandableListView) rootView.findViewById(R.id.expandableListView1);
        context = getActivity();
    }

    @Override
    public void finalResponse(String response, String screen) {
        super.finalResponse(response, screen);
        // A null response does nothing here: no list is built and no message is shown.
        if(response != null){
            try{
                JSONObject jsonObject = new JSONObject(response);
                if(jsonObject.getString("status").trim().equalsIgnoreCase("1")){
                    if(screen.equalsIgnoreCase("techspecs")){
                        List<String> listDataHeader = new ArrayList<String>();
                        _listDataChild = new HashMap<String, List<Map<String, List<String>>>>();
                        _listDataChild.clear();
                        JSONArray jsonArray =jsonObject.getJSONArray("data");
                        for (int i=0; i<jsonArray.length();i++){
                            List<Map<String, List<String>>> expList = new ArrayList<Map<String, List<String>>>();
                            JSONObject sectionDataObject = jsonArray.getJSONObject(i);
                            // Headers keep the server's order, and the same index i is read back
                            // from this list when filling _listDataChild below.
                            listDataHeader.add(sectionDataObject.getString("Section"));
                            JSONArray sectiondatarray = sectionDataObject.getJSONArray("SectionData");
                            // LinkedHashMap keeps labels in the order the server sends them; a
                            // repeated label keeps its first position but takes the last value
                            // list.
                            Map<String, List<String>> m = new LinkedHashMap<String, List<String>>();
                            m.clear();
                            for(int j =0; j<sectiondatarray.length(); j++){
                               JSONObject object = sectiondatarray.getJSONObject(j);
                                String label =  object.getString("Lable");
                                JSONArray labelData = object.getJSONArray("LableData");
                                // Stays null when LableData is empty, so such a label maps to null
                                // rather than to an empty list.
                                List<String> labelList =null;
                                for(int k=0; k< labelData.length(); k++){
                                   String value = labelData.getString(k);
                                    if(labelList == null){
                                        labelList = new ArrayList<String>();
                                    }
                                    labelList.add(value);
                                }
                                m.put(label, labelList);
                            }
                            expList.add(m);
                            // Worked example: data [{Section:"Engine", SectionData:[{Lable:"Type",
                            // LableData:["Petrol","Diesel"]}]}] gives headers ["Engine"] and child
                            // {"Engine": [{"Type": ["Petrol","Diesel"]}]}. Two sections with the
                            // same title keep two headers, but HashMap.put leaves only the later
                            // section's list.
                            _listDataChild.put(listDataHeader.get(i), expList);
                        }
                        mAdapter = new TechSpecsAdapter(getActivity(), context, listDataHeader, _listDataChild);
                        // A JSONException from any missing key is thrown before this line, so in
                        // that case the list keeps whatever adapter it had before.
                        listView.setAdapter(mAdapter);

                    }
                }

            }catch (JSONException e){

            }
        }
    }
}
