/*
 * Null-safe comparison and equality helpers, plus conversions between primitive and boxed int and
 * long arrays.
 */
package com.quatator.library.utils;

public class ObjectUtil {
    /**
     * 自定义比较
     */
    public static <V> int compare(V o1, V o2) {
        // Nulls sort first: two nulls compare equal, and a null is less than any value.
        if (o1 == null) {
            // o1 is null
            return o2 == null ? 0 : -1;
        }
        if (o2 == null) {
            return 1;
        }
        // o1 and o2 is not null
        return ((Comparable) o1).compareTo(o2);
    }

    public static boolean isEquals(Object actual, Object expected) {
        return actual == null ? expected == null : actual.equals(expected);
    }

    /**
     * 数组类型转换
     * int[]——>Integer[]
     */
    public static Integer[] transformIntArray(int[] arr) {
        Integer[] integers = new Integer[arr.length];
        for (int i = 0; i < arr.length; i++) {
            integers[i] =Integer.valueOf(arr[i]);
        }
        return integers;
    }

    public static Long[] transformLongArray(long[] arr) {
        Long[] longs = new Long[arr.length];
        for (int i = 0; i < arr.length; i++) {
            longs[i] =Long.valueOf(arr[i]);
        }
        return longs;
    }


    /**
     * 数组类型转换
     * Integer[]——>int[]
     */
    public static int[] transformIntArray(Integer[] arr) {
        int[] ints = new int[arr.length];
        for (int i = 0; i < arr.length; i++) {
            // Unboxing throws NullPointerException on a null element, and every conversion throws
            // it on a null array.
            ints[i] = arr[i];
        }
        return ints;
    }

    /**
     * 数组类型转换
     * Long[]——>long[]
     */
    public static long[] transformLongArray(Long[] arr) {
        long[] longs = new long[arr.length];
        for (int i = 0; i < arr.length; i++) {
            longs[i] = arr[i];
        }
        return longs;
    }
}
