package com.quatator.robotlife.widget;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.Lz4Util;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.airpurifier.AirPurifierLogger;
import com.quatator.robotlife.bean.MapDataBean;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.bean.PointBean;
import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper;
import com.quatator.robotlife.mapprocessor.FourColorHelper;
import com.quatator.robotlife.mapprocessor.MapBeautify;
import com.quatator.robotlife.uitils.HandleMapDataUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 机器人地图绘制视图类
 */
public class RobotMopMapSurfaceView extends SurfaceView {
    public int poseOffsetX;
    public int poseOffsetY;
    public Handler mapHandler;
    public CallBack loadCallBack;
    public boolean showDeviceMap;
    public boolean pathCleared;
    public float deviceMapOffset;
    public boolean stopPathUpdate;
    public boolean supportDeviceMap;
    public boolean isGyroscopeMap;
    public int centerY;
    public int centerX;
    public int mapType;
    public int[] mapPixels;
    public mapDataCallBack mapDataCallBack;
    public Bitmap cacheMapBitmap;
    public boolean keepMapPosition;
    /**
     * 充电座坐标
     */
    public int chargeX;
    public int chargeY;
    /**
     * 当前路径点坐标
     */
    public int currentY;
    public int currentX;
    public Map<Integer, Integer> fourColorMap;
    public int pathPointCount;
    public String subModel = TuyaDeviceHandleUtils.getInstance().getSubmodel();//产品子型号

    public String deviceModelName = SharedPrefs.getInstance().getDeviceModelName();//设备型号

    public String logTag = "RobotMapTextureView";//log 打印 TAG

    public String modelType = "T1";

    public List<PointF> pointList = new ArrayList<>();

    /**
     * 路径栅格步长
     */
    public final int gridStepX = UIUtils.dp2Px(5);
    public final int gridStepY = UIUtils.dp2Px(5);

    public int originGridX = 128;
    public int originGridY = 128;
    public int lastGridX = 128;
    public int lastGridY = 128;

    /**
     * 地图版本（地图数据首字节）
     */
    public byte mapVersion = 0;

    /**
     * 路径点集合
     */
    public final List<PointBean> pathPoints = new ArrayList<>();

    public byte mapStatus = 0;

    /**
     * 激光地图ox
     */
    public int mapOx = -1;

    /**
     * 激光地图oy
     */
    public int mapOy = -1;

    /**
     * 地图偏移量
     */
    public int laserMapOffsetX = 0;

    /**
     * 地图偏移量
     */
    public int laserMapOffsetY = 0;

    /**
     * 激光路径数据
     */
    public byte[] laserPathData = new byte[0];

    /**
     * 激光地图数据
     */
    public byte[] laserMapData = new byte[0];

    public byte[] extraPathData = new byte[0];

    public float lastAngle = -65536.0F;

    public boolean firstLoad = true;

    public boolean drawPending = false;

    public boolean isLoading = false;

    public boolean needInitPosition = true;

    public int lastTouchX = 0;

    public int lastTouchY = 0;

    /**
     * 激光地图宽高
     */
    public int laserMapWidth = 601;

    public int laserMapHeight = 601;

    public int selectedIndex = -1;

    public byte[] extraMapBytes = null;

    public final int backgroundColor;

    public byte lastMapVersion;

    public boolean isEditing;

    public final List<MapEditInfoBean> mapEditInfoList;
    public final List<MapEditInfoBean> sortedMapEditInfoList;

    public interface CallBack {
        void loadMap(boolean isLoading);
    }

    public interface mapDataCallBack {
        void mapData(boolean isShowDeviceMap);

        void mapVersion(boolean isDivisionalMap);
    }


    public synchronized void dealData(int headerLen, byte[] bytes) {
        if (stopPathUpdate) {
            return;
        }
        // 计算header后的字节数量
        int remainingLen = bytes.length - headerLen;
        byte[] afterHeader = new byte[remainingLen];
        System.arraycopy(bytes, headerLen, afterHeader, 0, remainingLen);
        int totalPoints = remainingLen / 3;
        for (int k = 0; k < totalPoints; k++) {
            byte[] dependency8Bit = new byte[3];
            System.arraycopy(afterHeader, k * 3, dependency8Bit, 0, 3);
            if (pathPointCount == 0) {
                lastGridX = originGridX;
                lastGridY = originGridY;
            }
            int nextXGrid = dependency8Bit[0];
            int nextYGrid = dependency8Bit[1];
            if (nextXGrid < 0) {
                nextXGrid = nextXGrid + 256;
            }
            if (nextYGrid < 0) {
                nextYGrid = nextYGrid + 256;
            }
            if (pathPointCount != 0) {
                currentX = currentX + (nextXGrid - lastGridX) * gridStepX;
                currentY = currentY + (nextYGrid - lastGridY) * gridStepY;
            }
            lastGridX = nextXGrid;
            lastGridY = nextYGrid;
            PointBean endPointBean = new PointBean(currentX, currentY);
            pathPoints.add(endPointBean);
            pathPointCount++;
        }
        LogUtil.d("MainActivityTuo","路径信息bytes_size3:"+bytes.length);
    }

    public synchronized void dealGyroscopeData(byte[] bytes) {
        if (stopPathUpdate) {
            return;
        }
        int totalPoints = bytes.length / 3;
        pathPoints.clear();
        for (int k = 0; k < totalPoints; k++) {
            byte[] dependency8Bit = new byte[3];
            System.arraycopy(bytes, k * 3, dependency8Bit, 0, 3);
            if (pathPointCount == 0) {
                lastGridX = originGridX;
                lastGridY = originGridY;
            }
            int nextXGrid = dependency8Bit[0];
            int nextYGrid = dependency8Bit[1];
            if (nextXGrid < 0) {
                nextXGrid = nextXGrid + 256;
            }
            if (nextYGrid < 0) {
                nextYGrid = nextYGrid + 256;
            }
            if (pathPointCount != 0) {
                currentX = currentX + (nextXGrid - lastGridX) * gridStepX;
                currentY = currentY + (nextYGrid - lastGridY) * gridStepY;
            }
            lastGridX = nextXGrid;
            lastGridY = nextYGrid;
            PointBean endPointBean = new PointBean(currentX, currentY);
            pathPoints.add(endPointBean);
            pathPointCount++;
        }
    }

    /**
     * 处理陀螺仪历史记录
     */
    public void dealGyroscopeHistoryPath(List<String> gpsMaps, Handler handler, int mapType, CallBack callBack) {
        loadCallBack = callBack;
        mapHandler = handler;
        this.mapType = mapType;
        if (loadCallBack != null) {
            loadCallBack.loadMap(true);
            isLoading = true;
        }
        needInitPosition = true;
        initBitmap();
        isGyroscopeMap = true;
        dealGyroscopeLastPath(gpsMaps);
        drawPath();
    }

    /**
     * 处理陀螺仪最后一个路径
     */
    public void dealGyroscopeLastPath(List<String> gpsMaps) {
        String gpsMap = "";
        for (int i = 0; i < gpsMaps.size(); i++) {
            String singlePath = gpsMaps.get(i);
            if (singlePath.length() % 6 != 0) {
                singlePath = androidx.core.content.a_2.a(singlePath, singlePath.length() % 6, 0);
            }
            gpsMap = gpsMap + singlePath;
        }
        dealGyroscopeData(hexStringToBytes(gpsMap));
    }

    /**
     * 处理历史激光地图数据
     */
    public void dealHistoryLaserMapData(byte[] mapData) {
        laserMapData = mapData;
        if (mapData == null || mapData.length <= 24) {
            if (loadCallBack != null && firstLoad) {
                firstLoad = false;
                loadCallBack.loadMap(false);
            }
            return;
        }
        try {
            {
                int mapType = 0;
                mapVersion = mapData[mapType];
                mapType += 3;
                mapStatus = mapData[mapType];
                mapType += 2;
                laserMapWidth = (mapData[mapType] & 0xFF) + (mapData[mapType - 1] << 8 & 0xFF00);
                mapType += 2;
                laserMapHeight = (mapData[mapType] & 0xFF) + (mapData[mapType - 1] << 8 & 0xFF00);
                mapType += 2;
                // 计算Ox原点
                mapOx = ((mapData[mapType] & 0xFF) + (mapData[mapType - 1] << 8 & 0xFF00)) / 10;
                mapType += 2;
                mapOy = ((mapData[mapType] & 0xFF) + (mapData[mapType - 1] << 8 & 0xFF00)) / 10;

                mapType += 4;
                chargeX = ((mapData[mapType] & 0xFF) + (mapData[mapType - 1] << 8 & 0xFF00)) / 10;
                mapType += 2;
                chargeY = ((mapData[mapType] & 0xFF) + (mapData[mapType - 1] << 8 & 0xFF00)) / 10;
                LogUtil.d(logTag, "History Map - Charge Raw Bytes: [" + mapData[mapType - 3] + ", " + mapData[mapType - 2] + ", " + mapData[mapType - 1] + ", " + mapData[mapType] + "], Converted mChargeX: " + chargeX + ", mChargeY: " + chargeY);
                LogUtil.d(logTag, "History Map - Device Raw Bytes: [" + mapData[mapType - 9] + ", " + mapData[mapType - 8] + ", " + mapData[mapType - 7] + ", " + mapData[mapType - 6] + "], Converted mMapOx: " + mapOx + ", mMapOy: " + mapOy);
                // 计算地图偏移量
                laserMapOffsetX = centerX - laserMapWidth / 2;
                laserMapOffsetY = centerY - laserMapHeight / 2;
                updateMapPosition();
                byte[] bytes_z = new byte[mapData.length - 24];
                System.arraycopy(mapData, 24, bytes_z, 0, mapData.length - 24);
                byte[] bytes_zd = Lz4Util.safeDecompressorByte(bytes_z, 500000);
                bytes_zd = MapBeautify.mapBeautify(bytes_zd, mapVersion, laserMapHeight, laserMapWidth, modelType, subModel);
                decodeMapData(mapVersion, mapOx, mapOy, laserMapWidth, laserMapHeight, bytes_zd);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("MainActivityQ", "Exception:" + e.toString());
        } finally {
            if (loadCallBack != null && firstLoad) {
                firstLoad = false;
                loadCallBack.loadMap(false);
            }
        }
        drawPath();
    }

    /**
     * 处理历史激光路径数据
     */
    public void dealHistoryLaserPathData(byte[] mapData) {
        laserPathData = mapData;
    }

    /**
     * 处理历史激光建图
     */
    public void dealLaserHistoryPath(byte[] mapData, String submodel, Handler handler, int mapType,
                                     CallBack callBack) {
        loadCallBack = callBack;
        mapHandler = handler;
        this.mapType = mapType;
        modelType = submodel;
        needInitPosition = !keepMapPosition;
        initBitmap();
        dealHistoryLaserMapData(mapData);
        onStartDraw();
    }

    /**
     * 实时激光建图数据
     */
    public void dealLaserMapData(byte[] mapData) {
        if (mapData == null || mapData.length <= 24) {
            if (mapDataCallBack != null) {
                mapDataCallBack.mapData(true);
            }
            showDeviceMap = true;
            deviceMapOffset = 0;
        } else if (("N3".equals(modelType) || "M1".equals(modelType) || "L1".equals(modelType) || "LS1".equals(modelType) || supportDeviceMap ||
                "T1-oppo".equals(subModel)) && mapData.length <= 389) {
            showDeviceMap = true;
            deviceMapOffset = 0;
            if (mapDataCallBack != null) {
                mapDataCallBack.mapData(true);
            }
        } else {
            if (mapDataCallBack != null) {
                mapDataCallBack.mapData(false);
            }
            showDeviceMap = false;
        }

        laserMapData = mapData;
        if (mapData == null || mapData.length < 18) {
            if (mapDataCallBack != null && lastMapVersion != 3) {
                mapDataCallBack.mapVersion(false);
            }
            lastMapVersion = 3;
            clearMapState();
            return;
        }
        int next = 0;
        mapVersion = mapData[next];
        if (mapDataCallBack != null && lastMapVersion != mapVersion) {
            mapDataCallBack.mapVersion(LaserSweeperMapProtocolHelper.isDivisional(mapVersion));
        }
        lastMapVersion = mapVersion;
        next += 3;
        mapStatus = mapData[next];

        next += 6;
        // 计算Ox原点
        mapOx = ((mapData[next] & 0xFF) + (mapData[next - 1] << 8 & 0xFF00)) / 10;
        next += 2;
        mapOy = ((mapData[next] & 0xFF) + (mapData[next - 1] << 8 & 0xFF00)) / 10;
        next += 4;
        chargeX = ((mapData[next] & 0xFF) + (mapData[next - 1] << 8 & 0xFF00)) / 10;
        next += 2;
        chargeY = ((mapData[next] & 0xFF) + (mapData[next - 1] << 8 & 0xFF00)) / 10;
        AirPurifierLogger.appendAndLog(new StringBuilder("Realtime Map - Device Raw Bytes: [").append(mapData[next - 9])
                .append(", ").append(mapData[next - 8]).append(", ").append(mapData[next - 7]).append(", ")
                .append(mapData[next - 6]).append("], Converted mMapOx: ").append(mapOx).append(", mMapOy: "), mapOy, logTag);
        LogUtil.d(logTag, "Realtime Map - Charge Raw Bytes: [" + mapData[next - 3] + ", " + mapData[next - 2] + ", " + mapData[next - 1] + ", " + mapData[next] + "], Converted mChargeX: " + chargeX + ", mChargeY: " + chargeY);
        startLaserMapTask();
    }

    /**
     * 处理多楼层地图数据
     * @param data 地图的字节数据
     * @param forbidPoint 禁区点的字节数据
     */
    public void dealLaserMapMultiFloor(byte[] data, byte[] forbidPoint, long mapId, String mapName, int isSelected, boolean isCache) {

        try {
            int mapWidth = (data[5] & 0xFF) + (data[4] << 8 & 0xFF00);
            int mapHeight = (data[7] & 0xFF) + (data[6] << 8 & 0xFF00);
            int mOx = ((data[9] & 0xFF) + (data[8] << 8 & 0xFF00)) / 10;
            int mOy = ((data[11] & 0xFF) + (data[10] << 8 & 0xFF00)) / 10;
            int mChargeX = ((data[15] & 0xFF) + (data[14] << 8 & 0xFF00)) / 10;
            int mChargeY = ((data[17] & 0xFF) + (data[16] << 8 & 0xFF00)) / 10;
            LogUtil.d(logTag, "MultiFloor Map - Device Raw Bytes: [" + data[8] + ", " + data[9] + ", " + data[10] + ", " + data[11] + "], Converted mMapOx: " + mOx + ", mMapOy: " + mOy);
            LogUtil.d(logTag, "MultiFloor Map - Charge Raw Bytes: [" + data[14] + ", " + data[15] + ", " + data[16] + ", " + data[17] + "], Converted mChargeX: " + mChargeX + ", mChargeY: " + mChargeY);
            int mapOffsetX = centerX - mapWidth / 2;
            int mapOffsetY = centerY - mapHeight / 2;
            byte[] bytes_z = new byte[data.length - 24];
            System.arraycopy(data, 24, bytes_z, 0, data.length - 24);
            byte[] decompressedMapData = Lz4Util.safeDecompressorByte(bytes_z, 500000);
            // 地图美化
            decompressedMapData = MapBeautify.mapBeautify(decompressedMapData, data[0], mapHeight, mapWidth, "", "");

            // 宽高须与解压后的数据量相符（每字节最多4个像素）
            long pixelCount = (long) mapWidth * mapHeight;
            if (pixelCount > 4L * decompressedMapData.length) {
                return;
            }

            int[] pixelArray = new int[mapWidth * mapHeight];
            byte[] mapData = new byte[mapWidth * mapHeight];
            int[] mapSegmentData = new int[mapWidth * mapHeight];
            Arrays.fill(mapSegmentData, -1); // 填充默认值

            if (LaserSweeperMapProtocolHelper.isDivisional(data[0])) {
                for (int i = 0; i < mapWidth * mapHeight; i++) {
                    if (i >= decompressedMapData.length) break;
                    mapData[i] = (byte) (decompressedMapData[i] & 0x03);
                    mapSegmentData[i] = (decompressedMapData[i] & 0xFC) >> 2;
                }
            } else {
                int mapDataIndex = 0;
                int decompressSize = (mapWidth * mapHeight + 3) / 4;
                for (int i = 0; i < decompressSize; i++) {
                    if (i >= decompressedMapData.length) break;
                    byte fourMapData = decompressedMapData[i];
                    int mapData1 = (fourMapData & 0xC0) >> 6;
                    int mapData2 = (fourMapData & 0x30) >> 4;
                    int mapData3 = (fourMapData & 0x0C) >> 2;
                    int mapData4 = fourMapData & 0x03;

                    if (i != decompressSize - 1) {
                        mapData[mapDataIndex] = (byte) mapData1;
                        mapData[mapDataIndex + 1] = (byte) mapData2;
                        mapData[mapDataIndex + 2] = (byte) mapData3;
                        mapData[mapDataIndex + 3] = (byte) mapData4;
                        mapDataIndex += 4;
                    } else {
                        mapData[mapDataIndex] = (byte) mapData1;
                    }
                }
            }

            float[] posi = {0, 0, 3.2F};
            int min_x = mapWidth - 1;
            int max_x = 0;
            int min_y = mapHeight - 1;
            int max_y = 0;
            float mScaleY = 0;
            float mScaleX = 0;

            // 区域 id 对应的四色索引
            Map<Integer, Integer> mFourColorMap = FourColorHelper.getFourColorMap(mapData, mapSegmentData, mapWidth, mapHeight, data[0]);
            fourColorMap = mFourColorMap;

            for (int i = 0; i < mapData.length; i++) {
                if (mapData[i] == 0 || mapData[i] == 1) {
                    int x = i % mapWidth;
                    int y = i / mapWidth;
                    min_x = Math.min(min_x, x);
                    max_x = Math.max(max_x, x);
                    min_y = Math.min(min_y, y);
                    max_y = Math.max(max_y, y);
                }
                if (mapData[i] == 0) {
                    "T1".equals(deviceModelName);
                    if (mapSegmentData[i] >= 5 && mapSegmentData[i] < 32) {
                        int colorIndex = 0;
                        if (mFourColorMap != null && mFourColorMap.containsKey(mapSegmentData[i])) {
                            colorIndex = mFourColorMap.get(mapSegmentData[i]);
                        }
                        pixelArray[i] = FourColorHelper.COLOR_HIGHLIGHT[colorIndex];
                    } else if (mapSegmentData[i] == 0) {
                        pixelArray[i] = -3684409;
                    } else {
                        pixelArray[i] = -8459777;
                    }
                } else if (mapData[i] == 1) {
                    pixelArray[i] = -16696520;
                } else {
                    pixelArray[i] = backgroundColor;
                }
            }
            if (max_x != 0 && min_x != mapWidth - 1) {
                if (min_x != max_x) {
                    int rangeX = max_x - min_x;
                    posi[0] = rangeX / 2.0F + (min_x + mapOffsetX);
                    mScaleX = calcWidthScale(rangeX);
                } else {
                    posi[0] = min_x + mapOffsetX;
                }
            } else {
                posi[0] = currentX;
            }
            if (max_y != 0 && min_y != mapHeight) {
                if (min_y != max_y) {
                    int rangeY = max_y - min_y;
                    posi[1] = rangeY / 2.0F + (min_y + mapOffsetY);
                    mScaleY = calcHeightScale(rangeY);
                } else {
                    posi[1] = min_y + mapOffsetY;
                }
            } else {
                posi[1] = currentY;
            }
            if (mScaleY != 0 && mScaleX != 0) {
                posi[2] = Math.min(mScaleY, mScaleX);
            }
            int[] point = {UIUtils.getFloatToInt(posi[0]), UIUtils.getFloatToInt(posi[1])};
            float scale = UIUtils.getFloatDecimal(posi[2], 1);
            int[] bound = {min_x, max_x, min_y, max_y};
            int min_x1 = Math.max(bound[0] - 5, 0);
            int min_y1 = Math.max(bound[2] - 5, 0);
            int w1 = bound[0];
            if (600 - (bound[1] - bound[0]) - min_x1 >= 10) {
                w1 = (bound[1] - bound[0]) + 10;
            } else if (bound[1] - bound[0] + min_x1 != 0) {
                w1 = 0;
            }
            int h1 = bound[2];
            if (600 - (bound[3] - bound[2]) - min_y1 >= 10) {
                h1 = (bound[3] - bound[2]) + 10;
            } else if (bound[3] - bound[2] + min_y1 != 0) {
                h1 = 0;
            }
            // 绘制禁区
            List forbidList = null;
            if (forbidPoint != null && forbidPoint.length > 0) {
                HandleMapDataUtils mapDataUtils = HandleMapDataUtils.getInstance();
                if (!TextUtils.isEmpty(deviceModelName) && ("M1".equals(deviceModelName) || "L1".equals(deviceModelName))) {
                    forbidList = mapDataUtils.getForbidPointOld(forbidPoint, mOx, mOy);
                } else {
                    forbidList = mapDataUtils.getForbidPoint(forbidPoint, mOx, mOy);
                }
            }
            Bitmap mapBitmap = Bitmap.createBitmap(pixelArray, mapWidth, mapHeight, Bitmap.Config.ARGB_8888);
            if (forbidList != null && !forbidList.isEmpty()) {
                mapBitmap = HandleMapDataUtils.getInstance().drawQuadOnBitmap(mapBitmap, forbidList, mChargeX, mChargeY, null, null, true, false, false);
            }
            if (w1 > 0 && h1 > 0) {
                int cropWidth = Math.min(w1, mapWidth - min_x1);
                int cropHeight = Math.min(h1, mapHeight - min_y1);
                if (cropWidth > 0 && cropHeight > 0) {
                    // 按地图边界裁剪
                    mapBitmap = Bitmap.createBitmap(mapBitmap, min_x1, min_y1, cropWidth, cropHeight);
                }
            }
            if (isCache) {
                cacheMapBitmap = mapBitmap;
                return;
            }
            MapDataBean mapDataBean = new MapDataBean(mOx, mOy, mChargeX, mChargeY, mapWidth, mapHeight, scale);
            MapEditInfoBean mapEditInfoBean = new MapEditInfoBean(mapId, mapName, isSelected == 1, data, forbidPoint, mapBitmap, bound, point, mapDataBean);
            long nowID = mapEditInfoBean.getMapID();
            for (MapEditInfoBean itemInfo: mapEditInfoList) {
                long itemID = itemInfo.getMapID();
                if (itemID == nowID) break;
                if (itemID == mapEditInfoList.get(mapEditInfoList.size() - 1).getMapID()) {
                    mapEditInfoList.add(mapEditInfoBean);
                    sortMapEdits(mapEditInfoList);
                    mapEditInfoList.clear();
                    mapEditInfoList.addAll(sortedMapEditInfoList);
                    TuyaDeviceHandleUtils.getInstance().setMapEditInfoList(mapEditInfoList);
                }
            }
            // 列表为空时直接添加
            if (mapEditInfoList.isEmpty()) {
                mapEditInfoList.add(mapEditInfoBean);
                TuyaDeviceHandleUtils.getInstance().setMapEditInfoList(mapEditInfoList);
            }
        } catch (Exception e) {
            // 解析失败时忽略该地图
        }
    }

    /**
     * 处理激光路径数据
     */
    public void dealLaserPathData(byte[] pathData) {
        LogUtil.d("pathDataNew", "len = " + pathData.length + "; bytes = " + Arrays.toString(pathData));
        if (Arrays.equals(laserPathData, pathData)) {
            return;
        }
        if (pathData.length > 13) {
            laserPathData = pathData;
            pathCleared = false;
        } else {
            // 如果收到一个短的数据包并且当前有其他数据，则清除
            if ("T1".equals(modelType) && !"T1-oppo".equals(subModel) && extraPathData.length > 0) {
                extraPathData = new byte[0];
            }
            if (!"T1".equals(modelType) || "T1-oppo".equals(subModel)) {
                pathCleared = true;
                laserPathData = new byte[0];
            }
        }
        if (mapOx != -1 && mapOy != -1) {
            updateMapPosition();
        }
    }

    /**
     * 处理激光姿势数据
     */
    public void dealLaserPoseData() {
        if (laserPathData != null) {
            // 加上x,y偏移值
            int newMapOx = mapOx + poseOffsetX;
            int newMapOy = mapOy + poseOffsetY;
            byte[] bytesx = new byte[2];
            byte[] bytesy = new byte[2];
            bytesx[1] = (byte) (newMapOx & 0xFF);
            bytesx[0] = (byte) ((newMapOx >> 8) & 0xFF);
            bytesy[1] = (byte) (newMapOy & 0xFF);
            bytesy[0] = (byte) ((newMapOy >> 8) & 0xFF);
            int sumofTwoBytes = (Integer.parseInt("16", 16) + newMapOx + newMapOy) & 0xff;
            byte[] bytes_sum = new byte[1];
            bytes_sum[0] = (byte) sumofTwoBytes;
            String data = "AA000516" + byteToHex(bytesx) + byteToHex(bytesy) + byteToHex(bytes_sum);
            sendHexCommand(data);
        }
    }

}
