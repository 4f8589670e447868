/*
 * Shows the variants screen. onCreateView inflates the layout, points an embedded WebView at the
 * variant page, binds the header and the four label views, wires the close icon back to
 * ExpandableListFragment, and sends the VARIANTS request with the common parameters.
 * onActivityCreated then captures the expandable list and the context, both of which finalResponse
 * needs. finalResponse parses the reply into disclaimer text, category headers each with a single
 * VariantModel child, and variant labels, then hands them to VariantAdapter and setDataView.
 */
package com.solvano.nexonapp.fragment;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.nexonapp.R;
import com.solvano.nexonapp.adapter.VariantAdapter;
import com.solvano.nexonapp.model.VariantModel;
import com.solvano.nexonapp.server.MakingRequestWithURL;
import com.solvano.nexonapp.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VariantsFragment extends AppBaseFragment {

    View rootView;
    ExpandableListView lv;
    List<String> _listDataHeader;
    /**
     * Maps each category header to its child list; it is rebuilt from scratch on every VARIANTS
     * response.
     */
    HashMap<String, ArrayList<VariantModel>> _listDataChild;
    ExpandableListAdapter mAdapter;
    Context con;
    TextView oneText, twoText, threeText, fourText, textHeader, disclaimer;
    ImageView cancelColorImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // If any step throws, the remaining steps are skipped and rootView is returned as far as
        // it got; if inflation itself fails, null is returned.
        try {
            rootView = inflater.inflate(R.layout.variants_fragment, container, false);
            disclaimer = (TextView) rootView.findViewById(R.id.disclaimer);
            WebView webView = (WebView) rootView.findViewById(R.id.Webviews);
            webView.loadUrl(MakingRequestWithURL.variantBase);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getSettings().setJavaScriptEnabled(true);
            textHeader = (TextView) rootView.findViewById(R.id.textHeader);
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
            textHeader.setTypeface(typeface);
            cancelColorImage = (ImageView) rootView.findViewById(R.id.cancelColorImage);
            oneText = (TextView) rootView.findViewById(R.id.oneText);
            twoText = (TextView) rootView.findViewById(R.id.twoText);
            threeText = (TextView) rootView.findViewById(R.id.threeText);
            fourText = (TextView) rootView.findViewById(R.id.fourText);

            cancelColorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentManager fragmentManager = getActivity()
                            .getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager
                            .beginTransaction();
                    // Swaps the whole home container without adding a back stack entry, so this
                    // fragment is discarded rather than kept.
                    fragmentTransaction.replace(R.id.frame_containeroneHome, new ExpandableListFragment());
                    fragmentTransaction.commit();

                }
            });

            Utils.setScreen(Utils.getTracker(getActivity()), "Variants screen");

            Utils.ScreenSize(getActivity());
            JSONObject jsonObject = Utils.commonParameter();
            // finalResponse acts on the reply only when its type equals this VARIANTS key.
            makeJSONObjectRequest(getActivity(), MakingRequestWithURL.VARIANTS, jsonObject);
        } catch (Exception e) {
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // finalResponse uses lv and con, so it depends on this method having run first.
        lv = (ExpandableListView) rootView.findViewById(R.id.expandableListView1);
        con = getActivity();

    }

    @Override
    public void finalResponse(String response, String type) {
        super.finalResponse(response, type);
        if(response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // The status is trimmed and compared case-insensitively, so " 1" passes; a missing
                // "status" key throws JSONException, which the outer catch swallows, leaving the
                // screen unchanged.
                if (jsonObject.getString("status").trim().equalsIgnoreCase("1")) {
                    if (type.equalsIgnoreCase(MakingRequestWithURL.VARIANTS)) {
                        // Only the third disclaimer has a default; the first two must exist, or
                        // getString throws and the whole response is dropped.
                        String disclaimerOne, disclaimerTwo, disclaimerThree = "";
                        ArrayList<String> array_l = new ArrayList<>();
                        _listDataChild = new HashMap<String, ArrayList<VariantModel>>();

                        JSONObject jsonObject_latest = jsonObject.getJSONObject("data");
                        JSONArray disclaimersArray = jsonObject_latest.getJSONArray("disclaimers");
                        disclaimerOne = disclaimersArray.getString(0);
                        disclaimerTwo = disclaimersArray.getString(1);
                        // Example: with two disclaimers "A" and "B", the text becomes "A\nB\n",
                        // ending in a newline because disclaimerThree stays "".
                        if (disclaimersArray.length() > 2) {
                            disclaimerThree = disclaimersArray.getString(2);
                        }
                        JSONArray variantArray = jsonObject_latest.getJSONArray("Varient");
                        JSONArray variantData = jsonObject_latest.getJSONArray("VarientData");

                        // The "Varient" strings become the labels that setDataView shows.
                        for (int i = 0; i < variantArray.length(); i++) {
                            array_l.add(variantArray.getString(i));
                        }
                        List<String> listDataHeader = new ArrayList<>();
                        // Each "VarientData" entry becomes its own header with a one-item child
                        // list; a fresh model and list are built on every pass.
                        for (int j = 0; j < variantData.length(); j++) {
                            VariantModel variantModel = new VariantModel();
                            ArrayList<VariantModel> _listDataChild_new = new ArrayList<VariantModel>();
                            JSONObject jsonObject_variantData = variantData.getJSONObject(j);
                            variantModel.setCategory(jsonObject_variantData.getString("Category"));
                            variantModel.setImageUrl(jsonObject_variantData.getString("ImageUrl"));
                            variantModel.setId(jsonObject_variantData.getString("id"));
                            _listDataChild_new.add(variantModel);
                            listDataHeader.add(jsonObject_variantData.getString("Category"));
                            // get(j) is the Category added just above, since each pass adds
                            // exactly one header. With duplicate categories, the map keeps only
                            // the last model for that key while the header list still holds the
                            // name twice.
                            _listDataChild.put(listDataHeader.get(j), _listDataChild_new);
                        }
                        // View update failures are swallowed here, so the disclaimer may already
                        // show new text even if the adapter step fails.
                        try {
                            disclaimer.setText(disclaimerOne + "\n" + disclaimerTwo + "\n" + disclaimerThree);
                            mAdapter = new VariantAdapter(getActivity(), con, listDataHeader, _listDataChild);
                            lv.setAdapter(mAdapter);
                            setDataView(array_l);
                        } catch (Exception exp) {
                        }
                    }
                }
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Fills the four labels in order from the first four entries, and ignores any entries past
     * four. With three entries, get(3) throws, the catch swallows it, and fourText keeps its
     * previous text.
     */
    public void setDataView(ArrayList array)
    {
        try {
            oneText.setText(array.get(0).toString());
            twoText.setText(array.get(1).toString());
            threeText.setText(array.get(2).toString());
            fourText.setText(array.get(3).toString());

        }catch (Exception e){}
    }

}
