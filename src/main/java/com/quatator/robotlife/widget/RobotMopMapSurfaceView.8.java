package com.quatator.robotlife.widget;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.callback.IThingTransferCallback;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperP2P;
import com.calverex.smart.sweepe.p2p.callback.SweeperP2PCallback;
import com.quatator.library.framwork.factory.ThreadPoolProxyFactory;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HouseBean;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.bean.PointBean;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 拖布机扫地机地图SurfaceView
 */
public class RobotMopMapSurfaceView extends SurfaceView {
    public Handler drawHandler;
    public DealLaserMapTask laserMapTask;
    public DrawMapPathRunnable drawPathRunnable;
    public DealLaserPathTask laserPathTask;
    public IThingSweeperKit sweeperKit;
    public CallBack callBack;
    public int[] gridRoomIds;
    public boolean isDirectSendDisabled;
    public boolean isCloudConfigured;
    public boolean blankCheckFlag;
    public boolean isBusy;
    public IThingSweeperP2P thingSweeperP2P;
    public boolean isMultiTouch;
    public int lastTouchX;
    public int lastTouchY;
    public Disposable disposable;
    public int robotType;
    public boolean isMapLoaded;
    public int mapWidth;
    public int mapHeight2;
    public int mapCenterX;
    public Map<Integer, Integer> colorIndexMap;
    public String deviceSubmodel = TuyaDeviceHandleUtils.getInstance().getSubmodel();
    public String deviceModelName = SharedPrefs.getInstance().getDeviceModelName();
    Handler handler = new Handler(Looper.getMainLooper());
    public List<PointF> pathPoints = new ArrayList<>();
    public Matrix mapMatrix = new Matrix();
    public int grayThreshold = 128; // 128是中间值
    public volatile Path currentPath = new Path();
    public volatile Path cachedPath = new Path();
    /**
     * 地图数据点集合
     */
    public final List<PointBean> pointBeans = new ArrayList<>();
    public final List<DrawSquareBean> planSquares = new ArrayList<>();
    /**
     * 当前禁区指令
     */
    public String forbidCommand = "";

    public final List<DrawSquareBean> cachedSquareBeans = new ArrayList<>();
    /**
     * 扫地机连接回调
     */
    public final IThingTransferCallback transferCallback = new IThingTransferCallback() {
        @Override
        public void onConnectSuccess() {

        }

        @Override
        public void onConnectError(String errorCode, String errorMessage) {

        }
    };
    public byte[] laserMapData = new byte[0];
    public byte[] lastPathBytes = new byte[0];
    public boolean isInitialized = true;
    public boolean fitToView = true;
    public float mapScale = 3.2F;
    public float baseMapScale = 0.0F;
    public int lastColorIndex = 0;
    public int offsetY = 0;
    public int offsetX = 0;
    public int mapSize = 601;
    public boolean isAutoRefresh = true;
    public boolean isAutoSave = true;
    public boolean isAutoDraw = true;
    public boolean isM3Device = SharedPrefs.getInstance().isM3();
    public final List<HouseBean> houseBeans = new ArrayList<>();
    public int lastGridRoomId = -1;
    public byte[] mapDataBytes = null;
    public boolean isMonitorEnabled;
    public boolean hasPendingMap;
    public int connectAttempt;
    public boolean isLimitWarningPending;
    public boolean dataReady;
    public boolean isRoomEditable;
    public boolean needsInitialScale;
    public boolean isEditMode;
    boolean isCanScale;
    public final List<MapEditInfoBean> mapEditInfos;
    public final List<MapEditInfoBean> unusedMapEditInfos;

    /**
     * 解析激光雷达地图信息任务
     */
    public class DealLaserMapTask implements Runnable {

        @Override
        public synchronized void run() {
            RobotMopMapSurfaceView view = RobotMopMapSurfaceView.this;
            view.parseMapData(RobotMopMapSurfaceView.getLaserMapData(view));
        }

        public DealLaserMapTask() {}
    }

    /**
     * 用坐标扩展所在房间的边界
     */
    public final void expandRoomBounds(List<HouseBean> list, int index, int x, int y) {
        int[] roomIds = gridRoomIds;
        if (roomIds != null && roomIds.length == mapDataBytes.length) {
            int roomId = roomIds[index];
            if (roomId < 32) {
                int houseIndex = findHouseIndex(list, roomId);
                if (houseIndex != -1) {
                    HouseBean houseBean = list.get(houseIndex);
                    int minX = houseBean.getMinX();
                    int maxX = houseBean.getMaxX();
                    int minY = houseBean.getMinY();
                    int maxY = houseBean.getMaxY();
                    int newMinX = Math.min(minX, x);
                    int newMaxX = Math.max(maxX, x);
                    int newMinY = Math.min(minY, y);
                    int newMaxY = Math.max(maxY, y);
                    houseBean.setMinX(newMinX);
                    houseBean.setMaxX(newMaxX);
                    houseBean.setMinY(newMinY);
                    houseBean.setMaxY(newMaxY);
                    houseBean.setRealMinX(newMinX);
                    houseBean.setRealMaxX(newMaxX);
                    houseBean.setRealMinY(newMinY);
                    houseBean.setRealMaxY(newMaxY);
                    list.set(houseIndex, houseBean);
                }
            }
        }
    }

    public void onDestroy() {
        pauseP2PMonitor(true);
        if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            ThingHomeSdk.getTransferInstance().stopConnect();
            ThingHomeSdk.getTransferInstance().unRegisterTransferDataListener(transferDataCallback);
            ThingHomeSdk.getTransferInstance().unRegisterTransferCallback(transferCallback);
        } else {
            if (sweeperKit != null) {
                sweeperKit.stopConnectSweeperDataChannel();
                sweeperKit.stopConnectSweeperByteDataChannel();
                sweeperKit.onDestroy();
            }
        }
        removeTask();
        cancelDisposable();
        if (drawHandler != null && drawPathRunnable != null) {
            drawHandler.removeCallbacks(drawPathRunnable);
            drawPathRunnable = null;
            dataReady = false;
        }
        if (pointBeans != null) pointBeans.clear();
        if (planSquares != null) planSquares.clear();
        if (cachedSquareBeans != null) cachedSquareBeans.clear();
        if (mapMatrix != null) mapMatrix.reset();
    }

    public void onDestroyHistory() {
        if (drawHandler != null && drawPathRunnable != null) {
            drawHandler.removeCallbacks(drawPathRunnable);
            drawPathRunnable = null;
            dataReady = false;
        }
        removeTask();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void onStartDraw() {
        if (drawHandler != null) {
            if (drawPathRunnable == null) {
                drawPathRunnable = new DrawMapPathRunnable();
            }
            if (!dataReady) {
                drawHandler.post(drawPathRunnable);
                dataReady = true;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int currentX = (int) event.getX();
        int currentY = (int) event.getY();
        if(isCanScale) scaleGestureDetector.onTouchEvent(event);
        // 检测多点触控
        if (event.getPointerCount() > 1) {
            isMultiTouch = true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMultiTouch = false;
                lastTouchX = currentX;
                lastTouchY = currentY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!blankCheckFlag && !isMultiTouch && isCanScale ) {
                    int dx = currentX - lastTouchX;
                    int dy = currentY - lastTouchY;
                    mapMatrix.postTranslate(dx, dy);
                    isBusy = true;
                    lastTouchX = currentX;
                    lastTouchY = currentY;
                    drawPath();
                }
                break;
            case MotionEvent.ACTION_UP:
                isBusy = false;
                break;
        }
        return true;
    }

    public final void resetPaths() {
        currentPath = new Path();
        cachedPath = new Path();
    }

    /**
     * 按房间中间一行的格子更新房间实际的左右边界
     */
    public final void updateRealXBounds(List<HouseBean> list, int width, int height) {
        int[] roomIds = gridRoomIds;
        if (roomIds != null) {
            byte[] bArr = this.mapDataBytes;
            if (roomIds.length == bArr.length && bArr.length > 0) {
                for (int i = 0; i < list.size(); i++) {
                    HouseBean houseBean = list.get(i);
                    int minY = houseBean.getMinY();
                    int maxY = houseBean.getMaxY();
                    int minX = houseBean.getMinX();
                    int maxX = houseBean.getMaxX();
                    int id = houseBean.getId();
                    List<Integer> arrayList = new ArrayList<>();
                    if (maxY != 0 && minY != height - 1) {
                        int rowStart = ((maxY - minY) / 2 + minY) * width;
                        int end = rowStart + maxX;
                        for (int index = minX + rowStart; index <= end; index++) {
                            byte value = this.mapDataBytes[index];
                            if (gridRoomIds[index] == id && (value == 0 || value == 1)) {
                                arrayList.add(Integer.valueOf(index % width));
                            }
                        }
                        if (arrayList.size() > 0) {
                            int intValue = Collections.min(arrayList);
                            int intValue2 = Collections.max(arrayList);
                            houseBean.setRealMinX(intValue);
                            houseBean.setRealMaxX(intValue2);
                            list.set(i, houseBean);
                        }
                    }
                }
            }
        }
    }

    private void cancelDisposable() {
        Disposable current = this.disposable;
        if (current != null && !current.isDisposed()) {
            this.disposable.dispose();
        }
    }

    /**
     * 按房间中间一列的格子更新房间实际的上下边界
     */
    public final void updateRealYBounds(List<HouseBean> list, int width, int height) {
        int[] roomIds = gridRoomIds;
        if (roomIds != null) {
            byte[] bArr = this.mapDataBytes;
            if (roomIds.length == bArr.length && bArr.length > 0) {
                for (int i = 0; i < list.size(); i++) {
                    HouseBean houseBean = list.get(i);
                    int minY = houseBean.getMinY();
                    int maxY = houseBean.getMaxY();
                    int realMinX = houseBean.getRealMinX();
                    int realMaxX = houseBean.getRealMaxX();
                    int id = houseBean.getId();
                    List<Integer> arrayList = new ArrayList<>();
                    if (maxY != 0 && minY != height - 1 && realMaxX != 0 && realMinX != width - 1) {
                        int centerX = (realMaxX - realMinX) / 2 + realMinX;
                        for (; minY <= maxY; minY++) {
                            int index = minY * width + centerX;
                            byte value = this.mapDataBytes[index];
                            if (gridRoomIds[index] == id && (value == 0 || value == 1)) {
                                arrayList.add(Integer.valueOf(minY));
                            }
                        }
                        if (arrayList.size() > 0) {
                            int intValue = Collections.min(arrayList);
                            int intValue2 = Collections.max(arrayList);
                            houseBean.setRealMinY(intValue);
                            houseBean.setRealMaxY(intValue2);
                            list.set(i, houseBean);
                        }
                    }
                }
            }
        }
    }

    /**
     * 连接扫地机p2p
     */
    public final synchronized void connectDevice(String devId) {
        LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.connectDevice start, devId:" + devId);
        if (!isMonitorEnabled) {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.connectDevice skip, monitor disabled, devId:" + devId);
            return;
        }
        if (TextUtils.isEmpty(devId)) {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.connectDevice skip, devId is empty");
            return;
        }
        if (thingSweeperP2P == null) {
            thingSweeperP2P = createSweeperP2P(devId);
        }
        IThingSweeperP2P sweeperP2P = thingSweeperP2P;
        if (sweeperP2P == null) {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.connectDevice fail, thingSweeperP2P is null, devId:"
                    + devId);
            return;
        }
        if (hasPendingMap) {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.connectDevice skip, connecting, devId:" + devId);
            return;
        }
        if (sweeperP2P.checkP2PActive()) {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.connectDevice skip, p2p active, devId:" + devId);
            resumeP2PMonitor();
            return;
        }
        // 连接尝试标记，用于忽略之前轮次的回调
        final int localAttempt = ++connectAttempt;
        hasPendingMap = true;
        try {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.connectDevice, to call connectDeviceByP2P, devId:"
                    + devId);
            thingSweeperP2P.stopReconnect(true);
            thingSweeperP2P.connectDeviceByP2P(new SweeperP2PCallback() {
                @Override
                public void onFailure(int errCode) {
                    if (RobotMopMapSurfaceView.canHandleCallback(RobotMopMapSurfaceView.this)) {
                        RobotMopMapSurfaceView view = RobotMopMapSurfaceView.this;
                        if (localAttempt == view.connectAttempt) {
                            view.hasPendingMap = false;
                            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.connectDevice.connectDeviceByP2P onFailure, errCode:"
                                    + errCode + ", devId:" + devId);
                            RobotMopMapSurfaceView.this.handleConnectError(errCode);
                            RobotMopMapSurfaceView.this.scheduleConnectRetry(devId, 1000L, "connectDevice.onFailure");
                        }
                    }
                }

                @Override
                public void onSuccess() {
                    if (RobotMopMapSurfaceView.canHandleCallback(RobotMopMapSurfaceView.this)) {
                        RobotMopMapSurfaceView view = RobotMopMapSurfaceView.this;
                        if (localAttempt == view.connectAttempt) {
                            view.hasPendingMap = false;
                            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.connectDevice.connectDeviceByP2P onSuccess, devId:"
                                    + devId);
                            view.isLimitWarningPending = true;
                            view.handler.removeCallbacksAndMessages("");
                            view.resumeP2PMonitor();
                            view.loadLaserHistory(devId);
                            view.isCloudConfigured = true;
                        }
                    }
                }
            });
        } catch (Exception e) {
            hasPendingMap = false;
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.connectDevice, devId: " + devId + "exception, " + e);
            scheduleConnectRetry(devId, 1000L, "connectDevice.exception");
        }
    }

    /**
     * 连接数达到上限时只提示一次
     */
    public final void handleConnectError(int errCode) {
        if (errCode == -23) {
            if (isLimitWarningPending) {
                ToastUtils.showToast(UIUtils.getString(R.string.p2p_connection_limit_desc));
                isLimitWarningPending = false;
            }
            return;
        }
        isLimitWarningPending = true;
    }

    public void refreshMap() {
        if (!isInitialized) {
            drawPath();
        }
    }

    /**
     * 移除任务
     */
    public void removeTask() {
        if (laserMapTask != null)
            ThreadPoolProxyFactory.createNormalThreadPoolProxy().remove(laserMapTask);
        if (laserPathTask != null)
            ThreadPoolProxyFactory.createNormalThreadPoolProxy().remove(laserPathTask);
    }

    /**
     * 重置矩阵
     */
    public void resetMapMatrix() {
        if (mapMatrix != null) {
            mapMatrix.reset();
        } else {
            mapMatrix = new Matrix();
        }
        if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            needsInitialScale = true;
            isRoomEditable = true;
            mapScale = baseMapScale;
        }
    }

    public int[] robotLocationToApp(int x, int y) {
        return new int[]{UIUtils.getFloatToInt((x / 10.0f)),
                UIUtils.getFloatToInt((y / 10.0f))};
    }

    public int[] robotLocationToapp(int x, int y) {
        return new int[]{UIUtils.getFloatToInt((((x / 10.0f) * mapScale) + mapCenterX)),
                UIUtils.getFloatToInt((mapHeight2 - ((y / 10.0f) * mapScale)))};
    }

    public final void startLaserMapTask() {
        if (laserMapTask == null)
            laserMapTask = new DealLaserMapTask();
        ThreadPoolProxyFactory.createNormalThreadPoolProxy().execute(laserMapTask);
    }

    /**
     * 使用中的地图在前，其余地图按名称第3个字符之后的编号排序
     */
    public final void sortMapEditInfos(List<MapEditInfoBean> list) {
        mapEditInfos.clear();
        this.unusedMapEditInfos.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isUseMap()) {
                mapEditInfos.add(list.get(i));
            } else {
                this.unusedMapEditInfos.add(list.get(i));
            }
            if (i == list.size() - 1) {
                if (this.unusedMapEditInfos.size() == 1) {
                    mapEditInfos.add(this.unusedMapEditInfos.get(0));
                } else if (this.unusedMapEditInfos.size() >= 2) {
                    try {
                        int next;
                        for (int current = 0; current < this.unusedMapEditInfos.size() - 1; current = next) {
                            int other;
                            next = other = current + 1;
                            for (; other < this.unusedMapEditInfos.size(); other++) {
                                if (Integer.parseInt(this.unusedMapEditInfos.get(current).getMapName().trim().substring(3))
                                        > Integer.parseInt(this.unusedMapEditInfos.get(other).getMapName().trim().substring(3))) {
                                    MapEditInfoBean bean = this.unusedMapEditInfos.get(current);
                                    List<MapEditInfoBean> unused = this.unusedMapEditInfos;
                                    unused.set(current, unused.get(other));
                                    this.unusedMapEditInfos.set(other, bean);
                                }
                            }
                        }
                    } catch (Exception e) {}
                    mapEditInfos.addAll(this.unusedMapEditInfos);
                }
            }
        }
    }

    /**
     * 区域清扫
     *
     * @param stringBuffer
     */
    public void sendAreaCleanByMorePoints(List<List<int[]>> stringBuffer) {
        String aa;
        int size = stringBuffer.size();
        if (size > 0) {
            byte[] pointDatas1;
            byte[] pointDatas2;
            int l;
            int h;
            int[] smartPoint;
            String cmds1;
            int[] offsetXPoint;
            List<int[]> mlist;
            cmds1 = "";

            for (int i = 0; i < size; i++) {
                mlist = stringBuffer.get(i);
                for(int j=    0;j<mlist.size();j++){


                    smartPoint = mlist.get(j);
                    if(smartPoint.length != 2) continue;
                    offsetXPoint = MapScaleConversionHelper.getInstance().getOffsetConversion(smartPoint[0], smartPoint[1],offsetX,offsetY,mapScale);
                    int[] ts = setAppLocationToRobot(offsetXPoint[0], offsetXPoint[1]);

                    l = ts[0];
                    h = ts[1];

                    pointDatas1 = new byte[2];
                    pointDatas2 = new byte[2];
                    pointDatas1[1] = (byte) (l & 0xFF);
                    pointDatas1[0] = (byte) ((l >> 8) & 0xFF);
                    pointDatas2[1] = (byte) (h & 0xFF);
                    pointDatas2[0] = (byte) ((h >> 8) & 0xFF);



                    String pointfir = byteToHex(pointDatas1);
                    String pointsec = byteToHex(pointDatas2);
                    cmds1 = cmds1 + pointfir + pointsec;
                }

            }

            String length2 = byteToHex(new byte[]{(byte) (size & 0xFF)});
            String types = byteToHex(new byte[]{});
            String ss = "2801" + length2 + "04" + cmds1;
            String cksum = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(ss));
            aa = "" + types + ss + cksum;
        } else {
            String cksums = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte("2800"));
            aa = "" + cksums;
        }

        if (!"".equals(deviceModelName) && !"T1-oppo".equals(deviceSubmodel) && !isDirectSendDisabled) {
            sendP2PCleanCommand(aa);
        } else {
            sendCleanModeCommand(aa, "zone");
        }



    }
    /**
     * 禁区清扫
     *
     * @param stringBuffer
     */
    public void sendForbiddenCleanByMorePoints(List<List<int[]>> stringBuffer) {
        StringBuilder pointStrings = new StringBuilder();
        int count = stringBuffer.size();
        byte[] pointDatas1;
        byte[] pointDatas2;
        int l;
        int h;
        String cmds1, cmds2;
        String length2;
        String aa , ss , types, cksum;
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                pointStrings.append("0004");
                List<int[]> ints = stringBuffer.get(i);
                for(int j=    0;j<ints.size();j++){

                    int[] smartPoint = ints.get(j);
                    if (smartPoint.length != 2) continue;
                    int[] offsetConversion = MapScaleConversionHelper.getInstance().getOffsetConversion(smartPoint[0], smartPoint[1],offsetX,offsetY,mapScale);

                    int[] ts = setAppLocationToRobot(offsetConversion[0], offsetConversion[1]);

                    l = ts[0];
                    h = ts[1];

                    pointDatas1 = new byte[2];
                    pointDatas2 = new byte[2];
                    pointDatas1[1] = (byte) (l & 0xFF);
                    pointDatas1[0] = (byte) ((l >> 8) & 0xFF);
                    pointDatas2[1] = (byte) (h & 0xFF);
                    pointDatas2[0] = (byte) ((h >> 8) & 0xFF);

                    cmds1 = byteToHex(pointDatas1);
                    cmds2 = byteToHex(pointDatas2);



                    pointStrings.append(cmds1);
                    pointStrings.append(cmds2);
                }

            }

            length2 = byteToHex(new byte[]{(byte) (count & 0xFF)});
            types = byteToHex(new byte[]{});
            ss = "" + length2 + pointStrings.toString();
            cksum = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(ss));
            aa = "" + types + ss + cksum;
            forbidCommand = aa;
        } else {
            String cksums = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(""));
            aa = "" + cksums;
            clearForbidData();
        }
        sendP2PCleanCommand(aa);

    }

    /**
     * 发送清扫指令扫地机清扫某个区域
     * x y 屏幕坐标
     */
    public void sendLaserByPoint(int x, int y) {
        int[] smartPoint = MapScaleConversionHelper.getInstance().getOffsetConversion( x, y,offsetX,offsetY,mapScale);
        int[] ts = setAppLocationToRobot(smartPoint[0], smartPoint[1]);
        int l = ts[0];
        int h = ts[1];
        byte[] pointDatas1 = new byte[2];
        byte[] pointDatas2 = new byte[2];
        pointDatas1[1] = (byte) (l & 0xFF);
        pointDatas1[0] = (byte) ((l >> 8) & 0xFF);
        pointDatas2[1] = (byte) (h & 0xFF);
        pointDatas2[0] = (byte) ((h >> 8) & 0xFF);
        String pointfir = byteToHex(pointDatas1);
        String pointsec = byteToHex(pointDatas2);
        String ss = "16" + pointfir + pointsec;
        String cksum = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(ss));
        String aa = "" + ss + cksum;
        if (!"".equals(deviceModelName) && !"T1-oppo".equals(deviceSubmodel) && !isDirectSendDisabled) {
            sendP2PCleanCommand(aa);
        } else {
            sendCleanModeCommand(aa, "pose");
        }
    }
}
