/*
 * Vertical letter index bar that draws its letters in equal-height rows and maps a touch's y
 * position to a row. While a finger is down or moving, a change of row notifies the listener,
 * shows a centered toast with the letter and updates an optional hint TextView. Lifting or
 * cancelling clears the highlight and hides the hint. onDraw highlights the row at currentIndex in
 * bold with a different color. setBarList swaps the letters, which changes both the row count and
 * the touch mapping.
 */
package com.quatator.robotlife.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.uitils.ColorUtils;

public class QuickLocationBar extends View {
    public String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    public TextView hintView;
    /**
     * -1 means no row is highlighted. Up and cancel reset it to -1.
     */
    public int currentIndex = -1;
    public OnTouchLetterChangedListener listener;
    public Paint paint;
    public Toast toast;
    public TextView toastText;

    public QuickLocationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint();
    }

    public QuickLocationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
    }

    public QuickLocationBar(Context context) {
        super(context);
        this.paint = new Paint();
    }

    public void setTextDialog(TextView textView) {
        this.hintView = textView;
    }

    /**
     * Keeps one Toast, so each new letter replaces the previous one. A fresh popup_toast view is
     * inflated on every call.
     */
    public final void showToast(String msg) {
        if (toast == null) {
            toast = new Toast(getContext());
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_toast, null);
        toastText = view.findViewById(R.id.tv_text);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toastText.setText(msg);
        toast.show();
    }

    public void closeToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        float y = event.getY();
        // The row is the fraction of the height times the letter count, truncated toward zero.
        // With 26 letters and a height of 520, y=105 gives 105/520*26=5.25, so row 5, "F". A
        // slightly negative y such as −10 gives −0.5, which truncates to row 0.
        int index = (int) (y / getHeight() * letters.length);
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.currentIndex = -1;
                // A color of 0 makes the background fully transparent.
                setBackgroundColor(0);
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(View.GONE);
                }
                return true;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change of row triggers anything, so moving within one row fires once. An
                // index outside the letters keeps the last row highlighted.
                if (currentIndex != index) {
                    if (index >= 0 && index < letters.length) {
                        // The toast appears only when a listener is set.
                        if (listener != null) {
                            listener.touchLetterChanged(index, letters[index]);
                            showToast(letters[index]);
                        }
                        if (hintView != null) {
                            hintView.setText(letters[index]);
                            hintView.setVisibility(View.VISIBLE);
                        }
                        this.currentIndex = index;
                        invalidate();
                    }
                }
                return true;
            default:
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Row height uses integer division, so up to letters.length−1 pixels at the bottom stay
        // unused. Each letter's baseline sits at the bottom of its row.
        int height = getHeight() / letters.length;
        for (int i = 0; i < letters.length; ++i) {
            // The paint is set up from scratch for every letter because paint.reset at the end of
            // the loop clears color, size and bold after each draw.
            ColorUtils.setPaintColor(paint, UIUtils.getColor(R.color.color_mian), UIUtils.getColor(R.color.color_mian_okp), UIUtils.getColor(com.quatator.library.R.color.color_main_useer));
            paint.setAntiAlias(true);
            paint.setTextSize(UIUtils.dp2Px(11));
            if (i == currentIndex) {
                paint.setColor(getResources().getColor(com.quatator.library.R.color.color_d81b60));
                paint.setFakeBoldText(true);
            }
            // width / 2 is integer division before the half text width is subtracted, which
            // centers each letter on its own measured width.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            float yPos = (height * i) + height;
            canvas.drawText(letters[i], xPos, yPos, paint);
            paint.reset();
        }
    }

    //允许外部设置数据
    public void setBarList(String[] data) {
        // Must not be null, since the next touch or draw reads letters.length.
        this.letters = data;
        requestLayout();
    }

    public void setOnTouchLitterChangedListener(OnTouchLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchLetterChangedListener {
        void touchLetterChanged(int index, String showText);
    }
}
