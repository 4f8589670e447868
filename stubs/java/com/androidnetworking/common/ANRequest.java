/*
 * Stand-in for the Fast Android Networking library, which no package registry here serves.
 * Written from the app's calls only; see README.md.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.AnalyticsListener;
import com.androidnetworking.interfaces.ConnectionQualityChangeListener;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One request: a JSON POST or a file download, run on its own thread, every callback posted to
 * the main looper.
 */
public class ANRequest {
    private static final String TAG = "AndroidNetworking";
    public static boolean logging;
    public static ConnectionQualityChangeListener qualityListener;
    static ConnectionQuality currentQuality;

    final Builder builder;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    AnalyticsListener analyticsListener;
    DownloadProgressListener progressListener;

    ANRequest(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        final String url, dirPath, fileName;
        Object tag;
        Priority priority = Priority.MEDIUM;
        JSONObject body;

        public Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder addJSONObjectBody(JSONObject body) {
            this.body = body;
            return this;
        }

        public Builder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }

    public ANRequest setAnalyticsListener(AnalyticsListener listener) {
        analyticsListener = listener;
        return this;
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        start(new Runnable() {
            @Override
            public void run() {
                long started = System.currentTimeMillis();
                byte[] sent = (builder.body == null ? "" : builder.body.toString()).getBytes();
                try {
                    HttpURLConnection connection = open();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(sent);
                    }
                    int code = connection.getResponseCode();
                    if (code / 100 != 2) {
                        fail(listener, null, code, readAll(connection.getErrorStream()));
                        return;
                    }
                    String reply = readAll(connection.getInputStream());
                    measured(started, sent.length, reply.length());
                    log(builder.url + " -> " + reply);
                    final JSONObject response = new JSONObject(reply);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(response);
                        }
                    });
                } catch (IOException | JSONException e) {
                    fail(listener, null, 0, e.toString());
                }
            }
        });
    }

    public void startDownload(final DownloadListener listener) {
        start(new Runnable() {
            @Override
            public void run() {
                long started = System.currentTimeMillis();
                File file = new File(builder.dirPath, builder.fileName);
                try {
                    HttpURLConnection connection = open();
                    int code = connection.getResponseCode();
                    if (code / 100 != 2) {
                        fail(null, listener, code, readAll(connection.getErrorStream()));
                        return;
                    }
                    final long total = connection.getContentLengthLong();
                    long done = 0;
                    file.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            final long downloaded = done;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressListener != null) {
                                        progressListener.onProgress(downloaded, total);
                                    }
                                }
                            });
                        }
                    }
                    measured(started, 0, done);
                    log(builder.url + " -> " + file + " (" + done + " bytes)");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadComplete();
                        }
                    });
                } catch (IOException e) {
                    file.delete();
                    fail(null, listener, 0, e.toString());
                }
            }
        });
    }

    private void start(Runnable work) {
        log((builder.fileName == null ? "POST " : "GET ") + builder.url + " tag " + builder.tag);
        Thread thread = new Thread(work, TAG);
        thread.setPriority(builder.priority.threadPriority);
        thread.start();
    }

    private HttpURLConnection open() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(builder.url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        return connection;
    }

    private void fail(final JSONObjectRequestListener jsonListener, final DownloadListener downloadListener,
                      int code, String detail) {
        log(builder.url + " failed: " + code + " " + detail);
        final ANError error = new ANError(code, detail);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (jsonListener != null) {
                    jsonListener.onError(error);
                } else {
                    downloadListener.onError(error);
                }
            }
        });
    }

    /**
     * Hands the timing to the analytics listener and the bandwidth class to the quality listener
     * when that class changes.
     */
    private void measured(long started, final long bytesSent, final long bytesReceived) {
        final long time = Math.max(1, System.currentTimeMillis() - started);
        final int kbps = (int) (bytesReceived * 8 / time);
        final ConnectionQuality quality = ConnectionQuality.of(kbps);
        final boolean changed = quality != currentQuality;
        currentQuality = quality;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (analyticsListener != null) {
                    analyticsListener.onReceived(time, bytesSent, bytesReceived, false);
                }
                if (changed && qualityListener != null) {
                    qualityListener.onChange(quality, kbps);
                }
            }
        });
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private static void log(String message) {
        if (logging) {
            Log.d(TAG, message);
        }
    }
}
