/*
 * Collects extras in a Bundle through chained setters under the keys "String" and "Mode", then
 * copies them into a new Intent that has no action or component.
 */
package com.dorsarel.ui;

import android.content.Intent;
import android.os.Bundle;

/**
 * Intent 构建辅助工具
 */
public class IntentBuilder {

    public Bundle extras = new Bundle();

    public IntentBuilder setString(String value) {
        extras.putString("String", value);
        return this;
    }

    public IntentBuilder setMode(int value) {
        extras.putInt("Mode", value);
        return this;
    }

    public Intent build() {
        return new Intent().putExtras(extras);
    }
}
