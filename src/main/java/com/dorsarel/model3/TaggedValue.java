/*
 * Plain holder of a string key, a string value and a boolean flag.
 */
package com.dorsarel.model3;

public class TaggedValue {
    public String key;
    public String value;
    public boolean flag;
    public TaggedValue() {}
    public TaggedValue(String key, String value, boolean flag) {
        this.key = key;
        this.value = value;
        this.flag = flag;
    }
}
