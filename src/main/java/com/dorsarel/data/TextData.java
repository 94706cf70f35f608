/*
 * Plain holder pairing a float array with a text label.
 */
package com.dorsarel.data;

public class TextData {
    public float[] values;
    public String label;
}
