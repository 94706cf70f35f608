/*
 * Measures text widths and rewraps a TextView's text at spaces so that each line fits a given
 * pixel width. wrapText builds lines greedily with the view's own Paint. It reuses two
 * StringBuilder fields between calls, so the shared instance must not wrap two views at once.
 * measureWidth uses a separate Paint owned by the instance.
 */
package com.dorsarel.text;

import android.graphics.Paint;
import android.widget.TextView;

import com.dorsarel.display.DisplayUtils2;

import java.util.LinkedList;

public class TextWrapper {
    public static volatile TextWrapper instance;
    public StringBuilder result;
    public StringBuilder line;
    public Paint paint = new Paint();

    public float measureWidth(String text, int size, int unit) {
        // Unit 2 treats size as sp and unit 1 as dp; any other unit is taken as pixels.
        if (unit == 2) {
            size = DisplayUtils2.spToPx(size);
        } else if (unit == 1) {
            size = DisplayUtils2.dpToPx(size);
        }

        paint.setTextSize(size);
        return paint.measureText(text);
    }

    public static TextWrapper getInstance() {
        if (instance == null) {
            synchronized (TextWrapper.class) {
                if (instance == null) {
                    instance = new TextWrapper();
                }
            }
        }
        return instance;
    }

    public void wrapText(TextView textView, int avail) {
        CharSequence text = textView.getText();
        Paint paint = textView.getPaint();
        int length = text.length();
        float width = paint.measureText(text, 0, length);
        // The text already fits on one line, so the view is left unchanged.
        if (width <= avail) {
            return;
        }

        String[] chunks = text.toString().split(" ");
        // With no space there is nowhere to break.
        if (chunks.length < 2) {
            return;
        }

        String chunk;
        LinkedList<String> list = new LinkedList<>();
        for (String item : chunks) {
            list.add(item);
        }

        if (result == null) {
            result = new StringBuilder();
        } else {
            result.setLength(0);
        }

        if (line == null) {
            line = new StringBuilder();
        } else {
            line.setLength(0);
        }

        // Each line starts with one word, which goes in even if it alone is wider than avail.
        // Words are then added while the line plus the next word still fits. Example: if "aa bb"
        // fits but "aa bb cc" does not, the result is "aa bb\ncc".
        while (list.size() > 0) {
            chunk = list.removeFirst();
            result.append(chunk);
            // line only serves for measuring the current line, so it is emptied at every line
            // start.
            line.setLength(0);
            line.append(chunk);
            while (list.size() > 0) {
                chunk = list.getFirst();
                line.append(" ").append(chunk);
                width = paint.measureText(line, 0, line.length());
                if (width <= avail) {
                    chunk = list.removeFirst();
                    result.append(" ").append(chunk);
                } else {
                    result.append('\n');
                    break;
                }
            }
        }

        textView.setText(result);
    }
}
