/*
 * Lists videos as thumbnail rows with titles. Each bind loads the thumbnail with Picasso using
 * rounded corners and a placeholder, and renders the title as HTML in the application-wide
 * typeface. Each bind also sets a click handler that logs a tracking event and then opens the
 * video URL. The handler tries the YouTube app first and falls back to any app that accepts a
 * plain VIEW intent. The whole bind sits in a try block, so a failing item leaves its row partly
 * bound instead of stopping the list.
 */
package com.solvano.nexonapp.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.solvano.nexonapp.R;
import com.solvano.nexonapp.server.MakingRequestWithURL;
import com.solvano.nexonapp.model.VideoModel;
import com.solvano.nexonapp.util.NexonAplication;
import com.solvano.nexonapp.util.Utils;

import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    List<VideoModel> videoModel;
    Context activity;
    Activity parentActivity;
    Typeface normal;

    public VideoAdapter(List<VideoModel> videoModel, Context activity,Activity parentActivity) {
        this.videoModel = videoModel;
        this.activity = activity;
        this.parentActivity = parentActivity;
    }

    @Override
    public int getItemCount() {
        return videoModel.size();
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, final int position) {

        try {
            final VideoModel video = videoModel.get(position);

            Picasso.with(activity)
                    .load(MakingRequestWithURL.BASE_URL_IMAGE + video.getVideoImageUrl())
                    .error(R.drawable.loading_img_car_design)
                    .placeholder(R.drawable.loading_img_car_design)
                    .transform(new RoundedCornersTransformation(6, 0))
                    .into(holder.videoView, new Callback() {
                        @Override
                        public void onSuccess() {
                            // On success the progress bar is hidden and the thumbnail shown. On
                            // error only the bar is hidden, and the error drawable appears if the
                            // view is already visible.
                            holder.progress.setVisibility(View.GONE);
                            holder.videoView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {
                            holder.progress.setVisibility(View.GONE);
                        }
                    });

            // The position is stored on the view and read back in the click handler, so a recycled
            // row opens the item of its latest bind.
            holder.videoView.setTag(position);
            holder.videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // This local shadows the bind parameter; the tag value is the one used for the
                    // lookups below.
                    int position = (Integer)v.getTag();
                    String videoUrl = videoModel.get(position).getVideoUrl();
                    try{
                        Utils.setScreenTracking(Utils.getTracker(parentActivity),"Videos Screen ",
                                videoUrl , "Click on " + videoUrl);
                    }catch (Exception e){

                    }

                    Intent youtubeIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(videoModel.get(position).getVideoUrl()));
                    // Setting the package limits the intent to the YouTube app. If that app is
                    // missing, startActivity throws ActivityNotFoundException and the generic
                    // intent with the same URI is started instead, for example opening a browser.
                    youtubeIntent.setPackage("com.google.android.youtube");

                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse(videoModel.get(position).getVideoUrl()));

                    try {
                        activity.startActivity(youtubeIntent);
                    }catch (ActivityNotFoundException e){
                        activity.startActivity(intent);
                    }catch (Exception e){

                    }
                }
            });

            // The title is set after the click wiring, so a thumbnail load that throws while the
            // request is being built also skips the title.
            holder.videoNameText.setTypeface(NexonAplication.typeFace);
            holder.videoNameText.setText(Utils.fromHtml(video.getVideoName()));
        }catch (Exception e){

        }
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        try {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_row, parent, false);
        }catch (Exception e){
        }
        return new VideoViewHolder(v);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {


        ImageView videoView;
        ProgressBar progress;
        TextView videoNameText;

        public VideoViewHolder(View itemView) {
            super(itemView);

            videoView = (ImageView) itemView.findViewById(R.id.videoImageView);
            progress = (ProgressBar) itemView.findViewById(R.id.progress);
            videoNameText = (TextView) itemView.findViewById(R.id.videoNameText);
        }
    }
}
