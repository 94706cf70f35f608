package com.quatator.robotlife.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The switch of the OPPO label row; it toggles and reports as {@link SlideSwitch} does. */
public class SlideSwitchNew extends SlideSwitch {

    public interface SlideListener extends SlideSwitch.SlideListener {
    }

    public SlideSwitchNew(Context context) {
        super(context);
    }

    public SlideSwitchNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
