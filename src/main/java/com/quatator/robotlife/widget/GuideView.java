package com.quatator.robotlife.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide over the whole window: the screen is dimmed except holes over the views of the
 * current step. A tap hands this view and the step index to the click callback.
 */
public class GuideView extends FrameLayout {

    /** Where the hint stands relative to the target. */
    public enum Direction {
        TOP
    }

    public enum MyShape {
        CIRCULAR, RECTANGLE, RECTANGULAR
    }

    public interface OnClickCallback {
        void onClickedGuideView(GuideView guideView, int nextIndex);
    }

    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int[] location = new int[2];
    private final List<View> stepViews = new ArrayList<>();
    private View targetView;
    private View targetViewSub;
    private Direction direction = Direction.TOP;
    private MyShape shape = MyShape.RECTANGLE;
    private OnClickCallback onClickCallback;
    private int index;

    public GuideView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setOnClickListener(v -> {
            if (onClickCallback != null) {
                onClickCallback.onClickedGuideView(this, index);
            } else {
                hide();
            }
        });
    }

    public void setTargetViewSub(ImageView view) {
        targetViewSub = view;
        invalidate();
    }

    public void setShape(MyShape shape) {
        this.shape = shape;
        invalidate();
    }

    public void setGuideIndex(TextView view, int index) {
        setStep(index, view);
    }

    public void setGuideIndex(LinearLayout stepLayout, ImageView stepImage, int index) {
        setStep(index, stepLayout, stepImage);
    }

    private void setStep(int index, View... views) {
        this.index = index;
        stepViews.clear();
        for (View v : views) {
            stepViews.add(v);
        }
        invalidate();
    }

    /** Adds the guide to its activity's window, once. */
    public void show() {
        if (getParent() == null && getContext() instanceof Activity) {
            ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
            decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setAlpha(1f);
        setVisibility(VISIBLE);
    }

    public void hide() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Called when the screen goes away: the guide leaves the window and drops its callback. */
    public void onDestroy() {
        onClickCallback = null;
        hide();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xB3000000);
        List<View> holes = new ArrayList<>(stepViews);
        holes.add(targetView);
        holes.add(targetViewSub);
        getLocationInWindow(location);
        int ox = location[0], oy = location[1];
        for (View v : holes) {
            if (v == null || v.getVisibility() != VISIBLE) {
                continue;
            }
            v.getLocationInWindow(location);
            rect.set(location[0] - ox, location[1] - oy, location[0] - ox + v.getWidth(), location[1] - oy + v.getHeight());
            if (shape == MyShape.CIRCULAR) {
                canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2f, holePaint);
            } else {
                canvas.drawRect(rect, holePaint);
            }
        }
    }

    public static class Builder {
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View view) {
            guideView.targetView = view;
            return this;
        }

        public Builder setTargetViewSub(ImageView view) {
            guideView.targetViewSub = view;
            return this;
        }

        public Builder setDirction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            guideView.onClickCallback = callback;
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
