/*
 * Plain pair of string key and value; the no-argument constructor leaves both null, which toString
 * prints as "null".
 */
package com.dorsarel.model2;

public class KeyValueBean {
    public String key;
    public String value;

    public KeyValueBean() {
    }

    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return "KeyValueBean{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
