package com.quatator.robotlife.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatator.robotlife.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The bubble over a point where the robot got stuck: a button to set a restricted zone there and
 * a close button. It places itself above the point, or below when there is no room above, and
 * stays inside the visible area.
 */
public class StuckTipBubbleView extends LinearLayout {

    private final TextView restrictedZoneButton;
    private Function0<Unit> onCloseClickListener;
    private Function0<Unit> onSetRestrictedZoneClickListener;

    public StuckTipBubbleView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(pad);
        setBackground(bg);
        restrictedZoneButton = new TextView(context);
        restrictedZoneButton.setText(R.string.set_restricted_areas);
        restrictedZoneButton.setTextColor(0xFF2F7CF6);
        restrictedZoneButton.setOnClickListener(v -> {
            if (onSetRestrictedZoneClickListener != null) {
                onSetRestrictedZoneClickListener.invoke();
            }
        });
        TextView close = new TextView(context);
        close.setText(R.string.text_close);
        close.setTextColor(Color.DKGRAY);
        close.setPadding(pad, 0, 0, 0);
        close.setOnClickListener(v -> {
            hideWithAnimation();
            if (onCloseClickListener != null) {
                onCloseClickListener.invoke();
            }
        });
        addView(restrictedZoneButton);
        addView(close);
    }

    public void setOnCloseClickListener(Function0<Unit> listener) {
        onCloseClickListener = listener;
    }

    public void setOnSetRestrictedZoneClickListener(Function0<Unit> listener) {
        onSetRestrictedZoneClickListener = listener;
    }

    /** Offline, the robot can't take a restricted zone, so the button is greyed and off. */
    public void setOnlineState(boolean online) {
        restrictedZoneButton.setEnabled(online);
        restrictedZoneButton.setAlpha(online ? 1f : 0.4f);
    }

    /**
     * Places the bubble for a point at (x, y) in the parent whose icon reaches iconHalf from it.
     * Returns false, leaving the bubble where it was, when the point is outside the visible area
     * (the parent's bounds when that is null).
     */
    public boolean updatePosition(float x, float y, int parentWidth, int parentHeight, float iconHalf, Rect visibleArea) {
        Rect area = visibleArea != null ? visibleArea : new Rect(0, 0, parentWidth, parentHeight);
        if (!area.contains((int) x, (int) y)) {
            return false;
        }
        measure(MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.AT_MOST));
        int w = getMeasuredWidth(), h = getMeasuredHeight();
        float left = Math.max(area.left, Math.min(x - w / 2f, area.right - w));
        float top = y - iconHalf - h;
        if (top < area.top) {
            top = y + iconHalf;
        }
        setTranslationX(left);
        setTranslationY(top);
        return true;
    }

    public void showWithAnimation() {
        animate().cancel();
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(200).start();
    }

    public void hideWithAnimation() {
        animate().cancel();
        animate().alpha(0f).setDuration(200).withEndAction(() -> setVisibility(GONE)).start();
    }
}
