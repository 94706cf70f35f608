/*
 * Null-tolerant size and index checks for collections and String arrays, with the same three
 * operations for each. A null container counts as empty and getSize returns 0 for it.
 * containsIndex is true only when 0 ≤ index < size, so it can guard a positional read.
 */
package com.quatator.robotlife.uitils;

import java.util.Collection;

public class CollectionUtils {

    public static boolean containsIndex(Collection<?> list, int index) {
        if (index < 0) {
            return false;
        }
        if (isEmpty(list)) {
            return false;
        }
        return (list.size() > index);
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static int getSize(Collection<?> list) {
        if (isEmpty(list)) {
            return 0;
        }
        return list.size();
    }

    public static boolean containsIndex(String[] list, int index) {
        if (index < 0) {
            return false;
        }
        if (isEmpty(list)) {
            return false;
        }
        return (list.length > index);
    }

    public static boolean isEmpty(String[] list) {
        return list == null || list.length == 0;
    }

    public static int getSize(String[] list) {
        if (isEmpty(list)) {
            return 0;
        }
        return list.length;
    }
}
