/*
 * Shows downloadable brochure images in a two-column grid, fetched by a server request tagged
 * "downloads". On older versions onCreateView sends the request at once; on versions above
 * LOLLIPOP it does so only when both storage permissions are granted. Otherwise permissionSet asks
 * for them, and onRequestPermissionsResult either sends the request or shows an error dialog.
 * finalResponse maps each data entry to a DownloadModel for DownloadAdapter. The close icon
 * replaces this fragment with NewsAndMediaFragment.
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
import com.solvano.nexonapp.adapter.DownloadAdapter;
import com.solvano.nexonapp.model.DownloadModel;
import com.solvano.nexonapp.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadFragment extends AppBaseFragment {

    ArrayList<DownloadModel> downloadArrayList = new ArrayList<>();
    RecyclerView recyclerView;
    DownloadAdapter downloadAdapter;
    Typeface typeFace;
    TextView textView;
    /**
     * This request code ties the permission prompt in permissionSet to its result in
     * onRequestPermissionsResult.
     */
    public static final  int CODE_WRITE_EXTERNAL_STORAGE =100;
    ImageView cancelDownloadImage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.download_fragment, container, false);
        recyclerView=(RecyclerView)v.findViewById(R.id.recycler_view);
        textView=(TextView)v.findViewById(R.id.textView);
        Utils.ScreenSize(getActivity());
        // A span count of 2 lays the thumbnails out two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The check uses greater-than, so it applies from the version after LOLLIPOP upward; on
        // LOLLIPOP and below the request is sent without any permission check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Both read and write permissions must be granted; if either is missing, nothing is
            // fetched until the user answers the prompt.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    JSONObject jsonObject = Utils.commonParameter();
                    makeJSONObjectRequest(getActivity(), "downloads", jsonObject);
                } catch (Exception e) {
                }
            } else {
                permissionSet();
            }
        }else{
            try {
                JSONObject jsonObject = Utils.commonParameter();
                makeJSONObjectRequest(getActivity(), "downloads", jsonObject);
            } catch (Exception e) {
            }
        }
        typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
        textView.setTypeface(typeFace);

        cancelDownloadImage =(ImageView)v.findViewById(R.id.cancelDownloadImage);
        cancelDownloadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                // The transaction is not added to the back stack, so Back after closing does not
                // return here.
                fragmentTransaction.replace(R.id.frame_containeroneHome, new NewsAndMediaFragment());
                fragmentTransaction.commit();
            }
        });


        Utils.setScreen(Utils.getTracker(getActivity()),"Download Brochure screen");

        return v;
    }

    @Override
    public void finalResponse(String response, String tag) {
        super.finalResponse(response, tag);

if (response !=null){
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
        if (jsonObject.getString("status").trim().equalsIgnoreCase("1") && tag.equalsIgnoreCase("downloads")){
            ArrayList<DownloadModel> downloadModels = new ArrayList<>();
            JSONArray jsonArray =jsonObject.getJSONArray("data");
            for (int i =0; i<jsonArray.length(); i++){
                DownloadModel downloadModel = new DownloadModel();
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                // thumbnailPath feeds the grid image, fullImage is stored as the download image
                // URL, and id is stored with the item. A missing key throws JSONException, which
                // is swallowed and leaves the grid without an adapter.
                downloadModel.setImageUrl(jsonObject1.getString("thumbnailPath"));
                downloadModel.setDownloadImageUrl(jsonObject1.getString("fullImage"));
                downloadModel.setId(jsonObject1.getString("id"));
                downloadModels.add(downloadModel);
            }
            downloadAdapter = new DownloadAdapter(downloadModels, getActivity(), getActivity());
            recyclerView.setAdapter(downloadAdapter);
        }
        } catch (JSONException e) {
        }
    }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void permissionSet() {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_WRITE_EXTERNAL_STORAGE);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CODE_WRITE_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        JSONObject jsonObject1 = Utils.commonParameter();
                        makeJSONObjectRequest(getActivity(), "downloads", jsonObject1);
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        // Exceptions from showing the dialog are swallowed, so the screen simply
                        // stays empty.
                        FragmentManager fm = getFragmentManager();
                        Utils.showErrorDialog(getActivity(), fm, "You can't access this features because you are not accepted permission");
                    } catch (Exception e) {
                    }
                }
                return;
        }
    }
}
