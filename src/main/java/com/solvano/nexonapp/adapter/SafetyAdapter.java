/*
 * Binds DesignModel items to design_row cards. Each card gets an image loaded by Glide from the
 * image base URL plus the item's relative path, and its name and description rendered as HTML in
 * the application-wide typeface. The holder finds its views once per created row, and
 * onBindViewHolder fills them for each position.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solvano.nexonapp.R;
import com.solvano.nexonapp.server.MakingRequestWithURL;
import com.solvano.nexonapp.model.DesignModel;
import com.solvano.nexonapp.util.NexonAplication;
import com.solvano.nexonapp.util.Utils;

import java.util.List;

public class SafetyAdapter extends RecyclerView.Adapter<SafetyAdapter.DesignViewHolder> {

    List<DesignModel> designModel;
    Context activity;
    Typeface normal;

    public SafetyAdapter(List<DesignModel> designList, Context activity) {
        this.designModel = designList;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return designModel.size();
    }

    @Override
    public void onBindViewHolder(final DesignViewHolder holder, int position) {
        final DesignModel designModel1 = designModel.get(position);
        // The progress bar is made visible again on every bind because the recycled holder may
        // have hidden it for an earlier item. Both listener callbacks hide it once the load ends.
        holder.progress.setVisibility(View.VISIBLE);

        // The full address is the base prefix followed by the model's path, so a path of "a/b.png"
        // requests BASE_URL_IMAGE + "a/b.png". Cache strategy ALL keeps both the source and the
        // resized image on disk.
        Glide.with(activity)
                .load(MakingRequestWithURL.BASE_URL_IMAGE + designModel1.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    protected Object clone() throws CloneNotSupportedException {
                        return super.clone();
                    }

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        holder.progress.setVisibility(View.GONE);
                        // Returning false lets Glide carry on with its default handling, so the
                        // target still receives the error drawable or the loaded image after the
                        // progress bar is hidden.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.progress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.designImageView);

        holder.imageNameText.setTypeface(NexonAplication.typeFace);
        holder.imageDescriptionText.setTypeface(NexonAplication.typeFace);
        // Raw newlines carry no meaning in HTML, so each one becomes <br> before conversion. For
        // example, "Six\nAirbags" then shows on two lines.
        holder.imageNameText.setText(Utils.fromHtml(designModel1.getImageName().replace("\n","<br>")));
        holder.imageDescriptionText.setText(Utils.fromHtml(designModel1.getImageDescription().replace("\n","<br>")));
    }

    @Override
    public DesignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.design_row, parent, false);
        return new DesignViewHolder(v);
    }

    public class DesignViewHolder extends RecyclerView.ViewHolder {


        ImageView designImageView;
        ProgressBar progress;
        TextView headerTypeText,imageNameText,imageDescriptionText;

        public DesignViewHolder(View itemView) {
            super(itemView);

            designImageView = (ImageView) itemView.findViewById(R.id.designImageView);
            progress = (ProgressBar) itemView.findViewById(R.id.progress);
            imageNameText = (TextView) itemView.findViewById(R.id.imageNameText);
            imageDescriptionText = (TextView) itemView.findViewById(R.id.imageDiscreptionText);
        }
    }
}
