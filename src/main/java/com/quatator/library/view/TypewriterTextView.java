package com.quatator.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quatator.library.R;

/**
 * A TextView that types each text it is given one character at a time, typingSpeed ms apart.
 * With showCursor a cursor follows the typed text and blinks once the text is complete.
 */
public class TypewriterTextView extends AppCompatTextView {

    public static final String CURSOR = "|";

    public int typingSpeed = 80;
    public int cursorBlinkSpeed = 500;
    public boolean showCursor;
    public CharSequence fullText = "";
    public int typedLength;
    public boolean cursorVisible;
    /**
     * False until the constructor is done, so TextView's own setText calls while it is built
     * show the text at once.
     */
    public boolean ready;

    public final Runnable typeRunnable = new Runnable() {
        @Override
        public void run() {
            if (typedLength < fullText.length()) {
                typedLength++;
                cursorVisible = true;
                render();
                postDelayed(this, typingSpeed);
            } else if (showCursor) {
                cursorVisible = !cursorVisible;
                render();
                postDelayed(this, cursorBlinkSpeed);
            }
        }
    };

    public TypewriterTextView(Context context) {
        this(context, null);
    }

    public TypewriterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TypewriterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TypewriterTextView);
        typingSpeed = a.getInteger(R.styleable.TypewriterTextView_typingSpeed, typingSpeed);
        cursorBlinkSpeed = a.getInteger(R.styleable.TypewriterTextView_cursorBlinkSpeed, cursorBlinkSpeed);
        showCursor = a.getBoolean(R.styleable.TypewriterTextView_showCursor, false);
        CharSequence initial = a.getText(R.styleable.TypewriterTextView_typewriterText);
        a.recycle();
        ready = true;
        if (initial != null) {
            setText(initial);
        } else {
            fullText = getText();
            typedLength = fullText.length();
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!ready) {
            super.setText(text, type);
            return;
        }
        removeCallbacks(typeRunnable);
        fullText = text == null ? "" : text;
        typedLength = 0;
        cursorVisible = showCursor;
        render();
        post(typeRunnable);
    }

    /**
     * The whole text, including what is not typed yet.
     */
    public CharSequence getFullText() {
        return fullText;
    }

    public void render() {
        CharSequence shown = fullText.subSequence(0, typedLength);
        super.setText(showCursor && cursorVisible ? shown + CURSOR : shown, BufferType.NORMAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(typeRunnable);
        post(typeRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(typeRunnable);
        super.onDetachedFromWindow();
    }
}
