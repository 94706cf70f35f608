/*
 * Holds one parsed cleaning map: grid size and raw bytes, origin offsets, regions keyed by id,
 * zones, paths and many cached strings. Collection getters create empty containers on first
 * access, so they never return null. deepCopy builds a copy whose regions, zones, paths, clean
 * order and cleaned ids are independent of the source, and isSameLayout and isSameData both
 * require isSameMap before comparing further fields.
 */
package com.dorsarel.model2;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/*
 * 清扫地图
 */
public class MapBean implements Cloneable {
    /**
     * Compared together with the rawData reference in isSameData; a changed revision marks
     * different data even for the same array.
     */
    public long revision;
    public int width;
    public int height;
    public int resolution;
    /**
     * Null counts as empty in isEmpty; deepCopy copies it only when asked, otherwise the copy
     * shares this array.
     */
    public byte[] rawData;
    /**
     * Sole identity key used by isSameMap.
     */
    public int mapId;
    /**
     * 偏移量
     */
    public int originX;
    public int originY;

    public Integer chargeX;
    public Integer chargeY;//充电桩坐标
    public List<Integer> cleanOrder;//清扫顺序
    public SparseArray<DeviceItem> regions;
    /**
     * 禁区
     */
    public List<LocationZone> forbiddenZones;
    public List<LocationZone> paintLocations;
    /**
     * Holds zones that are also in paintLocations; deepCopy finds them by instance identity and
     * maps each to its copy, dropping any that are not in paintLocations.
     */
    public List<LocationZone> selectedPaintLocations;
    public String paintData;
    public boolean customCleanMode = true;

    public float scale;
    public Float offsetX;
    public Float offsetY;

    public String name;
    /** devId of the device whose data the map was parsed from. */
    public String label;
    public int mode;
    public List<List<MapData>> paths;

    public String cacheVirtualWall;

    public String cacheFbCleanArea;
    public String cacheFbMopArea;

    public String cacheRegion;


    public String cachePaintParams;
    public String cacheSelectParams;
    public String cacheMode;

    public String cacheTag;
    public String cacheName;
    public String cacheExtra;
    public String cacheData;

    public int paintCleanTimes;
    public int selectCleanTimes;

    public List<float[]> pathPoints;
    public List<Integer> skipIds;
    public int rows;
    public int cols;
    public Set<Integer> cleanedIds;
    public int[] cleanSteps;
    public int[] polyX;
    public int[] polyY;

    public boolean dirty;

    public List<Integer> getCleanOrder() {
        if (cleanOrder == null) {
            cleanOrder = new ArrayList<>();
        }
        return cleanOrder;
    }
    public List<LocationZone> getForbiddenZones() {
        if (forbiddenZones == null) {
            forbiddenZones = new ArrayList<>();
        }
        return forbiddenZones;
    }

    public List<LocationZone> getPaintLocations() {
        if (paintLocations == null) {
            paintLocations = new ArrayList<>();
        }
        return paintLocations;
    }

    @Override
    public String toString() {
        return "MapBean{" +
                "saved=false" +
                ", id=" + mapId +
                ", name='" + name + '\'' +

                ", width=" + width +
                ", height=" + height +
                ", resolution=" + resolution +
                ", oX=" + originX +
                ", oY=" + originY +

                ", chargeX=" + chargeX +
                ", chargeY=" + chargeY +
                ", cleanOrder=" + cleanOrder +
                ", regions=" + regions +
                ", forbiddenZones=" + forbiddenZones +
                ", paintLocations=" + paintLocations +
                ", selectedPaintLocations=" + selectedPaintLocations +
                ", paintData=" + paintData +

                ", customCleanMode=" + customCleanMode +
                ", cleanStrategy=" + 0 +
                ", paths=" + paths +

                ", cacheVirtualWall='" + cacheVirtualWall + '\'' +
                ", cacheFbCleanArea='" + cacheFbCleanArea + '\'' +
                ", cacheFbMopArea='" + cacheFbMopArea + '\'' +

                ", cachePaintParams='" + cachePaintParams + '\'' +
                ", cacheSelectParms='" + cacheSelectParams + '\'' +

                ", paintCleanTimes='" + paintCleanTimes + '\'' +
                ", selectCleanTimes='" + selectCleanTimes + '\'' +
                '}';
    }

    /**
     * Shallow field copy from Object.clone; arrays, lists and the SparseArray stay shared until
     * deepCopy replaces them.
     */
    @NonNull
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return new DeviceItem();
    }

    public SparseArray<DeviceItem> getRegions() {
        if (regions == null) {
            regions = new SparseArray<>();
        }
        return regions;
    }

    public List<List<MapData>> getPaths() {
        if (paths == null) {
            paths = new ArrayList<>();
        }
        return paths;
    }

    /**
     * Starts from a shallow clone and then replaces the shared containers one by one. Calling the
     * lazy getters on this map creates empty regions, clean order, paths and cleaned ids here as a
     * side effect. pathPoints, cleanSteps, polyX and polyY are not replaced, so the copy shares
     * them with this map.
     */
    public MapBean deepCopy(boolean copyMapData) {
        MapBean mapBean = (MapBean) clone();
        mapBean.regions = new SparseArray<>();
        SparseArray<DeviceItem> regions = getRegions();
        for (int i = 0; i < regions.size(); i++) {
            // Each region item is cloned and given its own CleanInfo copy, so editing a region's
            // settings on the copy leaves this map untouched.
            DeviceItem temp = (DeviceItem) regions.valueAt(i).clone();
            DeviceItem valueAt = regions.valueAt(i);
            if (valueAt.deviceInfo != null) {
                temp.deviceInfo = new CleanInfo();
                CleanInfo mitem = valueAt.deviceInfo;
                temp.deviceInfo = mitem.copy();
            }
            mapBean.regions.put(regions.keyAt(i), temp);
        }

        mapBean.cleanOrder = new ArrayList<>();
        mapBean.cleanOrder.addAll(getCleanOrder());

        // A null zone list stays null in the copy; otherwise each zone gets a fresh path array
        // through copyPath.
        if (forbiddenZones != null) {
            mapBean.forbiddenZones = new ArrayList<>();
            for (LocationZone item : forbiddenZones) {
                LocationZone temp = (LocationZone) item.clone();
                temp.path = item.copyPath();
                mapBean.forbiddenZones.add(temp);
            }
        }

        if (paintLocations != null) {
            mapBean.paintLocations = new ArrayList<>();
            if (selectedPaintLocations != null) {
                mapBean.selectedPaintLocations = new ArrayList<>();
            }
            for (LocationZone item : paintLocations) {
                LocationZone temp = (LocationZone) item.clone();
                temp.path = item.copyPath();
                mapBean.paintLocations.add(temp);
                // contains uses LocationZone's identity equality, so each selected original maps
                // to its own clone, e.g. selecting the second of three zones selects the second
                // copy.
                if (selectedPaintLocations != null && selectedPaintLocations.contains(item)) {
                    mapBean.selectedPaintLocations.add(temp);
                }
            }
        }

        if (skipIds != null) {
            mapBean.skipIds = new ArrayList<>(skipIds);
        }

        // Each MapData is cloned and its points array copied, so changing paths on the copy cannot
        // alter this map's points.
        List<List<MapData>> paths = getPaths();
        mapBean.paths = new ArrayList<>();
        for (List<MapData> valueAtList : paths) {
            List<MapData> datas = new ArrayList<>();
            for (MapData mdate : valueAtList) {
                MapData temp = (MapData) mdate.clone();
                float[] points = mdate.points;
                float[] copy = new float[points.length];
                System.arraycopy(points, 0, copy, 0, points.length);
                temp.points = copy;
                datas.add(temp);
            }
            mapBean.paths.add(datas);
        }

        // With copyMapData false both maps hold the same byte array, so isSameData between them
        // stays true while their revisions match.
        if (copyMapData && rawData != null) {
            mapBean.rawData = new byte[rawData.length];
            System.arraycopy(rawData, 0, mapBean.rawData, 0, rawData.length);
        }
        mapBean.cleanedIds = new HashSet<>(getCleanedIds());
        return mapBean;
    }

    /**
     * Compares rawData by reference, not by content: two equal byte arrays in different objects
     * count as different data.
     */
    public boolean isSameData(MapBean other) {
        if (!isSameMap(other)) {
            return false;
        }
        return this.rawData == other.rawData && this.revision == other.revision;
    }

    /**
     * Same map id plus equal origin and dimensions; raw data and revision are not compared.
     */
    public boolean isSameLayout(MapBean other) {
        if (!isSameMap(other)) {
            return false;
        }
        return this.originX == other.originX && this.originY == other.originY
                && this.width == other.width && this.height == other.height;
    }

    /**
     * Null never matches; otherwise only mapId decides, e.g. two instances with mapId 7 match
     * whatever their contents.
     */
    public boolean isSameMap(MapBean other) {
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        return this.mapId == other.mapId;
    }

    /**
     * Zero in either dimension counts as empty even when rawData is set, e.g. width 100 and height
     * 0.
     */
    public boolean isEmpty() {
        return rawData == null || width == 0 || height == 0;
    }

    public Set<Integer> getCleanedIds() {
        if (cleanedIds == null) {
            cleanedIds = new HashSet<>();
        }
        return cleanedIds;
    }
}
