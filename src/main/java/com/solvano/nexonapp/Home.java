/*
 * Runs the main screen: a full-screen activity with a bar of image buttons over one container,
 * R.id.frame_containeroneHome, which shows one section fragment at a time. onCreate stores a width
 * bucket in the static NexonAplication.screentype, binds the views, loads HomeFragment and slides
 * the button bar into place. Each button click in onClick goes through fragmentNavigation to
 * replace the shown fragment. It then leaves visible only the arrow that marks the chosen section
 * and sends a tracking event through Utils.
 */
package com.solvano.nexonapp;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.solvano.nexonapp.fragment.ExpandableListFragment;
import com.solvano.nexonapp.fragment.FeedBackFragment;
import com.solvano.nexonapp.fragment.HomeFragment;
import com.solvano.nexonapp.fragment.KnowMoreFragment;
import com.solvano.nexonapp.fragment.NewsAndMediaFragment;
import com.solvano.nexonapp.server.CommonResponseListener;
import com.solvano.nexonapp.util.NexonAplication;
import com.solvano.nexonapp.util.Utils;

public class Home extends AppCompatActivity implements View.OnClickListener, CommonResponseListener {
    ImageView settings, homeLogo, specification, video, inventory;
    LinearLayout mainButtonLayout;
    /**
     * Marker images for the four sections. Only onClick changes them, and after any click at most
     * one is visible.
     */
    ImageView discoveredArrow,newsAndMediaArrow,knowMoreArrow,feedBackArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If this or inflating the layout throws, the exception is dropped. findViewById then
            // returns null, and the null views fail inside the next try blocks.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_home);
        } catch (Exception e) {
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // widthPixels follows the current orientation. A start in landscape gives a larger width,
        // which can land in a higher bucket below.
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Buckets the width in pixels, not density: 720 gives "hdpi", 1080 gives "xhdpi". Wider
        // than 1920 matches no branch and leaves screentype unchanged.
        if (screenWidth <= 900) {
            NexonAplication.screentype = "hdpi";

        } else if (screenWidth <= 1280) {
            NexonAplication.screentype = "xhdpi";

        } else if (screenWidth <= 1920) {
            NexonAplication.screentype = "xxhdpi";
        }
        try {


            // The five buttons share this activity as their listener, and onClick tells them apart
            // by view id. The four arrows are looked up but get no listener.
            mainButtonLayout= (LinearLayout)findViewById(R.id.mainButtonLayout);
            homeLogo = (ImageView) findViewById(R.id.homeLogo);
            specification = (ImageView) findViewById(R.id.discoverNexon);
            video = (ImageView) findViewById(R.id.video);

            inventory = (ImageView) findViewById(R.id.inventory);
            settings = (ImageView) findViewById(R.id.settingsLogo);

            discoveredArrow= (ImageView)findViewById(R.id.discovredArrow);
            newsAndMediaArrow= (ImageView)findViewById(R.id.newsAndMediaArow);
            knowMoreArrow= (ImageView)findViewById(R.id.konwMoreArrow);
            feedBackArrow= (ImageView)findViewById(R.id.feedBackArroe);
            settings.setOnClickListener(this);
            specification.setOnClickListener(this);
            video.setOnClickListener(this);
            inventory.setOnClickListener(this);
            homeLogo.setOnClickListener(this);

        } catch (Exception e) {
        }
        try {
            // Shows HomeFragment first, in the same container that fragmentNavigation uses, so the
            // first button click replaces it.
            Fragment fragment = new HomeFragment();
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.frame_containeroneHome, fragment);
            ft.commit();
            // Slides the button bar from 50 px left of its place to its place over 1200 ms, and
            // setFillAfter keeps it at the end position. If mainButtonLayout was not found, the
            // NullPointerException lands in the catch and is printed after the fragment commit has
            // already run.
            TranslateAnimation anim = new TranslateAnimation(-50f, 0f, 0, 0);
            anim.setDuration(1200);
            anim.setFillAfter(true);
            mainButtonLayout.startAnimation(anim);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Each case swaps the fragment and sets the arrows so that only the chosen section's arrow
        // shows. The home logo hides all four.
        switch (v.getId()) {
            case R.id.homeLogo:
                fragmentNavigation(new HomeFragment());
                 discoveredArrow.setVisibility(View.INVISIBLE);
                newsAndMediaArrow.setVisibility(View.INVISIBLE);
                knowMoreArrow.setVisibility(View.INVISIBLE);
                feedBackArrow.setVisibility(View.INVISIBLE);

                Utils.setScreenTracking(Utils.getTracker(Home.this),"Home Screen ","Home button ","Click on Home button" );
                break;
            case R.id.discoverNexon:
                fragmentNavigation(new ExpandableListFragment());
                 newsAndMediaArrow.setVisibility(View.INVISIBLE);
                knowMoreArrow.setVisibility(View.INVISIBLE);
                feedBackArrow.setVisibility(View.INVISIBLE);
                discoveredArrow.setVisibility(View.VISIBLE);


                Utils.setScreenTracking(Utils.getTracker(Home.this),"Home Screen ","Discover Nexon button ","Click on Discover Nexon button" );
                break;
            case R.id.video:
                // This case sends its tracking event before the fragment swap, while the other
                // cases send it after.
                Utils.setScreenTracking(Utils.getTracker(Home.this),"Home Screen ","News and Media button "," Click on News and Media button" );
                fragmentNavigation(new NewsAndMediaFragment());

                discoveredArrow.setVisibility(View.INVISIBLE);
                knowMoreArrow.setVisibility(View.INVISIBLE);
                feedBackArrow.setVisibility(View.INVISIBLE);
                newsAndMediaArrow.setVisibility(View.VISIBLE);
                break;
            case R.id.inventory:

                fragmentNavigation(new KnowMoreFragment());
                discoveredArrow.setVisibility(View.INVISIBLE);
                newsAndMediaArrow.setVisibility(View.INVISIBLE);

                feedBackArrow.setVisibility(View.INVISIBLE);
                knowMoreArrow.setVisibility(View.VISIBLE);
                // This case is tracked as the Accessories button, although it opens
                // KnowMoreFragment.
                Utils.setScreenTracking(Utils.getTracker(Home.this),"Home Screen ","Accessories button  "," Click on Accessories button" );
                break;

            case R.id.settingsLogo:
                fragmentNavigation(new FeedBackFragment());

                discoveredArrow.setVisibility(View.INVISIBLE);
                newsAndMediaArrow.setVisibility(View.INVISIBLE);
                knowMoreArrow.setVisibility(View.INVISIBLE);
                feedBackArrow.setVisibility(View.VISIBLE);
                Utils.setScreenTracking(Utils.getTracker(Home.this),"Home Screen ","Feedback button"," Click on Feedback button" );

                break;

        }
    }

    /**
     * Replaces whatever fragment the container holds and does not add it to the back stack. Any
     * exception is caught and dropped, so a failed commit leaves the previous fragment on screen.
     */
    public void fragmentNavigation(Fragment fragment1) {
        try {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.frame_containeroneHome, fragment1);
            ft.commit();
        } catch (Exception exception) {
        }
    }

    public void showToast(String ss) {
        Toast.makeText(Home.this, ss, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Void onResponse(String response) {
        return null;
    }
}
