// Stand-in for the robot SDK's wheel picker view: draws the adapter's items around the selected one and scrolls them by touch.
package com.dorsarel.lib.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dorsarel.model.ItemList;
import com.dorsarel.wheel.OnItemSelectedListener2;
import com.dorsarel.wheel.ScrollTask;
import com.dorsarel.wheel.WheelAdapter2;
import com.dorsarel.wheel.WheelGestureListener;
import com.dorsarel.wheel.WheelHandler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class WheelView extends View {

    public enum Action { CLICK, FLING, DRAG }

    private static final int VISIBLE_ITEMS = 5;

    public final WheelHandler handler = new WheelHandler(this);
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> future;
    public OnItemSelectedListener2 onItemSelectedListener;
    public WheelAdapter2<?> adapter;
    public boolean isLoop;
    public float itemHeight;
    public float lineSpacingMultiplier = 1.6f;
    public int initPosition;
    public volatile float totalScrollY;
    private final GestureDetector gestureDetector;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(16 * density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.set(textPaint);
        selectedPaint.setColor(Color.BLACK);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        updateItemHeight();
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public void setAdapter(WheelAdapter2<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener2 listener) {
        onItemSelectedListener = listener;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        updateItemHeight();
        invalidate();
    }

    public void setCurrentItem(int item) {
        initPosition = item;
        totalScrollY = 0;
        invalidate();
    }

    public int getItemsCount() {
        return adapter instanceof ItemList ? ((ItemList) adapter).items.size() : 0;
    }

    /** The item under the centre line, wrapped round when the wheel is cyclic. */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int position = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop) {
            return ((position % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, position));
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /** Settles the wheel on the nearest item. */
    public void smoothScroll(Action action) {
        cancelFuture();
        float offset = totalScrollY % itemHeight;
        if (offset > itemHeight / 2) {
            offset -= itemHeight;
        } else if (offset < -itemHeight / 2) {
            offset += itemHeight;
        }
        future = executor.scheduleWithFixedDelay(new ScrollTask(this, (int) -offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    private void updateItemHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        itemHeight = Math.max(1f, (fm.descent - fm.ascent) * lineSpacingMultiplier);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        ItemList list = (ItemList) adapter;
        float centerY = getHeight() / 2f;
        int shift = (int) (totalScrollY / itemHeight);
        float rest = totalScrollY % itemHeight;
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int position = initPosition + shift + i;
            if (isLoop) {
                position = ((position % count) + count) % count;
            } else if (position < 0 || position >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - rest;
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? selectedPaint : textPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(String.valueOf(list.getItemValue(position)), getWidth() / 2f,
                    y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY += lastY - event.getRawY();
                lastY = event.getRawY();
                if (!isLoop) {
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            default:
                smoothScroll(Action.DRAG);
                break;
        }
        return true;
    }
}
