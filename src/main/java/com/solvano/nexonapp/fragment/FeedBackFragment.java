/*
 * Builds a test-drive feedback form. When the view is created it asks the server for the model and
 * variant list, fills the date spinners from resource arrays, and sets listeners that copy each
 * choice into fields. The radio-group listeners, the spinner callback and the seek-bar snapping
 * write the selectedRadioButton fields, the selected date and model fields and ratingValue. The
 * submit click reads those fields only after the name, email and mobile checks pass, then sends
 * them with the "feedback" tag. Server replies come back through finalResponse, sorted by the tag
 * given to makeJSONObjectRequest: the variant list fills the model spinner, and the submit reply
 * is shown as a toast.
 */
package com.solvano.nexonapp.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.solvano.nexonapp.R;
import com.solvano.nexonapp.adapter.DataAdapter;
import com.solvano.nexonapp.adapter.ModelVariantAdapter;
import com.solvano.nexonapp.util.NexonAplication;
import com.solvano.nexonapp.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the selection listener for all four spinners, and onItemSelected tells them apart by
 * view id.
 */
public class FeedBackFragment extends AppBaseFragment implements AdapterView.OnItemSelectedListener
{
    TextView feedBackText,dateOfTestDrive,firstQuestion,secondQuestion,thirdQuestion,fourthQuestion,fiveQuestion;
    Spinner  model_variant,year,month,date;
    SeekBar feedbackRating;
    /**
     * Holds the model and variant names with the placeholder at index 0, so its indexes match the
     * model spinner's positions; it stays null until the list reply arrives, because only
     * finalResponse assigns it.
     */
    ArrayList<String> arrayList;
    /**
     * These are the resource arrays behind the date spinners; onItemSelected reads them by
     * position, so they must stay in the same order as the adapters built from them.
     */
    String[] yearArray,monthArray,dateArray;
    /**
     * Rating from 0 to 10 set by progressUpdate from the snapped bar position; it is sent to the
     * server as a string.
     */
    int ratingValue=0;
    /**
     * Answers start empty so an unanswered question is sent as an empty string; the model and date
     * parts stay null until a spinner reports a selection.
     */
    String selectedRadioButtonOne="",selectedRadioButtonTwo="",selectedRadioButtonThree="",selectedRadioButtonFour="",selectedRadioButtonFive="",selectedModel,selectedDate,selectedMonth,selectedYear;
    ImageView submitButton;
    EditText customerName,customerEmail,customerMobile,feedBackEditText;
    RadioButton radioButtonOne,radioButtonTwo,radioButtonThree,radioButtonFour,radioButtonFive,radioButtonSix,radioButtonSeven,radioButtonEight,radioButtonNine,radioButtonTen,radioButtonEleven,radioButtonTwelve,radioButtonThirteen,radioButtonFourteen;
    RadioGroup radioGroupOne,radioGroupTwo,radioGroupThree,radioGroupFour,radioGroupFive;
    Typeface typeFace;
    Button submit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.feedback_fragment, container, false);
        try {
            // This asset font is applied to the inputs, question labels and radio buttons, while
            // feedBackText uses the application-wide typeface instead.
            typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
            feedBackText=(TextView)rootView.findViewById(R.id.feedBackText);
            model_variant=(Spinner)rootView.findViewById(R.id.model_variant);
            year=(Spinner)rootView.findViewById(R.id.year);
            month=(Spinner)rootView.findViewById(R.id.month);
            date=(Spinner)rootView.findViewById(R.id.date);
            feedbackRating=(SeekBar)rootView.findViewById(R.id.seekBarFeedback);
            submitButton=(ImageView)rootView.findViewById(R.id.submitButton);
            feedBackText.setTypeface(NexonAplication.typeFace);
            try
            {
                // The variant list is requested first; a failure here is caught on its own, so the
                // rest of the form is still built.
                Utils.ScreenSize(getActivity());
                JSONObject jsonObject=Utils.commonParameter();
                makeJSONObjectRequest(getActivity(),"feedbackmodelvarient",jsonObject);
            }
            catch (Exception e)
            {

            }
          //Spinner for Year
            yearArray=getActivity().getResources().getStringArray(R.array.years);
            // The prompt is the title of the spinner's selection dialog; the placeholder entries
            // that onItemSelected clears are compared separately.
            year.setPrompt("YYYY");
            year.setOnItemSelectedListener(this);
            //Spinner for Months
            monthArray=getActivity().getResources().getStringArray(R.array.months);
            month.setPrompt("MM");
            month.setOnItemSelectedListener(this);
            //Spinner for Dates
            dateArray=getActivity().getResources().getStringArray(R.array.Dates);
            date.setPrompt("DD");
            date.setOnItemSelectedListener(this);
            //Spinner For Model and Variant
            model_variant.setPrompt("Model and Variant");
            model_variant.setOnItemSelectedListener(this);
            // Each adapter gets a list copied from its array in the same order, which keeps
            // spinner positions equal to the array indexes read in onItemSelected.
            DataAdapter adapter=new DataAdapter(getActivity(),new ArrayList<String>(Arrays.asList(dateArray)));
            date.setAdapter(adapter);
            DataAdapter adapter1=new DataAdapter(getActivity(),new ArrayList<String>(Arrays.asList(monthArray)));
            month.setAdapter(adapter1);
            DataAdapter adapter2=new DataAdapter(getActivity(),new ArrayList<String>(Arrays.asList(yearArray)));
            year.setAdapter(adapter2);
            customerName=(EditText)rootView.findViewById(R.id.customerName);
            customerEmail=(EditText)rootView.findViewById(R.id.customerEmail);
            customerMobile=(EditText)rootView.findViewById(R.id.customreMobile);
            feedBackEditText=(EditText)rootView.findViewById(R.id.feedBackEditText);
            customerName.setTypeface(typeFace);
            customerEmail.setTypeface(typeFace);
            customerMobile.setTypeface(typeFace);
            feedBackEditText.setTypeface(typeFace);
            dateOfTestDrive=(TextView)rootView.findViewById(R.id.dateOftestDrive);
            dateOfTestDrive.setTypeface(typeFace);
            firstQuestion=(TextView)rootView.findViewById(R.id.firstQuestion);
            secondQuestion=(TextView)rootView.findViewById(R.id.secondQuestion);
            thirdQuestion=(TextView)rootView.findViewById(R.id.thiredQuestion);
            fourthQuestion=(TextView)rootView.findViewById(R.id.fourthQuestion);
            fiveQuestion=(TextView)rootView.findViewById(R.id.fiveQuestion);
            firstQuestion.setTypeface(typeFace);
            secondQuestion.setTypeface(typeFace);
            thirdQuestion.setTypeface(typeFace);
            fourthQuestion.setTypeface(typeFace);
            fiveQuestion.setTypeface(typeFace);
            radioGroupOne=(RadioGroup)rootView.findViewById(R.id.radioGroupOne);
            radioGroupTwo=(RadioGroup)rootView.findViewById(R.id.radioGroupTwo);
            radioGroupThree=(RadioGroup)rootView.findViewById(R.id.radioGroupThree);
            radioGroupFour=(RadioGroup)rootView.findViewById(R.id.radioGroupFour);
            radioGroupFive=(RadioGroup)rootView.findViewById(R.id.radioGroupFive);
            radioButtonOne=(RadioButton)rootView.findViewById(R.id.radioButtonOne);
            radioButtonTwo=(RadioButton)rootView.findViewById(R.id.radioButtonTwo);
            radioButtonThree=(RadioButton)rootView.findViewById(R.id.radioButtonThree);
            radioButtonFour=(RadioButton)rootView.findViewById(R.id.radioButtonFour);
            radioButtonFive=(RadioButton)rootView.findViewById(R.id.radioButtonFive);
            radioButtonSix=(RadioButton)rootView.findViewById(R.id.radioButtonSix);
            radioButtonSeven=(RadioButton)rootView.findViewById(R.id.radioButtonSeven);
            radioButtonEight=(RadioButton)rootView.findViewById(R.id.radioButtonEight);
            radioButtonNine=(RadioButton)rootView.findViewById(R.id.radioButtonNine);
            radioButtonTen=(RadioButton)rootView.findViewById(R.id.radioButtonTen);
            radioButtonEleven=(RadioButton)rootView.findViewById(R.id.radioButtonEleven);
            radioButtonTwelve=(RadioButton)rootView.findViewById(R.id.radioButtonTwelve);
            radioButtonThirteen=(RadioButton)rootView.findViewById(R.id.radioButtonThirteen);
            radioButtonFourteen=(RadioButton)rootView.findViewById(R.id.radioButtonFourteen);
            radioButtonOne.setTypeface(typeFace);
            radioButtonTwo.setTypeface(typeFace);
            radioButtonThree.setTypeface(typeFace);
            radioButtonFour.setTypeface(typeFace);
            radioButtonFive.setTypeface(typeFace);
            radioButtonSix.setTypeface(typeFace);
            radioButtonSeven.setTypeface(typeFace);
            radioButtonEight.setTypeface(typeFace);
            radioButtonNine.setTypeface(typeFace);
            radioButtonTen.setTypeface(typeFace);
            radioButtonEleven.setTypeface(typeFace);
            radioButtonTwelve.setTypeface(typeFace);
            radioButtonThirteen.setTypeface(typeFace);
            radioButtonFourteen.setTypeface(typeFace);
            radioButtonSix.setTypeface(typeFace);
            // Lets the Done key on the free-text box hide the keyboard.
            feedBackEditText.setOnEditorActionListener(new DoneOnEditorActionListener());
                    //Radio Button Listener
            radioGroupOne.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton r1 = (RadioButton) group.findViewById(checkedId);
                    if(r1!=null)
                    {
                        if(checkedId>-1)
                        {
                            selectedRadioButtonOne  = r1.getText().toString();
                        }
                    }
                }
            });
            radioGroupTwo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton r1 = (RadioButton) group.findViewById(checkedId);
                    if(r1!=null)
                    {
                        if(checkedId>-1)
                        {
                            selectedRadioButtonTwo  = r1.getText().toString();
                        }
                    }
                }
            });
            radioGroupThree.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton r1 = (RadioButton) group.findViewById(checkedId);
                    if(r1!=null)
                    {
                        if(checkedId>-1)
                        {
                            selectedRadioButtonThree  = r1.getText().toString();
                        }
                    }
                }
            });
            radioGroupFour.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton r1 = (RadioButton) group.findViewById(checkedId);
                    if(r1!=null)
                    {
                        if(checkedId>-1)
                        {
                            selectedRadioButtonFour  = r1.getText().toString();
                        }
                    }
                }
            });
            radioGroupFive.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton r1 = (RadioButton) group.findViewById(checkedId);
                    if(r1!=null) {
                        if (checkedId > -1) {
                            selectedRadioButtonFive = r1.getText().toString();
                        }
                    }
                }
            });
            //SeekBarProgress
            feedbackRating.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // Holds the last position reported; the bar is snapped only when the finger lifts,
                // not on every move.
                int progressChanged = 0;

                public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                    progressChanged = progressValue;
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Snapping happens here, so ratingValue changes only after a drag ends.
                    progressUpdate(progressChanged,seekBar);
                }
            });
            //Submit Button
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The answers come from the fields that the group listeners fill.
                    String customerNameString=customerName.getEditableText().toString();
                    String customerEmailString=customerEmail.getEditableText().toString();
                    String customerMobileString=customerMobile.getEditableText().toString();
                    String feedBackEditTextString=feedBackEditText.getEditableText().toString();
                    // Checks run in order and stop at the first failure, so only one message is
                    // shown per tap and nothing is sent.
                    if(customerNameString.equalsIgnoreCase(""))
                    {
                        displayErrorMsg("Please enter the  name");
                    }
                    else
                    {
                        // isValidEmail also rejects empty text and matches against the platform
                        // email pattern.
                        if(customerEmailString.equalsIgnoreCase("")||!isValidEmail(customerEmailString))
                        {
                            displayErrorMsg("Please enter the valid   email address");
                        }
                        else
                        {
                            // Only the length is checked: any text of ten or more characters
                            // passes.
                            if(customerMobileString.equalsIgnoreCase("")||(customerMobileString.length()<10))
                            {
                                displayErrorMsg("Please enter the  mobile no.");
                            }
                            else
                            {
                                try{
                                    // The common parameters from Utils are extended with the form
                                    // values under the server's field names, and the request goes
                                    // out with the "feedback" tag that finalResponse matches.
                                    JSONObject jsonObject= Utils.commonParameter();
                                    jsonObject.put("name",customerNameString);
                                    jsonObject.put("email",customerEmailString);
                                    jsonObject.put("mobile",customerMobileString);
                                    jsonObject.put("modelvarient",selectedModel);
                                    // The date is joined as year-month-day. Placeholders become
                                    // empty parts, so choosing all three placeholders sends "--".
                                    jsonObject.put("dateofdrive",selectedYear+"-"+selectedMonth+"-"+selectedDate);
                                    jsonObject.put("quesans1",selectedRadioButtonOne);
                                    jsonObject.put("quesans2",selectedRadioButtonTwo);
                                    jsonObject.put("quesans3",selectedRadioButtonThree);
                                    jsonObject.put("quesans4",selectedRadioButtonFour);
                                    jsonObject.put("quesans5",selectedRadioButtonFive);
                                    jsonObject.put("ratethisapp",String.valueOf(ratingValue));
                                    makeJSONObjectRequest(getActivity(), "feedback",jsonObject);
                                }catch (Exception e)
                                {

                                }

                                // The tracking event is recorded once validation passes, whether
                                // or not building the request succeeded.
                                Utils.setScreenTracking(Utils.getTracker(getActivity()),"Feedback Screen "  ,"Feedback Submit button","Click on Submit button");

                            }
                        }
                    }
                }
            });
            // Records the screen view once each time the view is created.
            Utils.setScreen(Utils.getTracker(getActivity()), "Feedback screen");
        } catch (Exception e)
        {
        }
        return  rootView;
    }
    /**
     * Shows the message as a long toast; the submit checks use it for their errors.
     */
    public  void displayErrorMsg(String message)
    {
        Toast.makeText(getActivity(),message,Toast.LENGTH_LONG).show();
    }
    // Spinner selection listener
    @Override
    public void onItemSelected(AdapterView<?> adapter, View view, int position, long l)
    {
        // Child 0 is the view showing the current selection. It is coloured white, and the null
        // check covers a spinner with no child laid out yet.
        TextView spinnerItem=(TextView)adapter.getChildAt(0);
        switch (((Spinner) adapter).getId())
        {
            case R.id.model_variant:
                try
                {
                    if(spinnerItem!=null) {
                        spinnerItem.setTextColor(Color.WHITE);
                    }
                    // Until the variant list arrives, no model is stored. Position 0 is the
                    // inserted placeholder, which is stored as "", and position 1 is the first
                    // server name.
                    if(arrayList!=null) {
                    selectedModel  = arrayList.get(position);
                    if(selectedModel.equalsIgnoreCase("Model and Variant")) {
                        selectedModel = "";
                    }
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.year:
                try
                {
                    if(spinnerItem!=null) {
                        spinnerItem.setTextColor(Color.WHITE);
                    }
                    // The position indexes the same resource array the adapter was built from;
                    // choosing "YYYY" leaves selectedYear empty, and month and day work the same
                    // way with "MM" and "DD".
                    selectedYear=yearArray[position];
                    if(selectedYear.equalsIgnoreCase("YYYY"))
                    {
                        selectedYear="";
                    }
                }catch (Exception e)
                {

                }
                break;
            case R.id.month:
                try
                {
                    if(spinnerItem!=null) {
                        spinnerItem.setTextColor(Color.WHITE);
                    }
                    selectedMonth=monthArray[position];
                    if(selectedMonth.equalsIgnoreCase("MM"))
                    {
                        selectedMonth="";
                    }
                }catch (Exception e)
                {

                }
                break;
            case R.id.date:
                try
                {
                    if(spinnerItem!=null) {
                        spinnerItem.setTextColor(Color.WHITE);
                    }
                    selectedDate=dateArray[position];
                    if(selectedDate.equalsIgnoreCase("DD"))
                    {
                        selectedDate="";
                    }
                }catch (Exception e)
                {

                }
                break;
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {

    }
    //For hiding the keypad
    class DoneOnEditorActionListener implements TextView.OnEditorActionListener
    {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent)
        {
            if (i == EditorInfo.IME_ACTION_DONE)
            {
                // Closes the soft keyboard. Returning true consumes Done, while other actions
                // return false and keep their default handling.
                InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                return true;
            }
            return false;
        }
    }
    /**
     * Called with the tag the request was sent under, after the base implementation has run. A
     * reply that fails to parse or lacks a key is caught, and nothing is shown.
     */
    @Override
    public void finalResponse(String response,String requestTag)
    {
        super.finalResponse(response,requestTag);
        try
        {
            if(requestTag.equalsIgnoreCase("feedbackmodelvarient"))
            {
                JSONObject jsonObject=new JSONObject(response);
                String status=jsonObject.getString("status");
                // A new list replaces the old one on every reply, so a reply whose status is not
                // "1" leaves an empty list rather than the previous models.
                arrayList=new ArrayList<String>();
                arrayList.clear();
                if(status.equalsIgnoreCase("1"))
                {
                    JSONObject jsonObjectData=jsonObject.getJSONObject("data");
                    JSONArray jsonArray=jsonObjectData.getJSONArray("Varient");
                    for(int i=0;i<jsonArray.length();i++)
                    {
                        arrayList.add(jsonArray.getString(i));
                    }
                    try
                    {
                        // The placeholder is inserted ahead of the server names so the spinner
                        // opens on it and positions line up as described for arrayList.
                        arrayList.add(0,"Model and Variant");
                        ModelVariantAdapter adapter=new ModelVariantAdapter(getActivity(),arrayList);
                        model_variant.setAdapter(adapter);
                    }catch (Exception e)
                    {

                    }
                }
                else
                {
                    // Any status other than "1" shows the server's message instead of a list.
                    String message=jsonObject.getString("message");
                    Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                }
            }
            if(requestTag.equalsIgnoreCase("feedback"))
            {
                JSONObject jsonObject=new JSONObject(response);
                String status=jsonObject.getString("status");
                // Both outcomes show the server's message; the form is left as filled in either
                // way.
                if(status.equalsIgnoreCase("1"))
                {
                    String message=jsonObject.getString("message");
                    Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();

                }
                else
                {
                    String message=jsonObject.getString("message");
                    Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception e)
        {

        }
    }

    /**
     * Snaps the bar to the nearest multiple of ten within 1–100 and sets ratingValue to that
     * multiple divided by ten, with halves rounding up. For example, 37 falls in 31–40 and is not
     * below 35, so the bar moves to 40 with rating 4, while 34 moves to 30 with rating 3.
     */
    public void progressUpdate(int progress,SeekBar seekBar)
    {
        try
        {
            // In the first band, 1–4 drop back to 0 with rating 0, and 5–10 go to 10 with rating
            // 1.
            if(progress>0&&progress<=10)
            {
                if(progress<5)
                {
                    ratingValue=0;
                    seekBar.setProgress(0);
                }
                else
                {
                    ratingValue=1;
                    seekBar.setProgress(10);
                }
                }
            else if(progress>10&&progress<=20) {
                if(progress<15)
                {
                    ratingValue=1;
                    seekBar.setProgress(10);
                }
                else
                {
                    seekBar.setProgress(20);
                    ratingValue=2;
                }
            }
            else if(progress>20&&progress<=30) {
                if(progress<25)
                {
                    ratingValue=2;
                    seekBar.setProgress(20);
                }
                else
                {
                    ratingValue=3;
                    seekBar.setProgress(30);
                }
            }
            else if(progress>30&&progress<=40) {
                if(progress<35)
                {
                    ratingValue=3;
                    seekBar.setProgress(30);
                }
                else
                {
                    ratingValue=4;
                    seekBar.setProgress(40);
                }
            }
            else if(progress>40&&progress<=50) {
                if(progress<45) {
                    ratingValue=4;

                    seekBar.setProgress(40);
                }
                else
                {
                    ratingValue=5;
                    seekBar.setProgress(50);
                }
            }
            else if(progress>50&&progress<=60) {
                if(progress<55)
                {
                    ratingValue=5;
                    seekBar.setProgress(50);
                }
                else
                {
                    ratingValue=6;
                    seekBar.setProgress(60);
                }
            }
            else if(progress>60&&progress<=70)
            {
                if(progress<65) {
                    ratingValue=6;
                    seekBar.setProgress(60);
                }
                else
                {
                    ratingValue=7;
                    seekBar.setProgress(70);
                }
            }
            else if(progress>70&&progress<=80) {
                if(progress<75)
                {
                    ratingValue=7;
                    seekBar.setProgress(70);
                }
                else
                {
                    ratingValue=8;
                    seekBar.setProgress(80);
                }
            }
            else if(progress>80&&progress<=90) {
                if(progress<85)
                {
                    ratingValue=8;
                    seekBar.setProgress(80);
                }
                else
                {
                    ratingValue=9;
                    seekBar.setProgress(90);
                }
            }
            else if(progress>90&&progress<=100) {
                if(progress<95)
                {
                    ratingValue=9;
                    seekBar.setProgress(90);
                }
                else
                {
                    ratingValue=10;
                    seekBar.setProgress(100);
                }
            }
            else
            {
                // Progress 0, or any value outside 1–100, resets the bar and rating to 0.
                seekBar.setProgress(0);
                ratingValue=0;
            }
        }catch (Exception e)
        {

        }
    }
    /**
     * True only for non-empty text that fully matches the platform's Patterns.EMAIL_ADDRESS; it is
     * static, so it needs no fragment instance.
     */
    public final static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
