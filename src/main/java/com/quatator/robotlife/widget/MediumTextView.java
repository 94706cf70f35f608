/*
 * TextView that applies the Poppins Medium asset font once, at construction. It does not override
 * setTypeface, so a later setTypeface call can still replace the face.
 */
package com.quatator.robotlife.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MediumTextView extends AppCompatTextView {

    public MediumTextView(Context context) {
        super(context);
        applyMediumFont(context);
    }

    public MediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyMediumFont(context);
    }

    /**
     * Called at the end of each constructor, after the superclass has applied any XML attributes,
     * so it overrides a typeface set there.
     */
    private void applyMediumFont(Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Medium.ttf"));
    }
}
