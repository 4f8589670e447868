/*
 * An Application subclass that sets up process-wide services once at startup and exposes them
 * through static fields. onCreate records the instance for getInstance and configures the
 * networking library with bitmap decode options, logging and a connection-quality logger. It also
 * obtains the analytics singleton and loads a shared typeface. getDefaultTracker lazily builds one
 * tracker from an XML config, so it relies on onCreate having set sAnalytics first. screentype is
 * written by Utils.ScreenSize and read by Utils.commonParameter.
 */
package com.solvano.nexonapp.util;

import android.app.Application;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ConnectionQuality;
import com.androidnetworking.interfaces.ConnectionQualityChangeListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.solvano.nexonapp.R;

public class NexonAplication extends Application {
    private static final String TAG = "NexonAplication";
    /**
     * Stays null if the font asset failed to load in onCreate, so readers must handle null.
     */
    public static Typeface typeFace;
    private static NexonAplication appInstance;
    public static String screentype;
    public static Context mContext;
    private static GoogleAnalytics sAnalytics;
    private static Tracker sTracker;

    public static NexonAplication getInstance() {
        return appInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        AndroidNetworking.initialize(getApplicationContext());
        sAnalytics = GoogleAnalytics.getInstance(this);
        BitmapFactory.Options bitmapFactory = new BitmapFactory.Options();
        // inPurgeable lets the pixel memory of decoded bitmaps be reclaimed on older Android
        // releases; from Lollipop on it is ignored.
        bitmapFactory.inPurgeable = true;
        AndroidNetworking.setBitmapDecodeOptions(bitmapFactory);
        AndroidNetworking.enableLogging();
        AndroidNetworking.setConnectionQualityChangeListener(new ConnectionQualityChangeListener() {
            @Override
            public void onChange(ConnectionQuality currentConnectionQuality, int currentBandwidth) {
                Log.d(TAG, "onChange: currentConnectionQuality : " + currentConnectionQuality + " currentBandwidth : " + currentBandwidth);
            }
        });
        try {
            typeFace = Typeface.createFromAsset(getApplicationContext()
                    .getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
        } catch (Exception e) {
        }

    }

    /**
     * Synchronized so that concurrent first calls create only one tracker. If creation throws,
     * sTracker stays null, and null is returned now and retried on the next call.
     */
    synchronized public Tracker getDefaultTracker() {
        try {
            if (sTracker == null) {
                sTracker = sAnalytics.newTracker(R.xml.global_tracker);
                sTracker.enableAdvertisingIdCollection(true);
            }
        } catch (Exception ex) {

        }
        return sTracker;
    }
}
