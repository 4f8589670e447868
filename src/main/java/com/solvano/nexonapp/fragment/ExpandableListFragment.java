/*
 * Shows the menu as an expandable list whose group and child titles come from string-array
 * resources. onCreateView inflates the layout into the field v and styles the header.
 * onActivityCreated, which the lifecycle runs afterward, looks up the list in v, fills the header
 * list and child map through prepareListData, and hands both to ExpandableMenuAdapter.
 */
package com.solvano.nexonapp.fragment;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.solvano.nexonapp.R;
import com.solvano.nexonapp.adapter.ExpandableMenuAdapter;
import com.solvano.nexonapp.util.NexonAplication;
import com.solvano.nexonapp.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ExpandableListFragment extends Fragment {

    /**
     * Kept from onCreateView so that onActivityCreated can find the list view; it is null before
     * onCreateView runs.
     */
    View v;
    ExpandableListAdapter mAdapter;

    List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    HashMap<String, List<String>> _listDataChild;
    Context con;
    TextView textHeader;
    ExpandableListView lv;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.expandable_fragements, container, false);
        textHeader =(TextView)v.findViewById(R.id.textHeader);
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
        textHeader.setTypeface(NexonAplication.typeFace);
        Utils.setScreen(Utils.getTracker(getActivity()),"Discover Nexon  screen");
        Utils.ScreenSize(getActivity());
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ExpandableListView expListView = (ExpandableListView) v.findViewById(R.id.expandableListView1);
        // prepareListData must run before the adapter is built, because the adapter receives the
        // two collections it creates.
        prepareListData();
        con = getActivity();
        mAdapter = new ExpandableMenuAdapter(getActivity(), con,_listDataHeader, _listDataChild);

        // setting list adapter
        expListView.setAdapter(mAdapter);
    }

    /**
     * The headers are the menu_item_array entries in order. The map receives a single entry, the
     * first header mapped to the sub_Menu_Item_Name items, so the other groups have no child list
     * in it. An empty menu_item_array makes get(0) throw IndexOutOfBoundsException.
     */
    public void prepareListData() {
        String[] groupItemNameArray = getActivity().getResources().getStringArray(R.array.menu_item_array);
        String[] subMenuDesignArray = getActivity().getResources().getStringArray(R.array.sub_Menu_Item_Name);
        String[] subMenuExteriorArray = getActivity().getResources().getStringArray(R.array.sub__Item_Name);
        _listDataHeader = new ArrayList<String>();
        _listDataChild = new HashMap<String, List<String>>();

        // Adding header data
        _listDataHeader.addAll(Arrays.asList(groupItemNameArray));

        // Design of Nexon
        List<String> design = new ArrayList();
        design.addAll(Arrays.asList(subMenuDesignArray));

        // Exterior of Nexon
        List<String> exterior = new ArrayList();
        exterior.addAll(Arrays.asList(subMenuExteriorArray));

        // comfort of Nexon
        List<String> comfort = new ArrayList();
        comfort.addAll(Arrays.asList(subMenuDesignArray));

        // safety of Nexon
        List<String> safety = new ArrayList();
        comfort.addAll(Arrays.asList(subMenuDesignArray));

        _listDataChild.put(_listDataHeader.get(0), design); // Header, Child data
    }
}
