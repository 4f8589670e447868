/*
 * Feeds a RecyclerView of brochure rows, each with a cover image, a name and a download icon. The
 * cover loads with Glide from MakingRequestWithURL.BASE_URL_IMAGE plus the model's image path. A
 * progress bar shows on every bind and is hidden when Glide reports either success or failure.
 * Tapping the icon logs a tracking event, shows a toast and calls downloadPdf. downloadPdf saves
 * the file under a Nexon_pdf folder in external storage through AndroidNetworking and reports the
 * result in a toast.
 */
package com.solvano.nexonapp.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solvano.nexonapp.R;
import com.solvano.nexonapp.server.MakingRequestWithURL;
import com.solvano.nexonapp.model.BrochuresModel;
import com.solvano.nexonapp.util.NexonAplication;
import com.solvano.nexonapp.util.Utils;

import java.io.File;
import java.util.List;

public class BrochuresAdapter extends RecyclerView.Adapter<BrochuresAdapter.BrochuresViewHolder> {
    List<BrochuresModel> brochuresModels;
    Activity activity;
    Typeface typeFace,normal;

    /**
     * Holds the caller's list by reference. Later changes to that list show only after the caller
     * notifies the adapter.
     */
    public BrochuresAdapter(List<BrochuresModel> brochuresModels1, Activity activity) {
        this.brochuresModels = brochuresModels1;
        this.activity = activity;
        try {
            typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
        }catch(Exception e){}
    }

    @Override
    public int getItemCount() {
        return brochuresModels.size();
    }

    @Override
    public void onBindViewHolder(final BrochuresViewHolder holder, int position) {
        BrochuresModel brochuresModel = brochuresModels.get(position);

        // Shown again on each bind because a recycled holder may come from a row whose bar was
        // already hidden. Both Glide callbacks hide it.
        holder.progress.setVisibility(View.VISIBLE);
        Glide.with(activity)
                .load(MakingRequestWithURL.BASE_URL_IMAGE+brochuresModel.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)

                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    protected Object clone() throws CloneNotSupportedException {
                        return super.clone();
                    }

                    @Override
                    public boolean onException(Exception e, String model, final Target<GlideDrawable> target, boolean isFirstResource) {
                        holder.progress.setVisibility(View.GONE);

                        // Returning false lets Glide continue its default handling, so the target
                        // still receives the failure or the loaded drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, final Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.progress.setVisibility(View.GONE);
                        return false;
                    }
                })


                .into(holder.brochuresImageView);
        // The position is stored as a tag and read back on click. Each bind of a recycled holder
        // overwrites both the tag and the listener, so a tap uses the index bound last.
        holder.brochuresDownloadIcon.setTag(position);
        holder.brochuresDownloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position =(int) view.getTag();
                Utils.setScreenTracking(Utils.getTracker(activity),"Brochures Screen ","Download button","Click on Download button" );
                Toast.makeText(activity,"Downloading start",Toast.LENGTH_SHORT).show();
                // The download URL joins the base with the model's downloading path, a different
                // field from the cover image path.
                downloadPdf(MakingRequestWithURL.BASE_URL_IMAGE+brochuresModels.get(position).getDownloadingImageUrl());

            }
        });

        holder.brochuresNameText.setTypeface(NexonAplication.typeFace);
        holder.brochuresNameText.setText(brochuresModel.getImagetext());


    }


    @Override
    public BrochuresViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.brochures_row, parent, false);

        return new BrochuresViewHolder(itemView);
    }

    public class BrochuresViewHolder extends RecyclerView.ViewHolder {
        ImageView brochuresImageView;
        ProgressBar progress;
        ImageView brochuresDownloadIcon;
        TextView brochuresNameText;

        public BrochuresViewHolder(View itemView) {
            super(itemView);

            brochuresImageView = (ImageView) itemView.findViewById(R.id.brochuresImageView);
            progress = (ProgressBar) itemView.findViewById(R.id.progress);
            brochuresDownloadIcon = (ImageView) itemView.findViewById(R.id.brochuresDownloadIcon);
            brochuresNameText=(TextView)itemView.findViewById(R.id.brochuresNameText);

        }
    }


    public void downloadPdf(String url) {

        // Appending the current time in milliseconds gives each download a new name, so
        // downloading the same brochure twice does not overwrite the first file.
        String nexonBrochuresPdf="Nexon_brochures"+System.currentTimeMillis();
        String paths = Environment.getExternalStorageDirectory() + "/Nexon_pdf/";

        File dir = new File(paths);
        // Creates the folder and any missing parents. The result is not checked, and it is false
        // when the folder already exists.
        dir.mkdirs();
        // The downloadPDF tag groups these requests inside AndroidNetworking. The progress
        // callback below does nothing, so the user sees only the start toast and the final toast.
        AndroidNetworking.download(url,paths,nexonBrochuresPdf+".pdf")
                .setTag("downloadPDF")
                .setPriority(Priority.MEDIUM)
                .build()
                .setDownloadProgressListener(new DownloadProgressListener() {
                    @Override
                    public void onProgress(long bytesDownloaded, long totalBytes) {
                    }
                })
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Toast.makeText(activity, "Download successfully", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(ANError error) {
                        Toast.makeText(activity, "Download Fail", Toast.LENGTH_SHORT).show();
                    }
                });
    }




}
