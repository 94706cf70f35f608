// Stands in for the picker's WheelView (com.contrarywind), which no registry serves: a vertical wheel of items, the selected one in the middle.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Draws itemsVisibleCount rows of the adapter's items, the current one between two divider lines.
 * A vertical drag moves the selection by whole rows; the listener hears the new index when the
 * finger lifts.
 */
public class WheelView extends View {
    public static final int DEFAULT_TEXT_SIZE_SP = 16;
    public static final int SELECTED_TEXT_COLOR = 0xFF2A2A2A;
    public static final int OTHER_TEXT_COLOR = 0xFFA8A8A8;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private boolean cyclic = true;
    private int itemsVisibleCount = 5;
    private float lineSpacingMultiplier = 1.6f;
    private int gravity = Gravity.CENTER;
    private int dragStartItem;
    private int textColorCenter = SELECTED_TEXT_COLOR;
    private int textColorOut = OTHER_TEXT_COLOR;
    private float downY;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(DEFAULT_TEXT_SIZE_SP * context.getResources().getDisplayMetrics().scaledDensity);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        if (currentItem >= getItemsCount()) {
            currentItem = 0;
        }
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // Before the adapter comes the item is kept; setAdapter applies it.
        currentItem = count == 0 ? Math.max(0, index) : Math.max(0, Math.min(index, count - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setItemsVisibleCount(int count) {
        // An even count gets one more row, so that the selected row sits in the middle.
        this.itemsVisibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        textPaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    /** The height of one row, in pixels. */
    public float getItemHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private String textAt(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return null;
        }
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return null;
        }
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(getItemHeight() * itemsVisibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, dividerPaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, dividerPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int half = itemsVisibleCount / 2;
        for (int i = -half; i <= half; i++) {
            String text = textAt(currentItem + i);
            if (text == null) {
                continue;
            }
            textPaint.setColor(i == 0 ? textColorCenter : textColorOut);
            float width = textPaint.measureText(text);
            int h = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            float x = h == Gravity.LEFT || h == Gravity.START ? getPaddingLeft()
                    : h == Gravity.RIGHT || h == Gravity.END ? getWidth() - getPaddingRight() - width
                    : (getWidth() - width) / 2f;
            float baseline = centerY + i * itemHeight - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, x, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getItemsCount();
        if (count == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragStartItem = currentItem;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int moved = Math.round((downY - event.getY()) / getItemHeight());
                int next = dragStartItem + moved;
                currentItem = cyclic ? ((next % count) + count) % count : Math.max(0, Math.min(next, count - 1));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (currentItem == dragStartItem && Math.abs(event.getY() - downY) < getItemHeight() / 2) {
                    // a tap on a row above or below the middle selects that row
                    int rows = Math.round((event.getY() - getHeight() / 2f) / getItemHeight());
                    int tapped = currentItem + rows;
                    currentItem = cyclic ? ((tapped % count) + count) % count : Math.max(0, Math.min(tapped, count - 1));
                    invalidate();
                }
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                return true;
            default:
                return true;
        }
    }
}
