/*
 * Builds log tags by joining a fixed prefix, an underscore and a text taken from a tag object.
 */
package com.alibaba.sdk.android.logger.b;

public class g_2 {

    private String prefix;

    /**
     * A null prefix falls back to "default", so prefix is never null.
     */
    public g_2(String prefix) {
        this.prefix = prefix;
        if (prefix == null) {
            this.prefix = "default";
        }
    }

    /**
     * A Class gives its simple name, a String is used as is, null gives empty text, and anything
     * else gives its class simple name, "@" and hashCode; e.g. prefix "net" with tag String.class
     * yields "net_String".
     */
    public String a(Object tag) {
        String text;
        if (tag == null) {
            text = "";
        } else if (tag instanceof Class) {
            Class<?> clazz = (Class<?>) tag;
            text = clazz.getSimpleName();
        } else if (tag instanceof String) {
            text = (String) tag;
        } else {
            text = tag.getClass().getSimpleName() + "@" + tag.hashCode();
        }
        return prefix + "_" + text;
    }

}
