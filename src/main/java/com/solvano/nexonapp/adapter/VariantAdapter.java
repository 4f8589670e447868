/*
 * Drives an expandable list of variant groups in which each header title maps to a list of
 * VariantModel items. Child rows show only a variant image loaded by Picasso from the image base
 * URL plus the item path. Each child row keeps a progress bar until the load succeeds or fails.
 * Group rows reuse the group_row layout with stripes starting at blue. Both view builders wrap
 * their work in a try block that swallows exceptions and then return convertView as it stands.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.solvano.nexonapp.R;
import com.solvano.nexonapp.server.MakingRequestWithURL;
import com.solvano.nexonapp.model.VariantModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VariantAdapter extends BaseExpandableListAdapter {

    Activity activity;
    private Context _context;
    private List<String> _listDataHeader; // header titles
    /**
     * Children are keyed by header title; a title with no entry reports zero children in
     * getChildrenCount.
     */
    private HashMap<String, ArrayList<VariantModel>> _listDataChild;
    Typeface typeFace;
    ProgressBar progressBar;
    ImageView subItemImageView;

    public VariantAdapter(Activity activity,Context context, List<String> listDataHeader,
                          HashMap<String, ArrayList<VariantModel>> listChildData) {
        this._context = context;
        this.activity = activity;
        this._listDataChild = listChildData;
        this._listDataHeader = listDataHeader;

        typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
    }

    @Override
    public VariantModel getChild(int groupPosition, int childPosition) {
        // This is called only for positions below getChildrenCount, so a header with a missing
        // entry (zero children) never reaches this lookup.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent){

        // Any failure while building the row, such as a null model or image path, is swallowed,
        // and the method still returns convertView.
        try {
            VariantModel variant = getChild(groupPosition,
                    childPosition);

            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.variant_item_row, null);
            }

            // These locals are final so that the Picasso callback acts on this row's own views.
            // Picasso drops an earlier pending request for the same ImageView, so a recycled row
            // ends up showing the newest variant.
            final ImageView subItemImageView = (ImageView) convertView
                    .findViewById(R.id.subItemImageView);


            final ProgressBar progressBar = (ProgressBar) convertView
                    .findViewById(R.id.progress);

            // The same drawable serves as both placeholder and error image, so a failed load looks
            // the same as one that is still loading, apart from the hidden progress bar.
            Picasso.with(activity)
                    .load(MakingRequestWithURL.BASE_URL_IMAGE + variant.getImageUrl())
                    .error(R.drawable.dummy_box_varriant)
                    .placeholder(R.drawable.dummy_box_varriant)
                    .into(subItemImageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            progressBar.setVisibility(View.GONE);
                            // The image is made visible only on success; on error it keeps
                            // whatever visibility the layout or an earlier bind gave it.
                            subItemImageView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {
                            progressBar.setVisibility(View.GONE);
                        }
                    });

        }catch (Exception e){

        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (this._listDataChild.get(this._listDataHeader.get(groupPosition)) != null) {
            return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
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
    public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {

        try {
            final String headerTitle = (String) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.group_row, null);
            }
            // Even positions get the blue stripe and odd positions the black one, for example
            // group 0 blue and group 1 black.
            if (groupPosition % 2 == 0) {
                convertView.setBackgroundResource(R.drawable.blue_stripe);
            } else {
                convertView.setBackgroundResource(R.drawable.black_stripe);
            }

            ImageView imageView = (ImageView) convertView.findViewById(R.id.imageViewTech);

            TextView lblListHeader = (TextView) convertView
                    .findViewById(R.id.tech_row_header);
            lblListHeader.setTag(groupPosition);

            lblListHeader.setTypeface(typeFace);

            lblListHeader.setText(headerTitle);

            if (isExpanded) {
                imageView.setImageResource(R.drawable.minus_icon);
            } else {
                imageView.setImageResource(R.drawable.plus_icon);
            }
        }catch (Exception e){

        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Variant image rows cannot be selected, so the list does not report a selection when one
        // is tapped.
        return false;
    }

    @Override
    public int getChildTypeCount() {
        return super.getChildTypeCount();
    }
}
