/*
 * Stand-in for the Fast Android Networking library, which no package registry here serves.
 * Written from the app's calls only; see README.md.
 */
package com.androidnetworking;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.interfaces.ConnectionQualityChangeListener;

public class AndroidNetworking {
    static Context context;
    static BitmapFactory.Options bitmapDecodeOptions;

    public static void initialize(Context appContext) {
        context = appContext;
    }

    /**
     * Kept for image requests; the app makes none.
     */
    public static void setBitmapDecodeOptions(BitmapFactory.Options options) {
        bitmapDecodeOptions = options;
    }

    public static void enableLogging() {
        ANRequest.logging = true;
    }

    public static void setConnectionQualityChangeListener(ConnectionQualityChangeListener listener) {
        ANRequest.qualityListener = listener;
    }

    public static ANRequest.Builder post(String url) {
        return new ANRequest.Builder(url, null, null);
    }

    public static ANRequest.Builder download(String url, String dirPath, String fileName) {
        return new ANRequest.Builder(url, dirPath, fileName);
    }
}
