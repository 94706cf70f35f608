/*
 * Draws an animated vertical bar chart with one label under each bar, and by default asks for
 * enough width to fit every bar side by side. setBottomTextList measures the labels and widens
 * each bar's slot to fit them. setDataList turns values into empty-space fractions and posts the
 * animator, which steps currentHeights toward targetHeights and invalidates until they meet.
 * onDraw maps each fraction to a rounded bar, an optional dashed average line and, for the bar
 * picked by a touch, a value bubble. Labels should be set before data, because onDraw reads one
 * label per bar.
 */
package com.quatator.robotlife.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rich.oauth.util.ConvertUtil;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.ScreenUtils;

import java.util.ArrayList;

public class BarView extends View {

    /**
     * Visible bar width; barWidth may grow past it to fit a label, but the drawn bar stays this
     * wide.
     */
    private final int minBarWidth;
    private Paint backgroundPaint;
    private Paint selectedPaint;

    private int textColor = Color.parseColor("#999999");
    private int backgroundColor = Color.parseColor("#F6F6F6");
    private int barColor = Color.parseColor("#A3CAFF");
    private int selectedColor = Color.parseColor("#8C84FB");
    private int selectedTextColor = Color.parseColor("#333333");
    private int gridColor = Color.parseColor("#E0E3ED");

    private Paint textPaint;
    private RectF barRect;
    private int radius;
    private int barWidth;
    private int barGap;
    private int bottomTextBottom;
    private final int padding;
    private int bottomTextHeight;
    /**
     * Value that a full-height bar stands for; setDataList turns 0 into 1 so the divisions never
     * divide by zero.
     */
    private int maxValue;

    private Paint gridPaint;
    private Path path = new Path();
    private boolean autoBarWidth = true;

    private boolean showBarBackground = true;

    /**
     * Per-bar fraction of the drawable height left empty above the bar: 1 is an empty bar and 0 a
     * full one.
     */
    private ArrayList<Float> currentHeights;

    private ArrayList<Float> targetHeights;
    ArrayList<Integer> dataList;
    private float average;
    private boolean showAvgLine = false;
    private String endText = "";
    /**
     * 当前选中的位置，-1为不选
     */
    private int selectedIndex = -1;
    private ArrayList<String> bottomTexts = new ArrayList<>();

    public BarView(Context context) {
        this(context, null);
    }

    public BarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);
        selectedPaint = new Paint(backgroundPaint);
        selectedPaint.setColor(barColor);
        barRect = new RectF();
        radius = ScreenUtils.dip2px(context, 5);
        int textSize = ConvertUtil.sp2px(context, 12);

        barWidth = ScreenUtils.dip2px(context, 22);
        minBarWidth = ScreenUtils.dip2px(context, 22);
        barGap = ScreenUtils.dip2px(context, 22);
        padding = ScreenUtils.dip2px(context, 5);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        currentHeights = new ArrayList<>();

        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(padding / 5);
        gridPaint.setColor(gridColor);
    }

    /**
     * Follows the usual measure spec rules: the default when unconstrained, the smaller of the
     * default and the limit under AT_MOST, and the given size when EXACTLY.
     */
    private int measureSize(int measureSpec, int defaultSize) {
        int result;
        int size = MeasureSpec.getSize(measureSpec);
        int mode = MeasureSpec.getMode(measureSpec);
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(defaultSize, size);
                break;
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            default:
                result = defaultSize;
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        // The default height is 222 raw pixels, not converted from dp.
        int defaultSize = 222;
        return measureSize(measureSpec, defaultSize);
    }

    private int measureWidth(int measureSpec) {
        int defaultSize = 0;
        if (bottomTexts != null) {
            // Room for n bars and n + 1 gaps; for example, three labels with 22-pixel bars and
            // gaps give 3*22 + 4*22 = 154 pixels.
            defaultSize = barWidth * bottomTexts.size() + barGap * (bottomTexts.size() + 1);
        }
        return measureSize(measureSpec, defaultSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (currentHeights == null || currentHeights.isEmpty()) {
            return;
        }
        if (showAvgLine) {
            path.reset();
            int min = radius;
            // Drawable height between the top inset (radius) and the label band; all fractions
            // scale against it.
            float height = (getHeight() - radius - bottomTextHeight - padding);
            // The line sits where a bar of the average value would top out; for example, average
            // 60 with maxValue 120 puts it halfway down the drawable height.
            float y = min + (int) (height * (1f - (average / maxValue)));
            // Dashes are 25 pixels long and start every 50 pixels; each pass appends a segment to
            // the same path and draws it.
            for (int i = barGap; i < getWidth() - barGap; i += 50) {
                path.moveTo(i, y);
                path.lineTo(i + 25, y);
                canvas.drawPath(path, gridPaint);
            }
        }

        // Half of the extra slot width added for a wide label; insetting both sides by m keeps
        // each visible bar minBarWidth wide and centered; for example, a 40-pixel slot with a
        // 22-pixel minimum gives m = 9 and a 22-pixel bar.
        int m = (barWidth - minBarWidth) / 2;
        int index = 1;
        // index is 1-based, so bar i has one gap before it and a left edge at barGap*i +
        // barWidth*(i-1).
        for (Float aFloat : currentHeights) {
            if (showBarBackground) {
                // The background track spans the full drawable height behind the bar.
                barRect.set(m + barWidth * (index - 1) + barGap * index, radius, (barGap + barWidth) * index - m, getHeight() - bottomTextHeight - padding);
                canvas.drawRoundRect(barRect, radius, radius, backgroundPaint);
            }
            if (selectedIndex == index) {
                selectedPaint.setColor(selectedColor);
            } else {
                selectedPaint.setColor(barColor);
            }
            // The top is pushed down by the empty fraction, so a fraction of 0.25 leaves a quarter
            // of the height empty above the bar.
            barRect.set(m + barWidth * (index - 1) + barGap * index, radius + (int) ((getHeight() - radius - bottomTextHeight - padding) * currentHeights.get(index - 1)), (barGap + barWidth) * index - m, getHeight() - bottomTextHeight - padding);
            if (selectedIndex == index) {
                selectedPaint.setColor(selectedColor);
                canvas.drawRoundRect(barRect, radius, radius, selectedPaint);
                // The bubble sits six paddings above the bar top and is clamped to the view top
                // for tall bars.
                float y = barRect.top - padding * 6;
                if (y < 0) {
                    y = 0;
                }
                if (dataList != null) {
                    Rect rect = new Rect();
                    String textData = dataList.get(index - 1) + endText;
                    textPaint.getTextBounds(textData, 0, textData.length(), rect);
                    textPaint.setColor(Color.WHITE);
                    // The bubble is five paddings tall and reaches a third of the text width
                    // beyond each bar edge.
                    canvas.drawRoundRect(barRect.left - rect.width() / 3, y, barRect.right + rect.width() / 3, y + padding * 5, padding, padding, selectedPaint);
                    canvas.drawText(textData, barGap * index + barWidth * (index - 1) + barWidth / 2, y + ScreenUtils.dip2px(getContext(), 16) + bottomTextBottom, textPaint);
                    path.reset();
                    float centerX = barRect.left + (barRect.right - barRect.left) / 2f;
                    // A small downward triangle, 4 dp deep, hangs under the bubble and points at
                    // the bar.
                    path.moveTo(centerX - radius, y + padding * 5);
                    path.lineTo(centerX, y + padding * 5 + ScreenUtils.dip2px(getContext(), 4));
                    path.lineTo(centerX + radius, y + padding * 5);
                    canvas.drawPath(path, selectedPaint);
                    // The label under the selected bar is then drawn in the darker selected text
                    // color.
                    textPaint.setColor(selectedTextColor);
                }
            } else {
                selectedPaint.setColor(barColor);
                canvas.drawRoundRect(barRect, radius, radius, selectedPaint);
                textPaint.setColor(textColor);
            }
            // Labels are centered on the slot and raised by the deepest descender so it stays
            // inside the view; bottomTexts needs at least as many entries as there are bars.
            canvas.drawText(bottomTexts.get(index - 1), barGap * index + (index - 1) * barWidth + barWidth / 2, getHeight() - bottomTextBottom, textPaint);
            path.reset();
            index++;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Maps the touch x to a 1-based slot, each gap plus bar counting as one slot; for
            // example, 44-pixel slots and x = 100 give 100/44 = 2, so index 3. An index past the
            // last bar matches no bar in onDraw, so nothing is highlighted.
            selectedIndex = (int) (event.getX() / (barGap + barWidth)) + 1;
            LogUtil.e(selectedIndex + "---touch ACTION_DOWN:" + event.getX() + "---" + event.getY());
            barRect.set((barWidth) * (selectedIndex - 1) + barGap * selectedIndex, (radius), (barWidth + barGap) * selectedIndex, (getHeight() - bottomTextHeight - padding));
            // Only the touched bar's area is redrawn.
            invalidate((int) barRect.left, (int) barRect.top, (int) barRect.right, (int) barRect.bottom);
        } else {
            return super.onTouchEvent(event);
        }
        // Consuming ACTION_DOWN keeps this view as the target of the gesture; its later events go
        // to the default handling.
        return true;
    }

    public void setShowBottomTextNum(int num) {
    }

    /**
     * Uses the same scale as the maxValue passed to setDataList and is read only while the average
     * line is shown.
     */
    public void setAverage(float average) {
        this.average = average;
    }

    public void setBottomTextList(ArrayList<String> bottomText) {
        this.bottomTexts = bottomText;
        Rect rect = new Rect();
        bottomTextBottom = 0;
        // Each call restarts from the minimum width, so narrower labels than before let the slots
        // shrink again.
        barWidth = minBarWidth;
        for (String text : bottomText) {
            textPaint.getTextBounds(text, 0, text.length(), rect);
            if (bottomTextHeight < rect.height()) {
                bottomTextHeight = rect.height();
            }
            if(autoBarWidth){
                // With autoBarWidth on, slots widen to the widest label so neighbouring labels
                // don't overlap.
                if (barWidth < rect.width()) {
                    barWidth = rect.width();
                }
            }
            // rect.bottom is how far the label reaches below its baseline; the largest value sets
            // how far labels are raised.
            if (bottomTextBottom < Math.abs(rect.bottom)) {
                bottomTextBottom = Math.abs(rect.bottom);
            }
        }
        setMinimumWidth(2);
        postInvalidate();
    }

    public void setDataList(ArrayList<Integer> dataList, int maxValue) {
        this.dataList = dataList;
        targetHeights = new ArrayList<>();
        if (maxValue == 0) {
            maxValue = 1;
        }
        this.maxValue = maxValue;
        for (Integer integer : dataList) {
            // Stores the empty fraction; for example, 30 out of 120 gives 1 - 0.25 = 0.75.
            targetHeights.add((1f - (float) integer / maxValue));
        }
        // New bars start at 1 (empty) and grow in, while bars kept from the previous data animate
        // from where they are. Surplus entries are dropped from the end so both lists have the
        // same size.
        if (currentHeights.isEmpty() || currentHeights.size() < targetHeights.size()) {
            int size = targetHeights.size() - currentHeights.size();
            for (int i = 0; i < size; i++) {
                currentHeights.add(1f);
            }
        } else {
            if (currentHeights.size() > targetHeights.size()) {
                int size = currentHeights.size() - targetHeights.size();
                for (int i = 0; i < size; i++) {
                    currentHeights.remove(currentHeights.size() - 1);
                }
            }
        }
        setMinimumWidth(2);
        // Cancelling any pending frame before posting keeps only one animation chain running.
        removeCallbacks(animator);
        post(animator);
    }

    /**
     * This setter and the two below only store the value, which shows at the next redraw.
     */
    public void setShowBarDg(boolean showBarDg) {
        this.showBarBackground = showBarDg;
    }

    public void setShowAvgLine(boolean showAvgLine) {
        this.showAvgLine = showAvgLine;
    }

    public void setEndText(String endText) {
        this.endText = endText;
    }

    /**
     * Color of the selected bar and of its value bubble.
     */
    public void setSELECT_GROUND_COLOR(int SELECT_GROUND_COLOR) {
        this.selectedColor = SELECT_GROUND_COLOR;
    }

    /**
     * Runs on the UI thread through post and is posted only from setDataList, which sets
     * targetHeights first.
     */
    Runnable animator = new Runnable() {
        @Override
        public void run() {
            boolean needNewFrame = false;
            for(int i=0;i<targetHeights.size();i++){
                if (currentHeights.get(i) < targetHeights.get(i)) {
                    // Each frame moves a bar by 0.02 of the drawable height, with frames about 5
                    // ms apart.
                    currentHeights.set(i,currentHeights.get(i) + 0.02f);
                    needNewFrame = true;
                } else if (currentHeights.get(i) > targetHeights.get(i)) {
                    currentHeights.set(i,currentHeights.get(i) - 0.02f);
                    needNewFrame = true;
                }
                // Snaps once within one step so the bar doesn't overshoot; for example, going from
                // 1 toward 0.75 it reaches 0.76 after 12 steps and then snaps to 0.75.
                if (Math.abs(targetHeights.get(i) - currentHeights.get(i)) < 0.02f) {
                    currentHeights.set(i,targetHeights.get(i));
                }
            }
            // Stops reposting once no bar moved in a frame, which means every bar equals its
            // target; the invalidate still draws that settled frame.
            if (needNewFrame) {
                postDelayed(this, 5);
            }
            invalidate();
        }
    };
}
