package com.quatator.robotlife.bean;

import java.io.Serializable;

/**
 * A rectangle on the map, such as a zone to clean or a no-go zone, in map units.
 */
public class DrawSquareBean implements Serializable {
    private float left;
    private float top;
    private float right;
    private float bottom;

    public DrawSquareBean() {
    }

    public DrawSquareBean(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public float getBottom() {
        return bottom;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }
}
