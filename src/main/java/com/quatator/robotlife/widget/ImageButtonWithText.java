/*
 * A vertical layout that stacks an image button over an optional caption, both set up from XML
 * attributes. init builds the button and reads src, srcPressed, text, textColor and textSize, then
 * adds the caption only when text is given. The public setters change the button image or the
 * caption afterwards. While the view is disabled, no touch reaches the button.
 */
package com.quatator.robotlife.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.uitils.ViewUtils;

public class ImageButtonWithText extends LinearLayout {

    private AppCompatImageButton imageButton;
    /**
     * Null when no text attribute was given; the text setters then do nothing.
     */
    private TextView textView;

    public ImageButtonWithText(Context context) {
        super(context);
        init(context, null);
    }

    public ImageButtonWithText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageButtonWithText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // In the layout editor, UIUtils is given the context before its helpers are used further
        // down.
        if (isInEditMode()) {
            UIUtils.setContext(context);
        }

        setOrientation(VERTICAL);


        imageButton = new AppCompatImageButton(context);

        textView = null;

        // Removing the default button background leaves only the image showing.
        imageButton.setBackground(null);


        // Apply any attributes from XML
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageButtonWithText, 0, 0);
            Drawable imageSrc = typedArray.getDrawable(R.styleable.ImageButtonWithText_src);
            Drawable imageSrcPressed = typedArray.getDrawable(R.styleable.ImageButtonWithText_srcPressed);
            // A string resource id is resolved through AppStrings.getText; otherwise the
            // attribute's literal text is used, which may be null.
            int text_res_id = typedArray.getResourceId(R.styleable.ImageButtonWithText_text, 0);
            CharSequence text;
            if (text_res_id != 0) {
                text = AppStrings.getText(context, text_res_id);
            } else {
                text = typedArray.getText(R.styleable.ImageButtonWithText_text);
            }

            int textColor = typedArray.getColor(R.styleable.ImageButtonWithText_textColor, Color.BLACK);
            // getDimension returns pixels, and the default of 16 is also taken as pixels, which is
            // why the caption size is set with COMPLEX_UNIT_PX.
            float textSize = typedArray.getDimension(R.styleable.ImageButtonWithText_textSize, 16);
            typedArray.recycle();

            // Pressed-state images are used only when both drawables are given. With src alone it
            // is set as a plain image, and with no src the button stays empty.
            if (imageSrc != null && imageSrcPressed != null) {
                ViewUtils.setImageButtonSrc(imageButton, imageSrc, imageSrcPressed);
            } else if (imageSrc != null) {
                imageButton.setImageDrawable(imageSrc);
            }

            if (text != null) {
                textView = new TextView(context);
                textView.setText(text);
                textView.setTextColor(textColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textViewParams.gravity = Gravity.CENTER_HORIZONTAL;
                // 8 dp of space separates the caption from the image.
                textViewParams.topMargin = UIUtils.dp2Px(8);
                textView.setLayoutParams(textViewParams);
            }
        }


        //布局参数
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        rootParams.gravity = Gravity.CENTER;
        imageParams.gravity = Gravity.CENTER;
        imageButton.setLayoutParams(imageParams);
        // The image is added before the caption, so the caption sits below it in the vertical
        // layout.
        addView(imageButton);
        if (textView != null) {
            addView(textView);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false while disabled stops touches from reaching the image button, so its
        // click listener cannot fire.
        if (this.isEnabled()) {
            return super.dispatchTouchEvent(ev);
        } else {
            return false;
        }
    }

    public void setImageResource(int resourceId) {
        imageButton.setImageResource(resourceId);
    }

    /**
     * The listener goes on the inner button, not on this layout, so taps on the caption do not
     * trigger it.
     */
    public void setOnImageClickListener(View.OnClickListener listener) {
        imageButton.setOnClickListener(listener);
    }

    public void setText(String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setTextColor(int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    /**
     * Unlike the XML textSize, this size uses TextView's default unit, scaled pixels.
     */
    public void setTextSize(float size) {
        if (textView != null) {
            textView.setTextSize(size);
        }
    }
}
