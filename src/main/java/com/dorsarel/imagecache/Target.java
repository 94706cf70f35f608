/*
 * Constants choosing the net or cache url in checks and keys.
 */
package com.dorsarel.imagecache;

public interface Target {
    int TYPE_CACHE= 2;
    int TYPE_NET= 1;

    public static final int TAG_CACHE = 2;
    public static final int TAG_NET = 1;
}
