/*
 * RadioButton whose font is forced to the Poppins Medium asset, whatever typeface is requested.
 */
package com.quatator.robotlife.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class MediumRadioButton extends AppCompatRadioButton {
    public MediumRadioButton(Context context) {
        super(context);
    }

    public MediumRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTypeface(Typeface tf) {
        // Ignores tf and loads the asset font again on every call, so a bold or italic request
        // still ends up as the medium face.
        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Poppins-Medium.ttf"));
    }

}
