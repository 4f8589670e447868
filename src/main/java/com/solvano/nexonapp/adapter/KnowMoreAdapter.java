/*
 * Lists "know more" accessory categories by name in a RecyclerView. Each row shows its label in a
 * custom font. Three recognised titles, matched ignoring case, get an icon and a click that
 * replaces the home container's fragment with that pack's screen. The activity passed in supplies
 * both the font asset and the fragment manager.
 */
package com.solvano.nexonapp.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.nexonapp.R;
import com.solvano.nexonapp.fragment.AdventurePack;
import com.solvano.nexonapp.fragment.LuxePackFragment;
import com.solvano.nexonapp.fragment.OtherAccessoriesFragment;

import java.util.List;

public class KnowMoreAdapter extends RecyclerView.Adapter<KnowMoreAdapter.KnowMoreViewHolder> {

	Typeface normal;
	/**
	 * Category titles; each title's text decides the row's icon and destination.
	 */
	List<String> knowMore;
	Activity activity;
	Typeface typeFace;



	public KnowMoreAdapter(List<String> knowMore, Activity activity) {
		this.knowMore = knowMore;
		this.activity = activity;
		// Read from assets once at construction and reused for every row.
		typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
	}

	@Override
	public int getItemCount() {
		return knowMore.size();
	}

	@Override
	public void onBindViewHolder(KnowMoreViewHolder holder, final int position) {


		holder.knowMorecategoryName.setText(knowMore.get(position));
		holder.knowMorecategoryName.setTypeface(typeFace);

		// Matching ignores case, so "the luxe pack" also opens the luxe pack screen.
		if (knowMore.get(position).equalsIgnoreCase("The Luxe Pack"))
		{
			holder.knowIcon.setImageResource(R.drawable.luxe_pack_icon);
			// The listener is on the label only, so taps elsewhere in the row do nothing.
			holder.knowMorecategoryName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Fragment	fragment = new LuxePackFragment();
					setFragmentNavigation(fragment,activity);
				}
			});
		}else if (knowMore.get(position).equalsIgnoreCase("The Adventure Pack"))
		{
			holder.knowIcon.setImageResource(R.drawable.adventure_pack_icon);
			holder.knowMorecategoryName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Fragment fragment = new AdventurePack();
					setFragmentNavigation(fragment,activity);

				}
			});

		}else if (knowMore.get(position).equalsIgnoreCase("Other Accessories"))
		{
			holder.knowIcon.setImageResource(R.drawable.other_accessories_icon);
			holder.knowMorecategoryName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Fragment fragment = new OtherAccessoriesFragment();
					setFragmentNavigation(fragment,activity);

				}
			});
		}


	}
	@Override
	public KnowMoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.konw_more_row, parent, false);
		return new KnowMoreViewHolder(itemView);
	}

	public class KnowMoreViewHolder extends RecyclerView.ViewHolder {

		TextView knowMorecategoryName;
		ImageView knowIcon;

		/**
		 * Binds the label and icon views of the konw_more_row layout once per holder so bind only
		 * sets their content.
		 */
		public KnowMoreViewHolder(View view) {
			super(view);

			knowMorecategoryName = (TextView)view.findViewById(R.id.accoName);
			knowIcon = (ImageView)view.findViewById(R.id.accoIcon);
		}
	}

	/**
	 * Swaps the home container's fragment and commits without a back stack entry, so Back leaves
	 * the current screen instead of restoring the previous fragment.
	 */
	public void setFragmentNavigation(Fragment frag,Activity activity) {


		FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.frame_containeroneHome, frag);
		fragmentTransaction.commit();
	}
}
