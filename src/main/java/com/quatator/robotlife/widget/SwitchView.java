package com.quatator.robotlife.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The app's toggle, drawn by {@link com.dorsarel.lib.view.SwitchView}. A tap asks the
 * listener to turn it on or off; the listener moves it with toggleSwitch. Without a listener a tap
 * toggles it directly.
 */
public class SwitchView extends com.dorsarel.lib.view.SwitchView {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    private OnStateChangedListener onStateChangedListener;

    public SwitchView(Context context) {
        super(context);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    /** Sets the state at once, without animation. */
    public void setOpened(boolean opened) {
        applyOpen(opened, false);
    }

    /** Moves the switch with its animation. */
    public void toggleSwitch(boolean opened) {
        applyOpen(opened, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            if (onStateChangedListener == null) {
                toggleSwitch(!open);
            } else if (open) {
                onStateChangedListener.toggleToOff(this);
            } else {
                onStateChangedListener.toggleToOn(this);
            }
        }
        return true;
    }
}
