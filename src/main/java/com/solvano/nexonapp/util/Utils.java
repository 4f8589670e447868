/*
 * Static helpers shared across screens: analytics screen and event hits through the application's
 * tracker, a blocking progress dialog, an error dialog that returns to the home fragment, the
 * common JSON request body, HTML parsing across Android versions, and screen-width classification.
 * The progress dialog lives in the single field d, so showDialog and closeDialog must be called on
 * the same instance from getUtilInstance. ScreenSize should run before commonParameter, because
 * the body's resolution comes from NexonAplication.screentype.
 */
package com.solvano.nexonapp.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solvano.nexonapp.R;
import com.solvano.nexonapp.fragment.HomeFragment;

import org.json.JSONObject;

public class Utils {
    static Utils utils_instance;
    Dialog d;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static Utils getUtilInstance() {
        if (utils_instance == null) {
            utils_instance = new Utils();
            return utils_instance;
        }
        return utils_instance;
    }

    /**
     * The cast works only when NexonAplication is the app's declared Application class. The
     * returned tracker may be null if its creation failed.
     */
    public static Tracker getTracker(Activity contextAryaActivity) {
        NexonAplication application = (NexonAplication) contextAryaActivity.getApplication();
        return application.getDefaultTracker();
    }

    /**
     * The screen name is set before sending, so the event hit is attributed to that screen;
     * setScreenTrackingCity does the same and adds a label.
     */
    public static void setScreenTracking(Tracker mTracker, String name, String categories, String action) {
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.EventBuilder().setCategory(categories).setAction(action).build());
    }

    public static void setScreenTrackingCity(Tracker mTracker, String name, String categories, String action, String label) {
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.EventBuilder().setCategory(categories).setAction(action).setLabel(label).build());
    }

    public static void setScreen(Tracker mTracker, String clickAction) {
        try{
            mTracker.setScreenName(clickAction);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }catch (Exception ex){

        }
    }

    /**
     * Each call first closes a dialog still open from an earlier call, so that none is left open
     * when the stored reference is replaced.
     */
    public void showDialog(Context con) {
        try {
            closeDialog();
            d = new CustomDialog(con, R.style.MDialog);
            d.setContentView(R.layout.dialog_custom);
            // Not cancelable, so back presses and outside taps do not close it; it goes away only
            // through closeDialog.
            d.setCancelable(false);
            d.show();
        } catch (Exception ex) {
        }

    }

    /**
     * After dismissal d still holds the closed dialog, so a repeated call just dismisses it again.
     */
    public void closeDialog() {
        if (d != null) {
            d.dismiss();
        }
    }

    public static void showErrorDialog(final Context context, final FragmentManager fragmentManager, String msg) {
        try {
            // This local dialog is separate from the shared field d, so it neither closes nor
            // replaces an open progress dialog.
            final Dialog d = new CustomDialog(context, R.style.MDialog);
            d.setContentView(R.layout.error_dialog);
            TextView errorMessage = (TextView) d.findViewById(R.id.errorMessage);
            errorMessage.setText(msg);
            d.setCancelable(false);
            Button okButton = (Button) d.findViewById(R.id.okButton);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // OK closes the dialog, then swaps a new HomeFragment into the home container
                    // through the fragment manager passed by the caller.
                    d.dismiss();
                    HomeFragment fragment = new HomeFragment();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.frame_containeroneHome, fragment);
                    fragmentTransaction.commit();
                }
            });
            d.show();

        } catch (Exception e) {

        }
    }

    public static JSONObject commonParameter() {
        JSONObject jsBody = new JSONObject();
        try {
            // If ScreenSize has not run, screentype is null, and JSONObject.put with a null value
            // removes the key, so resolution is left out of the body.
            jsBody.put("resolution", NexonAplication.screentype);
            jsBody.put("value1", "YOUR_APP_ID");
            jsBody.put("value2", "YOUR_APP_SECRET");

        } catch (Exception ex) {

        }
        return jsBody;
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        Spanned result;
        // From API 24 the flag-taking overload is required. FROM_HTML_MODE_LEGACY keeps the older
        // output, which separates block elements with blank lines.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    // Picks a resolution bucket from the display width; wider screens leave it unchanged.
    public static void ScreenSize(Activity con) {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) con.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(dm);
            // widthPixels follows the current orientation, so one device can fall into a different
            // bucket in portrait than in landscape.
            int width = dm.widthPixels;

            // Buckets by pixel width: for example 1080 gives xhdpi and 1440 gives xxhdpi.
            if (width <= 900) {
                NexonAplication.screentype = "hdpi";
            } else if (width <= 1280) {
                NexonAplication.screentype = "xhdpi";
            } else if (width <= 1920) {
                NexonAplication.screentype = "xxhdpi";
            }
        } catch (Exception e) {

        }
    }

}
