/*
 * Drives a RecyclerView of colour swatches for one car image. Each swatch's background is filled
 * from its model's colour code. Tapping a swatch while online shows the shared progress bar,
 * writes the colour name into the shared label, logs a tracking event and loads that colour's
 * large image with Picasso into the shared ImageView. The three shared views belong to the caller
 * and are changed by every row, so the last tap wins. Offline taps only show a toast.
 */
package com.solvano.nexonapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.solvano.nexonapp.R;
import com.solvano.nexonapp.server.MakingRequestWithURL;
import com.solvano.nexonapp.model.ColorModel;
import com.solvano.nexonapp.util.Utils;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    Context context;
    ArrayList<ColorModel> colorModelsArrayList;
    Activity activity;
    ImageView imageView;
    ProgressBar progressBar;
    Typeface typeFace;
    TextView textView;

    /**
     * The image view, progress bar and label are not part of any row; they are the caller's views
     * that every swatch updates.
     */
    public ColorAdapter(Activity activity, ArrayList<ColorModel> colorModelsArrayList, ImageView imageView, ProgressBar progressBar, TextView textView) {
        this.colorModelsArrayList = colorModelsArrayList;
        this.activity = activity;
        this.imageView = imageView;
        this.progressBar = progressBar;
        typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/FontfabricUniNeueRegular.ttf");

        this.textView = textView;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.color_row, parent, false);
        return new ColorViewHolder(itemView);

    }

    @Override
    public int getItemCount() {
        return colorModelsArrayList.size();
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {
        ImageView colorTypeImage;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorTypeImage = (ImageView) itemView.findViewById(R.id.colorTypeImage);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);

    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        ColorModel colorModel = colorModelsArrayList.get(position);
        textView.setTypeface(typeFace);
        // Binding the last item writes its name into the still empty shared label, so the label
        // starts on the last colour in the list.
        if(colorModelsArrayList.size()-1==position && textView.getText().length()==0)
        {
            textView.setTypeface(typeFace);
            textView.setText(colorModel.getColorName());
        }
        String colorCode = colorModel.getColorCode();
        // Quote characters are removed before parsing, so a stored "#FF0000" with quotes becomes
        // #FF0000. Color.parseColor throws IllegalArgumentException for anything that is neither a
        // known colour name nor a hex form, and that exception is not caught here.
        holder.colorTypeImage.setBackgroundColor(Color.parseColor(colorCode.replace("\"","")));

        holder.colorTypeImage.setTag(position);
        holder.colorTypeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // Connectivity is checked at tap time. Without a connection, none of the shared
                // views change.
                if(isOnline(activity)) {

                    progressBar.setVisibility(View.VISIBLE);
                    // Reads the index stored by the latest bind of this holder, not the position
                    // captured when the listener was created.
                    int position = (int) view.getTag();
                    String colorname=colorModelsArrayList.get(position).getColorName();
                    try {
                        Utils.setScreenTracking(Utils.getTracker(activity),"Colour Screen ","Colour button","Click on "+colorname+"button" );
                    }catch (Exception e){}
                    textView.setText(colorname);
                    // Picasso shows the loading drawable while fetching and the same drawable on
                    // failure. Both callbacks hide the bar and show the image view, so it ends up
                    // visible either way.
                    Picasso.with(activity)
                            .load(MakingRequestWithURL.BASE_URL_IMAGE + colorModelsArrayList.get(position).getColorBigImageUrl())
                            .error(R.drawable.loading_img_car_design)
                            .placeholder(R.drawable.loading_img_car_design).into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            progressBar.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {
                            progressBar.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                        }
                    });
                }else {
                    Toast.makeText(activity, "You do not have an active internet connection. Please check you internet connection", Toast.LENGTH_LONG).show();

                }
            }
        });
    }
    /**
     * True only when an active network exists and reports itself connected. With no active network
     * the info is null and the result is false.
     */
    public boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }
}
