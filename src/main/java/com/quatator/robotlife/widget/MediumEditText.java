/*
 * EditText whose font is forced to the Poppins Medium asset. Apart from that it behaves exactly
 * like AppCompatEditText.
 */
package com.quatator.robotlife.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class MediumEditText extends AppCompatEditText {
    public MediumEditText(@NonNull Context context) {
        super(context);
    }

    public MediumEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTypeface(@Nullable Typeface tf) {
        // The tf argument is discarded, even when null. Every call creates a fresh Typeface from
        // the asset file, so callers cannot choose another face or style through this method.
        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Poppins-Medium.ttf"));
    }
}
