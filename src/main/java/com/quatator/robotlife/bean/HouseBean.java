package com.quatator.robotlife.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A room of the map: its id, and the cells it spans (min and max x and y), as found in the
 * room data and as drawn (real).
 */
public class HouseBean implements Parcelable {
    private int id;
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    private int realMinX;
    private int realMaxX;
    private int realMinY;
    private int realMaxY;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMinX() {
        return minX;
    }

    public void setMinX(int minX) {
        this.minX = minX;
    }

    public int getMaxX() {
        return maxX;
    }

    public void setMaxX(int maxX) {
        this.maxX = maxX;
    }

    public int getMinY() {
        return minY;
    }

    public void setMinY(int minY) {
        this.minY = minY;
    }

    public int getMaxY() {
        return maxY;
    }

    public void setMaxY(int maxY) {
        this.maxY = maxY;
    }

    public int getRealMinX() {
        return realMinX;
    }

    public void setRealMinX(int realMinX) {
        this.realMinX = realMinX;
    }

    public int getRealMaxX() {
        return realMaxX;
    }

    public void setRealMaxX(int realMaxX) {
        this.realMaxX = realMaxX;
    }

    public int getRealMinY() {
        return realMinY;
    }

    public void setRealMinY(int realMinY) {
        this.realMinY = realMinY;
    }

    public int getRealMaxY() {
        return realMaxY;
    }

    public void setRealMaxY(int realMaxY) {
        this.realMaxY = realMaxY;
    }

    /**
     * Where the room's label goes: the middle of its real bounds, in map cells, moved by the
     * map's offset. {-1, -1} when the room has no cell inside a mapWidth x mapHeight map.
     */
    public float[] getOffsetXY(float offsetX, float offsetY, int mapWidth, int mapHeight) {
        if (realMinX > realMaxX || realMinY > realMaxY || realMaxX < 0 || realMaxY < 0
                || realMinX >= mapWidth || realMinY >= mapHeight) {
            return new float[]{-1f, -1f};
        }
        return new float[]{offsetX + (realMinX + realMaxX) / 2f, offsetY + (realMinY + realMaxY) / 2f};
    }

    public HouseBean() {
    }

    public HouseBean(int id, int minX, int maxX, int minY, int maxY, int realMinX, int realMaxX, int realMinY, int realMaxY) {
        this.id = id;
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.realMinX = realMinX;
        this.realMaxX = realMaxX;
        this.realMinY = realMinY;
        this.realMaxY = realMaxY;
    }

    protected HouseBean(Parcel in) {
        this(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    public static final Creator<HouseBean> CREATOR = new Creator<HouseBean>() {
        @Override
        public HouseBean createFromParcel(Parcel in) {
            return new HouseBean(in);
        }

        @Override
        public HouseBean[] newArray(int size) {
            return new HouseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(minX);
        dest.writeInt(maxX);
        dest.writeInt(minY);
        dest.writeInt(maxY);
        dest.writeInt(realMinX);
        dest.writeInt(realMaxX);
        dest.writeInt(realMinY);
        dest.writeInt(realMaxY);
    }
}
