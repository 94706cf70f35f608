/*
 * Keeps an EditText within a byte limit in a given charset by trimming the characters just
 * inserted, keeping the text before and after them. lastText makes the watcher skip a call whose
 * text equals the last one it saw. The Singleton constructor argument is not stored.
 */
package com.dorsarel.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;

public class MaxBytesWatcher implements TextWatcher {
    public String lastText;
    public final int maxBytes;
    public final String charset;
    public final EditText editText;

    public MaxBytesWatcher(Singleton configuration, int maxBytes, String charset, EditText editText) {
        this.maxBytes = maxBytes;
        this.charset = charset;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null) {
            return;
        }

        String text = s.toString();
        if (text.equals(lastText)) {
            return;
        }

        lastText = text;

        // Pure deletions (count 0) and non-positive limits need no trimming.
        if (count <= 0 || maxBytes <= 0) {
            return;
        }

        try {
            // Shrink the inserted part until the encoded text fits the byte limit
            int size = count;
            String result;
            while (true) {
                // Example: with UTF-8, limit 5, and "éf" inserted after "abcd", trying size 2
                // gives 7 bytes and size 1 gives 6. Size 0 gives "abcd" at 4 bytes, so the cursor
                // lands at 4.
                result = text.substring(0, start + size) + text.substring(start + count);
                if (result.getBytes(charset).length <= maxBytes) {
                    break;
                }
                size--;
                // A second step back keeps the cut from falling between the two halves of a
                // surrogate pair.
                if (size > 0 && Character.isHighSurrogate(text.charAt(start + size - 1))) {
                    size--;
                }
                // Reached when even dropping the whole insertion is over the limit; the text
                // without the insertion is kept anyway.
                if (size < 0) {
                    size = 0;
                    break;
                }
            }

            if (!result.equals(text)) {
                editText.setText(result);
                editText.setSelection(start + size);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
