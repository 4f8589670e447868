/*
 * Loads media reviews into an expandable list. onCreateView sends a "reviews" request through the
 * base class, and finalResponse builds one group per review, each with a one-item child list
 * holding the same model. The Context kept in con is captured in onActivityCreated and handed to
 * the adapter together with getActivity(). The close image swaps in NewsAndMediaFragment.
 */
package com.solvano.nexonapp.fragment;

import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvano.nexonapp.R;
import com.solvano.nexonapp.adapter.MediaReviewAdapter;
import com.solvano.nexonapp.model.MediaReviewModel;
import com.solvano.nexonapp.util.NexonAplication;
import com.solvano.nexonapp.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaReviewFragment extends AppBaseFragment {

    TextView textHeader;
    ExpandableListView lv;
    MediaReviewAdapter mAdapter;
    /**
     * Maps each group model to its children. A fresh map is built on every accepted reply, so
     * older entries never carry over.
     */
    HashMap<MediaReviewModel, ArrayList<MediaReviewModel>> _listDataChild;
    /**
     * This is only set in onActivityCreated, which runs after onCreateView, so it is still null
     * while the view is being built.
     */
    Context con;
    ImageView mediaCancelImage;
    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.media_review, container, false);
        textHeader = (TextView) view.findViewById(R.id.textHeader);
        lv = (ExpandableListView) view.findViewById(R.id.expandableListView1);
        mediaCancelImage=(ImageView)view.findViewById(R.id.cancelDesignImage);
        // The header uses the shared typeface held statically by NexonAplication instead of
        // loading the font here.
        textHeader.setTypeface(NexonAplication.typeFace);



        // Failures while building or sending the request are swallowed, and the list then stays
        // empty.
        try {

            Utils.ScreenSize(getActivity());
            JSONObject requestObject = Utils.commonParameter();
            // "reviews" is the tag that finalResponse checks before parsing.
            makeJSONObjectRequest(getActivity(), "reviews", requestObject);
        } catch (Exception e) {

        }

        mediaCancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
                ft.replace(R.id.frame_containeroneHome, new NewsAndMediaFragment());
                ft.commit();
            }
        });
        //call analytics utils
        Utils.setScreen(Utils.getTracker(getActivity()), "Reviews screen");

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The context is kept for the adapter, which receives it alongside getActivity().
        con = getActivity();


    }

    @Override
    public void finalResponse(String response, String status) {
        super.finalResponse(response, status);

        try {

            if (response != null) {
                JSONObject jsonObject = new JSONObject(response);
                String jsonStatus = jsonObject.getString("status");

                // Only a trimmed, case-insensitive status of "1" for the "reviews" tag is parsed.
                // Anything else leaves the list as it was.
                if (jsonStatus.trim().equalsIgnoreCase("1") && status.equalsIgnoreCase("reviews")) {

                    _listDataChild = new HashMap<MediaReviewModel, ArrayList<MediaReviewModel>>();
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // The group list, in the same order as the server's "data" array.
                    ArrayList<MediaReviewModel> reviews = new ArrayList<MediaReviewModel>();
                    for (int i = 0; i < jsonArray.length(); i++) {

                        // A new child list for every entry, so no two groups share children.
                        ArrayList<MediaReviewModel> mediaArrayList = new ArrayList<>();
                        MediaReviewModel mediaReviewModel = new MediaReviewModel();
                        JSONObject data = jsonArray.getJSONObject(i);
                        // "thumbnailUrl", "CompanyName", "fullDesc", "shortDesc" and "id" must all
                        // be present. A missing one throws JSONException, which is caught below
                        // before any adapter is set.
                        mediaReviewModel.setImageUrl(data.getString("thumbnailUrl"));
                        mediaReviewModel.setCompanyName(data.getString("CompanyName"));
                        mediaReviewModel.setDescription(data.getString("fullDesc"));
                        mediaReviewModel.setShortDescription(data.getString("shortDesc"));
                        mediaReviewModel.setId(data.getString("id"));
                        reviews.add(mediaReviewModel);
                        mediaArrayList.add(mediaReviewModel);
                        // reviews.get(i) is the model added just above, so each group maps to
                        // a one-item child list holding the same review.
                        _listDataChild.put(reviews.get(i), mediaArrayList);

                    }
                    // Exceptions from creating or attaching the adapter are swallowed, and the
                    // list keeps whatever adapter it had before.
                    try{
                        mAdapter = new MediaReviewAdapter(getActivity(), con, reviews, _listDataChild);
                        lv.setAdapter(mAdapter);
                    }catch (Exception e){
                    }


                }
            } else {
                // A toast is shown only when no response body arrived at all.
                Toast.makeText(getActivity(), "Something went to wrong please try again", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
        }
    }
}
