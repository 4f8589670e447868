/*
 * Shows a list of strings as spinner or list rows using the model_variant_row layout, with each
 * row's text view set to one bundled font. The font is loaded once in the constructor and shared
 * by every row. getCount follows the size of the caller's list, and getView builds each row from
 * the string at that position.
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

public class ModelVariantAdapter extends BaseAdapter {

    LayoutInflater inflater;
    ArrayList<String> date;
    Context context;
    Typeface typeFace;

    public ModelVariantAdapter(Context context, ArrayList<String> date) {
        this.context = context ;
        // Holds the caller's list itself rather than a copy, so later changes to it show once the
        // view refreshes.
        this.date = date;
        inflater = LayoutInflater.from(context);

        typeFace = Typeface.createFromAsset(context.getAssets(),"fonts/FontfabricUniNeueRegular.ttf");
    }
    @Override
    public int getCount() {
        return date.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new row is inflated on every call and the supplied view is not reused, so each call
        // costs one inflation.
        view = inflater.inflate(R.layout.model_variant_row, null);
        TextView textView = (TextView)view.findViewById(R.id.textView);
        textView.setTypeface(typeFace);
        textView.setText(date.get(position));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return super.getDropDownView(position, convertView, parent);
    }
}
