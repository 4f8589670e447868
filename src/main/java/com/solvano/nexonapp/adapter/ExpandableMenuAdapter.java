/*
 * Drives a two-level expandable navigation menu whose group titles are strings and whose children
 * are string lists looked up by title. Group rows get an icon and, for three known titles, a click
 * that swaps a fragment into the home container. Child rows use their position within the group to
 * choose one of five feature fragments. Views are recycled through convertView, so each bind
 * resets text, tag, icon and click behaviour. Each navigation click also sends an analytics event,
 * and any failure there is ignored.
 */
package com.solvano.nexonapp.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvano.nexonapp.R;
import com.solvano.nexonapp.fragment.ColorFragment;
import com.solvano.nexonapp.fragment.ComfortFragment;
import com.solvano.nexonapp.fragment.DesignFragment;
import com.solvano.nexonapp.fragment.PerformanceFragment;
import com.solvano.nexonapp.fragment.SafetyFragment;
import com.solvano.nexonapp.fragment.TechSpecsFragment;
import com.solvano.nexonapp.fragment.TechnologyFragment;
import com.solvano.nexonapp.fragment.VariantsFragment;
import com.solvano.nexonapp.util.NexonAplication;
import com.solvano.nexonapp.util.Utils;

import java.util.HashMap;
import java.util.List;

public class ExpandableMenuAdapter extends BaseExpandableListAdapter{

	/**
	 * Used only to obtain the layout inflater for group and child rows.
	 */
	private Context _context;
	private List<String> _listDataHeader; // header titles
	/**
	 * Maps each header title to its child labels; a header with no entry counts as having zero
	 * children.
	 */
	private HashMap<String, List<String>> _listDataChild;

	Typeface typeFace;
	Activity activity;
	public ExpandableMenuAdapter(Activity activity, Context context, List<String> listDataHeader,
			HashMap<String, List<String>> listChildData) {
		this._context = context;
		this.activity=activity;
		this._listDataChild = listChildData;
		this._listDataHeader = listDataHeader;

		// Loaded once per adapter from the app's assets and applied to group headers.
		typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Resolves the group's title first, then indexes into that title's child list, so titles
		// must be unique keys in the map.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosition);
	}



	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		// The cast is valid because every value in the child lists is a String.
		final String childText = (String) getChild(groupPosition, childPosition);


		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.list_item, null);
		}

		TextView txtListChild = (TextView) convertView
				.findViewById(R.id.lblListItem);
		SpannableString spannableString = new SpannableString(childText);
		// Italicises the first nine characters, so each child label must be at least nine
		// characters long or setSpan throws.
		spannableString.setSpan(new StyleSpan(Typeface.ITALIC), 0, 9, 0);

		txtListChild.setText(spannableString);
		txtListChild.setTypeface(NexonAplication.typeFace);
		// Stores the child index for the click handler; the group index is not stored, so the same
		// index picks the same fragment in any group.
		txtListChild.setTag(childPosition);



		txtListChild.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Indexes 0 to 4 map to Design, Performance, Technology, Safety and Comfort in
				// that order; any higher index does nothing.
				int i=(Integer) v.getTag();
				if(i==0) {

					try {
						Utils.setScreenTracking(Utils.getTracker(activity), "Discovered Nexon Screen ", "Design menu", "Click on Design menu");
					}catch (Exception e){

					}
					setFragmentNavigation(new DesignFragment(),activity);
				}


				else if(i==1){
					try {
						Utils.setScreenTracking(Utils.getTracker(activity), "Discovered Nexon Screen ", "Performance menu", "Click on Performance menu");
					}catch (Exception e){

					}
					setFragmentNavigation(new PerformanceFragment(),activity);
				}
				else if(i==2){
					try {
						Utils.setScreenTracking(Utils.getTracker(activity), "Discovered Nexon Screen ", "Technology menu", "Click on Technology menu");
					}catch (Exception e){

					}
					setFragmentNavigation(new TechnologyFragment(),activity);
				}

				else if(i==3){
					try {
						Utils.setScreenTracking(Utils.getTracker(activity), "Discovered Nexon Screen ", "Safety menu", "Click on Safety menu");
					}catch (Exception e){

					}
					setFragmentNavigation(new SafetyFragment(),activity);
				}
				else if(i==4){
					try {
						Utils.setScreenTracking(Utils.getTracker(activity), "Discovered Nexon Screen ", "Comfort menu", "Click on Comfort menu");
					}catch (Exception e){

					}
					setFragmentNavigation(new ComfortFragment(),activity);
				}
			}
		});


		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns 0 instead of dereferencing when a title has no child list in the map.
		if(this._listDataChild.get(this._listDataHeader.get(groupPosition))!=null)
			return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
		else
			return 0;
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
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		final String headerTitle = (String) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.list_group, null);

		}

		ImageView imageView = (ImageView)convertView.findViewById(R.id.imageViewDis);

		TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
		// The adapter's own font set two lines below replaces this one, so only that font is
		// visible.
		lblListHeader.setTypeface(NexonAplication.typeFace);

		lblListHeader.setTag(groupPosition);

		lblListHeader.setTypeface(typeFace);

		lblListHeader.setText(headerTitle);
		// Called on every draw of the first group, so it stays open and reopens whenever it is
		// redrawn.
		if (groupPosition == 0) {
			((ExpandableListView) parent).expandGroup(groupPosition);
		}
		// Titles are matched ignoring case; for example "COLOURS" still chooses the colour
		// fragment.
		if(headerTitle.equalsIgnoreCase("Colours")) {
			imageView.setImageResource(R.drawable.colors);
			lblListHeader.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setFragmentNavigation(new ColorFragment(),activity);
					try {
						Utils.setScreenTracking(Utils.getTracker(activity), "Discovered Nexon Screen ", "Colour menu", "Click on Colour menu");
					}catch (Exception e){

					}


				}
			});
		}else if(headerTitle.equalsIgnoreCase("Tech Specs")) {
			imageView.setImageResource(R.drawable.tech_specs);
			lblListHeader.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Utils.setScreenTracking(Utils.getTracker(activity), "Discovered Nexon Screen ", "Tech Specs menu", "Click on Tech Specs menu");
					}catch (Exception e){

					}
					setFragmentNavigation(new TechSpecsFragment(),activity);


				}
			});
		}else if(headerTitle.equalsIgnoreCase("Variants")) {
			imageView.setImageResource(R.drawable.varients);
			lblListHeader.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					setFragmentNavigation(new VariantsFragment(),activity);

				}
			});
		}else {
			imageView.setImageResource(R.drawable.features);
			lblListHeader.setOnClickListener(null);
			lblListHeader.setClickable(false);
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}
	/**
	 * Replaces whatever fragment is in the home container and commits at once without adding to
	 * the back stack, so Back does not return to the previous fragment.
	 */
	public void setFragmentNavigation(Fragment frag,Activity activity) {


		FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.frame_containeroneHome, frag);
		fragmentTransaction.commit();
	}
	/**
	 * Short-duration toast helper on the given activity.
	 */
	public void showToast(Activity activity,String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}


	
}
