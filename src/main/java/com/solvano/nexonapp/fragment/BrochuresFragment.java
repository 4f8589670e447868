/*
 * Shows downloadable brochures in a two-column grid. Above API level Lollipop, it first checks
 * read and write external storage permissions. If both are granted it posts to the "brochures"
 * path; otherwise it asks for them, and onRequestPermissionsResult sends the request once the
 * first result comes back granted. finalResponse builds BrochuresModel entries from the reply's
 * "data" array and attaches a new BrochuresAdapter. The close button swaps this fragment for
 * NewsAndMediaFragment.
 */
package com.solvano.nexonapp.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.nexonapp.R;
import com.solvano.nexonapp.adapter.BrochuresAdapter;
import com.solvano.nexonapp.model.BrochuresModel;
import com.solvano.nexonapp.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrochuresFragment extends AppBaseFragment {
    RecyclerView recyclerView;
    /**
     * Only getVideoNameList adds to this field. finalResponse builds a local list with the same
     * name, and that local list is the one handed to the adapter.
     */
    ArrayList<BrochuresModel> downloadArrayList = new ArrayList<>();
    BrochuresAdapter brochuresAdapter;
    ImageView cancelColorImage;
    Typeface typeFace;
    TextView textView;
    /**
     * Request code that links permissionSet's request to the matching case in
     * onRequestPermissionsResult. Results with any other code are ignored there.
     */
    public static final int CODE_WRITE_EXTERNAL_STORAGE = 110;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.brochures_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        textView = (TextView) view.findViewById(R.id.textView);
        Utils.ScreenSize(getActivity());

        // API levels 22 and above take the permission path. Level 21 and below send the request at
        // once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Both permissions must already be granted to fetch straight away. If either one is
            // missing, the request waits for the permission callback.
            if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    JSONObject jsonParameterObject = Utils.commonParameter();
                    makeJSONObjectRequest(getActivity(), "brochures", jsonParameterObject);
                } catch (Exception e) {
                }
            } else {
                permissionSet();
            }
        } else {

            try {
                JSONObject jsonParameterObject = Utils.commonParameter();
                makeJSONObjectRequest(getActivity(), "brochures", jsonParameterObject);
            } catch (Exception e) {
            }
        }



        // Replies are delivered later, so the layout manager is in place before any adapter is set
        // on the grid.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        try {
            typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
            textView.setTypeface(typeFace);
        } catch (Exception e) {
        }

        cancelColorImage = (ImageView) view.findViewById(R.id.cancelBrochuresImage);
        cancelColorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replace removes this fragment from the container, and no back stack entry is
                // added.
                FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_containeroneHome, new NewsAndMediaFragment());
                fragmentTransaction.commit();
            }
        });
        Utils.setScreen(Utils.getTracker(getActivity()), "Brochures screen");
        return view;
    }
/*
<<<<<<<<<<<<<<<<<<<<<<<<<<<<It is the method is to add placeholder data into array<<<<<<<<<<<<<<<<<<<
 */


    private void getVideoNameList() {
        // Adds ten entries that carry a fixed caption in the image URL slot, notifying the adapter
        // after each one. brochuresAdapter must already exist when this runs.
        for (int i = 0; i < 10; i++) {
            BrochuresModel brochuresModel = new BrochuresModel();
            brochuresModel.setImageUrl("Tata Nexon | Petrol and Diesel");
            downloadArrayList.add(brochuresModel);

            brochuresAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void finalResponse(String responseString, String path) {
        super.finalResponse(responseString, path);

        JSONObject jsonObject = null;
        // Here a null reply or a status other than "1" shows no message; the grid simply stays as
        // it was.
        if (responseString != null) {
            try {
                jsonObject = new JSONObject(responseString);
                if (jsonObject.getString("status").trim().equalsIgnoreCase("1")) {

                    if (path.equalsIgnoreCase("brochures")){
                        ArrayList<BrochuresModel> downloadArrayList = new ArrayList<>();
                        JSONArray jsonArrayBrochures = jsonObject.getJSONArray("data");

                        for (int i = 0; i < jsonArrayBrochures.length(); i++) {
                            BrochuresModel brochuresModel = new BrochuresModel();

                            JSONObject jsonObjectBrochures= jsonArrayBrochures.getJSONObject(i);

                            // Each item needs "thumbnailUrl", "Description" (capital D), "pdfUrl"
                            // and "id". A single missing key throws, and the whole new list is
                            // dropped.
                            brochuresModel.setImageUrl(jsonObjectBrochures.getString("thumbnailUrl"));
                            brochuresModel.setImagetext(jsonObjectBrochures.getString("Description"));
                            brochuresModel.setDownloadingImageUrl(jsonObjectBrochures.getString("pdfUrl"));
                            brochuresModel.setId(jsonObjectBrochures.getString("id"));
                            downloadArrayList.add(brochuresModel);
                        }
                        brochuresAdapter = new BrochuresAdapter(downloadArrayList, getActivity());
                        recyclerView.setAdapter(brochuresAdapter);
                    }
                }
            } catch (JSONException e) {
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            // Only grantResults[0] decides the outcome, and it belongs to the read permission
            // because of the array order in permissionSet. An empty result array, which arrives
            // when the request is interrupted, is treated as a denial.
            case CODE_WRITE_EXTERNAL_STORAGE:
                /*
                  If permission is granted
                 */
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        JSONObject jsonParameterObject = Utils.commonParameter();
                        makeJSONObjectRequest(getActivity(), "brochures", jsonParameterObject);
                    } catch (Exception e) {
                    }
                } else {
                    //Showing an error dialog if permission is not granted
                    try {
                        // When permission is denied, no request is sent and the grid stays empty.
                        // An error dialog is shown through the fragment manager instead.
                        FragmentManager fm = getFragmentManager();
                        Utils.showErrorDialog(getActivity(), fm, "You can't access this features because you are not accepted permission");
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }


    /**
     * Asks for both storage permissions in one request. The answer comes back to
     * onRequestPermissionsResult with CODE_WRITE_EXTERNAL_STORAGE.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void permissionSet() {
        String[] list = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissions(list, CODE_WRITE_EXTERNAL_STORAGE);
    }
}
