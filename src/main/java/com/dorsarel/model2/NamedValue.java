/*
 * Pairs a value with a name; toString returns only the name, so string conversion shows the name
 * alone.
 */
package com.dorsarel.model2;

import androidx.annotation.NonNull;

public class NamedValue<T> {
    public String name;
    public T value;

    public NamedValue(String name, T time) {
        this.name = name;
        this.value = time;
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
