/*
 * Shows the home screen with three image buttons. The test-drive button records a tracking event
 * and swaps TestDriveFragment into the home container. The expert button opens the dialer with a
 * fixed number once the CALL_PHONE permission is granted, or requests the permission first; the
 * answer arrives in onRequestPermissionsResult, which either dials or shows an error dialog.
 */
package com.solvano.nexonapp.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvano.nexonapp.R;
import com.solvano.nexonapp.server.CommonResponseListener;
import com.solvano.nexonapp.util.Utils;

public class HomeFragment extends Fragment implements CommonResponseListener
{
    ImageView ar,testDrive,speakToExpert;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int CALL_PHONE_REQUEST=100;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView=null;
        try {
            rootView=inflater.inflate(R.layout.home_fragment,container,false);
            testDrive=(ImageView)rootView.findViewById(R.id.TestDrive);
            speakToExpert=(ImageView)rootView.findViewById(R.id.spockToXepert);
            Utils.ScreenSize(getActivity());
            ar=(ImageView)rootView.findViewById(R.id.ar);
            testDrive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.setScreenTracking(Utils.getTracker(getActivity()), "Home Screen", "Book a Test Drive", "Click on Book a Test drive button");
                    // Uses the activity's manager to replace whatever is in the home container
                    // frame; no back-stack entry is added.
                    FragmentManager fragmentManager= getActivity().getFragmentManager();
                    FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.frame_containeroneHome,new TestDriveFragment());
                    fragmentTransaction.commit();
                }
            });
            speakToExpert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click acts only on versions above Lollipop. There, a missing CALL_PHONE
                    // grant triggers the runtime request instead of dialling.
                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
                    {
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)!=PackageManager.PERMISSION_GRANTED)
                        {
                            permissionSet();
                        }
                        else
                        {
                            try
                            {
                                // ACTION_DIAL opens the dialer with the number filled in; the user
                                // still places the call.
                                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                callIntent.setData(Uri.parse("tel:18005550100"));
                                startActivity(callIntent);
                            }catch (Exception e)
                            {

                            }
                        }
                    }
                }
            });
            ar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            Utils.setScreen(Utils.getTracker(getActivity()), "Home screen");
        } catch (Exception e)
        {

        }
        return  rootView;
    }

    @Override
    public Void onResponse(String response) {
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode)
        {
            case CALL_PHONE_REQUEST:
                // An empty grantResults array means the request was interrupted, and it is handled
                // like a denial.
                if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED)
                {
                    try
                    {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:18005550100"));
                        startActivity(callIntent);
                    }catch (Exception e)
                    {


                    }
                }
                else {
                    try {
                        FragmentManager fragmentManager = getFragmentManager();
                        // A denial shows an error dialog through Utils instead of dialling.
                        Utils.showErrorDialog(getActivity(), fragmentManager, "You can't access this features because you are not accepted permission");
                    } catch (Exception e)
                    {

                    }
                }
                break;
        }
    }
    /**
     * Asks for CALL_PHONE; the answer comes back in onRequestPermissionsResult under
     * CALL_PHONE_REQUEST.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void permissionSet()
    {
        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE_REQUEST);
    }

}
