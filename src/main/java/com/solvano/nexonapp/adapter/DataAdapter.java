/*
 * Spinner adapter over a list of strings: each row is inflated fresh from fedback_row_spinner and
 * shows the string at its index in the adapter's font. getItem returns null and getItemId returns
 * 0, so callers must match a selection to their own list by position. getDropDownView defers to
 * BaseAdapter, which calls getView, so the dropdown shows the same rows.
 */
package com.solvano.nexonapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvano.nexonapp.R;

import java.util.ArrayList;

public class DataAdapter extends BaseAdapter {
    ArrayList<String> date;
    LayoutInflater inflater;
    Context context;
    Typeface typeFace;


    public DataAdapter(Context context, ArrayList<String> date) {
        this.context = context;
        this.date = date;
        inflater = LayoutInflater.from(context);
        // The font is loaded once per adapter and shared by every row.
        typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/FontfabricUniNeueRegular.ttf");
    }

    @Override
    public int getCount() {
        return date.size();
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
    public View getView(int i, View view, ViewGroup parent) {
        // Ignores the recycled view and inflates a new row on every call.
        View v = inflater.inflate(R.layout.fedback_row_spinner, null);
        TextView text = (TextView) v.findViewById(R.id.textView);
        text.setTypeface(typeFace);
        text.setText(date.get(i));
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return super.getDropDownView(position, convertView, parent);
    }
}
