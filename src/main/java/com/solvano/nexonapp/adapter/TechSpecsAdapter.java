/*
 * Builds an expandable specification table. Groups are header titles, and each title maps to a
 * list whose first map pairs a spec name with its lines of values. A group's children are the keys
 * of that first map, and each child row shows the key above its value lines joined by newlines.
 * Group rows alternate between black and blue stripes and show a plus or minus icon depending on
 * whether the group is expanded.
 */
package com.solvano.nexonapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.nexonapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TechSpecsAdapter extends BaseExpandableListAdapter {

    Activity activity;
    private Context _context;
    private List<String> _listDataHeader; // header titles
    // child data keyed by header title
    private HashMap<String, List<Map<String, List<String>>>> _listDataChild;
    Typeface typeFace;

    public TechSpecsAdapter(Activity activity,Context context, List<String> listDataHeader,
                            HashMap<String, List<Map<String, List<String>>>> listChildData) {
        this._context = context;
        this.activity = activity;
        this._listDataChild = listChildData;
        this._listDataHeader = listDataHeader;

        typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
    }

    @Override
    public Map<String, List<String>> getChild(int groupPosition, int childPosition) {
        // childPosition is not used here; the whole first map is returned, and getChildView picks
        // the entry by position.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(0);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final Map<String, List<String>> childRows = getChild(groupPosition,
                childPosition);

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.item_row, null);
        }

        StringBuilder stringBuilder = new StringBuilder();

        // Child order is the map's keySet order, so for a HashMap the rows follow hash order, not
        // insertion order. Indexing this array by childPosition stays in range because
        // getChildrenCount returns the same map's size.
        Object[] key = childRows.keySet().toArray();
        String childName = key[childPosition].toString();
        // The cast requires each value to be an ArrayList; any other List implementation throws
        // ClassCastException here.
        ArrayList<String> lines = (ArrayList<String>) childRows.get(key[childPosition]);
        for (String s : lines){
            System.out.println(s);
            // The marker splits one value into several lines. For example, "ABS breakpassEBD"
            // becomes "ABS \nEBD\n". String.split drops trailing empty pieces, so "ABSbreakpass"
            // gives only "ABS\n".
            if (s.contains("breakpass")){
                String[] breakLine = s.split("breakpass");
                for (int i=0;i<breakLine.length;i++){
                    stringBuilder.append(breakLine[i]).append("\n");
                }
            }else{
                stringBuilder.append(s).append("\n");
            }
        }

        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.tech_item_row_header);

        TextView tech_subitem_row_header = (TextView) convertView
                .findViewById(R.id.subItem);

        txtListChild.setTypeface(typeFace);
        txtListChild.setText(childName);

        tech_subitem_row_header.setTypeface(typeFace);
        tech_subitem_row_header.setText(stringBuilder);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A header with no entry in the map reports zero children, so it expands to nothing.
        if (this._listDataChild.get(this._listDataHeader.get(groupPosition)) != null) {
            return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(0).size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        final String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.group_row, null);
        }
        // Even positions get the black stripe and odd positions the blue one: group 0 is black and
        // group 1 is blue. This alternation is the opposite of the one in VariantAdapter.
        if (groupPosition % 2 == 0){
            convertView.setBackgroundResource(R.drawable.black_stripe);
        }else {
            convertView.setBackgroundResource(R.drawable.blue_stripe);
        }
        ImageView  imageView = (ImageView) convertView.findViewById(R.id.imageViewTech);

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.tech_row_header);
        lblListHeader.setTag(groupPosition);

        lblListHeader.setTypeface(typeFace);

        lblListHeader.setText(headerTitle);

        // The expansion state passed in by the list decides the icon, so it updates each time the
        // group row is redrawn after toggling.
        if (isExpanded){
            imageView.setImageResource(R.drawable.minus_icon);
        }else {
            imageView.setImageResource(R.drawable.plus_icon);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Spec rows cannot be selected, so tapping one produces no child-click selection.
        return false;
    }

    @Override
    public int getChildTypeCount() {
        return super.getChildTypeCount();
    }
}
