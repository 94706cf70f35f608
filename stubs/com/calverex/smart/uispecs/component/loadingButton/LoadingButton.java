// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.uispecs.component.loadingButton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View.OnClickListener;

public class LoadingButton extends androidx.appcompat.widget.AppCompatButton {
    public void setNormalDrawable(Drawable a0) { }
    public void setLoading(boolean a0) { }
    public LoadingButton(Context context) { super(context); }
    public LoadingButton(Context context, AttributeSet attrs) { super(context, attrs); }
}
