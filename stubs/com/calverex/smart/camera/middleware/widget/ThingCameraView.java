// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.camera.middleware.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The camera's video surface: it makes a plain view for the picture and hands it to its callback. */
public class ThingCameraView extends FrameLayout {
    private AbsVideoViewCallback viewCallback;

    public ThingCameraView(Context context) { super(context); }

    public ThingCameraView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setViewCallback(AbsVideoViewCallback callback) { this.viewCallback = callback; }

    public void createVideoView(String devId) {
        removeAllViews();
        View video = new View(getContext());
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (viewCallback != null) viewCallback.onCreated(video);
    }
}
