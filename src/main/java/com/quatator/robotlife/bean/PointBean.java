package com.quatator.robotlife.bean;

import android.graphics.PointF;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A point of a path or map. The views read it in whole map cells (getX/getY) or as a PointF;
 * gyroscope paths also carry z.
 */
public class PointBean extends PointF implements Serializable {
    private int z;

    public PointBean() {
    }

    public PointBean(float x, float y) {
        super(x, y);
    }

    public int getX() {
        return (int) x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return (int) y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setZ(int z) {
        this.z = z;
    }

    // PointF is not Serializable, so its coordinates are written here.
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeFloat(x);
        out.writeFloat(y);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        x = in.readFloat();
        y = in.readFloat();
    }
}
