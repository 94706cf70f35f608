/*
 * Serializable per-room cleaning settings: clean mode, clean count, suction and water levels,
 * mopping mode and backwash interval, tied to a home id and a room name and type. Each constructor
 * fills a different subset of these fields. The rest keep their defaults: 0 for ints, null for the
 * count and level strings, and the empty string for roomName. Every field also has a plain getter
 * and setter.
 */
package com.quatator.robotlife.bean;

import java.io.Serializable;

public class CleaningCustomBean implements Serializable {


    /**
     * Fixed ID, so Java serialization does not compute one from the class shape and reject data
     * written by a class whose computed ID differs.
     */
    private static final long serialVersionUID = 1L;
    private int backwashInterval=0;
    /**
     * Count and levels are strings, not numbers, and stay null unless a constructor or setter
     * fills them.
     */
    private String cleanCount;
    private int cleanMode=0;
    private int moppingMode=0;
    private String suctionLevel;
    private String waterLevel;

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    private int homeId;
    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * Starts as the empty string, so getRoomName gives a non-null result unless a constructor or
     * setter stores null.
     */
    private String roomName = "";
    private int roomType;

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getBackwashInterval() {
        return backwashInterval;
    }

    public String getCleanCount() {
        return cleanCount;
    }

    public int getCleanMode() {
        return cleanMode;
    }

    public int getMoppingMode() {
        return moppingMode;
    }

    public String getSuctionLevel() {
        return suctionLevel;
    }

    public String getWaterLevel() {
        return waterLevel;
    }

    public void setBackwashInterval(int backwashInterval) {
        this.backwashInterval = backwashInterval;
    }

    public void setCleanCount(String cleanCount) {
        this.cleanCount = cleanCount;
    }

    public void setCleanMode(int cleanMode) {
        this.cleanMode = cleanMode;
    }

    public void setMoppingMode(int moppingMode) {
        this.moppingMode = moppingMode;
    }

    public void setSuctionLevel(String suctionLevel) {
        this.suctionLevel = suctionLevel;
    }

    public void setWaterLevel(String waterLevel) {
        this.waterLevel = waterLevel;
    }

    public CleaningCustomBean(){

    }

    public CleaningCustomBean(int home){
        this.homeId = home;
    }
    /**
     * Leaves cleanMode, moppingMode and backwashInterval at 0 and the room fields at their
     * defaults.
     */
    public CleaningCustomBean(int home,String cleanCount, String suctionLevel, String waterLevel) {
        this.homeId = home;
        this.cleanCount = cleanCount;
        this.suctionLevel = suctionLevel;
        this.waterLevel = waterLevel;
    }

    public CleaningCustomBean(int home,int cleanMode, String cleanCount, String suctionLevel, String waterLevel) {
        this.homeId = home;
        this.cleanMode = cleanMode;
        this.cleanCount = cleanCount;
        this.suctionLevel = suctionLevel;
        this.waterLevel = waterLevel;
    }

    public CleaningCustomBean(int home,int cleanMode, String cleanCount, String suctionLevel, String waterLevel, int moppingMode, int backwashInterval) {
        this.homeId = home;
        this.cleanMode = cleanMode;
        this.cleanCount = cleanCount;
        this.suctionLevel = suctionLevel;
        this.waterLevel = waterLevel;
        this.moppingMode = moppingMode;
        this.backwashInterval = backwashInterval;
    }

    /**
     * The only constructor that sets all nine data fields at once.
     */
    public CleaningCustomBean(int homeId, int cleanMode, String cleanCount, String suctionLevel, String waterLevel, int moppingMode, int backwashInterval,String roomName,int roomType) {
        this.homeId = homeId;
        this.cleanMode = cleanMode;
        this.cleanCount = cleanCount;
        this.suctionLevel = suctionLevel;
        this.waterLevel = waterLevel;
        this.moppingMode = moppingMode;
        this.backwashInterval = backwashInterval;
        this.roomName = roomName;
        this.roomType = roomType;
    }

    /**
     * Sets only the room identity; every cleaning setting keeps its default.
     */
    public CleaningCustomBean(int homeId,String roomName,int roomType) {
        this.homeId = homeId;
        this.roomName = roomName;
        this.roomType = roomType;
    }

}
