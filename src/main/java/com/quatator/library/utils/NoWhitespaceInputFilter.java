/*
 * Blocks line breaks in text input: inserted text containing '\n' is dropped as a whole, so
 * pasting "ab\ncd" inserts nothing, while spaces and tabs pass.
 */
package com.quatator.library.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class NoWhitespaceInputFilter implements InputFilter {
    // 自定义InputFilter的filter方法
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (end > start) {
            //如果输入的内容中包含换行符返回空字符串
            for (int i = start; i < end; i++) {
                if (source.charAt(i) == '\n') {
                    return "";
                }
            }
        }
        return null;//返回null表示可以正常输入字符串
    }
}
