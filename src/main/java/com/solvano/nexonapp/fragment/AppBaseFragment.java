/*
 * Base for screens that post a JSON body to the server and react to the reply. A subclass calls
 * makeJSONObjectRequest with a path, and the request goes to BASE_URL plus that path. On success
 * or error, the base class calls finalResponse with the reply text (null on error) and the same
 * path; subclasses override finalResponse to parse the reply. A shared progress dialog is shown
 * around every request except those to the "color" path. finalResponseText holds the latest reply
 * text and is shared by every request sent from the same fragment.
 */
package com.solvano.nexonapp.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.AnalyticsListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.solvano.nexonapp.server.MakingRequestWithURL;
import com.solvano.nexonapp.util.Utils;

import org.json.JSONObject;

public class AppBaseFragment extends Fragment {
    public static String TAG = "Response";
    public static String TAG_PARAMETER = "parameter";
    public String finalResponseText;


    /**
     * Returns at once and the reply arrives later through the listener. When the device is
     * offline, nothing is sent, only a toast appears, and finalResponse is never called.
     */
    public void makeJSONObjectRequest(final Activity activity, final String urlPath, final JSONObject objData) {


        try {
            if (isOnline(activity)) {

                try {
                    // The "color" path never opens the shared dialog. The same test guards every
                    // closeDialog call below, so each dialog that is opened is also closed.
                    if (!urlPath.equalsIgnoreCase("color")) {
                        Utils.getUtilInstance().showDialog(activity);
                    }
                } catch (Exception e) {
                }


                Log.d("parameter", objData.toString());
                // The activity is used as the request tag, so the networking library groups this
                // fragment's requests under its activity.
                AndroidNetworking.post(MakingRequestWithURL.BASE_URL + urlPath)
                        .setTag(activity)
                        .addJSONObjectBody(objData)
                        .setPriority(Priority.HIGH)
                        .build()
                        .setAnalyticsListener(new AnalyticsListener() {
                            @Override
                            public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache) {
                            }
                        })
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // finalResponse runs before the dialog is closed, so subclasses
                                // parse while the dialog is still showing.
                                finalResponseText = response.toString();
                                Log.d("Response", finalResponseText);
                                finalResponse(finalResponseText, urlPath);
                                try {
                                    if (!urlPath.equalsIgnoreCase("color")) {
                                        Utils.getUtilInstance().closeDialog();
                                    }
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onError(ANError error) {
                                // Both branches pass null to finalResponse and then close the
                                // dialog. They differ only in that the zero-code branch logs the
                                // error detail.
                                if (error.getErrorCode() != 0) {
                                    // error response carrying a status code
                                    finalResponseText = null;
                                    finalResponse(finalResponseText, urlPath);
                                    try {
                                        if (!urlPath.equalsIgnoreCase("color")) {
                                            Utils.getUtilInstance().closeDialog();
                                        }
                                    } catch (Exception e) {
                                    }
                                } else {
                                    Log.d("Response", "onError errorDetail : " + error.getErrorDetail());
                                    finalResponseText = null;
                                    finalResponse(finalResponseText, urlPath);
                                    try {
                                        if (!urlPath.equalsIgnoreCase("color")) {
                                            Utils.getUtilInstance().closeDialog();
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        });

            } else {

                // getActivity is used here rather than the activity argument, so this toast needs
                // the fragment to still be attached.
                Toast.makeText(getActivity(), "You do not have an active internet connection. Please check you internet connection", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {

        }
    }

    // method to check if the device is connected with proper connection
    public boolean isOnline(Context context) {
        // Returns true only when there is an active network that reports itself connected. A
        // network that is still connecting counts as offline.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Empty hook that subclasses override, calling super first. responseString is null after any
     * request error, so overrides must check for null before parsing.
     */
    public void finalResponse(String responseString, String path) {

    }
}
