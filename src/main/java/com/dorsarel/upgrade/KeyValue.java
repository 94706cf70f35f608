/*
 * Pair of strings whose toString prints them as [key: value].
 */
package com.dorsarel.upgrade;

public class KeyValue {
    public String key;
    public String value;

    @Override
    public String toString() {
        return '[' + key + ": " + value + ']';
    }
}
