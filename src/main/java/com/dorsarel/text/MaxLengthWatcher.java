/*
 * Cuts an EditText's content to maxLength chars after each change and moves the cursor to the end.
 * The Singleton argument is not stored.
 */
package com.dorsarel.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaxLengthWatcher implements TextWatcher {
    public final EditText editText;
    public final int maxLength;

    public MaxLengthWatcher(Singleton configuration, EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            String text = editText.getText().toString();
            int length = text.length();
            if (length > maxLength) {
                // setText triggers onTextChanged again, but the shortened text is no longer over
                // the limit, so the second pass changes nothing. Any exception is printed and
                // ignored.
                editText.setText(text.substring(0, maxLength));
                editText.setSelection(maxLength);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
