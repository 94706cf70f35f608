/*
 * Turns robot laser-map byte payloads into Android bitmaps and keeps the list of map entries for
 * the current device. A 24-byte header gives the grid size, origin and charger position. The rest
 * is decompressed with Lz4Util, passed through MapBeautify, unpacked into 2-bit cell types and
 * optional region numbers, coloured, overlaid with no-go polygons and cropped to the occupied
 * area. Maps fetched by getLaserMapData go through initLaserData, parseMapData,
 * asyncDealLaserMapMultiFloor and buildLaserMapEntry, which records them in mapEditList and passes
 * the sorted list to the device handler. dealLaserMapMultiFloor decodes synchronously and returns
 * a bitmap, while setForbidBitmap and buildMapManagementM350Preview redraw stored entries.
 */
package com.quatator.robotlife.uitils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.clj.fastble.utils.HexUtil;
import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.quatator.library.R;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.Lz4Util;
import com.quatator.library.utils.ScreenUtils;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HouseBean;
import com.quatator.robotlife.bean.MapDataBean;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.bean.MapInfoBean;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper;
import com.quatator.robotlife.mapprocessor.FourColorHelper;
import com.quatator.robotlife.mapprocessor.MapBeautify;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import app.logging.ExceptionLogHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A single shared instance, returned by getInstance, holds the map lists, colours, screen metrics
 * and flags that every decode reads and writes.
 */
public class HandleMapDataUtils {
    /**
     * Rebuilt by sortAndSplitMaps: the first map flagged in use, followed by the unused maps
     * ordered by the number in their names; buildLaserMapEntry copies it back into mapEditList.
     */
    public final List<MapEditInfoBean> usedMapList;
    /**
     * Scratch list for sortAndSplitMaps holding maps not flagged in use; it is cleared at the
     * start of each sort, then sorted and deduplicated in place.
     */
    public final List<MapEditInfoBean> unusedMapList;
    /**
     * Working list of decoded map entries. getLaserMapData clears it before fetching, and
     * buildLaserMapEntry appends to it and passes it to the device handler after each change.
     */
    public final List<MapEditInfoBean> mapEditList;
    public final int innerColor;
    public final int outerColor;
    /**
     * Colour of type-0 cells whose region number is neither 0 nor in 5..31, which includes the -1
     * left in every cell of the packed layout.
     */
    public final int normalColor;
    /**
     * Colour of type-1 cells; types 2 and 3 get backgroundColor.
     */
    public final int freeColor;
    public final int backgroundColor;//背景颜色
    /**
     * Millisecond timestamp of the last accepted getLaserMapData call, used to drop calls made
     * less than 1000 ms later.
     */
    public long lastRequestTime = 0;
    public int screenWidth;//屏幕宽度
    public int screenHeight;//屏幕高度
    /**
     * Half the screen width; buildLaserMapEntry uses it as the x position when no occupied column
     * bounds the map.
     */
    public int mapCenterX;//地图圆点X坐标
    /**
     * The grid is centred on (mapOriginX, mapOriginY): asyncDealLaserMapMultiFloor subtracts half
     * the grid width and height from these to get the grid's screen offset.
     */
    public int mapOriginX;//地图原点X坐标
    public int mapOriginY;//地图原点Y坐标
    /**
     * Vertical anchor computed in initScreenMetrics; buildLaserMapEntry falls back to it for y
     * when the row bounds are unusable.
     */
    public int mapOffsetY;//地图偏移Y值
    /**
     * Read by the short drawQuadOnBitmap overload to decide whether no-go polygons are drawn; set
     * by getLaserMapData and dealLaserMapMultiFloor.
     */
    public boolean forbidEnabled;
    /**
     * Set by dealLaserMapMultiFloor, where it is passed to MapBeautify and selects the no-go
     * parser ("M1" and "L1" use getForbidPointOld).
     */
    public String modelCode;
    /**
     * Cropped bitmap stored by buildLaserMapEntry when drawTo is true, in place of adding a map
     * entry; read through getBitmap.
     */
    public Bitmap cachedBitmap;


    /**
     * volatile so that the double-checked locking in getInstance never hands out a reference to a
     * half-built object.
     */
    public static volatile HandleMapDataUtils instance;

    /**
     * Fixes the cell colours and reads the screen metrics once. The background colour is read from
     * resources, so the app's resources must be available when the first instance is made.
     */
    public HandleMapDataUtils() {
        normalColor = 0xFF7EE9FF;
        innerColor = 0xFF7EE9FF;
        outerColor = 0xFF7EE9FF;
        freeColor = 0xFF013B38;
        backgroundColor = UIUtils.getColor(R.color.white);
        mapEditList = new ArrayList<>();
        usedMapList = new ArrayList<>();
        unusedMapList = new ArrayList<>();
        initScreenMetrics();

    }

    /**
     * Creates the shared instance on first use; the second null check inside the lock stops two
     * threads that both passed the first check from each creating one.
     */
    public static HandleMapDataUtils getInstance() {
        if (instance == null) {
            synchronized (HandleMapDataUtils.class) {
                if (instance == null) {
                    instance = new HandleMapDataUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 直接处理激光地图数据
     *
     * @param data 激光地图数据
     */
    public final void parseMapData(byte[] data, long mapId, String mapName, int state) {
        // Metrics are read again on every parse because the current activity may have changed
        // since construction. data must hold at least 24 bytes, or reading byte 23 throws, and
        // nothing in this method catches it.
        initScreenMetrics();
        byte[] temp = {data[23], data[22]};
        // index is where the map part ends: the 24 header bytes plus the length that
        // checkMapByteData derives from the total size and the value of bytes 22–23, passed to
        // byte2ToInt in reverse order. Everything after index is no-go data.
        int index = 24 + ByteDataUtils.checkMapByteData(data.length, ByteDataUtils.byte2ToInt(temp));
        // An end beyond the payload drops the map silently; the second copyOfRange below would
        // otherwise throw because its start would exceed the array length.
        if (index > data.length) {//特殊处理提高容错性
            return;
        }
        byte[] mapData = Arrays.copyOfRange(data, 0, index);
        byte[] forbiddenData = Arrays.copyOfRange(data, index, data.length);
        asyncDealLaserMapMultiFloor(mapData, forbiddenData, mapId, mapName, state, false);
    }

    /**
     * The vertical anchor is half the height left after the 156dp tab bar, the navigation bar and
     * the status bar, plus a 56dp top margin. Example at a density of 3: height 2400, tab bar 468,
     * navigation 0, status 72 gives (2400 - 468 - 0 - 72) / 2 + 168 = 1098. Any exception, such as
     * having no current activity, keeps the fields set before the failing step and leaves the rest
     * unchanged.
     */
    public final void initScreenMetrics() {
        try {
            Activity activity1 = UIUtils.getCurrentActivity();
            screenWidth = ScreenUtils.getScreenWidth(activity1);
            screenHeight = ScreenUtils.getScreenHeight(activity1);
            mapCenterX = screenWidth / 2;
            int navigationBarHeight = AppUtils.getNavigationBarHeight(activity1);
            int statusBarHeight = AppUtils.getStatusBarHeight(activity1);
            int tabBarHeight = UIUtils.dp2Px(156);//自定义导航栏的高度
            int mapTopMargin = UIUtils.dp2Px(56);
            mapOffsetY = ((screenHeight - tabBarHeight - navigationBarHeight - statusBarHeight) / 2) + mapTopMargin;
            mapOriginX = mapCenterX;
            mapOriginY = mapOffsetY;
        } catch (Exception ignored) {
        }
    }

    /**
     * @param mapData       地图数据
     * @param mapId         地图id
     * @param forbiddenData 禁区数据
     */
    @SuppressLint("CheckResult")
    public void asyncDealLaserMapMultiFloor(final byte[] mapData, final byte[] forbiddenData, long mapId, String name, int state, boolean drawTo) {
        // Header fields are big-endian 16-bit values: width at bytes 4–5, height at 6–7, origin at
        // 8–11 and charger at 14–17. The last four are divided by 10 with integer division. Any
        // exception before the Single is built, for example a header that is too short, is
        // swallowed, and no map is produced.
        try {
            // Masking with 0xff and 0xFF00 stops a negative byte from sign-extending. Example:
            // bytes 0x02, 0x58 give 0x0258 = 600.
            final int width = (mapData[5] & 0xff) + ((mapData[4] << 8) & 0xFF00);
            final int height = (mapData[7] & 0xff) + ((mapData[6] << 8) & 0xFF00);
            final int originalX = (((mapData[9] & 0xff) + ((mapData[8] << 8) & 0xFF00))) / 10;
            final int originalY = (((mapData[11] & 0xff) + ((mapData[10] << 8) & 0xFF00))) / 10;
            final int chargePositionX = (((mapData[15] & 0xff) + ((mapData[14] << 8) & 0xFF00))) / 10;
            final int chargePositionY = (((mapData[17] & 0xff) + ((mapData[16] << 8) & 0xFF00))) / 10;
            // Offset that centres the grid on the anchor. Example: mapOriginX 540 and width 600
            // give 540 - 300 = 240.
            final int offsetX = mapOriginX - width / 2;
            final int offsetY = mapOriginY - height / 2;
            // Byte 0 is passed to MapBeautify here and tested again by isDivisional in
            // buildLaserMapEntry to choose the cell layout.
            final byte compressed = mapData[0];
            // Everything after the 24-byte header is the compressed grid; a shorter mapData makes
            // this size negative, the allocation throws and the catch below ends the call.
            byte[] byteMap = new byte[mapData.length - 24];
            System.arraycopy(mapData, 24, byteMap, 0, byteMap.length);
            final byte[] unCompressByteMap = Lz4Util.safeDecompressorByte(byteMap, 500000);

            // Beautifying runs on the io thread and the result is handled on the main thread.
            // Errors are logged by ignoreThrowable.
            Single.fromCallable(() -> {
                        //地图美化
                        return MapBeautify.mapBeautify(unCompressByteMap, compressed, height, width, "", "");
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(laserDataBytes -> forwardDealMap(mapData, forbiddenData, mapId, name, state, drawTo, width, height, originalX, originalY, chargePositionX, chargePositionY, offsetX, offsetY, laserDataBytes), ignoreThrowable());
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs on the main thread with the beautified grid and forwards every value decoded by
     * asyncDealLaserMapMultiFloor unchanged to buildLaserMapEntry. Declaring Throwable matches
     * RxJava's Consumer.accept, although buildLaserMapEntry catches its own exceptions.
     */
    public final void forwardDealMap(byte[] mapData, byte[] forbiddenData, long mapId, String name, int state, boolean drawTo, int width, int height, int originalX, int originalY, int chargePositionX, int chargePositionY, int offsetX, int offsetY, byte[] laserDataBytes) throws Throwable {
        buildLaserMapEntry(laserDataBytes, mapData, forbiddenData, mapId, name, state, drawTo,
                width, height, originalX, originalY, chargePositionX, chargePositionY, offsetX, offsetY);
    }

    /**
     * Error handler for the beautify Single. It only logs, so a failed beautify produces no entry
     * and no further callback.
     */
    @NonNull
    private Consumer<Throwable> ignoreThrowable() {
        return throwable -> Log.e("HandleMapDataUtils", "asyncDealLaserMapMultiFloor: " + throwable.getMessage(), throwable);
    }


    /**
     * 异步处理地图数据
     *
     * @param laserDataBytes 地图数据
     */
    public final void buildLaserMapEntry(byte[] laserDataBytes, byte[] mapData, byte[] forbiddenData, long mapId, String name, int state, boolean drawTo,
                                         int width, int height, int originalX, int originalY, int chargePositionX, int chargePositionY, int offsetX, int offsetY) {
        // The local name aliases the shared field, so every add and clear below changes the
        // instance's list.
        List<MapEditInfoBean> mapEditList = this.mapEditList;
        // One slot per cell in row-major order: cell a lies at x = a % width and y = a / width.
        int big = width * height;
        try {
            int[] colors = new int[big]; //生成的像素值集合
            byte[] objects = new byte[big];
            int[] regionIds = new int[big];  //区域编号
            // -1 marks cells without a region number. The packed layout never sets one, so all its
            // type-0 cells fall into the normalColor branch below.
            Arrays.fill(regionIds, -1);
            // The bounds start inverted (min at the far edge, max at 0), so the first known cell
            // sets both, and they stay inverted when no cell is of type 0 or 1.
            int maxX = 0;
            int maxY = 0;
            int minX = width - 1;
            int minY = height - 1;
            // Default scale kept when either axis scale below stays 0.
            float realDeviceInitPoint = 3.2f;
            float localX = minX;
            float localY = minY;
            float scaleX = 0.0f;
            float scaleY = 0.0f;
            // In the region layout each byte is one cell: the low 2 bits are the cell type and the
            // upper 6 bits the region number (0–63). Example: 0x15 = 0b00010101 gives type 1,
            // region 5. Cells beyond the data keep type 0 and region -1.
            if (LaserSweeperMapProtocolHelper.isDivisional(mapData[0])) {
                for (int i = 0; i < big; i++) {
                    if (i < laserDataBytes.length) {
                        final byte b = laserDataBytes[i];
                        objects[i] = (byte) (b & 0x03);
                        regionIds[i] = (b & 0xfc) >> 2;
                    }
                }
            } else {
                // Rounds up to whole bytes, for example big = 10 cells gives 3 bytes. In the final
                // byte only the cells below big are read. A payload shorter than size throws and is
                // caught below.
                int size = (big + 3) / 4;
                // Four cells per byte, with the most significant pair first. Example: 0xE4 = 11 10
                // 01 00 gives cell types 3, 2, 1, 0 in that order.
                for (int j = 0; j < size; j++) {
                    final int a = (laserDataBytes[j] & 0xc0) >> 6;
                    final int i = (laserDataBytes[j] & 0x30) >> 4;
                    final int i1 = (laserDataBytes[j] & 0x0c) >> 2;
                    final int x = laserDataBytes[j] & 0x03;
                    // Only the last byte can carry padding pairs past big, so only its writes are
                    // checked against big.
                    if (j != size - 1) {
                        objects[4 * j] = (byte) a;
                        objects[4 * j + 1] = (byte) i;
                        objects[4 * j + 2] = (byte) i1;
                        objects[4 * j + 3] = (byte) x;
                    } else {
                        objects[4 * j] = (byte) a;
                        if (4 * j + 1 < big) objects[4 * j + 1] = (byte) i;
                        if (4 * j + 2 < big) objects[4 * j + 2] = (byte) i1;
                        if (4 * j + 3 < big) objects[4 * j + 3] = (byte) x;
                    }
                }
            }

            // Maps region numbers to indexes in COLOR_HIGHLIGHT; a null result is handled below by
            // using index 0.
            Map<Integer, Integer> returnMap = FourColorHelper.getFourColorMap(objects, regionIds, width, height, mapData[0]);

            for (int a = 0; a < big; a++) {
                final byte o = objects[a];
                // Types 0 and 1 count as map content for the bounding box; every other type is
                // background.
                if (o == 0 || o == 1) {
                    final int x = a % width;
                    final int y = a / width;
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
                if (o == 0) {
                    "T1".equals(this.modelCode);
                    int v = regionIds[a];
                    // Regions 5 to 31 get a highlight colour from the four-colour map, index 0
                    // when the region has no entry. Region 0 gets a fixed colour, and every other
                    // value, -1 included, gets normalColor.
                    if (v >= 5 && v < 32) {
                        if (returnMap != null) {
                            int colorVal = 0;
                            if (returnMap.containsKey(v)) {
                                colorVal = returnMap.get(v);
                            }
                            colors[a] = FourColorHelper.COLOR_HIGHLIGHT[colorVal];
                        } else {
                            colors[a] = FourColorHelper.COLOR_HIGHLIGHT[0];
                        }
                    } else {
                        colors[a] = (v == 0) ? 0xffc7c7c7 : normalColor;
                    }
                } else if (o == 1) {
                    colors[a] = freeColor;
                } else {
                    colors[a] = backgroundColor;
                }
            }
            // x falls back to mapCenterX when maxX is 0 or minX is width - 1, which includes the
            // case with no known cells. Otherwise localX is the middle of the occupied span
            // shifted to the screen. Example: minX 40, maxX 140, offsetX 240 gives 50 + 280 = 330.
            if (maxX == 0 || minX == width - 1) {
                localX = mapCenterX;
            } else {
                if (minX != maxX) {
                    localX = ((maxX - minX) / 2f) + (minX + offsetX);
                    scaleX = calcGridScaleX(maxX - minX, width, height);
                } else {
                    localX = offsetX + minX;
                }
            }
            // minY starts at height - 1, so with no known cells only maxY == 0 selects the
            // mapOffsetY fallback here.
            if (maxY == 0 || minY == height) {
                localY = mapOffsetY;
            } else {
                if (minY != maxY) {
                    localY = ((maxY - minY) / 2f) + (minY + offsetY);
                    scaleY = calcGridScaleY(maxY - minY);
                } else {
                    localY = offsetY + minY;
                }
            }
            // The smaller of the two scales is kept so the map fits the screen in both directions;
            // if either is 0, the 3.2 default stays. The result is rounded to 1 decimal below.
            if (scaleY != 0.0 && scaleX != 0.0) {
                realDeviceInitPoint = Math.min(scaleY, scaleX);
            }
            // These locals shadow the fields of the same name; only the map entry receives them,
            // and the instance's anchor is left unchanged.
            final int mapOriginX = UIUtils.getFloatToInt(localX);
            final int mapOriginY = UIUtils.getFloatToInt(localY);
            final float realDeviceInitPoint1 = UIUtils.getFloatDecimal(realDeviceInitPoint, 1);

            // Stored in the entry in the order minX, maxX, minY, maxY.
            final int[] maxMin = {minX, maxX, minY, maxY};
            // The crop starts 5 cells before the first known cell, clamped at 0.
            int cropX = Math.max(minX - 5, 0);
            int cropY = Math.max(minY - 5, 0);
            int tempW = maxX;
            int tempH = maxY;
            // The crop room is measured against the map size. When there is room, the crop is the
            // span plus 10 (5 cells each side). Example: width 600, minX 40, maxX 140, cropX 35
            // gives 600 - 100 - 35 = 465 >= 10, so tempW = 110.
            if (width - (maxX - minX) - cropX >= 10) {
                tempW = maxX - minX + 10;
            } else if (maxX - minX + cropX != 0) {
                tempW = 0;
            }
            if (height - (maxY - minY) - cropY >= 10) {
                tempH = maxY - minY + 10;
            } else if (maxY - minY + cropY != 0) {
                tempH = 0;
            }

            // No-go rectangles are placed relative to the header origin in grid pixels, the same
            // space as the bitmap built next.
            final List<PointF[]> polygon = getForbidPoint(forbiddenData, originalX, originalY);
            final Bitmap laserMap1 = Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
            // false draws no charger icon here, and polygons are drawn only while forbidEnabled is
            // true.
            final Bitmap laserMap = drawQuadOnBitmap(laserMap1, polygon, chargePositionX, chargePositionY, false);
            // The crop rectangle must lie inside laserMap and have width and height above 0.
            // Otherwise createBitmap throws, the catch below logs it, and the map is never
            // added.
            Bitmap map = Bitmap.createBitmap(laserMap, cropX, cropY, tempW > 0 ? tempW : maxX - minX, tempH > 0 ? tempH : maxY - minY);

            // In drawTo mode the crop is cached for getBitmap and the map lists are left as they
            // were.
            if (drawTo) {
                cachedBitmap = map;
                return;
            }

            // The entry keeps the raw mapData and forbiddenData so that previews can redraw it
            // later; state 1 marks the map as in use.
            final MapDataBean mapDataBean = new MapDataBean(originalX, originalY, chargePositionX, chargePositionY, width, height, realDeviceInitPoint1);
            final MapEditInfoBean add = new MapEditInfoBean(mapId, name, state == 1, mapData, forbiddenData, map, maxMin, new int[]{mapOriginX, mapOriginY}, mapDataBean);

            // The new entry is added only when the scan reaches an item whose ID equals the last
            // item's ID without first meeting the new ID. Example: IDs [7, 9] with new ID 8 reach
            // 9 and add; with new ID 9 the scan breaks at 9 and adds nothing.
            for (MapEditInfoBean mapItem : mapEditList) {
                if (add.getMapID() == mapItem.getMapID()) {
                    break;
                }
                //遍历到最后一个仍不重复时才加入
                if (mapItem.getMapID() != mapEditList.get(mapEditList.size() - 1).getMapID()) {
                    continue;
                }
                // After the add, the list is replaced by the sorted usedMapList. The break below
                // is required because the list was changed during the for-each loop, and
                // continuing would throw ConcurrentModificationException.
                mapEditList.add(add);
                sortAndSplitMaps(mapEditList);
                mapEditList.clear();
                mapEditList.addAll(usedMapList);
                //更新地图信息，一切操作基于这个list
                TuyaDeviceHandleUtils.getInstance().setMapEditInfoList(mapEditList);
                break;
            }
            // An empty list skips the loop entirely, so the first entry after a clear is added
            // here.
            if (mapEditList.isEmpty()) {
                mapEditList.add(add);
                TuyaDeviceHandleUtils.getInstance().setMapEditInfoList(mapEditList);
            }
        } catch (Exception e) {
            // Any failure, including a crop rectangle outside the bitmap, is logged; a failure
            // before the add leaves the list unchanged.
            Log.e("HandleMapDataUtils", "buildLaserMapEntry: " + e.getMessage(), e);
        }
    }

    /**
     * Helps sortAndSplitMaps after it removed a duplicate at maxIdx: prev is the number at minIdx
     * and mapSort the number of the item that slid into maxIdx. Equal numbers remove that item too
     * and recurse on the next one; a smaller number is swapped into minIdx. Numbers come from the
     * trimmed name after its first 3 characters, e.g. "abc12" gives 12, and parse errors propagate
     * to the caller.
     */
    public final void removeDuplicateMap(int prev, int mapSort, int minIdx, int maxIdx, List<MapEditInfoBean> list) {
        if (prev == mapSort) {//处理第一个和下一个相同的地图
            list.remove(maxIdx);
            if (list.size() > maxIdx) {
                int nextSort = Integer.parseInt(list.get(maxIdx).getMapName().trim().substring(3));
                removeDuplicateMap(prev, nextSort, minIdx, maxIdx, list);
            }
        } else if (prev > mapSort) {
            MapEditInfoBean temp = list.get(minIdx);
            list.set(minIdx, list.get(maxIdx));
            list.set(maxIdx, temp);
        }
    }

    /**
     * 通过地图名称排序并去重
     */
    public final void sortAndSplitMaps(List<MapEditInfoBean> maps) {
        // Both lists are rebuilt on every call, and only the first in-use map is kept. The work
        // happens on the last iteration: a single unused map is appended as it is, while two or
        // more are sorted ascending by name number with a pairwise swap sort, stripped of equal
        // numbers and appended. A name that fails to parse stops the sort part-way, but the partly
        // sorted maps are still appended.
        usedMapList.clear();
        unusedMapList.clear();

        for (int i = 0; i < maps.size(); i++) {
            if (maps.get(i).isUseMap()) {
                if (usedMapList.size() == 0) {
                    usedMapList.add(maps.get(i));
                }
            } else {
                unusedMapList.add(maps.get(i));
            }

            // Runs once, after the last map has been classified.
            if (i == maps.size() - 1) {
                if (unusedMapList.size() == 1) {
                    usedMapList.add(unusedMapList.get(0));

                } else if (unusedMapList.size() >= 2) {
                    try {
                        for (int j = 0; j < unusedMapList.size() - 1; j++) {
                            for (int k = j + 1; k < unusedMapList.size(); k++) {
                                // Example: names "abc5" at j and "abc3" at k give 5 > 3, so the
                                // two are swapped and the smaller number moves to j.
                                int first = Integer.parseInt(unusedMapList.get(j).getMapName().trim().substring(3));
                                int next = Integer.parseInt(unusedMapList.get(k).getMapName().trim().substring(3));
                                if (first > next) {
                                    MapEditInfoBean temp = unusedMapList.get(j);
                                    unusedMapList.set(j, unusedMapList.get(k));
                                    unusedMapList.set(k, temp);
                                }
                                // first and next were read before any swap, so equality means the
                                // two names carry the same number and the later item is removed.
                                // The item that slides into k is checked by removeDuplicateMap,
                                // because k is not revisited.
                                if (first == next) {
                                    //list中移除当前一样的，
                                    unusedMapList.remove(k);
                                    //移除后判断下剩余列表长度，是否大于需要检查那个index是否一样
                                    if (unusedMapList.size() > k) {
                                        next = Integer.parseInt(unusedMapList.get(k).getMapName().trim().substring(3));
                                        removeDuplicateMap(first, next, j, k, unusedMapList);
                                    }
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    usedMapList.addAll(unusedMapList);
                }
            }
        }
    }

    /**
     * Pixels per cell so that gridCount rows fit in the screen height minus the 156dp tab bar and
     * a 20dp margin, rounded to 3 decimals. Spans of 10 cells or fewer return 0, which makes
     * buildLaserMapEntry keep its default. Example: 2400 - 468 - 60 = 1872 over 200 rows gives
     * 9.36.
     */
    public final float calcGridScaleY(int gridCount) {
        int tabBarHeight = UIUtils.dp2Px(156);//自定义导航栏的高度
        int verticalGap = UIUtils.dp2Px(20);//上下边距
        int availableHeight = screenHeight - tabBarHeight - verticalGap;
        if (gridCount > 10) {
            return UIUtils.getFloatDecimal(1f * availableHeight / (gridCount), 3);
        }
        return 0f;
    }

    /**
     * param is the map width. The base scale f is screenWidth / param + 2.2, and limit is how many
     * cells fit in the width minus 40dp at scale f. A span of at least limit cells gets the
     * available width divided by the span; a narrower one gets f. Example: screen 1080, map 600,
     * 40dp = 120: f = 4.0 and limit = 240, so a span of 300 gives 3.2 and a span of 100 gives 4.0.
     */
    public final float calcGridScaleX(int gridCount, int param, int unused) {
        int horizontalGap = UIUtils.dp2Px(40);//左右边距
        int availableWidth = screenWidth - horizontalGap;
        double min = 1D * screenWidth / param + 2.2;
        float f = UIUtils.getFloatDecimal(min, 3);
        float limit = UIUtils.getFloatDecimal((screenWidth - UIUtils.dp2Px(40)) / f, 3);
        if (gridCount >= limit) {
            return UIUtils.getFloatDecimal(1f * availableWidth / (gridCount), 3);
        }
        return f;
    }

    //画充电桩图标
    public void drawChargeOnBitmap(Canvas canvas, int x, int y) {
        // The icon is a square 4dp wide, or 2dp for the device series checked through
        // EquipmentConfig, centred on (x, y) in bitmap pixels. It is decoded from resources on
        // every call and needs a current activity.
        int sizePx = UIUtils.dp2Px(4);
        if (EquipmentConfig.Companion.isInDeviceSeries(SharedPrefs.getInstance().getDeviceModelName(), EquipmentConfig.Companion.getM350Series())) {
            sizePx = UIUtils.dp2Px(2);
        }
        float half = sizePx / 2f;
        int leftF = UIUtils.getFloatToInt(x - half);
        int topF = UIUtils.getFloatToInt(y - half);
        canvas.drawBitmap(BitmapFactory.decodeResource(UIUtils.getCurrentActivity().getResources(),
                com.quatator.robotlife.R.mipmap.icon_charger), null, new RectF(leftF, topF, leftF + sizePx, topF + sizePx), null);
    }

    /**
     * Fills each point array as a closed polygon in the no-go colour. Each array must hold at
     * least one point, since points[0] is read first.
     */
    public static void drawForbidSquares(List<PointF[]> inputPoints, Canvas canvas) {
        if (!CollectionUtils.isEmpty(inputPoints)) {
            // 创建画笔
            Paint squarePaint = new Paint();
            squarePaint.setColor(UIUtils.getColor(com.quatator.robotlife.R.color.color_forbid_square));
            squarePaint.setStyle(Paint.Style.FILL);
            squarePaint.setAntiAlias(true); // 抗锯齿
            for (PointF[] points : inputPoints) {
                // 创建路径
                Path path = new Path();
                // 移动到第一个点
                path.moveTo(points[0].x, points[0].y);
                // 连接其余的点
                for (int i = 1; i < points.length; i++) {
                    path.lineTo(points[i].x, points[i].y);
                }
                // 闭合路径，实现多边形的效果
                path.close();
                // 绘制多边形
                canvas.drawPath(path, squarePaint);
            }
        }
    }

    /**
     * Passes no split data, so polygons follow the forbidEnabled field and the icon follows
     * showCharge.
     */
    public Bitmap drawQuadOnBitmap(Bitmap regionSrc, List<PointF[]> forbidPoint, int x, int y, boolean showCharge) {
        return drawQuadOnBitmap(regionSrc, forbidPoint, x, y, null, null,
                forbidEnabled, showCharge, false);
    }

    /**
     * Draws on a new copy of regionSrc, so the source bitmap is never changed; x and y are the
     * charger position in bitmap pixels.
     */
    public Bitmap drawQuadOnBitmap(Bitmap regionSrc, List<PointF[]> forbidPoint, int x, int y,
                                   List<HouseBean> boundsSplitList, List<Integer> boundsSplitSet,
                                   boolean startOrForbid, boolean showChargePile, boolean usedCloudMap) {
        Bitmap bitmap = Bitmap.createBitmap(regionSrc.getWidth(), regionSrc.getHeight(), regionSrc.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(regionSrc, 0, 0, null);
        //画禁区
        if (startOrForbid) {
            drawForbidSquares(forbidPoint, canvas);
        }
        //画充电桩
        if (showChargePile) {
            drawChargeOnBitmap(canvas, x, y);
        }
        return bitmap;
    }


    /**
     * Parses the older no-go format, selected by dealLaserMapMultiFloor for model codes "M1" and
     * "L1". Bytes 0, 1 and 3 must match fixed values, and the 18-byte entries start at byte 5,
     * with the final byte excluded. Example: 5 + 2 × 18 + 1 = 42 bytes hold two entries. An entry
     * whose second byte is 4 gives a rectangle from corners at offsets 2–5 and 10–13. Any
     * exception returns the rectangles found so far.
     */
    public List<PointF[]> getForbidPointOld(byte[] data, int x, int y) {
        List<PointF[]> pointList = new ArrayList<>();
        try {
            if (data.length >= 5 && data[0] == (byte) 0xaa && data[1] == 0
                    && data[3] == 27) {
                byte isLine = data[2];
                byte num = data[4];
                byte[] subArray = Arrays.copyOfRange(data, 5, data.length - 1);
                if (subArray.length % 18 == 0) {
                    for (int i = 0; i < subArray.length; i += 18) {
                        if (subArray[i + 1] == (byte) 4) {
                            PointF[] points = new PointF[4];
                            int[] pointA = TuyaDeviceHandleUtils.getOneRobotLocationData(HexUtil.formatHexString(Arrays.copyOfRange(subArray, i + 2, i + 6)));
                            int[] pointB = TuyaDeviceHandleUtils.getOneRobotLocationData(HexUtil.formatHexString(Arrays.copyOfRange(subArray, i + 10, i + 14)));
                            if (pointB != null && pointA != null) {
                                int[] roboPointA = robotLocationToApp(pointA[0], pointA[1]);
                                int rX = getRealX(roboPointA[0], x);
                                int rY = getRealY(roboPointA[1], y);
                                int[] roboPointB = robotLocationToApp(pointB[0], pointB[1]);
                                int rxB = getRealX(roboPointB[0], x);
                                int ryB = getRealY(roboPointB[1], y);
                                // Corners run A, (B.x, A.y), B, (A.x, B.y), so the path traces the
                                // rectangle's outline without crossing itself.
                                points[0] = new PointF(rX, rY);
                                points[1] = new PointF(rxB, rY);
                                points[2] = new PointF(rxB, ryB);
                                points[3] = new PointF(rX, ryB);
                                pointList.add(points);
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return pointList;
    }

    /**
     * Reads the no-go data as hex in 32-character (16-byte) chunks. The first 8 characters are
     * corner A and characters 16–23 are corner B; the rest of each chunk is not read. Example: 32
     * bytes give 64 characters and 2 rectangles. A hex length that is not a multiple of 32 yields
     * an empty list, and a chunk whose corners fail to parse is skipped.
     */
    public List<PointF[]> getForbidPoint(byte[] data, int x, int y) {
        List<PointF[]> pointList = new ArrayList<>();
        String hexStr = UIUtils.byteToHex(data);
        if (!TextUtils.isEmpty(hexStr) && hexStr.length() % 32 == 0) {
            for (int i = 0; i < hexStr.length() / 32; i++) {
                PointF[] points = new PointF[4];
                String pointA = hexStr.substring(i * 32, i * 32 + 8);
                String pointB = hexStr.substring(i * 32 + 16, i * 32 + 24);
                int[] localA = TuyaDeviceHandleUtils.getOneRobotLocationData(pointA);
                int[] localB = TuyaDeviceHandleUtils.getOneRobotLocationData(pointB);
                if (localB != null && localA != null) {
                    int[] roboPointA = robotLocationToApp(localA[0], localA[1]);
                    int rX = getRealX(roboPointA[0], x);
                    int rY = getRealY(roboPointA[1], y);
                    int[] roboPointB = robotLocationToApp(localB[0], localB[1]);
                    int rxB = getRealX(roboPointB[0], x);
                    int ryB = getRealY(roboPointB[1], y);
                    points[0] = new PointF(rX, rY);
                    points[1] = new PointF(rxB, rY);
                    points[2] = new PointF(rxB, ryB);
                    points[3] = new PointF(rX, ryB);
                    pointList.add(points);
                }
            }

        }
        return pointList;
    }

    /**
     * Grid x is the robot x plus the origin; points left of the grid clamp to 0. Example: origin
     * 50, x -20 gives 30, and x -60 gives 0.
     */
    public int getRealX(int x, int centerPointX) {
        if (x < -centerPointX) return 0;
        return x + centerPointX;
    }

    /**
     * Grid y is the origin minus the robot y, so a larger y lands higher on the bitmap; y above
     * the origin clamps to 0. Example: origin 50, y 20 gives 30.
     */
    public int getRealY(int y, int centerPointY) {
        if (y > centerPointY) return 0;
        return centerPointY - y;
    }

    /**
     * Divides both coordinates by 10 and rounds through getFloatToInt, e.g. 1230 becomes 123.
     */
    public int[] robotLocationToApp(int x, int y) {
        return new int[]{UIUtils.getFloatToInt(x / 10f), UIUtils.getFloatToInt(y / 10f)};
    }

    /**
     * Drops calls less than 1000 ms after the last accepted one, then fetches the device's map
     * history with arguments 50 and 0. Each history item whose id matches an entry in list is
     * downloaded through initLaserData with that entry's name and state, and items without a match
     * are skipped. Errors are only logged.
     */
    public void getLaserMapData(String dev, List<MapInfoBean> list, boolean forbidSwitch) {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastRequestTime < 1000) {//限制1s内不可以重复访问接口
            return;
        }
        lastRequestTime = nowTime;
        this.forbidEnabled = forbidSwitch;
        // Cleared before the asynchronous response, so the entries are rebuilt from the fresh
        // downloads as they arrive.
        mapEditList.clear();
        IThingSweeperKit sweeperInstance = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        sweeperInstance.getSweeperMultiMapHistoryData(dev, 50, 0, new IThingResultCallback<SweeperHistory>() {
            @Override
            public void onSuccess(SweeperHistory sweeperHistory) {
                if (sweeperHistory != null) {
                    List<SweeperHistoryBean> datas = sweeperHistory.getDatas();
                    if (datas != null && !datas.isEmpty()) {
                        for (SweeperHistoryBean sweeperHistoryBean : datas) {
                            for (MapInfoBean mapInfoBean : list) {
                                // The break means each history item is downloaded at most once,
                                // even if list repeats its id.
                                if (sweeperHistoryBean.getId() == mapInfoBean.getId()) {
                                    initLaserData(sweeperHistoryBean, mapInfoBean.getId(), mapInfoBean.getName(), mapInfoBean.getState());
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String code, String error) {
                PrefixedLogger.log("getLaserMapData", error, "MainActivity");
            }
        });

    }

    /**
     * The file path is the text after the first comma of getFile(), or the whole string when it
     * has no comma, since indexOf returns -1. The downloaded bytes go to parseMapData inside the
     * listener's callback, and an exception thrown while starting the request is swallowed.
     */
    public void initLaserData(SweeperHistoryBean sweeperHistoryBean, long mapId, String name, int state) {
        IThingSweeperKit sweeperInstance = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        String fileUrl = sweeperHistoryBean.getBucket();
        String url = sweeperHistoryBean.getFile().substring(sweeperHistoryBean.getFile().indexOf(",") + 1);
        try {
            sweeperInstance.getSweeperByteData(fileUrl, url, new IThingByteDataListener() {
                @Override
                public void onFailure(int code, String error) {
                    PrefixedLogger.log("onFailure:", error, "MainActivityA");
                }

                @Override
                public void onSweeperByteData(byte[] bytes) {
                    parseMapData(bytes, mapId, name, state);
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the bitmap last cached in drawTo mode, or null before any.
     */
    public Bitmap getBitmap() {
        return cachedBitmap;
    }

    /**
     * Returns the stored bitmap unchanged when there are no rectangles. Otherwise each rectangle
     * is drawn on a copy, shifted by x and mirrored around y, then the copy is cropped with the
     * entry's cut fields. Example: y = 100 with a rectangle whose top is 20 and bottom is 40 gives
     * a screen top of 80 and a bottom of 60.
     */
    public Bitmap setForbidBitmap(MapEditInfoBean mapEditInfoBean, List<DrawSquareBean> rectList, int x, int y) {
        if (CollectionUtils.isEmpty(rectList)) {
            return mapEditInfoBean.mapBitmapContent;
        }

        Bitmap sourceBitmap = mapEditInfoBean.getMapBitmap();
        // 2. 创建可编辑的副本
        Bitmap resultBitmap = Bitmap.createBitmap(
                sourceBitmap.getWidth(),
                sourceBitmap.getHeight(),
                sourceBitmap.getConfig()
        );

        // 3. 创建Canvas并应用到副本
        Canvas canvas = new Canvas(resultBitmap);
        // 绘制原图到画布
        canvas.drawBitmap(sourceBitmap, 0, 0, null);

        // 4. 创建并配置画笔
        Paint paint = new Paint();
        paint.setColor(UIUtils.getColor(com.quatator.robotlife.R.color.color_forbid_square));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // 5. 绘制多个矩形
        for (DrawSquareBean mRect : rectList) {
            RectF r = new RectF(mRect.left + x, (float) y - mRect.top,
                    mRect.right + x, (float) y - mRect.bottom);

            canvas.drawRect(r, paint);
        }

        Bitmap newBitmap = Bitmap.createBitmap(resultBitmap, mapEditInfoBean.cutBitmapX, mapEditInfoBean.cutBitmapY, mapEditInfoBean.cutBitmapWidth, mapEditInfoBean.cutBitmapHeight);
        return newBitmap;
    }

    /**
     * Builds a 150dp square preview: the entry's crop is clamped to the source, scaled to fit,
     * centred on white, and the charger icon and no-go polygons are drawn with the same mapping.
     * It returns null for missing or recycled data, out-of-memory errors or any exception.
     */
    public Bitmap buildMapManagementM350Preview(MapEditInfoBean mapEditInfoBean) {
        try {
            if (mapEditInfoBean == null || mapEditInfoBean.getMapBitmap() == null || mapEditInfoBean.getMapBitmap().isRecycled()) {
                return null;
            }
            MapDataBean mapDataBean = mapEditInfoBean.getMapDataBean();
            if (mapDataBean == null) {
                return null;
            }
            Bitmap sourceBitmap = mapEditInfoBean.getMapBitmap();
            int sourceWidth = sourceBitmap.getWidth();
            int sourceHeight = sourceBitmap.getHeight();
            if (sourceWidth <= 0 || sourceHeight <= 0) {
                return null;
            }
            int cropX = Math.max(0, mapEditInfoBean.cutBitmapX);
            int cropY = Math.max(0, mapEditInfoBean.cutBitmapY);
            // Cut sizes of 0 or less mean the whole source bitmap.
            int cropWidth = mapEditInfoBean.cutBitmapWidth > 0 ? mapEditInfoBean.cutBitmapWidth : sourceWidth;
            int cropHeight = mapEditInfoBean.cutBitmapHeight > 0 ? mapEditInfoBean.cutBitmapHeight : sourceHeight;
            cropWidth = Math.min(cropWidth, sourceWidth - cropX);
            cropHeight = Math.min(cropHeight, sourceHeight - cropY);
            // If clamping leaves no area, for example when the cut origin lies beyond the bitmap,
            // the whole source is used.
            if (cropWidth <= 0 || cropHeight <= 0) {
                cropX = 0;
                cropY = 0;
                cropWidth = sourceWidth;
                cropHeight = sourceHeight;
            }

            int previewSize = UIUtils.dp2Px(150);
            if (previewSize <= 0) {
                previewSize = 1;
            }
            Bitmap previewBitmap = Bitmap.createBitmap(previewSize, previewSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(previewBitmap);
            canvas.drawColor(UIUtils.getColor(R.color.white));

            // Example: a 200 × 100 crop in a 450-pixel preview gives scale min(2.25, 4.5) = 2.25,
            // a 450 × 225 drawing, and a top of (450 - 225) / 2 = 112.5.
            float scale = Math.min(previewSize * 1f / cropWidth, previewSize * 1f / cropHeight);
            float drawWidth = cropWidth * scale;
            float drawHeight = cropHeight * scale;
            float left = (previewSize - drawWidth) / 2f;
            float top = (previewSize - drawHeight) / 2f;

            Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bitmapPaint.setFilterBitmap(true);
            bitmapPaint.setDither(true);
            canvas.drawBitmap(
                    sourceBitmap,
                    new Rect(cropX, cropY, cropX + cropWidth, cropY + cropHeight),
                    new RectF(left, top, left + drawWidth, top + drawHeight),
                    bitmapPaint
            );

            boolean isBrirolin = SharedPrefs.getInstance().getIotPlatform() == IOTConfig.IotPlatform.BRIROLIN.value;
            // One icon is used when isM3() is true or the platform is BRIROLIN, and a different
            // icon otherwise.
            int chargeIconRes = SharedPrefs.getInstance().isM3() || isBrirolin ? com.quatator.robotlife.R.mipmap.icon_charger : com.quatator.robotlife.R.mipmap.icon_recharge_position;
            Bitmap chargeIconBitmap = BitmapFactory.decodeResource(UIUtils.getResources(), chargeIconRes);
            if (chargeIconBitmap != null && !chargeIconBitmap.isRecycled()) {
                // The charger is placed with the same crop and scale as the map. Its icon is 2dp
                // for BRIROLIN and 4dp otherwise, times the scale.
                float centerX = left + (mapDataBean.getmChargeX() - cropX) * scale;
                float centerY = top + (mapDataBean.getmChargeY() - cropY) * scale;
                int iconSize = Math.max(1, Math.round((isBrirolin ? UIUtils.dp2Px(2) : UIUtils.dp2Px(4)) * scale));
                float half = iconSize / 2f;
                RectF dstRectF = new RectF(centerX - half, centerY - half, centerX + half, centerY + half);
                Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                iconPaint.setDither(true);
                iconPaint.setFilterBitmap(false);
                canvas.drawBitmap(chargeIconBitmap, null, dstRectF, iconPaint);
            }

            // The no-go data is parsed again with getForbidPoint and the stored origin, so its
            // points are in the same grid pixels as the source bitmap and take the same crop and
            // scale below.
            List<PointF[]> forbidList = mapEditInfoBean.getForbidData() != null && mapEditInfoBean.getForbidData().length > 0
                    ? getForbidPoint(mapEditInfoBean.getForbidData(), mapDataBean.getmMapOx(), mapDataBean.getmMapOy())
                    : null;
            if (forbidList != null && !forbidList.isEmpty()) {
                Paint forbidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                forbidPaint.setColor(UIUtils.getColor(com.quatator.robotlife.R.color.color_forbid_square));
                forbidPaint.setStyle(Paint.Style.FILL);
                for (PointF[] forbidPoints : forbidList) {
                    // Skips null or empty arrays, since the path needs a first point.
                    if (forbidPoints == null || forbidPoints.length == 0) {
                        continue;
                    }
                    Path path = new Path();
                    path.moveTo(left + (forbidPoints[0].x - cropX) * scale, top + (forbidPoints[0].y - cropY) * scale);
                    for (int i = 1; i < forbidPoints.length; i++) {
                        path.lineTo(left + (forbidPoints[i].x - cropX) * scale, top + (forbidPoints[i].y - cropY) * scale);
                    }
                    path.close();
                    canvas.drawPath(path, forbidPaint);
                }
            }

            return previewBitmap;
        } catch (OutOfMemoryError e) {
            LogUtil.d("HandleMapDataUtils", "buildMapManagementM350Preview oom: " + e.getMessage());
            return null;
        } catch (Exception e) {
            ExceptionLogHelper.log(e, new StringBuilder("buildMapManagementM350Preview error: "), "HandleMapDataUtils");
            return null;
        }
    }

    /**
     * Synchronous version of the decode that returns the cropped bitmap, or null on any failure,
     * without touching the map lists. It sets forbidEnabled and modelCode, which stay set for
     * later calls. Unlike buildLaserMapEntry, it passes modelCode to MapBeautify, lets
     * showChargePile draw the icon and picks the no-go parser by model.
     */
    public Bitmap dealLaserMapMultiFloor(byte[] laserData, byte[] forbiddenData, boolean forbidEnabled, String modelCode, boolean showChargePile) {
        this.forbidEnabled = forbidEnabled;
        this.modelCode = modelCode;
        try {
            final int width = (laserData[5] & 0xff) + ((laserData[4] << 8) & 0xFF00);
            final int height = (laserData[7] & 0xff) + ((laserData[6] << 8) & 0xFF00);
            final int originalX = (((laserData[9] & 0xff) + ((laserData[8] << 8) & 0xFF00))) / 10;
            final int originalY = (((laserData[11] & 0xff) + ((laserData[10] << 8) & 0xFF00))) / 10;
            final int chargePositionX = (((laserData[15] & 0xff) + ((laserData[14] << 8) & 0xFF00))) / 10;
            final int chargePositionY = (((laserData[17] & 0xff) + ((laserData[16] << 8) & 0xFF00))) / 10;

            // A laserData shorter than 24 bytes makes this size negative, and the catch below
            // returns null.
            byte[] byteMap = new byte[laserData.length - 24];
            System.arraycopy(laserData, 24, byteMap, 0, byteMap.length);
            final byte compressed = laserData[0];
            final byte[] unCompressByteMap = Lz4Util.safeDecompressorByte(byteMap, 500000);
            //地图美化
            byte[] laserDataBytes = MapBeautify.mapBeautify(unCompressByteMap, compressed, height, width, this.modelCode, "");
            int big = width * height;
            int[] colors = new int[big]; //生成的像素值集合
            byte[] objects = new byte[big];
            int[] regionIds = new int[big];  //区域编号
            Arrays.fill(regionIds, -1);
            Set<Integer> distinctV = new HashSet<>();
            if (LaserSweeperMapProtocolHelper.isDivisional(laserData[0])) {
                for (int i = 0; i < big; i++) {
                    if (i < laserDataBytes.length) {
                        final byte b = laserDataBytes[i];
                        objects[i] = (byte) (b & 0x03);
                        regionIds[i] = (b & 0xfc) >> 2;
                        distinctV.add(regionIds[i]);
                    }
                }
            } else {
                int size = (big + 3) / 4;
                for (int j = 0; j < size; j++) {
                    final int a = (laserDataBytes[j] & 0xc0) >> 6;
                    final int i = (laserDataBytes[j] & 0x30) >> 4;
                    final int i1 = (laserDataBytes[j] & 0x0c) >> 2;
                    final int x = laserDataBytes[j] & 0x03;
                    if (j != size - 1) {
                        objects[4 * j] = (byte) a;
                        objects[4 * j + 1] = (byte) i;
                        objects[4 * j + 2] = (byte) i1;
                        objects[4 * j + 3] = (byte) x;
                    } else {
                        objects[4 * j] = (byte) a;
                        if (4 * j + 1 < big) objects[4 * j + 1] = (byte) i;
                        if (4 * j + 2 < big) objects[4 * j + 2] = (byte) i1;
                        if (4 * j + 3 < big) objects[4 * j + 3] = (byte) x;
                    }
                }
            }
            // Equal to the starting minX and minY, so the later checks can tell whether any cell
            // moved the bounds.
            int localX = width - 1;
            int localY = height - 1;
            int maxX = 0;
            int maxY = 0;
            int minX = width - 1;
            int minY = height - 1;
            Map<Integer, Integer> returnMap = FourColorHelper.getFourColorMap(objects, regionIds, width, height, laserData[0]);
            for (int a = 0; a < big; a++) {
                final byte o = objects[a];
                if (o == 0 || o == 1) {
                    final int x = a % width;
                    final int y = a / width;
                    //M350系列跳过最右一列和最下一行
                    if (EquipmentConfig.Companion.isInDeviceSeries(SharedPrefs.getInstance().getDeviceModelName(), EquipmentConfig.Companion.getM350Series())
                            && (x == width - 1 || y == height - 1)) {
                        // continue also skips the colour step, so the last column and row of these
                        // devices keep colour 0, which is fully transparent in ARGB_8888.
                        continue;
                    }
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
                if (o == 0) {
                    "T1".equals(this.modelCode);
                    int v = regionIds[a];
                    if (v >= 5 && v < 32) {
                        if (returnMap != null) {
                            int colorVal = 0;
                            if (returnMap.containsKey(v)) {
                                colorVal = returnMap.get(v);
                            }
                            colors[a] = FourColorHelper.COLOR_HIGHLIGHT[colorVal];
                        } else {
                            colors[a] = FourColorHelper.COLOR_HIGHLIGHT[0];
                        }
                    } else {
                        colors[a] = (v == 0) ? 0xffc7c7c7 : normalColor;
                    }
                } else if (o == 1) {
                    colors[a] = freeColor;
                } else {
                    colors[a] = backgroundColor;
                }
            }
            float scaleX = 0f;
            float scaleY = 0f;
            if (maxX != 0 && minX != localX) {
                if (minX != maxX) {
                    scaleX = calcGridScaleX(maxX - minX, width, height);
                }
            }
            if (maxY != 0 && minY != localY + 1) {
                if (minY != maxY) {
                    scaleY = calcGridScaleY(maxY - minY);
                }
            }
            if (scaleY != 0f && scaleX != 0f) {
                Math.min(scaleY, scaleX);
            }
            final int[] maxMin = {minX, maxX, minY, maxY};
            // Crop origin, 5 cells before the first known cell and clamped at 0, as cropX and
            // cropY are in buildLaserMapEntry.
            int offsetX = Math.max(minX - 5, 0);
            int offsetY = Math.max(minY - 5, 0);
            int tempW = maxX;
            int tempH = maxY;
            if (width - (maxX - minX) - offsetX >= 10) {
                tempW = maxX - minX + 10;
            } else if (maxX - minX + offsetX != 0) {
                tempW = 0;
            }
            if (height - (maxY - minY) - offsetY >= 10) {
                tempH = maxY - minY + 10;
            } else if (maxY - minY + offsetY != 0) {
                tempH = 0;
            }
            List<PointF[]> polygon = null;
            if (forbiddenData != null) {
                // The old parser is used only when modelCode is "M1" or "L1"; every other code,
                // including an empty one, uses getForbidPoint.
                if (!(TextUtils.isEmpty(this.modelCode) || !("M1".equals(this.modelCode) || "L1".equals(this.modelCode)))) {
                    polygon = getForbidPointOld(forbiddenData, originalX, originalY);
                } else {
                    polygon = getForbidPoint(forbiddenData, originalX, originalY);
                }
            }
            final Bitmap laserMap1 = Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
            final Bitmap laserMap = drawQuadOnBitmap(laserMap1, polygon, chargePositionX, chargePositionY, showChargePile);
            // The same crop rule as buildLaserMapEntry; a rectangle outside laserMap throws, and
            // the method returns null.
            Bitmap map = Bitmap.createBitmap(laserMap, offsetX, offsetY, tempW > 0 ? tempW : maxX - minX, tempH > 0 ? tempH : maxY - minY);
            return map;
        } catch (Exception e) {
            // Logs the message only; the caller receives null.
            Log.d("HandleMapDataUtils", "asyncDealLaserMap: " + e.getMessage());
        }
        return null;
    }

}
