package com.solvano.nexonapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvano.nexonapp.fragment.NewsAndMediaFragment;
import com.solvano.nexonapp.util.NexonAplication;
import com.solvano.nexonapp.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import stub.server.BackendServer;

/**
 * Starts the backend stand-in once for the JVM on a copy of its data (so that tests can store
 * submissions and take content away), points server.url at it and launches Home.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Home home;

    @BeforeClass
    public static void startServer() throws IOException {
        // A set server.url means a server is already running for this JVM, so it is not started
        // twice.
        if (System.getProperty("server.url") == null) {
            Path from = Paths.get("stubs/server/data");
            // Tests change files in this copy, never in stubs/server/data itself.
            Path data = Files.createTempDirectory("nexon-server-data");
            try (Stream<Path> files = Files.walk(from)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    // Rebuilds each path relative to the source folder, so the copy keeps the same
                    // layout.
                    Path to = data.resolve(from.relativize(file).toString());
                    if (Files.isDirectory(file)) {
                        Files.createDirectories(to);
                    } else {
                        Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            // Submissions start empty for each JVM run.
            Files.deleteIfExists(data.resolve("submissions.txt"));
            System.setProperty("server.data", data.toString());
            // Port 0 lets the server pick a free port; baseUrl reports the one chosen.
            System.setProperty("server.url", BackendServer.start(0, data.toFile()).baseUrl());
        }
    }

    @Before
    public void launchHome() {
        // setup drives the activity through create, start and resume.
        home = Robolectric.buildActivity(Home.class).setup().get();
        settle();
    }

    /** Runs the main looper, advancing its clock, until the condition holds (at most 10 s). */
    protected void waitFor(BooleanSupplier condition) {
        // Each round advances the looper by 100 ms and then sleeps 20 ms of real time, so network
        // replies from other threads can land.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            settle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Checked once more after the loop, so a timeout fails the test instead of passing
        // silently.
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    protected void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected Fragment shown() {
        return home.getFragmentManager().findFragmentById(R.id.frame_containeroneHome);
    }

    protected <T extends Fragment> T open(int topBarButton, Class<T> type) {
        home.findViewById(topBarButton).performClick();
        waitFor(() -> type.isInstance(shown()));
        return type.cast(shown());
    }

    protected <T extends View> T find(int id) {
        // Unchecked cast: a wrong target type fails at the caller with a ClassCastException.
        return (T) shown().getView().findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    /** The texts of all TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only VISIBLE text views count. A view's own text comes before its children's.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The backend stand-in's data folder, a copy of stubs/server/data. */
    protected static Path serverData() {
        return Paths.get(System.getProperty("server.data"));
    }

    /** The lines the backend stand-in stored, one a submission. */
    protected List<String> submissions() throws IOException {
        Path file = serverData().resolve("submissions.txt");
        // No file yet means nothing has been submitted.
        return Files.exists(file) ? Files.readAllLines(file) : new ArrayList<>();
    }

    /** The stand-in's content file for this path: what the app receives. */
    protected static JSONObject content(String path) throws Exception {
        // Reads android/<path>.json from the data copy as UTF-8.
        return new JSONObject(new String(Files.readAllBytes(serverData().resolve("android/" + path + ".json")), "UTF-8"));
    }

    protected static JSONArray data(String path) throws Exception {
        return content(path).getJSONArray("data");
    }

    /** Clicks the row of the shown fragment's recycler_view that carries this label. */
    protected void clickRow(String label) {
        ArrayList<View> rows = new ArrayList<>();
        find(R.id.recycler_view).findViewsWithText(rows, label, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches on contained text, so the first row found wins. No match
        // throws IndexOutOfBoundsException.
        rows.get(0).performClick();
    }

    /** Home, News &amp; Media, then the menu row with this label; waits for its screen. */
    protected <T extends Fragment> T openCategory(String label, Class<T> type) {
        open(R.id.video, NewsAndMediaFragment.class);
        settle();
        clickRow(label);
        waitFor(() -> type.isInstance(shown()));
        return type.cast(shown());
    }

    protected String lastScreen() {
        // "&cd" is the tracker's screen name field, holding the last name sent.
        return Utils.getTracker(home).get("&cd");
    }

    protected NexonAplication app() {
        return (NexonAplication) home.getApplication();
    }
}
