/*
 * Shows a scrolling list of brochure thumbnails and saves a full-size image to external storage
 * when a row's download icon is tapped. Each bind loads the thumbnail with Glide and shows a
 * spinner until the load ends. A tap looks up the row's model by the position stored in the icon's
 * tag. It then asks Picasso to load that model's download image into one shared target. The target
 * writes the bitmap as a JPEG on a worker thread and posts a success toast back to the main
 * thread.
 */
package com.solvano.nexonapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.solvano.nexonapp.R;
import com.solvano.nexonapp.server.MakingRequestWithURL;
import com.solvano.nexonapp.model.DownloadModel;
import com.solvano.nexonapp.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder> {

	Typeface normal;
	Context activity;
	/**
	 * Backing rows; its size is the item count, and click handlers index into it by bound
	 * position.
	 */
	List<DownloadModel> downloadModel;
	/**
	 * Passed to the analytics tracker lookup; the plain context is used for Glide, Picasso and
	 * toasts.
	 */
	Activity parentActivity;

	public DownloadAdapter(List<DownloadModel> downloadModel, Context activity,Activity parentActivity) {
		this.downloadModel = downloadModel;
		this.activity = activity;
		this.parentActivity=parentActivity;
	}

	@Override
	public int getItemCount() {
		return downloadModel.size();
	}

	@Override
	public void onBindViewHolder(final DownloadViewHolder holder, int position) {

		final DownloadModel model = downloadModel.get(position);

		// Shown before each load so a recycled row never keeps a finished state from its previous
		// image.
		holder.progress.setVisibility(View.VISIBLE);
		Glide.with(activity).load(MakingRequestWithURL.BASE_URL_IMAGE+model.getImageUrl())
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.listener(new RequestListener<String, GlideDrawable>() {
					@Override
					protected Object clone() throws CloneNotSupportedException {
						return super.clone();
					}

					@Override
					public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFirstResource) {
						holder.progress.setVisibility(View.GONE);
						return false;
					}

					@Override
					public boolean onResourceReady(GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
						holder.progress.setVisibility(View.GONE);
						return false;
					}
				})
				.into(holder.downloadImageView);

		// The click handler reads this tag rather than capturing position, so it uses the position
		// from the most recent bind of this holder.
		holder.downloadIcon.setTag(position);
		holder.downloadIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// Tracking failures are swallowed so they cannot block the download.
					Utils.setScreenTracking(Utils.getTracker(parentActivity), "Download Brochures Screen ", "Download button", "Click on Download button");
				}catch (Exception e){

				}

				Toast.makeText(activity," Downloaded start",Toast.LENGTH_SHORT).show();
				int i=(Integer) view.getTag();
				// Every tap feeds the same target, so several quick taps share one callback
				// object.
				Picasso.with(activity).load(MakingRequestWithURL.BASE_URL_IMAGE+downloadModel.get(i).getDownloadImageUrl()).into(target);

			}
		});


	}
	@Override
	public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_row, parent, false);
		return new DownloadViewHolder(itemView);
	}

	public class DownloadViewHolder extends RecyclerView.ViewHolder {

		ImageView downloadImageView,downloadIcon;
		ProgressBar progress;

		public DownloadViewHolder(View view) {
			super(view);

			downloadImageView = (ImageView)view.findViewById(R.id.downloadImageView);
			progress = (ProgressBar)view.findViewById(R.id.progress);
			downloadIcon = (ImageView) view.findViewById(R.id.downloadIcon);

		}
	}

	/**
	 * Shared by all rows; receives the decoded bitmap from Picasso on the main thread.
	 */
	private Target target = new Target() {
		@Override
		public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
			// File writing and JPEG compression run off the main thread to keep the UI responsive.
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The millisecond timestamp prefix gives each save its own name, so repeated
					// downloads of one image do not overwrite each other.
					File file = new File(
							Environment.getExternalStorageDirectory().getPath()
									+ "/" +System.currentTimeMillis()+ "NexonImage.jpg");
					try {
						file.createNewFile();
						FileOutputStream ostream = new FileOutputStream(file);
						// Quality 100 is the highest JPEG setting, trading file size for fidelity.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
						ostream.close();

						// Toasts must be shown from the main thread, so the message is posted to
						// the main looper from the worker.
						Handler handler = new Handler(Looper.getMainLooper());
						handler.post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(activity, "File downloaded successfully", Toast.LENGTH_SHORT).show();


							}
						});
					} catch (Exception e) {
					}
				}
			}).start();
		}

		@Override
		public void onBitmapFailed(Drawable errorDrawable) {

		}

		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {

		}
	};
}
