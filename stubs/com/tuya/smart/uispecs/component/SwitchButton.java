// Stand-in for the device SDK's switch widget.
package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class SwitchButton extends SwitchCompat {
    public SwitchButton(Context context) { super(context); }
    public SwitchButton(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Sets the state without the thumb animation. */
    public void setCheckedImmediately(boolean checked) {
        setChecked(checked);
        jumpDrawablesToCurrentState();
    }
}
