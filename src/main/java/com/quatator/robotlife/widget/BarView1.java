/*
 * Draws an animated bar chart that fits all bars across the view's current width, with an L-shaped
 * axis, a dot under each bar, and labels that can be thinned to every Nth one. onMeasure and
 * onSizeChanged record the size in viewWidth and viewHeight. onDraw splits that width into one
 * slot per label and draws each bar in the middle third of its slot. setDataList converts values
 * into empty-space fractions and posts the animator, which steps currentHeights toward them and
 * invalidates until they settle. Touches move a highlight while dragging and toggle the selection
 * on a quick tap.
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
import com.quatator.library.utils.ScreenUtils;

import java.util.ArrayList;

public class BarView1 extends View {

    private Paint textPaint;
    private Paint gridPaint;
    private Paint selectedBarPaint;
    private Paint barBackgroundPaint;
    private int viewWidth;
    private int viewHeight;
    private int barWidth;
    private int leftPadding;
    private int textColor = Color.parseColor("#999999");
    private int backgroundColor = Color.parseColor("#F6F6F6");
    private int barColor = Color.parseColor("#A3CAFF");
    private int selectedColor = Color.parseColor("#8C84FB");
    private int selectedTextColor = Color.parseColor("#333333");
    private int gridColor = Color.parseColor("#E0E3ED");
    private RectF barRect;
    private int radius;
    /**
     * Upper limit on slot width, so a few bars in a wide view don't become too wide.
     */
    private int maxBarWidth;
    private final int padding;
    private int bottomTextHeight;
    private int bottomTextBottom;
    private int maxValue;
    private Path path = new Path();
    private boolean showBarBackground = false;
    private boolean showAvgLine = false;
    /**
     * -1 draws every label; a positive N draws the label of one bar in every N.
     */
    private int showBottomTextNum = -1;
    private ArrayList<Float> currentHeights;
    private ArrayList<Float> targetHeights;
    ArrayList<Integer> dataList;
    private float average;
    private String endText = "";
    /**
     * 当前选中的位置，-1为不选
     */
    private int selectedIndex = -1;
    /**
     * Time of the last ACTION_DOWN, used to tell a tap from a drag.
     */
    private long touchDownTime;
    private ArrayList<String> bottomTexts = new ArrayList<>();

    public BarView1(Context context) {
        this(context, null);
    }

    public BarView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        barBackgroundPaint = new Paint();
        barBackgroundPaint.setAntiAlias(true);
        barBackgroundPaint.setColor(backgroundColor);
        selectedBarPaint = new Paint(barBackgroundPaint);
        selectedBarPaint.setColor(barColor);
        barRect = new RectF();
        radius = ScreenUtils.dip2px(context, 5);
        int textSize = ConvertUtil.sp2px(context, 10);

        barWidth = maxBarWidth = ScreenUtils.dip2px(context, 42);
        leftPadding = ScreenUtils.dip2px(context, 10);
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

    //显示美输入内容 默认都显示
    public void setShowBottomTextNum(int num) {
        // N must not be 0, since onDraw takes the bar position modulo N.
        showBottomTextNum = num;
    }

    /**
     * Ignores zero sizes so a pass with no space yet doesn't wipe a size recorded earlier.
     */
    private void setViewSize(int width, int height) {
        if (width > 0 && height > 0) {
            viewWidth = width;
            viewHeight = height;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (currentHeights == null || currentHeights.isEmpty()) {
            return;
        }
        if (showAvgLine) {
            path.reset();
            int min = radius;
            // Uses the same vertical scale as the bars: the band between the top inset and the
            // label area.
            float height = (viewHeight - radius - bottomTextHeight - padding);
            float y = min + (int) (height * (1f - (average / maxValue)));
            // Dashes are 10 pixels long and start every 20 pixels between the side paddings.
            for (int i = leftPadding; i < viewWidth - leftPadding; i += 20) {
                path.moveTo(i, y);
                path.lineTo(i + 10, y);
                canvas.drawPath(path, gridPaint);
            }
        }

        path.reset();
        // The axis runs from near the top down the left edge and along the bottom, 2 pixels below
        // the bars' base.
        path.moveTo(padding, padding * 4 + radius);
        path.lineTo(padding, viewHeight - bottomTextHeight - padding + 2);
        path.lineTo(viewWidth - padding, viewHeight - bottomTextHeight - padding + 2);
        canvas.drawPath(path, gridPaint);

        // Slot width is recomputed every frame from the current size; for example, 1080 pixels
        // wide with 30-pixel side padding and 12 labels gives (1080 - 60) / 12 = 85, before the
        // maxBarWidth cap. The label list must not be empty while there are bars.
        barWidth = (viewWidth - leftPadding * 2) / bottomTexts.size();
        barWidth = Math.min(maxBarWidth, barWidth);

        int index = 1;
        for (Float aFloat : currentHeights) {
            // The visible bar is a third of the slot and starts a third of the way in; for
            // example, an 85-pixel slot gives a 28-pixel bar, and with padding 30 the first bar
            // spans 58 to 86.
            int barDrawWidth = barWidth / 3;
            int barLeft = barDrawWidth + leftPadding + (index - 1) * barWidth;
            if (showBarBackground) {
                barRect.set(barLeft, radius, barLeft + barDrawWidth, viewHeight - bottomTextHeight - padding);
                canvas.drawRoundRect(barRect, radius, radius, barBackgroundPaint);
            }
            // The top is lowered by the empty fraction of the drawable height; a fraction of 0
            // reaches the top inset.
            barRect.set(barLeft, radius + (int) ((viewHeight - radius - bottomTextHeight - padding) * currentHeights.get(index - 1)), barLeft + barDrawWidth, viewHeight - bottomTextHeight - padding);
            if (selectedIndex == index) {
                selectedBarPaint.setColor(selectedColor);
                canvas.drawRoundRect(barRect, radius, radius, selectedBarPaint);
                // The bubble sits six paddings above the bar top and is clamped to the view top.
                float y = barRect.top - padding * 6;
                if (y < 0) {
                    y = 0;
                }
                if (dataList != null) {
                    Rect rect = new Rect();
                    String textData = dataList.get(index - 1) + endText;
                    textPaint.getTextBounds(textData, 0, textData.length(), rect);
                    textPaint.setColor(Color.WHITE);
                    // The bubble reaches half the text width beyond each edge of the narrow bar.
                    canvas.drawRoundRect(barRect.left - rect.width() / 2, y, barRect.right + rect.width() / 2, y + padding * 5, padding, padding, selectedBarPaint);
                    canvas.drawText(textData, barLeft + barDrawWidth / 2, y + ScreenUtils.dip2px(getContext(), 16) + bottomTextBottom, textPaint);
                    path.reset();
                    // A downward pointer under the bubble, centered on the bar.
                    float centerX = barRect.left + (barRect.right - barRect.left) / 2f;
                    path.moveTo(centerX - radius, y + padding * 5);
                    path.lineTo(centerX, y + padding * 5 + ScreenUtils.dip2px(getContext(), 4));
                    path.lineTo(centerX + radius, y + padding * 5);
                    canvas.drawPath(path, selectedBarPaint);
                    // The selected bar's dot and label use the darker text color.
                    textPaint.setColor(selectedTextColor);
                }
            } else {
                selectedBarPaint.setColor(barColor);
                canvas.drawRoundRect(barRect, radius, radius, selectedBarPaint);
                textPaint.setColor(textColor);
            }
            // A dot of radius 3 pixels sits 8 pixels below the bar base, in the current label
            // color.
            canvas.drawCircle(barRect.centerX(), barRect.bottom + 8, 3, textPaint);
            // For example, showBottomTextNum 3 draws the labels of zero-based bars 0, 3, 6 and so
            // on.
            if (showBottomTextNum == -1 || (index - 1) % showBottomTextNum == 0) {
                // Labels are centered on the bar and raised by the deepest descender.
                canvas.drawText(bottomTexts.get(index - 1), barLeft + barDrawWidth / 2, getHeight() - bottomTextBottom, textPaint);//底部文字
            }
            path.reset();
            index++;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Records the size measured by super as the drawing area.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        setViewSize(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setViewSize(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownTime = System.currentTimeMillis();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // While dragging, the highlight follows the finger: x minus the left padding, divided
            // by the slot width, gives a 0-based slot; for example, x = 200, padding 30 and slot
            // 85 give 2, so bar 3.
            selectedIndex = (int) ((event.getX() - leftPadding) / (barWidth)) + 1;
            // The redraw window runs from the start of the previous slot to the end of the slot
            // two after, so a highlight that moved by one slot is cleared too.
            barRect.set(leftPadding + barWidth * (selectedIndex - 2), radius, leftPadding + (selectedIndex + 2) * barWidth, (getHeight() - bottomTextHeight - padding));
            invalidate((int) barRect.left, (int) barRect.top, (int) barRect.right, (int) barRect.bottom);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Only a release within 300 ms of the press counts as a tap; after a longer drag the
            // highlighted bar stays selected.
            if (System.currentTimeMillis() - touchDownTime < 300) {
                int touchedIndex = (int) ((event.getX() - leftPadding) / (barWidth)) + 1;
                // A tap selects the touched bar when none is selected and otherwise clears the
                // selection, wherever the tap lands; the redraw is centered on the bar that
                // changes.
                int redrawIndex = selectedIndex == -1 ? touchedIndex : selectedIndex;
                if (selectedIndex == -1) {
                    selectedIndex = touchedIndex;
                } else {
                    selectedIndex = -1;
                }
                barRect.set(leftPadding + barWidth * (redrawIndex - 2), radius, leftPadding + (redrawIndex + 2) * barWidth, (getHeight() - bottomTextHeight - padding));
                invalidate((int) barRect.left, (int) barRect.top, (int) barRect.right, (int) barRect.bottom);
            }
        }
        // Consumes every event so the move and up events of the gesture keep arriving.
        return true;
    }

    public void setAverage(float average) {
        this.average = average;
    }

    public void setBottomTextList(ArrayList<String> bottomText) {
        this.bottomTexts = bottomText;
        Rect rect = new Rect();
        bottomTextBottom = 0;
        // Both label metrics are reset, so they reflect only the current labels.
        bottomTextHeight = 0;
        for (String text : bottomText) {
            textPaint.getTextBounds(text, 0, text.length(), rect);
            if (bottomTextHeight < rect.height()) {
                bottomTextHeight = rect.height();
            }
            // The deepest reach below the baseline, used to raise the labels.
            if (bottomTextBottom < Math.abs(rect.bottom)) {
                bottomTextBottom = Math.abs(rect.bottom);
            }
        }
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
            // For example, 30 out of 120 gives 0.75, a bar filling a quarter of the height.
            targetHeights.add((1f - (float) integer / maxValue));
        }
        // New bars grow from empty (1), existing ones animate from their current height, and extra
        // entries are dropped from the end.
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
        // Cancels any pending frame so only one animation chain runs.
        removeCallbacks(animator);
        post(animator);
    }

    /**
     * Bar background tracks are off by default here; this setter and the next ones take effect at
     * the next redraw.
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
     * Color of the selected bar and of its bubble.
     */
    public void setSELECT_GROUND_COLOR(int SELECT_GROUND_COLOR) {
        this.selectedColor = SELECT_GROUND_COLOR;
    }

    /**
     * Posted only from setDataList after targetHeights is set; each frame moves every bar 0.02
     * toward its target.
     */
    Runnable animator = new Runnable() {
        @Override
        public void run() {
            boolean needNewFrame = false;
            for(int i=0;i<targetHeights.size();i++){
                if (currentHeights.get(i) < targetHeights.get(i)) {
                    currentHeights.set(i,currentHeights.get(i) + 0.02f);
                    needNewFrame = true;
                } else if (currentHeights.get(i) > targetHeights.get(i)) {
                    currentHeights.set(i,currentHeights.get(i) - 0.02f);
                    needNewFrame = true;
                }
                // Snaps once within one step; for example, going from 1 toward 0.75 takes 12 steps
                // to reach 0.76 and then snaps to 0.75.
                if (Math.abs(targetHeights.get(i) - currentHeights.get(i)) < 0.02f) {
                    currentHeights.set(i,targetHeights.get(i));
                }
            }
            // Reposts every 5 ms until a frame in which no bar moved.
            if (needNewFrame) {
                postDelayed(this, 5);
            }
            invalidate();
        }
    };
}
