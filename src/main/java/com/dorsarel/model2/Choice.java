/*
 * Pairs a display label with a stored value; toString yields the label.
 */
package com.dorsarel.model2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class Choice {

    public String label;
    public String value;

    // 根据值查找，没有测返回第一个
    public static Choice findByValue(Choice[] values, String value) {
        if (values == null || values.length == 0) return null;
        for (Choice v : values) {
            if (TextUtils.equals(v.value, value)) {
                return v;
            }
        }
        // A miss falls back to the first entry: with values "a" and "b", looking up "z" returns
        // the "a" entry.
        return values[0];
    }

    public Choice(String label, String value) {
        this.label = label;
        this.value = value;
    }

    @NonNull
    @Override
    public String toString() {
        return label;
    }
}
