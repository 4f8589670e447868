/*
 * A Dialog built with a caller-chosen theme whose window background is set transparent, so only
 * the content layout shows.
 */
package com.solvano.nexonapp.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
