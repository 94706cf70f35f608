// Stand-in for the device SDK's themed button.
package com.tuya.smart.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class TYButton extends AppCompatButton {
    public TYButton(Context context) { super(context); }
    public TYButton(Context context, AttributeSet attrs) { super(context, attrs); }
    public TYButton(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
