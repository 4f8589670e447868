/*
 * Shows media reviews as groups in an expandable list, one row per review model with outlet name,
 * short text and a logo loaded by Picasso. Groups report no children, so each group behaves as a
 * plain row. Tapping a row opens the review's description value as a web address in a viewing app.
 * The group position is stored in the row's tag so the click handler can look up the current
 * model. Setup and binding are wrapped in try blocks that ignore any exception, leaving the view
 * as it was.
 */
package com.solvano.nexonapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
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
import com.solvano.nexonapp.model.MediaReviewModel;
import com.solvano.nexonapp.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MediaReviewAdapter extends BaseExpandableListAdapter{

	private Context _context;
	private List<MediaReviewModel> _listDataHeader; // header titles
	Activity activity;

	/**
	 * Keyed by the header model objects themselves, so lookups depend on the same instances or on
	 * the model's equality.
	 */
	private HashMap<MediaReviewModel, ArrayList<MediaReviewModel>> _listDataChild;

	Typeface typeFace;

	public MediaReviewAdapter(Activity activity,Context context, List<MediaReviewModel> listDataHeader,
							  HashMap<MediaReviewModel, ArrayList<MediaReviewModel>> listChildData) {
		try {
			this._context = context;
			this.activity = activity;
			this._listDataChild = listChildData;
			this._listDataHeader = listDataHeader;

			typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
		}catch (Exception e){

		}
	}
	@Override
	public MediaReviewModel getChild(int groupPosition, int childPosition) {
		// Finds the group's model first, then indexes into its child list.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosition);
	}



	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Zero children for every group means expanding a group shows nothing and the list never
		// asks for child views.
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		try {
			// The returned child is not used here.
			getChild(groupPosition, childPosition);


			if (convertView == null) {
				LayoutInflater layoutInflater = (LayoutInflater) this._context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = layoutInflater.inflate(R.layout.review_sub_row, null);
			}

			TextView txtListChild = (TextView) convertView
					.findViewById(R.id.review_sub_Item);

			// Children show the font but no text is set on them.
			txtListChild.setTypeface(typeFace);


			txtListChild.setTypeface(typeFace);


		}catch (Exception e){

		}

		return convertView;
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public int getChildTypeCount() {
		return super.getChildTypeCount();
	}

	@Override
	public MediaReviewModel getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		try {
			final MediaReviewModel headerTitle = getGroup(groupPosition);
			if (convertView == null) {
				LayoutInflater layoutInflater = (LayoutInflater) this._context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = layoutInflater.inflate(R.layout.review_row, null);

			}

			TextView companyName = (TextView)convertView.findViewById(R.id.companyName);
			TextView shortDescription =(TextView)convertView.findViewById(R.id.shortDescription);
			final ImageView companyLogo =(ImageView) convertView.findViewById(R.id.companyLogo);
			ImageView Push_Minus =(ImageView) convertView.findViewById(R.id.push_minus);
			final ProgressBar progressBar =(ProgressBar) convertView.findViewById(R.id.progress);

			companyName.setTypeface(typeFace);
			shortDescription.setTypeface(typeFace);


			companyName.setText(headerTitle.getCompanyName());
			shortDescription.setText(headerTitle.getShortDescription());



			try {
				// The loading image is both placeholder and error image, so a failed load still
				// leaves a picture in place.
				Picasso.with(activity).load(MakingRequestWithURL.BASE_URL_IMAGE + headerTitle.getImageUrl()).error(R.drawable.loading_img_broucher).placeholder(R.drawable.loading_img_broucher).into(companyLogo, new Callback() {
					@Override
					public void onSuccess() {
						// On success the spinner goes away and the logo is shown; on error only
						// the spinner is hidden.
						progressBar.setVisibility(View.GONE);
						companyLogo.setVisibility(View.VISIBLE);
					}

					@Override
					public void onError() {
						progressBar.setVisibility(View.GONE);
					}
				});
			}catch (Exception e)
			{

			}

			if (isExpanded) {

				Push_Minus.setImageResource(R.drawable.plus_icon);
			} else {

				Push_Minus.setImageResource(R.drawable.plus_icon);
			}


			// The click handler reads this tag, so it follows whichever group the recycled view
			// was last bound to.
			convertView.setTag(groupPosition);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int groupPosition = (int) v.getTag();
					MediaReviewModel headerTitle = getGroup(groupPosition);
					// The description field holds the address to open.
					final String groupItemUrl = headerTitle.getDescription();

					try {
						Utils.setScreenTracking(Utils.getTracker(activity), "Reviews Screen ", "" + headerTitle.getCompanyName(), "Click on " + headerTitle.getCompanyName());
					} catch (Exception e) {

					}


					String url = groupItemUrl;
					if (!url.startsWith("http://") && !url.startsWith("https://")) {
						url = "http://" + url;
					}

					// ACTION_VIEW with a web URI lets the system pick an app that can open it,
					// usually a browser.
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					activity.startActivity(browserIntent);
				}
			});
		}catch (Exception e){

		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		// Children are never selectable, which matches groups having no children.
		return false;
	}
}
