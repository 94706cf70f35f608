/*
 * Holds one scheduled cleaning entry: time of day, weekly repeat, cleaning options and a list of
 * per-map custom settings keyed by home id. Time of day is stored twice, as a text description and
 * as hour and min, and getTimeInShow prefers the text. updateCleaningCustomBean and
 * getCleaningCustomBeanByHomeId share the cleaningCustomBeans list, which stays null until set or
 * first updated. The copy constructor gives callers a working copy, though the list elements stay
 * shared.
 */
package com.quatator.robotlife.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TimesInfoBean implements Serializable {
    /**
     * Fixed so that adding or removing fields does not change the id Java serialization checks,
     * and earlier serialized copies still read back.
     */
    private static final long serialVersionUID = 1L;
    private int state;
    private int mapState;
    private String timeDesc; //时间文字描述
    private int hour;
    private int min;
    private String weekDesc; //周计划文字描述
    private int week;
    private String loop;//循环方式文字描述
    private String cleanFuncDesc;//清洗选项文字描述
    private int mode;
    /**
     * -1 applies only to objects built by a constructor; Java deserialization skips field
     * initializers, so a stream lacking this field leaves it at 0.
     */
    private int cleanMode = -1; //清洗方式
    private int map;
    private int suction; //吸力
    private int num;
    private int waterLevel;
    private int backwashInterval; //反冲洗间隔
    private int roomCount; //房间数目
    private String roomId;
    private long nextTime;
    /**
     * Entries are matched by getHomeId, and lookups scan in order and stop at the first match.
     */
    private List<CleaningCustomBean> cleaningCustomBeans;

    public TimesInfoBean() {
    }

    public int getBackwashInterval() {
        return backwashInterval;
    }

    public String getCleanFuncDesc() {
        return cleanFuncDesc;
    }

    public int getCleanMode() {
        return cleanMode;
    }

    /**
     * Linear scan returning the first entry whose home id equals the argument, or null when the
     * list is null or nothing matches.
     */
    public CleaningCustomBean getCleaningCustomBeanByHomeId(int hasMapId) {
        if (cleaningCustomBeans == null) {
            return null;
        }
        for (CleaningCustomBean bean : cleaningCustomBeans) {
            if (hasMapId == bean.getHomeId()) {
                return bean;
            }
        }
        return null;
    }

    public List<CleaningCustomBean> getCleaningCustomBeans() {
        return cleaningCustomBeans;
    }

    public int getHour() {
        return hour;
    }

    public String getLoop() {
        return loop;
    }

    public int getMap() {
        return map;
    }

    public int getMapState() {
        return mapState;
    }

    public int getMin() {
        return min;
    }

    public int getMode() {
        return mode;
    }

    public long getNextTime() {
        return nextTime;
    }

    public int getNum() {
        return num;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getState() {
        return state;
    }

    public int getSuction() {
        return suction;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    /**
     * Returns minutes past midnight. timeDesc wins when it splits into exactly two parts on ':',
     * so "07:30" gives 7*60+30 = 450. Otherwise hour and min are used: hour 18, min 5 gives 1085.
     * "07:30:00" or a trailing "07:" (split drops the empty tail, leaving one part) falls back to
     * hour and min, while a non-numeric part such as "7a:30" makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getTimeInShow() {
        if (!TextUtils.isEmpty(timeDesc) && timeDesc.contains(":")) {
            String[] split = timeDesc.split(":");
            if (split.length == 2) {
                return Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);
            }
        }
        return hour * 60 + min;
    }

    public int getWaterLevel() {
        return waterLevel;
    }

    public int getWeek() {
        return week;
    }

    public String getWeekDesc() {
        return weekDesc;
    }

    public void setBackwashInterval(int backwashInterval) {
        this.backwashInterval = backwashInterval;
    }

    public void setCleanFuncDesc(String modeDesc) {
        this.cleanFuncDesc = modeDesc;
    }

    public void setCleanMode(int cleanMode) {
        this.cleanMode = cleanMode;
    }

    public void setCleaningCustomBeans(List<CleaningCustomBean> cleaningCustomBeans) {
        this.cleaningCustomBeans = cleaningCustomBeans;
    }

    public void setHour(int h) {
        this.hour = h;
    }

    public void setLoop(String loop) {
        this.loop = loop;
    }

    public void setMap(int map) {
        this.map = map;
    }

    public void setMapState(int mapState) {
        this.mapState = mapState;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setNextTime(long nextTime) {
        this.nextTime = nextTime;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSuction(int suction) {
        this.suction = suction;
    }

    public void setTimeDesc(String time) {
        this.timeDesc = time;
    }

    public void setWaterLevel(int waterLevel) {
        this.waterLevel = waterLevel;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setWeekDesc(String weekDesc) {
        this.weekDesc = weekDesc;
    }

    /**
     * Creates the list on demand, reuses the first entry with the same home id, and appends a new
     * one only when none exists, so this method never adds a second entry for a map id. Mopping
     * mode is set to 1 only on creation; an existing entry keeps its own.
     */
    public void updateCleaningCustomBean(int mapId, int cleaningModel, String cleaningTime, String vacuum, String water, int backwashTime) {
        if (cleaningCustomBeans == null) {
            cleaningCustomBeans = new ArrayList<>();
        }
        CleaningCustomBean cleaningCustomBean = null;
        Iterator<CleaningCustomBean> iterator = cleaningCustomBeans.iterator();
        while (iterator.hasNext()) {
            CleaningCustomBean customBean = iterator.next();
            if (mapId == customBean.getHomeId()) {
                cleaningCustomBean = customBean;
                break;
            }
        }
        if (cleaningCustomBean == null) {
            cleaningCustomBean = new CleaningCustomBean();
            cleaningCustomBean.setHomeId(mapId);
            cleaningCustomBean.setMoppingMode(1);
            cleaningCustomBeans.add(cleaningCustomBean);
        }
        // These five values are overwritten on every call, found or new; cleaningTime feeds
        // setCleanCount and vacuum feeds setSuctionLevel.
        cleaningCustomBean.setCleanMode(cleaningModel);
        cleaningCustomBean.setCleanCount(cleaningTime);
        cleaningCustomBean.setSuctionLevel(vacuum);
        cleaningCustomBean.setBackwashInterval(backwashTime);
        cleaningCustomBean.setWaterLevel(water);
    }

    /**
     * Copies every field. The list is a new ArrayList, so adding entries to the copy leaves the
     * source alone, but the CleaningCustomBean objects are the same instances, so updating an
     * existing map id in the copy changes the source too. A null argument throws
     * NullPointerException.
     */
    public TimesInfoBean(TimesInfoBean timesInfoBean) {
        this.state = timesInfoBean.state;
        this.mapState = timesInfoBean.mapState;
        this.timeDesc = timesInfoBean.timeDesc;
        this.hour = timesInfoBean.hour;
        this.min = timesInfoBean.min;
        this.weekDesc = timesInfoBean.weekDesc;
        this.week = timesInfoBean.week;
        this.loop = timesInfoBean.loop;
        this.cleanFuncDesc = timesInfoBean.cleanFuncDesc;
        this.mode = timesInfoBean.mode;
        this.cleanMode = timesInfoBean.cleanMode;
        this.map = timesInfoBean.map;
        this.suction = timesInfoBean.suction;
        this.num = timesInfoBean.num;
        this.waterLevel = timesInfoBean.waterLevel;
        this.backwashInterval = timesInfoBean.backwashInterval;
        this.roomCount = timesInfoBean.roomCount;
        this.roomId = timesInfoBean.roomId;
        this.nextTime = timesInfoBean.nextTime;
        this.cleaningCustomBeans = timesInfoBean.cleaningCustomBeans != null ? new ArrayList<>(timesInfoBean.cleaningCustomBeans) : null;
    }
}
