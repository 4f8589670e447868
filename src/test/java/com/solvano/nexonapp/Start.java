/*
 * Starts a local backend on the server data folder and records the opening screen. The static
 * initializer runs when the class loads, before any test setup, so server.url already holds the
 * server's base URL when the app reads it. The single test waits for a shown fragment with a view.
 * It then prints the server address, the fragment's name and the screen texts, and draws the
 * window into a PNG.
 */
package com.solvano.nexonapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stub.server.BackendServer;

/**
 * The start, not a test: run on request only (see README). Starts the backend stand-in,
 * launches Home, prints the texts on the screen and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class Start extends AppTestBase {
    static {
        System.setProperty("server.url", BackendServer.start(0, new File("stubs/server/data")).baseUrl());
    }

    @Test
    public void start() throws Exception {
        waitFor(() -> shown() != null && shown().getView() != null);
        View screen = home.getWindow().getDecorView();
        System.out.println("Server: " + System.getProperty("server.url"));
        System.out.println("Showing: " + shown().getClass().getSimpleName());
        System.out.println("Screen texts: " + texts(screen));
        // The bitmap takes the decor view's laid-out size; native graphics mode makes draw produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/start.png");
    }
}
