/*
 * Turns map messages reported by a device into MapBean objects and hands them to the main thread.
 * A MapTask unescapes the raw JSON bytes in place and reads the function name from a fixed prefix
 * or with Gson. It then branches: full maps go through buildMapData and, for any version other
 * than 0, buildPathData; increments are merged by applyIncrement into a copy of the previous map's
 * pixels; path, map-list and "anyone" messages update DeviceManager's observable fields. Pixel and
 * path blobs are Base64 text decompressed by a per-thread Lz4Decompressor, and paths come in four
 * layouts chosen by the payload version. HistoryMapTask parses a cleaning-log map the same way and
 * returns it through a ResultCallback, and every result is delivered from a runnable posted to
 * MainHandler while the parsing itself runs on the thread that executes the task.
 */
package com.dorsarel.datapoint;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.dorsarel.codec.Lz4Decompressor;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.json.GsonHolder;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.base.entity.keep.map.FunctionBean;
import com.dorsarel.lib.livi.base.entity.keep.map.MapDataBean;
import com.dorsarel.lib.livi.base.entity.keep.map.MapListBean;
import com.dorsarel.lib.livi.base.entity.keep.map.PathDataBean;
import com.dorsarel.lib.livi.base.entity.keep.map.RoomInfoBean;
import com.dorsarel.log.Logger2;
import com.dorsarel.model2.CleanInfo;
import com.dorsarel.model2.DeviceItem;
import com.dorsarel.model2.LocationZone;
import com.dorsarel.model2.MapBean;
import com.dorsarel.model2.MapData;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.util.MainHandler;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 地图解析器 - 解析设备上报的地图和路径数据
 * <p>
 * 支持：完整地图、增量地图、路径数据、地图列表、历史清扫日志地图
 */
public class MapParser {

    /**
     * Bytes of {"function":" in the platform default charset; extractFunctionName compares them
     * with the start of a message so the function name can be read without a full JSON parse.
     */
    public static byte[] functionPrefix = "{\"function\":\"".getBytes();
    /**
     * Created lazily by getDecodeBuffer; each thread that parses gets its own decompressor, so
     * tasks on different threads never share one.
     */
    public ThreadLocal<Lz4Decompressor> decodeBuffers;
    /**
     * Pixel array kept from the base map of the last increment; the next increment reuses it when
     * its length matches instead of allocating. Here it is read on the worker thread and written
     * from a main-thread runnable, both through the synchronized accessors.
     */
    public byte[] cachedData;

    public synchronized byte[] getCachedData() {
        return this.cachedData;
    }

    public synchronized void setCachedData(byte[] data) {
        this.cachedData = data;
    }

    /**
     * Limits a coordinate to the range -1200 to 1200, e.g. 1500 gives 1200 and -3000 gives -1200.
     * NaN fails both comparisons and comes back unchanged.
     */
    public float clampCoordinate(float coordinate) {
        return coordinate > 1200.0f ? 1200.0f : coordinate < -1200.0f ? -1200.0f : coordinate;
    }

    /**
     * Reads two bytes in the buffer's order (callers set little-endian) as a signed value and
     * divides by 10. For example, raw 0x0105 (261) gives 26.1. The buffer advances by 2.
     */
    public final float readScaledShort(ByteBuffer buffer) {
        // getShort keeps the sign, so bytes F6 FF in little-endian order give -10 and then -1.0;
        // fewer than two remaining bytes throw BufferUnderflowException.
        short rawValue = buffer.getShort();
        return rawValue / 10.0f;
    }

    public final Lz4Decompressor getDecodeBuffer() {
        // Double-checked creation of the holder: the outer test skips locking once it exists, and
        // the inner test under the lock stops two threads that both saw null from each installing
        // one.
        if (this.decodeBuffers == null) {
            synchronized (this) {
                if (this.decodeBuffers == null) {
                    this.decodeBuffers = new ThreadLocal<>();
                }
            }
        }
        // A thread's decompressor is built on that thread's first call, with 2097152 passed to the
        // constructor, and reused for every later decompression on that thread.
        Lz4Decompressor cached = this.decodeBuffers.get();
        if (cached == null) {
            cached = new Lz4Decompressor(2097152);
            this.decodeBuffers.set(cached);
        }
        return cached;
    }

    /**
     * 解析路径点数据 - Base64 解码 -> 多区域拆分
     *
     * @param pathData    Base64 编码的路径数据
     * @param startIndex  路径段起始索引数组
     * @param mapId       地图 ID
     */
    public final List<List<MapData>> parsePathPoints(String pathData, int[] startIndex, int mapId) {
        // Null or empty text yields null rather than an empty list; the path branch of MapTask
        // treats null as nothing to apply.
        if (TextUtils.isEmpty(pathData)) {
            return null;
        }
        // Base64.decode throws IllegalArgumentException on malformed text; it is not caught here,
        // so it reaches the enclosing task's catch.
        byte[] decoded = Base64.decode(pathData, Base64.NO_WRAP);
        byte[] raw = getDecodeBuffer().decompress2(decoded);
        if (raw == null) {
            return null;
        }
        Logger2.logObjects("pathData:", Integer.valueOf(raw.length), ", startIndex:", Arrays.toString(startIndex));
        List<List<MapData>> pathRegions = new ArrayList<>();
        // With no segment starts the whole blob is one path: every two bytes form a little-endian
        // signed short kept unscaled, so 10 bytes give 5 values and a trailing odd byte is
        // ignored.
        if (startIndex == null || startIndex.length == 0) {
            int coordCount = raw.length / 2;
            float[] pointData = new float[coordCount];
            for (int i = 0; i < coordCount; i++) {
                // The (short) cast restores the sign of the 16-bit value before widening, so bytes
                // F6 FF give -10 rather than 65526.
                pointData[i] = (short) ((raw[i * 2] & 255) | ((raw[(i * 2) + 1] & 255) << 8));
            }
            ArrayList<MapData> regionList = new ArrayList<>();
            regionList.add(new MapData(mapId, pointData));
            pathRegions.add(regionList);
            return pathRegions;
        }
        // With segment starts each point takes 4 bytes, an x and a y short, so startIndex counts
        // points, not bytes or values.
        int totalPoints = raw.length / 4;
        int segmentCount = startIndex.length;
        for (int i = 0; i < segmentCount; i++) {
            ArrayList<MapData> segments = new ArrayList<>();
            int segStart = startIndex[i];
            // A start below 0 or at or past the point count ends parsing and returns the segments
            // built so far; later starts are not examined even if valid.
            if (segStart >= 0 && segStart < totalPoints) {
                // Worked: 20 bytes give 5 points; startIndex {0, 3} makes segment 0 cover points 0
                // to 2 (6 values from byte 0) and segment 1 cover points 3 to 4 (4 values from
                // byte 12).
                int segEnd = (i == segmentCount - 1) ? totalPoints : startIndex[i + 1];
                if (segEnd > totalPoints) {
                    segEnd = totalPoints;
                }
                // A next start lower than this one would give a negative length; clamping makes
                // such a segment empty instead.
                if (segEnd < segStart) {
                    segEnd = segStart;
                }
                int pointCount = (segEnd - segStart) * 2;
                float[] pointData = new float[pointCount];
                // Each segment is read from its own byte offset, segStart * 4, rather than
                // continuing where the previous segment stopped.
                int offset = segStart * 4;
                for (int j = 0; j < pointCount; j++) {
                    pointData[j] = (short) ((raw[offset + (j * 2)] & 255) | ((raw[offset + (j * 2) + 1] & 255) << 8));
                }
                segments.add(new MapData(mapId, pointData));
                pathRegions.add(segments);
            } else {
                return pathRegions;
            }
        }
        return pathRegions;
    }

    /**
     * 应用增量地图数据 - 将增量像素数据合并到已有底图
     * 每条记录 5 字节：x(short)、y(short)、像素值(byte)
     */
    public void applyIncrement(MapBean mapBean, byte[] data, int offset, int end) {
        // Each increment record is 5 bytes: x and y as little-endian signed shorts, then the pixel
        // value. The coordinates are map cells, turned into array positions by subtracting the
        // origin.
        int width = mapBean.width;
        int height = mapBean.height;
        int minX = mapBean.originX;
        int maxX = (width + minX) - 1;
        int minY = mapBean.originY;
        int maxY = (height + minY) - 1;
        // A record at pos needs bytes pos to pos+4, so records are read only while pos < end - 4.
        // For end 10 the records at 0 and 5 are read; for end 9 only the one at 0, and the partial
        // tail is dropped.
        int limit = end - 4;
        int pos = offset;
        /* 统计增量数据的坐标范围 */
        while (pos < limit) {
            short x = (short) ((data[pos] & 255) | ((data[pos + 1] & 255) << 8));
            short y = (short) ((data[pos + 2] & 255) | ((data[pos + 3] & 255) << 8));
            pos += 5;
            // Widens the min/max window to take in each record's x and y; because of the else-if,
            // one value moves at most one bound.
            if (x < minX) {
                minX = x;
            } else if (x > maxX) {
                maxX = x;
            }
            if (y < minY) {
                minY = y;
            } else if (y > maxY) {
                maxY = y;
            }
        }
        /* 只写入落在底图范围内的点 */
        while (offset < limit) {
            short x = (short) ((data[offset] & 255) | ((data[offset + 1] & 255) << 8));
            short y = (short) ((data[offset + 2] & 255) | ((data[offset + 3] & 255) << 8));
            byte value = data[offset + 4];
            offset += 5;
            byte[] pixels = mapBean.rawData;
            int mapWidth = mapBean.width;
            int mapHeight = mapBean.height;
            // Worked: origin (-50, -20) and width 100; a record at x=-40, y=-15 gives col 10, row
            // 5 and index 5 * 100 + 10 = 510.
            int col = x - mapBean.originX;
            int row = y - mapBean.originY;
            int index = row * mapWidth + col;
            // Records outside the grid are skipped rather than growing the map; the index is used
            // only after this check, so a negative or oversized value never touches the array.
            if (col >= 0 && col < mapWidth && row >= 0 && row < mapHeight) {
                pixels[index] = value;
            }
        }
        Logger2.logObjects("==>", Integer.valueOf(mapBean.rawData.length));
    }

    /**
     * Copies geometry and metadata from one map record and passes its wall and area lists to
     * DeviceController.sendDataPoint. It then decodes the pixel grid, collects the values 0 to 126
     * present in it, and turns the room list into DeviceItem entries keyed by room id. Live full
     * maps, map lists, "anyone" messages and history maps are all built here.
     */
    public static MapBean buildMapData(MapParser parser, MapDataBean mapDataBean, String pix) {
        MapBean map = new MapBean();
        map.mapId = mapDataBean.getMap_id();
        map.width = mapDataBean.getMap_width();
        map.height = mapDataBean.getMap_height();
        map.resolution = mapDataBean.getMap_resolution();
        map.originX = mapDataBean.getMap_ox();
        map.originY = mapDataBean.getMap_oy();
        // The charge coordinates are copied unless both equal 2000; if only one of them is 2000,
        // both are still copied. When skipped, chargeX and chargeY keep MapBean's defaults.
        if (mapDataBean.getCharge_x() != 2000 || mapDataBean.getCharge_y() != 2000) {
            map.chargeX = mapDataBean.getCharge_x();
            map.chargeY = mapDataBean.getCharge_y();
        }
        map.mode = mapDataBean.getCharge_angle() / 100;
        // Float division, so a direction of 250 gives a scale of 2.5.
        map.scale = mapDataBean.getDirection() / 100.0f;
        map.name = mapDataBean.getName();
        map.cacheMode = mapDataBean.getTime();
        /* 设置虚拟墙、禁扫区、禁拖区等数据 */
        DeviceController.getInstance().sendDataPoint(map, mapDataBean.getVirtual_wall(), mapDataBean.getFbCleanArea(), mapDataBean.getFbMopArea());
        /* 解码地图像素数据 - Base64 解码后解压 */
        byte[] decoded = Base64.decode(pix, Base64.NO_WRAP);

        byte[] mapPixels = null;
        if (decoded != null) {
            /* 解压，返回原始像素数据 */
            mapPixels = parser.getDecodeBuffer().decompress2(decoded);
        }
        // A null result from decompression becomes an empty array, so the later steps see zero
        // pixels rather than null.
        if (mapPixels == null) {
            mapPixels = new byte[0];
        }
        /* 校验解压后数据长度 - 期望 width * height 字节，不足则丢弃 */
        if (mapPixels.length > 0 && mapPixels.length < (mapDataBean.getMap_width() * mapDataBean.getMap_height())) {
            // Worked: a 100 x 50 map needs 5000 bytes; 4999 bytes are replaced by an empty array,
            // while 5001 bytes are kept as they are.
            mapPixels = new byte[0];
        }
        map.rawData = mapPixels;
        /* 用当前时间作为地图版本号 */
        map.revision = System.currentTimeMillis();

        /* 统计地图上出现的房间 ID 集合 - 扫描地图像素中的房间 ID */
        boolean[] flags = new boolean[128];
        // Java bytes are signed, so values 0x80 to 0xFF read as negative and are not marked; only
        // 0 to 127 can set a flag, which keeps the index inside the 128-slot array.
        for (byte b : mapPixels) {
            if (b >= 0) {
                flags[b] = true;
            }
        }

        /* 收集 0-126 范围内出现过的值 */
        HashSet<Integer> idSet = new HashSet<>();
        // The loop stops at 126, so a pixel value of 127 is flagged but never added. Worked:
        // pixels {3, 3, -1, 7} give cleanedIds {3, 7}.
        for (int i = 0; i < 127; i++) {
            if (flags[i]) {
                idSet.add(i);
            }
        }
        map.cleanedIds = idSet;
        RoomInfoBean[] roomInfo = mapDataBean.getRoomInfo();
        // Each room becomes a DeviceItem: the room id goes into deviceType, the name into deviceId
        // and the custom name into deviceName.
        if (roomInfo != null && roomInfo.length > 0) {
            for (RoomInfoBean roomInfoBean : roomInfo) {
                DeviceItem deviceItem = new DeviceItem();
                deviceItem.deviceType = roomInfoBean.getId();
                deviceItem.deviceId = roomInfoBean.getName();
                deviceItem.deviceName = roomInfoBean.getDiyname();
                // CleanInfo is attached only when at least one of fan, spray or direction is
                // positive; with all three at zero or below, deviceInfo is left unset.
                if (roomInfoBean.getFan() > 0 || roomInfoBean.getSpray() > 0 || roomInfoBean.getDirection() > 0) {
                    CleanInfo deviceInfo = new CleanInfo();
                    deviceInfo.suction = roomInfoBean.getFan();
                    deviceInfo.spray = roomInfoBean.getSpray();
                    deviceInfo.direction = roomInfoBean.getDirection();
                    deviceItem.deviceInfo = deviceInfo;
                }
                map.getRegions().put(Integer.valueOf(roomInfoBean.getId()), deviceItem);
            }
        }
        /* 当前清扫顺序 */
        if (mapDataBean.getCustomizeOrder() != null) {
            // The order is copied into a new ArrayList, so later changes to the parsed bean's list
            // do not reach the map.
            map.cleanOrder = new ArrayList<>(mapDataBean.getCustomizeOrder());
        }
        return map;
    }

    /**
     * Chooses the path decoder by payload version: 3 means floats with a trailing robotX/robotY
     * pair, above 3 means tenth-scaled shorts with that pair, 2 means floats only, and anything
     * lower means raw unscaled shorts. For 3 and above the map offset comes from the trailing
     * pair; for the others it is the last point of the last path.
     */
    public static List buildPathData(MapParser parser, MapDataBean mapDataBean, MapBean mapBean, String encodedPath) {
        PathInfo pathData;
        float[] end;
        if (mapDataBean.getVersion() >= 3) {
            if (mapDataBean.getVersion() == 3) {
                pathData = parser.getPathBean3(mapDataBean.getStartIndex(), mapBean.mapId, encodedPath);
            } else {
                pathData = parser.getPathBean4(mapDataBean.getStartIndex(), mapBean.mapId, encodedPath);
            }
            if (pathData != null) {
                List<List<MapData>> paths = pathData.paths;
                mapBean.offsetX = pathData.robotX;
                mapBean.offsetY = pathData.robotY;
                return paths;
            }
            // A null PathInfo, from empty text or a failed decompression, returns null and leaves
            // offsetX and offsetY untouched.
            return null;
        }
        List<List<MapData>> pathData2 = mapDataBean.getVersion() == 2 ?
                parser.getPathBean2(mapDataBean.getStartIndex(), mapBean.mapId, encodedPath) :
                parser.parsePathPoints(encodedPath, mapDataBean.getStartIndex(), mapBean.mapId);
        // The offset changes only when some path exists and its last entry holds at least two
        // values; otherwise the map keeps its previous offsetX and offsetY.
        if (pathData2 != null && pathData2.size() != 0 && (end = parser.getLastPathPoint(pathData2)) != null) {
            mapBean.offsetX = end[0];
            mapBean.offsetY = end[1];
        }
        return pathData2;
    }

    /**
     * Result of the version 3 and 4 decoders: the path segments plus the final x,y pair split off
     * the end of the data. robotX and robotY are boxed, so they stay null when that pair was never
     * read.
     */
    public static class PathInfo {
        public Float robotX;
        public Float robotY;
        public List<List<MapData>> paths = new ArrayList<>();
    }

    /**
     * Reads little-endian shorts scaled by 1/10 through readScaledShort; the last two values are
     * the robotX/robotY pair, not path points. Returns null for empty text or a failed
     * decompression, and otherwise a PathInfo that may hold no paths.
     */
    private PathInfo getPathBean4(int[] startIndex, int mapId, String pathData) {
        PathInfo pathInfo = null;
        if (!TextUtils.isEmpty(pathData)) {
            byte[] decoded = Base64.decode(pathData, Base64.NO_WRAP);
            byte[] raw = getDecodeBuffer().decompress2(decoded);
            if (raw != null) {
                Logger2.logObjects("getPathBean4 pathData:", Integer.valueOf(raw.length), ", startIndex:", Arrays.toString(startIndex));
                ByteBuffer buffer = ByteBuffer.wrap(raw);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                pathInfo = new PathInfo();
                if (startIndex == null || startIndex.length == 0) {
                    // count is in shorts. Worked: 12 bytes give 6 shorts, so 4 path values are
                    // read, then robotX and robotY; with exactly 2 shorts no path is added but the
                    // pair is still set; with fewer than 2 nothing is read.
                    int count = raw.length / 2;
                    if (count >= 2) {
                        int end = count - 2;
                        if (end > 0) {
                            ArrayList<MapData> mapData = new ArrayList<>();
                            float[] coords = new float[end];
                            for (int i = 0; i < end; i++) {
                                coords[i] = readScaledShort(buffer);
                            }
                            mapData.add(new MapData(mapId, coords));
                            pathInfo.paths.add(mapData);
                        }
                        pathInfo.robotX = Float.valueOf(readScaledShort(buffer));
                        pathInfo.robotY = Float.valueOf(readScaledShort(buffer));
                        Logger2.logObjects("pathInfo.robotX:", pathInfo.robotX, ", pathInfo.robotY:", pathInfo.robotY);
                    }
                } else {
                    // totalCount is in points of two shorts (4 bytes each), the same unit as
                    // startIndex.
                    int totalCount = raw.length / 4;
                    int segments = startIndex.length;
                    for (int seg = 0; seg < segments; seg++) {
                        ArrayList<MapData> pathPoints = new ArrayList<>();
                        int indexVal = startIndex[seg];
                        if (indexVal >= 0 && indexVal < totalCount) {
                            // The segment ends at the next start, or at totalCount for the last
                            // one, clamped into the range from its own start to totalCount.
                            int coordsPerSegment = (seg == segments - 1) ? totalCount : startIndex[seg + 1];
                            if (coordsPerSegment > totalCount) {
                                coordsPerSegment = totalCount;
                            }
                            if (coordsPerSegment < indexVal) {
                                coordsPerSegment = indexVal;
                            }
                            // Two values per point, so a segment of 3 points holds 6 values.
                            int segmentLength = (coordsPerSegment - indexVal) * 2;
                            // Only the last segment carries the trailing pair. Worked: a last
                            // segment of 3 points gives 6 values, 4 path values plus robotX and
                            // robotY; a one-point last segment adds no path but still sets the
                            // pair.
                            if (seg == segments - 1) {
                                if (segmentLength >= 2) {
                                    int pointsCount = segmentLength - 2;
                                    if (pointsCount > 0) {
                                        float[] pathCoords = new float[pointsCount];
                                        for (int i2 = 0; i2 < pointsCount; i2++) {
                                            pathCoords[i2] = readScaledShort(buffer);
                                        }
                                        pathPoints.add(new MapData(mapId, pathCoords));
                                        pathInfo.paths.add(pathPoints);
                                    }
                                    pathInfo.robotX = Float.valueOf(readScaledShort(buffer));
                                    pathInfo.robotY = Float.valueOf(readScaledShort(buffer));
                                    Logger2.logObjects("pathInfo.robotX:", pathInfo.robotX, ", pathInfo.robotY:", pathInfo.robotY);
                                } else {
                                    // Reached when the clamped last segment is empty; robotX and
                                    // robotY stay null.
                                    Logger2.logObjects("pEnd:", Integer.valueOf(coordsPerSegment), ", pStart:", Integer.valueOf(indexVal), ", sSize:", Integer.valueOf(segmentLength));
                                }
                            } else {
                                // The buffer is read in sequence, so each segment's values follow
                                // the previous segment's whatever its start index; the starts only
                                // set the sizes.
                                float[] pathCoords2 = new float[segmentLength];
                                for (int i3 = 0; i3 < segmentLength; i3++) {
                                    pathCoords2[i3] = readScaledShort(buffer);
                                }
                                pathPoints.add(new MapData(mapId, pathCoords2));
                                pathInfo.paths.add(pathPoints);
                            }
                        } else {
                            // An out-of-range start returns what was built so far; the last
                            // segment is never reached, so robotX and robotY stay null.
                            return pathInfo;
                        }
                    }
                }
            }
        }
        return pathInfo;
    }

    /**
     * Same layout and segment rules as getPathBean4, but each value is a little-endian 4-byte
     * float read with no scaling.
     */
    private PathInfo getPathBean3(int[] startIndex, int mapId, String pathData) {
        PathInfo pathInfo = null;
        if (!TextUtils.isEmpty(pathData)) {
            byte[] decoded = Base64.decode(pathData, Base64.NO_WRAP);
            byte[] raw = getDecodeBuffer().decompress2(decoded);
            if (raw != null) {
                Logger2.logObjects("getPathBean3 pathData:", Integer.valueOf(raw.length), ", startIndex:", Arrays.toString(startIndex));
                ByteBuffer buffer = ByteBuffer.wrap(raw);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                pathInfo = new PathInfo();
                if (startIndex == null || startIndex.length == 0) {
                    // count is in floats. Worked: 24 bytes give 6 floats, so 4 path values are
                    // read, then robotX and robotY.
                    int count = raw.length / 4;
                    if (count >= 2) {
                        int end = count - 2;
                        if (end > 0) {
                            ArrayList<MapData> mapData = new ArrayList<>();
                            float[] coords = new float[end];
                            for (int i = 0; i < end; i++) {
                                coords[i] = buffer.getFloat();
                            }
                            mapData.add(new MapData(mapId, coords));
                            pathInfo.paths.add(mapData);
                        }
                        pathInfo.robotX = Float.valueOf(buffer.getFloat());
                        pathInfo.robotY = Float.valueOf(buffer.getFloat());
                        Logger2.logObjects("pathInfo.robotX:", pathInfo.robotX, ", pathInfo.robotY:", pathInfo.robotY);
                    }
                } else {
                    // A point is two floats, 8 bytes, so totalCount = raw.length / 8.
                    int totalCount = raw.length / 8;
                    int segments = startIndex.length;
                    for (int seg = 0; seg < segments; seg++) {
                        ArrayList<MapData> pathPoints = new ArrayList<>();
                        int indexVal = startIndex[seg];
                        if (indexVal >= 0 && indexVal < totalCount) {
                            int coordsPerSegment = (seg == segments - 1) ? totalCount : startIndex[seg + 1];
                            if (coordsPerSegment > totalCount) {
                                coordsPerSegment = totalCount;
                            }
                            if (coordsPerSegment < indexVal) {
                                coordsPerSegment = indexVal;
                            }
                            int segmentLength = (coordsPerSegment - indexVal) * 2;
                            if (seg == segments - 1) {
                                if (segmentLength >= 2) {
                                    int pointsCount = segmentLength - 2;
                                    if (pointsCount > 0) {
                                        float[] pathCoords = new float[pointsCount];
                                        for (int i2 = 0; i2 < pointsCount; i2++) {
                                            pathCoords[i2] = buffer.getFloat();
                                        }
                                        pathPoints.add(new MapData(mapId, pathCoords));
                                        pathInfo.paths.add(pathPoints);
                                    }
                                    pathInfo.robotX = Float.valueOf(buffer.getFloat());
                                    pathInfo.robotY = Float.valueOf(buffer.getFloat());
                                    Logger2.logObjects("pathInfo.robotX:", pathInfo.robotX, ", pathInfo.robotY:", pathInfo.robotY);
                                } else {
                                    Logger2.logObjects("pEnd:", Integer.valueOf(coordsPerSegment), ", pStart:", Integer.valueOf(indexVal), ", sSize:", Integer.valueOf(segmentLength));
                                }
                            } else {
                                float[] pathCoords2 = new float[segmentLength];
                                for (int i3 = 0; i3 < segmentLength; i3++) {
                                    pathCoords2[i3] = buffer.getFloat();
                                }
                                pathPoints.add(new MapData(mapId, pathCoords2));
                                pathInfo.paths.add(pathPoints);
                            }
                        } else {
                            return pathInfo;
                        }
                    }
                }
            }
        }
        return pathInfo;
    }

    /**
     * Float layout with no trailing pair: every value is a path coordinate, and buildPathData
     * takes the map offset from the last point.
     */
    private List<List<MapData>> getPathBean2(int[] startIndex, int mapId, String pathData) {
        List<List<MapData>> list = null;
        if (TextUtils.isEmpty(pathData)) {
            return null;
        }
        byte[] raw = getDecodeBuffer().decompress2(Base64.decode(pathData, Base64.NO_WRAP));
        if (raw != null) {
            Logger2.logObjects("getPathBean2 pathData:", Integer.valueOf(raw.length), ", startIndex:", Arrays.toString(startIndex));
            ByteBuffer buffer = ByteBuffer.wrap(raw);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            ArrayList<List<MapData>> mapDataList = new ArrayList<>();
            if (startIndex == null || startIndex.length == 0) {
                // 4 bytes per float; a remainder under 4 bytes is ignored.
                int count = raw.length / 4;
                float[] points = new float[count];
                for (int i = 0; i < count; i++) {
                    points[i] = buffer.getFloat();
                }
                ArrayList<MapData> pathPoints = new ArrayList<>();
                pathPoints.add(new MapData(mapId, points));
                mapDataList.add(pathPoints);
            } else {
                int totalPoints = raw.length / 8;
                int segmentCount = startIndex.length;
                for (int seg = 0; seg < segmentCount; seg++) {
                    int segStart = startIndex[seg];
                    // Breaking here has the same effect as returning early in the other decoders:
                    // the remaining starts are skipped and earlier segments are kept.
                    if (segStart < 0 || segStart >= totalPoints) {
                        break;
                    }
                    ArrayList<MapData> pathPoints = new ArrayList<>();
                    int segEnd = (seg == segmentCount - 1 ? totalPoints : startIndex[seg + 1]);
                    if (segEnd > totalPoints) {
                        segEnd = totalPoints;
                    }
                    if (segEnd < segStart) {
                        segEnd = segStart;
                    }
                    // Worked: 48 bytes give 6 points; startIndex {0, 4} gives 8 floats for the
                    // first segment and 4 for the second, read one after the other from the
                    // buffer.
                    float[] floatData = new float[(segEnd - segStart) * 2];
                    for (int j = 0; j < floatData.length; j++) {
                        floatData[j] = buffer.getFloat();
                    }
                    pathPoints.add(new MapData(mapId, floatData));
                    mapDataList.add(pathPoints);
                }
            }
            list = mapDataList;
        }
        return list;
    }

    /**
     * Parses the paint text into location zones through DeviceController, then fills per-zone
     * selection, ids and mode from arrays whose length equals the zone count. An array of any
     * other length is ignored as a whole rather than applied in part.
     */
    public static void applyPaintData(MapParser parser, MapBean mapBean, MapDataBean mapDataBean) {
        mapBean.paintLocations = DeviceController.getInstance().parseDataPointList(mapDataBean.getPaintData());
        mapBean.paintCleanTimes = mapDataBean.getCleanTimes();
        // dirty is set on every call, which makes the non-v0 runnable in MapTask skip the
        // DeviceController data-point calls for this map.
        mapBean.dirty = true;
        mapBean.paintData = mapDataBean.getPaintData();
        if (mapBean.paintLocations.size() > 0) {
            List<LocationZone> selectedLocations = new ArrayList<>();
            int[] cleanSteps = mapDataBean.getPaintAreaId();
            // A zone is selected when its paintAreaId entry is non-zero; with no array, or one of
            // another length, the selection is an empty list.
            if (cleanSteps != null && cleanSteps.length == mapBean.paintLocations.size()) {
                int length = mapBean.paintLocations.size();
                for (int i = 0; i < length; i++) {
                    if (cleanSteps[i] != 0) {
                        selectedLocations.add(mapBean.paintLocations.get(i));
                    }
                }
            }
            mapBean.selectedPaintLocations = selectedLocations;
            int[] paintNames = mapDataBean.getPaintName();
            if (paintNames != null && paintNames.length == mapBean.paintLocations.size()) {
                int length = mapBean.paintLocations.size();
                for (int i = 0; i < length; i++) {
                    mapBean.paintLocations.get(i).startId = paintNames[i];
                    // Worked: a paint name of 37 gives startId 37 and endId 3; a name of 5 gives
                    // endId 0, which the next line replaces with 14.
                    mapBean.paintLocations.get(i).endId = paintNames[i] / 10;
                    if (mapBean.paintLocations.get(i).endId == 0) {
                        mapBean.paintLocations.get(i).endId = 14;
                    }
                }
            } else {
                // Without a name array of matching length, every zone gets startId 0 and endId 14.
                int length = mapBean.paintLocations.size();
                for (int i = 0; i < length; i++) {
                    mapBean.paintLocations.get(i).startId = 0;
                    mapBean.paintLocations.get(i).endId = 14;
                }
            }
            int[] cleanModes = mapDataBean.getPaintYCleanMode();
            if (cleanModes != null && cleanModes.length == mapBean.paintLocations.size()) {
                int length = mapBean.paintLocations.size();
                for (int i = 0; i < length; i++) {
                    mapBean.paintLocations.get(i).index = cleanModes[i];
                }
            }
        }
        // The raw arrays are stored even when there are no zones or the lengths differ; with no
        // zones, selectedPaintLocations is left as it was.
        mapBean.cleanSteps = mapDataBean.getPaintAreaId();
        mapBean.polyY = mapDataBean.getPaintName();
        mapBean.polyX = mapDataBean.getPaintYCleanMode();
    }

    /**
     * Returns the last x,y pair of the last MapData in the last path, or null when any level is
     * empty or the point array has fewer than two values. Worked: points {1, 2, 3, 4} give {3, 4}.
     */
    private float[] getLastPathPoint(List<List<MapData>> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        List<MapData> lastPath = list.get(list.size() - 1);
        if (lastPath == null || lastPath.size() == 0) {
            return null;
        }
        float[] lastPathPoint = null;
        float[] mapPoint = lastPath.get(lastPath.size() - 1).points;
        if (mapPoint != null) {
            int length = mapPoint.length;
            if (length >= 2) {
                lastPathPoint = new float[2];
                lastPathPoint[0] = mapPoint[length - 2];
                lastPathPoint[1] = mapPoint[length - 1];
            }
        }
        return lastPathPoint;
    }

    /**
     * 地图解析任务 - 在子线程中解析 JSON 格式地图数据
     * 结果投递到主线程
     */
    public class MapTask implements Runnable {
        /**
         * Map held by DeviceManager when the task was built; the increment branch merges onto it,
         * so a task built before a newer full map arrives still merges onto the older one.
         */
        public MapBean previousMap;
        public String mapKey;
        public byte[] rawData;

        public MapTask(String mapKey, byte[] data) {
            this.mapKey = mapKey;
            this.rawData = data;
            // Captured on the constructing thread when the task is created, not when run executes.
            this.previousMap = DeviceManager.getInstance().getModule();
        }

        @Override
        public void run() {
            long start = System.currentTimeMillis();
            try {
                // unescapeJson rewrites rawData in place, so the prefix check on the next lines
                // reads the unescaped bytes.
                String jsonString = MapParser.unescapeJson(MapParser.this, this.rawData);
                Logger2.logObjects("json:", jsonString, ", during:", Long.valueOf(System.currentTimeMillis() - start));
                String functionName = MapParser.extractFunctionName(MapParser.this, this.rawData);
                // When the bytes do not start with the exact prefix, or the name read is empty,
                // the JSON is parsed once more just to read function.
                if (TextUtils.isEmpty(functionName)) {
                    functionName = GsonHolder.GSON.fromJson(jsonString, FunctionBean.class).getFunction();
                }
                final String finalFunction = functionName;
                // The function name is posted before any branch runs, so observers get it even for
                // unknown functions or when parsing later throws.
                MainHandler.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DeviceManager.getInstance().stringData2.setValue(finalFunction);
                    }
                });
                Handler mainHandler;
                Runnable r;
                // At most one branch handles a message; any other function name posts nothing
                // beyond the name.
                if ("map".equals(functionName)) {
                    Logger2.logObjects("地图类型的数据 during:", Long.valueOf(System.currentTimeMillis() - start));
                    MapDataBean mapDataBean = GsonHolder.GSON.fromJson(jsonString, MapDataBean.class);
                    // Map types other than complete and increment are ignored.
                    if ("complete".equals(mapDataBean.getMap_type())) {
                        // Version 0 builds only the pixel map, with no path decoding; pathPoints
                        // are taken from the current map on the main thread.
                        if (mapDataBean.getVersion() == 0) {
                            Logger2.logObjects("v0 mapDataBean during:", Long.valueOf(System.currentTimeMillis() - start));
                            final MapBean output = MapParser.buildMapData(MapParser.this, mapDataBean, mapDataBean.getPix());
                            output.label = mapKey;
                            mainHandler = MainHandler.mainHandler;
                            r = new Runnable() {
                                @Override
                                public void run() {
                                    // The current map is read when this runs on the main thread,
                                    // not when the task was built; when it has paths, only its
                                    // pathPoints are carried over to the new map.
                                    MapBean currentMapBean = DeviceManager.getInstance().getModule();
                                    if (currentMapBean != null && currentMapBean.getPaths().size() > 0) {
                                        List<List<MapData>> pathData = currentMapBean.getPaths();
                                        List<List<MapData>> pathData2 = new ArrayList<>();
                                        for (List<MapData> path : pathData) {
                                            List<MapData> pathData3 = new ArrayList<>();
                                            pathData3.addAll(path);
                                            pathData2.add(pathData3);
                                        }

                                        output.pathPoints = currentMapBean.pathPoints;
                                    }
                                    DeviceBean2 deviceBean2 = DeviceManager.getInstance().getDeviceByKey(MapTask.this.mapKey);
                                    if (deviceBean2 != null) {
                                        /* 当前版本号 */
                                        String ver = DeviceManager.getInstance().lastKey;
                                        // checkDataPoint runs only when compareVersions places
                                        // lastKey before 0.5.2; applyDataPoint and
                                        // isDataPointApplicable run whenever the device is found
                                        // by mapKey.
                                        if (CommonUtils2.compareVersions(ver, "0.5.2") < 0) {
                                            DeviceController.getInstance().checkDataPoint(output, deviceBean2, false);
                                        }
                                        DeviceController.getInstance().applyDataPoint(output, deviceBean2, false);
                                        DeviceController.getInstance().isDataPointApplicable(output, deviceBean2, false);
                                    }
                                    DeviceManager.getInstance().progressData.setValue(output);
                                }
                            };
                            mainHandler.post(r);
                        } else {
                            /* 非 v0 版本 */
                            Logger2.logObjects("v1 mapDataBean during:", Long.valueOf(System.currentTimeMillis() - start));
                            // Any non-zero version builds the map and then its paths;
                            // buildPathData also sets offsetX and offsetY from the path data.
                            final MapBean fullMap = MapParser.buildMapData(MapParser.this, mapDataBean, mapDataBean.getPix());
                            fullMap.label = mapKey;
                            List<List<MapData>> paths = MapParser.buildPathData(MapParser.this, mapDataBean, fullMap, mapDataBean.getPoint());
                            fullMap.paths = paths;
                            if (paths != null) {
                                MapParser.onPathLoaded(MapParser.this, fullMap);
                            }
                            /* 开关开启且有 paintData 时解析 paint 数据 */
                            if (((CustomerServiceConfig) Settings2.get()).paintDataEnabled && mapDataBean.getPaintData() != null) {
                                // Paint data is parsed only when the config flag is on and the
                                // payload has paintData; cachePaintParams then takes the device's
                                // value under key "113" as text, or an empty string.
                                MapParser.applyPaintData(MapParser.this, fullMap, mapDataBean);
                                DeviceBean2 deviceBean2 = DeviceManager.getInstance().getDeviceByKey(MapTask.this.mapKey);
                                if (deviceBean2 != null) {
                                    fullMap.cachePaintParams = DeviceController.getInstance().getStringOrDefault(deviceBean2.dps, "113", "");
                                }
                            }
                            mainHandler = MainHandler.mainHandler;
                            r = new Runnable() {
                                @Override
                                public void run() {
                                    // applyPaintData sets dirty, so maps that took paint data skip
                                    // the data-point calls and are published as they are.
                                    if (!fullMap.dirty) {
                                        DeviceBean2 deviceBean2 = DeviceManager.getInstance().getDeviceByKey(MapTask.this.mapKey);
                                        if (deviceBean2 != null) {
                                            /* 当前版本号 */
                                            String ver2 = DeviceManager.getInstance().lastKey;
                                            if (CommonUtils2.compareVersions(ver2, "0.5.2") < 0) {
                                                DeviceController.getInstance().checkDataPoint(fullMap, deviceBean2, false);
                                            }
                                            DeviceController.getInstance().applyDataPoint(fullMap, deviceBean2, false);
                                            DeviceController.getInstance().isDataPointApplicable(fullMap, deviceBean2, false);
                                        }
                                    }
                                    DeviceManager.getInstance().progressData.setValue(fullMap);
                                }
                            };
                            mainHandler.post(r);
                        }
                    } else if ("increment".equals(mapDataBean.getMap_type())) {
                        // An increment needs a base map; without one, without base pixels, or when
                        // decompression fails, the message is dropped and nothing is posted.
                        MapBean outputMap = this.previousMap;
                        if (outputMap == null) {
                            /* 没有上一帧地图 - 丢弃无效的增量数据 */
                            return;
                        }
                        final byte[] dataRaw = outputMap.rawData;
                        if (dataRaw == null) {
                            return;
                        }
                        byte[] decoded = Base64.decode(mapDataBean.getPix(), Base64.NO_WRAP);
                        byte[] incrementData = MapParser.this.getDecodeBuffer().decompress2(decoded);
                        if (incrementData == null) {
                            return;
                        }
                        // The copy gets its own pixel buffer below, so the increment is written
                        // into that buffer and not into the previous map's rawData.
                        final MapBean mapCopy = outputMap.deepCopy(false);
                        byte[] cachedData = MapParser.this.getCachedData();
                        // The cached array is reused only when its length equals the base map's,
                        // otherwise a new one is allocated; either way it is filled with the base
                        // pixels before the increment.
                        if (cachedData == null || cachedData.length != dataRaw.length) {
                            cachedData = new byte[dataRaw.length];
                        }
                        System.arraycopy(dataRaw, 0, cachedData, 0, dataRaw.length);
                        mapCopy.rawData = cachedData;
                        mapCopy.revision = System.currentTimeMillis();
                        // The whole decompressed blob is applied, from offset 0 to its length.
                        MapParser.this.applyIncrement(mapCopy, incrementData, 0, incrementData.length);
                        mainHandler = MainHandler.mainHandler;
                        r = new Runnable() {
                            @Override
                            public void run() {
                                // After publishing, the base map's pixel array becomes the cache,
                                // so the next increment on a map of the same size copies into it
                                // instead of allocating.
                                DeviceManager.getInstance().progressData.setValue(mapCopy);
                                /* 旧像素数组留作下次增量复用 */
                                MapParser.this.setCachedData(dataRaw);
                            }
                        };
                        mainHandler.post(r);
                    }
                } else if ("anyone".equals(functionName)) {
                    Logger2.logObjects("任意地图类型的数据 during:", Long.valueOf(System.currentTimeMillis() - start));
                    MapDataBean mapData = GsonHolder.GSON.fromJson(jsonString, MapDataBean.class);
                    MapBean outputMap;
                    // An "anyone" message builds a full map only when isHaveMap is true; otherwise
                    // a bare MapBean carrying just mapId is published.
                    if (mapData.isHaveMap()) {
                        outputMap = MapParser.buildMapData(MapParser.this, mapData, mapData.getPix());
                        outputMap.label = mapKey;
                        List<List<MapData>> paths = MapParser.buildPathData(MapParser.this, mapData, outputMap, mapData.getPoint());
                        outputMap.paths = paths;
                        if (paths != null) {
                            MapParser.onPathLoaded(MapParser.this, outputMap);
                        }
                    } else {
                        outputMap = new MapBean();
                        outputMap.mapId = mapData.getMap_id();
                    }
                    final MapBean output2 = outputMap;
                    mainHandler = MainHandler.mainHandler;
                    r = new Runnable() {
                        @Override
                        public void run() {
                            DeviceBean2 deviceBean2 = DeviceManager.getInstance().getDeviceByKey(MapTask.this.mapKey);
                            if (deviceBean2 != null) {
                                DeviceController.getInstance().applyDataPoint(output2, deviceBean2, false);
                                DeviceController.getInstance().isDataPointApplicable(output2, deviceBean2, false);
                            }
                            if (output2 != null) {
                                DeviceManager.getInstance().intData.setValue(output2);
                                MapBean currentMapBean = DeviceManager.getInstance().getModule();
                                // intData always receives the bean; progressData gets it only when
                                // its id matches the current map's and it has pixels, so data for
                                // another map id never reaches progressData.
                                if (currentMapBean != null && currentMapBean.mapId == output2.mapId && output2.rawData != null) {
                                    DeviceManager.getInstance().progressData.setValue(output2);
                                }
                            }
                        }
                    };
                    mainHandler.post(r);
                } else if ("path".equals(functionName)) {
                    Logger2.logObjects("路径类型的数据 during:", Long.valueOf(System.currentTimeMillis() - start));
                    PathDataBean pathDataBean = GsonHolder.GSON.fromJson(jsonString, PathDataBean.class);
                    final int map_id = pathDataBean.getMap_id();
                    // Path messages are always decoded as unscaled shorts by parsePathPoints, with
                    // no version check.
                    final List<List<MapData>> paths = MapParser.this.parsePathPoints(pathDataBean.getPoint(), pathDataBean.getStartIndex(), pathDataBean.getMap_id());
                    mainHandler = MainHandler.mainHandler;
                    r = new Runnable() {
                        @Override
                        public void run() {
                            MapBean currentMapBean = DeviceManager.getInstance().getModule();
                            // The current map's paths are replaced only when its id matches the
                            // message's; the login flag is reset either way.
                            if (currentMapBean != null && paths != null && currentMapBean.mapId == map_id) {
                                currentMapBean.paths = paths;
                                MapParser.onPathLoaded(MapParser.this, currentMapBean);
                            }
                            DeviceManager.getInstance().resetLoginFlag();
                        }
                    };
                    mainHandler.post(r);
                } else if ("mapList".equals(functionName)) {
                    Logger2.logObjects("地图列表数据 during:", Long.valueOf(System.currentTimeMillis() - start));
                    MapListBean mapListBean = GsonHolder.GSON.fromJson(jsonString, MapListBean.class);
                    final List<MapBean> mapList = new ArrayList<>();
                    // A null bean or a null map list publishes an empty list; maps from the list
                    // get no label, unlike those from the live map branches.
                    if (!(mapListBean == null || mapListBean.getMaps() == null)) {
                        for (MapDataBean mapDataBean2 : mapListBean.getMaps()) {
                            mapList.add(MapParser.buildMapData(MapParser.this, mapDataBean2, mapDataBean2.getPix()));
                        }
                    }
                    Handler handler = MainHandler.mainHandler;
                    Runnable r2 = new Runnable() {
                        @Override
                        public void run() {
                            DeviceManager instance = DeviceManager.getInstance();
                            instance.moduleListData.setValue(mapList);
                            // timestamp is set after moduleListData has been given the list.
                            instance.timestamp = System.currentTimeMillis();
                        }
                    };
                    handler.post(r2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.logObjects("地图数据解析异常");
            } finally {
                Logger2.logObjects("MapTr during:", Long.valueOf(System.currentTimeMillis() - start));
            }
        }
    }

    /**
     * 历史地图解析任务 - 解析清扫日志中嵌入的地图数据
     */
    public class HistoryMapTask implements Runnable {
        /**
         * The callback runs once on the main thread: with code 0 and the map on success, or with
         * -2, a message and null on any exception.
         */
        public byte[] data;
        public ResultCallback<MapBean> callback;

        public HistoryMapTask(byte[] data, ResultCallback<MapBean> callback) {
            this.data = data;
            this.callback = callback;
        }

        @Override
        public void run() {
            long start = System.currentTimeMillis();
            try {
                Logger2.logObjects("清扫日志地图 during:", Long.valueOf(System.currentTimeMillis() - start));
                // Same in-place unescape as MapTask, so the data array is modified.
                String jsonString = MapParser.unescapeJson(MapParser.this, this.data);
                Logger2.logObjects("json:", jsonString, ", during:", Long.valueOf(System.currentTimeMillis() - start));
                final MapDataBean mapDataBean = GsonHolder.GSON.fromJson(jsonString, MapDataBean.class);
                // History records read their pixels from map_pix and their path from path_point
                // instead of pix and point.
                final MapBean mapBean = MapParser.buildMapData(MapParser.this, mapDataBean, mapDataBean.getMap_pix());
                mapBean.cacheRegion = mapDataBean.getSource();
                mapBean.cacheExtra = mapDataBean.getCleanType();
                mapBean.cacheTag = mapDataBean.getCleanStatus();
                mapBean.rows = mapDataBean.getCleanTime();
                mapBean.cols = mapDataBean.getCleanArea();
                mapBean.cacheName = mapDataBean.getCleanOverTime();
                List<List<MapData>> paths = MapParser.buildPathData(MapParser.this, mapDataBean, mapBean, mapDataBean.getPath_point());
                mapBean.paths = paths;
                if (paths != null) {
                    MapParser.onPathLoaded(MapParser.this, mapBean);
                }
                // Unlike MapTask, paint data is applied whenever paintData is non-empty, with no
                // config flag check.
                if (!TextUtils.isEmpty(mapDataBean.getPaintData())) {
                    MapParser.applyPaintData(MapParser.this, mapBean, mapDataBean);
                }
                final ResultCallback<MapBean> resultCallback = this.callback;
                MainHandler.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        resultCallback.callback(0, null, mapBean);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.logObjects("地图数据解析异常");
                final ResultCallback<MapBean> resultCallback2 = this.callback;
                MainHandler.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        resultCallback2.callback(-2, "地图数据解析异常", null);
                    }
                });
            } finally {
                Logger2.logObjects("HistoryMapTr during:", Long.valueOf(System.currentTimeMillis() - start));
            }
        }
    }

    /**
     * 从原始字节数据中提取 function 字段值
     * 扫描 {"function":" 前缀后至引号结束的字符串
     */
    public static String extractFunctionName(MapParser parser, byte[] bs) {
        // Returns null when the data is shorter than the prefix or differs in any prefix byte, so
        // only a message that starts exactly with {"function":" takes this path; leading
        // whitespace or another key first falls back to Gson.
        int i = functionPrefix.length;
        if (bs.length >= i) {
            for (int i2 = 0; i2 < i; i2++) {
                if (bs[i2] != functionPrefix[i2]) {
                    return null;
                }
            }
            /* 前缀匹配成功 - 从 prefix 之后扫描并提取 function 值（直到下一个 " 结束） */
            StringBuilder sb = new StringBuilder();
            // Copies bytes up to the next double quote or the end, one char per byte, so
            // multi-byte UTF-8 names come out as separate chars. Worked: {"function":"map",...
            // gives "map"; with no closing quote the rest of the data is returned.
            for (int i3 = i; i3 < bs.length && bs[i3] != 34; i3++) {
                sb.append((char) bs[i3]);
            }
            return sb.toString();
        }
        return null;
    }

    /** 路径加载完成后的处理，当前无操作 */
    public static void onPathLoaded(MapParser parser, MapBean mapBean) {
    }

    /**
     * 去除反斜杠 - 删除每个反斜杠并保留其后的字节
     * 原地修改原 bytes，返回处理后的新 String
     */
    public static String unescapeJson(MapParser parser, byte[] jsonBytes) {
        // Compacts in place: writePos is where the next kept byte goes and skipped counts the
        // backslashes dropped so far, so bytes are read from writePos + skipped. Worked: a \ " b
        // becomes a " b with length 3, and two backslashes in a row leave one.
        int readPos = jsonBytes.length;
        int writePos = 0;
        int skipped = 0;
        while (writePos < readPos - skipped) {
            /* 遇到反斜杠 - 读取下一个字节 */
            if (jsonBytes[writePos + skipped] == 92) {
                skipped++;
            }
            jsonBytes[writePos] = jsonBytes[writePos + skipped];
            writePos++;
        }
        // Bytes past the new length keep their old values in the array but are left out of the
        // string, which is built with the platform default charset.
        return new String(jsonBytes, 0, readPos - skipped);
    }
}
