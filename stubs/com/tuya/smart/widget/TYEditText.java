// Stand-in for the device SDK's themed text field: single-line ellipsis while unfocused, and a length limit.
package com.tuya.smart.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class TYEditText extends AppCompatEditText {
    private boolean singleOmit;
    private boolean singleOmitText;

    public TYEditText(Context context) { super(context); }
    public TYEditText(Context context, AttributeSet attrs) { super(context, attrs); }
    public TYEditText(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public boolean isSingleOmit() { return singleOmit; }

    /** One line, cut with an ellipsis at the end. */
    public void setSingleOmit(boolean singleOmit) {
        this.singleOmit = singleOmit;
        setSingleLine(singleOmit);
        applyEllipsis();
    }

    public boolean isSingleOmitText() { return singleOmitText; }

    /** True while the field is being edited: the full text shows without an ellipsis. */
    public void setSingleOmitText(boolean editing) {
        this.singleOmitText = editing;
        applyEllipsis();
    }

    private void applyEllipsis() { setEllipsize(singleOmit && !singleOmitText ? TextUtils.TruncateAt.END : null); }

    public void setMaxInputCount(int maxCount) {
        setFilters(maxCount > 0 ? new InputFilter[]{new InputFilter.LengthFilter(maxCount)} : new InputFilter[0]);
    }
}
