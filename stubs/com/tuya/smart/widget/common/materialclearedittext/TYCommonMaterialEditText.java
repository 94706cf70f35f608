// Stand-in for the device SDK's material text field: a text field with a floating label colour.
package com.tuya.smart.widget.common.materialclearedittext;

import android.content.Context;
import android.util.AttributeSet;

import com.tuya.smart.widget.TYEditText;

public class TYCommonMaterialEditText extends TYEditText {
    private int floatingLabelTextColor;

    public TYCommonMaterialEditText(Context context) { super(context); }
    public TYCommonMaterialEditText(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setFloatingLabelTextColor(int color) { floatingLabelTextColor = color; }

    public int getFloatingLabelTextColor() { return floatingLabelTextColor; }
}
