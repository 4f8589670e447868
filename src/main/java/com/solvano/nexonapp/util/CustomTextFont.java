/*
 * A TextView that applies a font bundled in the app assets whenever it is created from an XML
 * layout. The constructor calls init, which walks the view's styled attributes and then sets the
 * typeface. Font loading is skipped in the layout editor preview.
 */
package com.solvano.nexonapp.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solvano.nexonapp.R;

public class CustomTextFont extends TextView {


    public CustomTextFont(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {

        TypedArray a=context.obtainStyledAttributes(attrs,R.styleable.customfont);

        int totalCustomAttributes=a.getIndexCount();

        for (int i=0;i<totalCustomAttributes;i++) {
            int attribute=a.getIndex(i);

            switch (attribute) {

                // Only the customFont attribute is read, and its value is discarded.
                case R.styleable.customfont_customFont:
                    a.getString(attribute);
                    break;
            }
        }
        // Recycling returns the TypedArray to the framework for reuse, so it must not be read
        // after this point.
        a.recycle();

        if (!isInEditMode()) {
            // If the asset cannot be opened, the exception is dropped and the view keeps its
            // default typeface.
            try {
                Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/UFONTS.COM_DIN-1451-MITTELSCHRIFT-LT.TTF");
                this.setTypeface(myTypeface);
            } catch (Exception e) {
            }
        }
    }

}
