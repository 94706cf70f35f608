// Stand-in for the device SDK's wheel picker: Android's NumberPicker.
package com.tuya.smart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class TYPicker extends NumberPicker {
    public interface OnValueChangeListener {
        void onValueChange(TYPicker picker, int oldVal, int newVal);
    }

    public TYPicker(Context context) { super(context); }
    public TYPicker(Context context, AttributeSet attrs) { super(context, attrs); }
}
