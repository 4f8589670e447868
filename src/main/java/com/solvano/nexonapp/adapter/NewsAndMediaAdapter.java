/*
 * Shows the News and Media menu as rows that each carry a label and an icon. Each bind compares
 * the label, ignoring case, against four fixed names to choose the icon and the click action. A
 * click logs a tracking event and then swaps the matching fragment into the home frame container
 * through setFragmentNavigation. A label that matches none of the four gets its text and font but
 * no icon or click listener from that bind.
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
import com.solvano.nexonapp.fragment.BrochuresFragment;
import com.solvano.nexonapp.fragment.DownloadFragment;
import com.solvano.nexonapp.fragment.MediaReviewFragment;
import com.solvano.nexonapp.fragment.VideoFragment;
import com.solvano.nexonapp.util.Utils;

import java.util.List;

public class NewsAndMediaAdapter extends RecyclerView.Adapter<NewsAndMediaAdapter.NewsViewHolder> {

    /**
     * Each label is both the text shown and the key that picks the destination, so a row is
     * clickable only if its text equals "Videos", "Reviews", "Brochures" or "Downloads", ignoring
     * case.
     */
    List<String> newsAndMedia;
    Typeface typeFace;
    Typeface normal;
    Activity activity;

    public NewsAndMediaAdapter(List<String> newsAndMedia, Activity activity) {
        this.newsAndMedia = newsAndMedia;
        this.activity = activity;
        // If the font asset cannot be loaded, the exception is swallowed and typeFace stays null,
        // and that null is what every row then receives.
        try {
            typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
        }catch (Exception e){

        }
    }

    @Override
    public int getItemCount() {
        return newsAndMedia.size();
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, final int position) {
        holder.newsAndMediacategoryName.setText(newsAndMedia.get(position));
        holder.newsAndMediacategoryName.setTypeface(typeFace);

        // The test ignores case, so a label such as "VIDEOS" also gets the video icon and opens
        // VideoFragment.
        if (newsAndMedia.get(position).equalsIgnoreCase("Videos")) {
            holder.newsIcon.setImageResource(R.drawable.video);

            // The listener is set on the label's text view only, so a tap on the icon alone does
            // not navigate.
            holder.newsAndMediacategoryName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tracking failures are swallowed so that the fragment switch below still
                    // runs.
                    try{
                        Utils.setScreenTracking(Utils.getTracker(activity),"News And Media Screen ",
                                "Videos menu " , "Click on Videos");
                    }catch (Exception e){

                    }
                    setFragmentNavigation(new VideoFragment(),activity);
                }
            });
        } else if (newsAndMedia.get(position).equalsIgnoreCase("Reviews")) {
            holder.newsIcon.setImageResource(R.drawable.media_review);

            holder.newsAndMediacategoryName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        Utils.setScreenTracking(Utils.getTracker(activity),"News And Media Screen ",
                                "Reviews menu " , "Click on Reviews");
                    }catch (Exception e){

                    }
                    setFragmentNavigation(new MediaReviewFragment(),activity);
                }
            });
        }else if(newsAndMedia.get(position).equalsIgnoreCase("Brochures")){
            holder.newsIcon.setImageResource(R.drawable.broucher);

            holder.newsAndMediacategoryName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        Utils.setScreenTracking(Utils.getTracker(activity),"News And Media Screen ",
                                " Brochure menu " , "Click on Brochures");
                    }catch (Exception e){

                    }
                    setFragmentNavigation(new BrochuresFragment(),activity);
                }
            });
        }else if(newsAndMedia.get(position).equalsIgnoreCase("Downloads")){
            holder.newsIcon.setImageResource(R.drawable.download);

            holder.newsAndMediacategoryName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        Utils.setScreenTracking(Utils.getTracker(activity),"News And Media Screen ",
                                "Download Brochure menu " , "Click on Download Brochure");
                    }catch (Exception e){

                    }
                    setFragmentNavigation(new DownloadFragment(),activity);
                }
            });
        }
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.news_and_media_row, parent, false);
        return new NewsViewHolder(v);
    }

    /**
     * Looks up the label and icon views once per inflated row so that binds can reuse them.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {

        TextView newsAndMediacategoryName;
        ImageView newsIcon;

        public NewsViewHolder(View itemView) {
            super(itemView);
            newsAndMediacategoryName = (TextView) itemView.findViewById(R.id.newsAndMediacategoryName);
            newsIcon = (ImageView) itemView.findViewById(R.id.newsIcon);


        }
    }

    /**
     * Replaces whatever fragment sits in frame_containeroneHome in the given activity. The
     * transaction is not added to the back stack, so pressing Back does not pop it and return to
     * this menu.
     */
    public void setFragmentNavigation(Fragment fragment,Activity context) {
        android.app.FragmentManager mFragmentManager = context.getFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.frame_containeroneHome, fragment);
        mFragmentTransaction.commit();
    }
}
