/*
 * Collects a test-drive booking: name, email, mobile number, city and agreement to the terms.
 * onCreateView sends a "drivecity" request, and its reply fills the city spinner with a
 * placeholder first. Choosing a spinner item stores that city's name in cityName. The submit
 * button checks the fields in a fixed order and, when all pass, sends them with cityName in a
 * "testdrive" request; finalResponse shows the reply's message as a toast.
 */
package com.solvano.nexonapp.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.solvano.nexonapp.R;
import com.solvano.nexonapp.adapter.CityAdapter;
import com.solvano.nexonapp.model.TestDriveCity;
import com.solvano.nexonapp.util.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class TestDriveFragment extends AppBaseFragment implements AdapterView.OnItemSelectedListener {
    EditText fullName, emailAddress,contactNumber;
    Spinner citySpinner;
    Typeface typeFace;
    private static final String TAG = "TAG";
    /**
     * Empty until the spinner reports a selection, and sent as it stands with the booking, so it
     * can still be empty or hold the placeholder's name.
     */
    String cityName = "";
    /**
     * Replaced in finalResponse by the server list with the placeholder at index 0; onItemSelected
     * indexes it by spinner position, so it must stay the same list the adapter shows.
     */
    ArrayList<TestDriveCity> cities = new ArrayList<>();
    CheckBox lookingToExchangeCheckBox,needACarLoanCheckBox, iAgreeCheckBox;
    TextView mandatory, missedCall;
    ImageView submit;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.test_drive, container, false);
        try{
            Utils.ScreenSize(getActivity());
            JSONObject jsonObject = Utils.commonParameter();
            makeJSONObjectRequest(getActivity(), "drivecity", jsonObject);
        }catch (Exception e){

        }
        typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
        fullName =(EditText)view.findViewById(R.id.fullName);
        emailAddress = (EditText)view.findViewById(R.id.emailAddress);
        contactNumber = (EditText)view.findViewById(R.id.contactNumber);
        citySpinner = (Spinner)view.findViewById(R.id.citySppiner);
        lookingToExchangeCheckBox =(CheckBox)view.findViewById(R.id.lookingSell);
        needACarLoanCheckBox = (CheckBox)view.findViewById(R.id.needACarLoanCheckBox);
        iAgreeCheckBox = (CheckBox)view.findViewById(R.id.iAggreeCheckBox);
        mandatory=(TextView)view.findViewById(R.id.mandatory);
        missedCall =(TextView)view.findViewById(R.id.missedCall);

        fullName.setTypeface(typeFace);
        emailAddress.setTypeface(typeFace);
        contactNumber.setTypeface(typeFace);
        lookingToExchangeCheckBox.setTypeface(typeFace);
        needACarLoanCheckBox.setTypeface(typeFace);
        missedCall.setTypeface(typeFace);
        mandatory.setTypeface(typeFace);
        iAgreeCheckBox.setTypeface(typeFace);
        citySpinner.setPrompt("City*");
        citySpinner.setOnItemSelectedListener(this);

        submit = (ImageView)view.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.setScreen(Utils.getTracker(getActivity()),"Test Drive Screen");
                String nameValue = fullName.getEditableText().toString();
                String emailValue  = emailAddress.getEditableText().toString();
                String contactValue = contactNumber.getEditableText().toString();

                // Checks run in this order and stop at the first failure, so only one message
                // shows; for example, a blank name together with a bad email reports only the
                // name.
                if(nameValue.equalsIgnoreCase(""))
                {
                    showErrorMsg("Please Enter  Name");
                }else if(emailValue.equalsIgnoreCase("") || !isValidEmail(emailValue)){
                    showErrorMsg("Please Enter Valid Email Address");
                }else if(contactValue.equalsIgnoreCase("")){
                    showErrorMsg("Please Enter Mobile Number");
                }else if (iAgreeCheckBox.isChecked() == false) {
                    showErrorMsg("Please accept term and condition");
                }else{
                    try{
                        // Starts from Utils.commonParameter() and adds the four form values; the
                        // reply comes back to finalResponse under the tag "testdrive".
                        JSONObject jsonObject = Utils.commonParameter();
                        jsonObject.put("name", nameValue);
                        jsonObject.put("email", emailValue);
                        jsonObject.put("mobile", contactValue);
                        jsonObject.put("city", cityName);
                        makeJSONObjectRequest(getActivity(), "testdrive", jsonObject);
                        // Recorded after makeJSONObjectRequest returns, and carries the same
                        // cityName that was sent with the booking.
                        Utils.setScreenTrackingCity(Utils.getTracker(getActivity()),"Test Drive Screen", "Test drive Submit button", "Click on Submit button",cityName);
                    }catch (Exception e){

                    }
                }
            }
        });
        return view;
    }
    /**
     * Short toast used for every validation failure in the submit handler.
     */
    public void showErrorMsg(String message ){
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Child 0 is the view showing the chosen item; it can be null before the spinner has laid
        // out, hence the check. Colouring it white only changes how the closed spinner displays
        // the choice.
        TextView spinnerItem = (TextView)parent.getChildAt(0);
        if(spinnerItem != null) {
            spinnerItem.setTextColor(Color.WHITE);
        }
        // Position 0 is the placeholder added in finalResponse, so selecting it sets cityName to
        // "City*".
        cityName =cities.get(position).getCity_name();
    }

    /**
     * Leaves cityName at its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void finalResponse(String response, String screen) {
        super.finalResponse(response, screen);
        // A null response makes new JSONObject(null) throw NullPointerException, which the catch
        // below also takes.
        if(screen.equalsIgnoreCase("testdrive")){
            try{
                JSONObject object = new JSONObject(response);
                // A reply without "message" throws JSONException, which is caught below, so no
                // toast appears.
                String message =object.getString("message");
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }catch (Exception e){

            }
            Log.d("",screen);
        }else if(screen.equalsIgnoreCase("drivecity")){
            TestDriveCity testDriveCity = TestDriveCity.parseJSON(response);
            cities =  testDriveCity.getCityData();
            TestDriveCity testDriveCity1 = new TestDriveCity();
            testDriveCity1.setCity_name("City*");
            // The placeholder goes in at index 0 and shifts the server cities to positions 1 and
            // up; with three server cities the spinner shows four rows.
            cities.add(0,testDriveCity1);
            CityAdapter adapterCity = new CityAdapter(getActivity(), cities);
            citySpinner.setAdapter(adapterCity);
        }
    }
    public static final boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
}
