/*
 * Holds a list of design models for a RecyclerView of design_row items with an image, spinner and
 * two text fields. The row count is fixed and binding sets no content, so the list is stored but
 * never read.
 */
package com.solvano.nexonapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvano.nexonapp.R;
import com.solvano.nexonapp.model.DesignModel;

import java.util.List;

public class LuxePackAdapter extends RecyclerView.Adapter<LuxePackAdapter.LuxePackViewHolder> {

	Typeface normal;
	Context activity;
	List<DesignModel> designModel;

	public LuxePackAdapter(List<DesignModel> designModel, Context activity) {
		this.designModel = designModel;
		this.activity = activity;
	}

	@Override
	public int getItemCount() {
		// Always ten rows, whatever the list's size, including for an empty or null list.
		return 10;
	}

	/**
	 * Nothing is bound, so each row shows the layout's default contents.
	 */
	@Override
	public void onBindViewHolder(LuxePackViewHolder holder, int position) {


	}
	@Override
	public LuxePackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_row, parent, false);
		return new LuxePackViewHolder(itemView);
	}

	public class LuxePackViewHolder extends RecyclerView.ViewHolder {

		ImageView designView;
		ProgressBar progress;
		TextView designNameText,designDescriptionText;

		/**
		 * Resolves the row's image, progress and two text views from design_row once per holder.
		 */
		public LuxePackViewHolder(View view) {
			super(view);

			designView = (ImageView)view.findViewById(R.id.designImageView);
			progress = (ProgressBar)view.findViewById(R.id.progress);

			designNameText = (TextView) view.findViewById(R.id.imageNameText);
			designDescriptionText = (TextView) view.findViewById(R.id.imageDiscreptionText);
		}
	}
}
