/*
 * Button with no press state animation whose font is pinned to the Poppins Medium asset.
 */
package com.quatator.robotlife.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class MediumButton extends AppCompatButton {
    public MediumButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStateListAnimator(null);
    }

    @Override
    public void setTypeface(Typeface tf) {
        // The passed typeface is ignored. Each call loads a new face from the asset file, so no
        // other face or style can be set.
        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Poppins-Medium.ttf"));
    }
}
