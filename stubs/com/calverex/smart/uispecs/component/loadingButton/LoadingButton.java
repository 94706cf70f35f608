// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.uispecs.component.loadingButton;

import android.graphics.drawable.Drawable;
import android.view.View.OnClickListener;

public class LoadingButton {
    public <R> R setOnClickListener(OnClickListener a0) { return null; }
    public void setBackground(Drawable a0) { }
    public void setEnabled(boolean a0) { }
    public void setNormalDrawable(Drawable a0) { }
    public void setLoading(boolean a0) { }
    public void setText(Object a0) { }
}
