// Stand-in for the device SDK's themed switch.
package com.tuya.smart.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class TYSwitch extends SwitchCompat {
    public TYSwitch(Context context) { super(context); }
    public TYSwitch(Context context, AttributeSet attrs) { super(context, attrs); }
}
