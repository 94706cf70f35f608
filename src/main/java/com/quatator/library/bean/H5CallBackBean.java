/*
 * Plain data holder with a title, key, value, callback name, a needAlear string and a clickable
 * flag. Each is read and written through its own getter and setter, and the class has no logic of
 * its own.
 */
package com.quatator.library.bean;

public class H5CallBackBean {

    private String title;
    private String key;
    private String value;
    private String callback;
    private String needAlear;
    /**
     * Starts true, so an object whose flag is never set reports itself as clickable.
     */
    private boolean clickable = true;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getNeedAlear() {
        return needAlear;
    }

    public void setNeedAlear(String needAlear) {
        this.needAlear = needAlear;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
