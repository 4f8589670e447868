/*
 * Shows a two-column grid of videos. onCreateView sets up the RecyclerView, applies the header
 * font, sends the VIDEO request with the common parameters, and makes the close icon return to
 * NewsAndMediaFragment. finalResponse turns each element of the reply's "data" array into a
 * VideoModel and installs a new VideoAdapter over that list.
 */
package com.solvano.nexonapp.fragment;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.nexonapp.R;
import com.solvano.nexonapp.adapter.VideoAdapter;
import com.solvano.nexonapp.model.VideoModel;
import com.solvano.nexonapp.server.MakingRequestWithURL;
import com.solvano.nexonapp.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoFragment extends AppBaseFragment {
    RecyclerView recyclerView;
    /**
     * finalResponse fills a local list of the same name, so this field stays empty.
     */
    ArrayList<VideoModel> videoArrayList = new ArrayList<>();
    VideoAdapter videoAdapter;
    TextView textView;


    Typeface typeFace;

    ImageView cancelVideoScreen;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.video_fragment, container, false);
        textView = (TextView) view.findViewById(R.id.textView);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        Utils.ScreenSize(getActivity());
        // for RecyclerView
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Two spans per row, so videos appear in pairs; the fifth item starts the third row.
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

 // If the font asset cannot be loaded, the header keeps its default typeface and the rest of the
 // setup continues.
 try {
     typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FontfabricUniNeueRegular.ttf");

     textView.setTypeface(typeFace);


 }catch (Exception e){}



        try {
            JSONObject jsonObject = Utils.commonParameter();

            // finalResponse acts on the reply only when its type equals this VIDEO key.
            makeJSONObjectRequest(getActivity(), MakingRequestWithURL.VIDEO, jsonObject);
    }catch (Exception e){}
        cancelVideoScreen = (ImageView) view.findViewById(R.id.cancelVideoScreen);
        cancelVideoScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentManager fragmentManager = getActivity().getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Replaces the home container without a back stack entry.
                transaction.replace(R.id.frame_containeroneHome,new NewsAndMediaFragment());
                transaction.commit();
            }
        });
        Utils.setScreen(Utils.getTracker(getActivity()),"Videos screen");




        return view;
    }

    @Override
    public void finalResponse(String response, String type) {
        super.finalResponse(response, type);
        if(response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // The status is trimmed and compared case-insensitively against "1"; any other
                // value leaves the grid as it was.
                if (jsonObject.getString("status").trim().equalsIgnoreCase("1")) {
                    if (type.equalsIgnoreCase(MakingRequestWithURL.VIDEO)) {

                        // This local list shadows the field, so each response builds its own list.
                        ArrayList<VideoModel> videoArrayList = new ArrayList<>();

                        JSONArray responseArray = jsonObject.getJSONArray("data");

                        // An element missing any of the four keys throws; the catch then drops the
                        // whole response, so no partial list is ever shown.
                        for (int i = 0; i < responseArray.length(); i++) {
                            VideoModel video = new VideoModel();
                            JSONObject videoObject = responseArray.getJSONObject(i);

                            video.setVideoImageUrl(videoObject.getString("thumbnailPath"));
                            video.setVideoName(videoObject.getString("Title"));
                            video.setVideoUrl(videoObject.getString("videoPath"));
                            video.setId(videoObject.getString("id"));
                            videoArrayList.add(video);

                        }
                        // A new adapter is created for each response, replacing whatever list was
                        // shown before.
                        videoAdapter = new VideoAdapter(videoArrayList, getActivity(), getActivity());
                        recyclerView.setAdapter(videoAdapter);

                    }
                }

            } catch (Exception e) {

            }
        }
    }
}
