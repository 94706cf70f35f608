/*
 * Carries one map snapshot between Android components. It holds origin offsets, the charger
 * position, size, scale, resolution, robot pose, forbidden and planned-clean rectangles, and room
 * data with per-point types and room ids. Three constructors fill different subsets and leave the
 * rest at field defaults. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order. isPartitionStatus derives its answer from the version field through
 * LaserSweeperMapProtocolHelper.
 */
package com.quatator.robotlife.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * explain：Lefant地图数据整合。
 */
public class MapDataBean implements Parcelable {
    private int version;
    /**
     * With the no-arg constructor the origin reads -1 rather than 0 until it is set.
     */
    private int mMapOx = -1;
    private int mMapOy = -1;
    private int mChargeX;
    private int mChargeY;

    private int map_width;

    private int map_height;
    private int resolution;
    private float poseX;
    private float poseY;
    /**
     * Keeps the value 3 under the no-arg and room-data constructors, since neither takes a scale.
     */
    private float mapScale = 3f;
    // 中心点偏移量
    private int centerOffsetX = 0;
    /**
     * The center offsets and contentArea are not written to the parcel, so after unparceling the
     * offsets are 0 and contentArea is null.
     */
    private int centerOffsetY = 0;
    /**
     * Both rectangle lists start empty rather than null, but the setters and the Parcel
     * constructor can leave them null.
     */
    private List<DrawSquareBean> forbidList = new ArrayList<>();
    private List<DrawSquareBean> planCleanList = new ArrayList<>();
    private List<HouseBean> houseBeanList;

    // 内容区域的rect
    public Rect contentArea;
    private byte[] pointTypes;
    private int[] roomIds;

    public MapDataBean() {
    }

    public List<DrawSquareBean> getForbidList() {
        return forbidList;
    }

    public List<HouseBean> getHouseBeanList() {
        return houseBeanList;
    }

    public float getMapScale() {
        return mapScale;
    }


    public int getMap_height() {
        return map_height;
    }

    public int getMap_width() {
        return map_width;
    }

    public List<DrawSquareBean> getPlanCleanList() {
        return planCleanList;
    }

    public byte[] getPointTypes() {
        return pointTypes;
    }

    public float getPoseX() {
        return poseX;
    }

    public float getPoseY() {
        return poseY;
    }

    public int getResolution() {
        return resolution;
    }

    public int[] getRoomIds() {
        return roomIds;
    }

    public int getmChargeX() {
        return mChargeX;
    }

    public int getmChargeY() {
        return mChargeY;
    }

    public int getmMapOx() {
        return mMapOx;
    }

    public int getmMapOy() {
        return mMapOy;
    }

    /**
     * version is cast to a byte first, so only its low 8 bits reach the helper: 258 becomes 2 and
     * 255 becomes -1.
     */
    public boolean isPartitionStatus() {
        return LaserSweeperMapProtocolHelper.isDivisional((byte) version);
    }

    public void setForbidList(List<DrawSquareBean> forbidList) {
        this.forbidList = forbidList;
    }

    public void setHouseBeanList(List<HouseBean> houseBeanList) {
        this.houseBeanList = houseBeanList;
    }

    public void setMapScale(float mapScale) {
        this.mapScale = mapScale;
    }

    public void setMap_height(int map_height) {
        this.map_height = map_height;
    }

    public void setMap_width(int map_width) {
        this.map_width = map_width;
    }

    public void setPlanCleanList(List<DrawSquareBean> planCleanList) {
        this.planCleanList = planCleanList;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setmChargeX(int mChargeX) {
        this.mChargeX = mChargeX;
    }

    public void setmChargeY(int mChargeY) {
        this.mChargeY = mChargeY;
    }

    public void setmMapOx(int mMapOx) {
        this.mMapOx = mMapOx;
    }

    public void setmMapOy(int mMapOy) {
        this.mMapOy = mMapOy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. Any field added or moved here must be mirrored in the
        // Parcel constructor, or every later read shifts and picks up the wrong value. Null lists
        // and arrays are written as length -1 and come back as null.
        dest.writeInt(this.version);
        dest.writeInt(this.mMapOx);
        dest.writeInt(this.mMapOy);
        dest.writeInt(this.mChargeX);
        dest.writeInt(this.mChargeY);
        dest.writeInt(this.map_width);
        dest.writeInt(this.map_height);
        dest.writeFloat(this.mapScale);
        dest.writeInt(this.resolution);
        dest.writeTypedList(this.forbidList);
        dest.writeTypedList(this.planCleanList);
        dest.writeTypedList(this.houseBeanList);
        dest.writeByteArray(this.pointTypes);
        dest.writeIntArray(this.roomIds);
        dest.writeFloat(this.poseX);
        dest.writeFloat(this.poseY);
    }

    /**
     * version, resolution and pose stay 0 here, and the rectangle lists stay empty.
     */
    public MapDataBean(int mMapOx, int mMapOy, int mChargeX, int mChargeY, int map_width, int map_height, float mapScale) {
        this.mMapOx = mMapOx;
        this.mMapOy = mMapOy;
        this.mChargeX = mChargeX;
        this.mChargeY = mChargeY;
        this.map_width = map_width;
        this.map_height = map_height;
        this.mapScale = mapScale;
    }

    /**
     * Copies both rectangle lists into this bean's own lists, so later changes to the caller's
     * lists do not reach it; a null list throws at addAll. version stays 0 and the room fields
     * stay null.
     */
    public MapDataBean(int offsetX, int offsetY, int mChargeX, int mChargeY, int width, int height, float mapScale, int resolution, float poseX, float poseY, List<DrawSquareBean> forbidList, List<DrawSquareBean> planCleanList) {
        this.mMapOx = offsetX;
        this.mMapOy = offsetY;
        this.map_width = width;
        this.map_height = height;
        this.mChargeX = mChargeX;
        this.mChargeY = mChargeY;
        this.mapScale = mapScale;
        this.resolution = resolution;
        this.poseX = poseX;
        this.poseY = poseY;
        this.forbidList.clear();
        this.forbidList.addAll(forbidList);
        this.planCleanList.clear();
        this.planCleanList.addAll(planCleanList);
    }

    /**
     * 带房间信息的地图数据
     *
     * @param version
     * @param offsetX
     * @param offsetY
     * @param chargeX
     * @param chargeY
     * @param width
     * @param height
     * @param houseBeanList
     * @param pointTypes
     * @param roomIds
     */
    public MapDataBean(int version, int offsetX, int offsetY, int chargeX, int chargeY, int width, int height, List<HouseBean> houseBeanList, byte[] pointTypes, int[] roomIds) {
        // The room list and both arrays are stored by reference, not copied, so the caller and
        // this bean share them; scale, resolution and pose keep their defaults.
        this.version = version;
        this.mMapOx = offsetX;
        this.mMapOy = offsetY;
        this.mChargeX = chargeX;
        this.mChargeY = chargeY;
        this.map_width = width;
        this.map_height = height;
        this.houseBeanList = houseBeanList;
        this.pointTypes = pointTypes;
        this.roomIds = roomIds;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and replaces both rectangle
     * lists with new lists rather than merging into the defaults.
     */
    public MapDataBean(Parcel in) {
        this.version = in.readInt();
        this.mMapOx = in.readInt();
        this.mMapOy = in.readInt();
        this.mChargeX = in.readInt();
        this.mChargeY = in.readInt();
        this.map_width = in.readInt();
        this.map_height = in.readInt();
        this.mapScale = in.readFloat();
        this.resolution = in.readInt();
        this.forbidList = in.createTypedArrayList(DrawSquareBean.CREATOR);
        this.planCleanList = in.createTypedArrayList(DrawSquareBean.CREATOR);
        this.houseBeanList = in.createTypedArrayList(HouseBean.CREATOR);
        this.pointTypes = in.createByteArray();
        this.roomIds = in.createIntArray();
        this.poseX = in.readFloat();
        this.poseY = in.readFloat();
    }



    public static final Creator<MapDataBean> CREATOR = new Creator<MapDataBean>() {
        @Override
        public MapDataBean createFromParcel(Parcel source) {
            return new MapDataBean(source);
        }

        @Override
        public MapDataBean[] newArray(int size) {
            return new MapDataBean[size];
        }
    };
}
