package com.quatator.library.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Small view helpers: click debouncing, visibility, keyboard and input filters.
 */
public class ViewUtils {

    /**
     * False for a click that follows the last accepted click on the same view too soon (see
     * UIUtils.isMultiClick).
     */
    public static boolean isValidClick(View view) {
        return !UIUtils.isMultiClick(view);
    }

    public static void setVisibility(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }

    /**
     * True for a character that is half of a surrogate pair, as emoji are, or otherwise outside
     * the characters that text fields keep.
     */
    public static boolean isSpeChat(char c) {
        return !(c == 0x9 || c == 0xA || c == 0xD
                || (c >= 0x20 && c <= 0xD7FF)
                || (c >= 0xE000 && c <= 0xFFFD));
    }

    /**
     * Limits the field to maxLength characters and, unless allowSpecial, drops emoji as they are
     * typed.
     */
    public static void setDynamicInputFilter(EditText editText, int maxLength, boolean allowSpecial) {
        InputFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
        if (allowSpecial) {
            editText.setFilters(new InputFilter[]{lengthFilter});
            return;
        }
        InputFilter specialFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = null;
                for (int i = start; i < end; i++) {
                    if (isSpeChat(source.charAt(i))) {
                        if (kept == null) {
                            kept = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (kept != null) {
                        kept.append(source.charAt(i));
                    }
                }
                return kept;
            }
        };
        editText.setFilters(new InputFilter[]{specialFilter, lengthFilter});
    }
}
