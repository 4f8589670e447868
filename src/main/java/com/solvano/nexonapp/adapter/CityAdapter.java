/*
 * Supplies rows of test drive city names: each row shows the name at its index. getItem returns
 * null and getItemId returns 0 for every position, so callers must look the city up in their own
 * list by position.
 */
package com.solvano.nexonapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvano.nexonapp.R;
import com.solvano.nexonapp.model.TestDriveCity;

import java.util.ArrayList;

public class CityAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<TestDriveCity> testDriveCities;

    public CityAdapter(Context context, ArrayList<TestDriveCity> testDriveCities) {
        this.context = context;
        this.testDriveCities = testDriveCities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return testDriveCities.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new row on every call and ignores the recycled view passed in.
        View v = inflater.inflate(R.layout.city_row, null);
        TextView text = (TextView) v.findViewById(R.id.textView);
        text.setText(testDriveCities.get(i).getCity_name());
        return v;
    }
}
