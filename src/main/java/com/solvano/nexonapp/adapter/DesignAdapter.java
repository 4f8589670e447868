/*
 * Feeds a RecyclerView of design rows, each with an image, a name and a description. The image
 * loads with Glide from MakingRequestWithURL.BASE_URL_IMAGE plus the row's path, and a progress
 * bar shows until Glide succeeds or fails. The name and description pass through Utils.fromHtml
 * after newlines become br tags. A section header appears, upper-cased, only on rows titled
 * Interior or Exterior and is hidden on all others.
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

public class DesignAdapter extends RecyclerView.Adapter<DesignAdapter.DesignViewHolder> {
    List<DesignModel> designModel;
    Context activity;
    Typeface normal;

    public DesignAdapter(List<DesignModel> designModel1, Context activity) {
        this.designModel = designModel1;
        this.activity = activity;

    }

    @Override
    public int getItemCount() {
        return designModel.size();
    }

    @Override
    public void onBindViewHolder(final DesignViewHolder holder, int position) {
        DesignModel designItem = designModel.get(position);
        // Shown on every bind because holders are recycled. Both Glide callbacks hide it again,
        // and returning false keeps Glide's default result on the image.
        holder.progress.setVisibility(View.VISIBLE);
        Glide.with(activity)
                .load(MakingRequestWithURL.BASE_URL_IMAGE + designItem.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)

                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    protected Object clone() throws CloneNotSupportedException {
                        return super.clone();
                    }

                    @Override
                    public boolean onException(Exception e, String model, final Target<GlideDrawable> target, boolean isFirstResource) {
                        holder.progress.setVisibility(View.GONE);

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, final Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.progress.setVisibility(View.GONE);

                        return false;
                    }
                })


                .into(holder.designImageView);

        holder.imageNameText.setTypeface(NexonAplication.typeFace);
        holder.imageDescriptionText.setTypeface(NexonAplication.typeFace);
        // Newlines become br tags before HTML parsing because HTML collapses plain newlines. For
        // example, "Sunroof\nAlloys" becomes "Sunroof<br>Alloys" and renders on two lines. A null
        // description or name would throw here.
        holder.imageDescriptionText.setText(Utils.fromHtml(designItem.getImageDescription().replace("\n", "<br>")));
        holder.imageNameText.setText(Utils.fromHtml(designItem.getImageName().replace("\n", "<br>")));
        // The match ignores case, so "interior" also shows the header, and the header text is
        // upper-cased in both cases. A null title would throw.
        if (designItem.getTitle().equalsIgnoreCase("Interior")) {

            holder.headerTypeText.setVisibility(View.VISIBLE);
            holder.headerTypeText.setText(designItem.getTitle().toUpperCase());
        } else if(designItem.getTitle().equalsIgnoreCase("Exterior"))
        {
            holder.headerTypeText.setVisibility(View.VISIBLE);
            holder.headerTypeText.setText(designItem.getTitle().toUpperCase());
        }

        else {
            // Hidden on purpose because holders are recycled. A holder reused from a header row
            // would otherwise keep its old header.
            holder.headerTypeText.setVisibility(View.GONE);
        }
    }


    @Override
    public DesignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.design_row, parent, false);

        return new DesignViewHolder(itemView);
    }

    public class DesignViewHolder extends RecyclerView.ViewHolder {
        ImageView designImageView;
        TextView imageNameText, imageDescriptionText, headerTypeText;

        ProgressBar progress;

        public DesignViewHolder(View itemView) {
            super(itemView);

            designImageView = (ImageView) itemView.findViewById(R.id.designImageView);
            progress = (ProgressBar) itemView.findViewById(R.id.progress);
            imageNameText = (TextView) itemView.findViewById(R.id.imageNameText);
            imageDescriptionText = (TextView) itemView.findViewById(R.id.imageDiscreptionText);
            headerTypeText = (TextView) itemView.findViewById(R.id.HeaderType);

        }
    }
}
