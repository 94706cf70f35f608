package com.quatator.robotlife.widget;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.sweeper.IThingSweeperByteDataListener;
import com.calverex.smart.android.sweeper.bean.SweeperByteData;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.callback.IThingTransferCallback;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperP2P;
import com.calverex.smart.sweepe.p2p.callback.SweeperP2PCallback;
import com.calverex.smart.sweepe.p2p.manager.DownloadType;
import com.quatator.library.framwork.factory.ThreadPoolProxyFactory;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.HouseBean;
import com.quatator.robotlife.bean.HouseInfoBean;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.mapprocessor.FourColorHelper;
import com.quatator.robotlife.observable.BaseObserver;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import json.JsonBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RobotMopMapSurfaceView extends SurfaceView {
    public static boolean mapEditFunc;
    public static MutableLiveData<byte[]> mapDataBytes = new MutableLiveData<>();
    public Handler drawHandler;
    public Path historyPath;
    public DealLaserPathTask laserPathTask;
    public Path penDownPath;
    public MatrixCallback matrixCallback;
    public Path displayPath;
    public CallBack callBack;
    public Path positionPath;
    public int[] gridRoomIds;
    public boolean isRouteHidden;
    public boolean closePathAtEnd;
    public boolean drawFlag;
    public long lastDrawTime;
    public IThingSweeperP2P thingSweeperP2P;
    public boolean isPathDataReady;
    public boolean isCanvasDirty;
    public boolean isPathVisible;
    public Disposable disposable;
    public String devId;
    public int[] pathColors;
    public int robotType;
    public Bitmap mapBitmap;
    public mapDataCallBack mapDataListener;
    public int pathStep;
    public Paint mPaint;
    public Paint linePaint;
    public boolean hasPlanData;
    int lz4len;
    public int mapState;
    public int baseY;
    public Bitmap overlayBitmap;
    public int baseX;
    public Bitmap cacheBitmap;
    public Map<Integer, Integer> colorIndexMap;
    public String deviceSubmodel = TuyaDeviceHandleUtils.getInstance().getSubmodel();
    public String deviceModelName = SharedPrefs.getInstance().getDeviceModelName();
    public String productModel = "T1";
    Handler handler = new Handler(Looper.getMainLooper());
    public List<PointF> pathPoints = new ArrayList<>();
    public final int iconSize = UIUtils.dp2Px(16);
    public int alphaHigh = 128;
    public byte mapVersion = 0;
    public String forbidCommand = "";
    public int cleaningMode = 0;
    public List<Integer> selectedRoomIds = new ArrayList<>();
    public final IThingTransferCallback transferCallback = new IThingTransferCallback() {
        @Override
        public void onConnectError(String code, String error) {}

        @Override
        public void onConnectSuccess() {}
    };
    public int mapMinX = -1;
    public int mapMinY = -1;
    public int mapOffsetX = 0;
    public int mapOffsetY = 0;
    public byte[] laserMapData = new byte[0];
    public float fillColor = -65536.0F;
    public float poseBaseY = -65536.0F;
    public boolean isFinished = false;
    public boolean fitToView = true;
    public float mapScale = 3.2F;
    public float baseMapScale = 0.0F;
    public int centerOffsetX = 0;
    public int centerOffsetY = 0;
    public int drawIndex = 0;
    public int mapWidth = 601;
    public int mapHeight = 601;
    public int frameIndex = 0;
    public boolean isAutoSave = true;
    public final List<HouseBean> houseBeans = new ArrayList<>();
    public int lastPointId = -1;
    public int lastRoomId = -1;
    public byte[] mapGridData = null;
    public final int backgroundColor;
    public List<HouseInfoBean> houseInfoList;
    public final List<CleaningCustomBean> customCleaningAreas;
    public boolean isMonitorEnabled;
    public boolean isObserverActive;
    public int observerSeq;
    public boolean isObserverReady;
    public MutableLiveData<Boolean> hasPathData;
    public boolean forbidEnabled;
    public boolean isRoomEditable;
    public boolean needsInitialScale;
    public boolean dirtyFlag;
    boolean isCanScale;

    public interface MatrixCallback {
        void postScale(float factor, float oldScale, float px, float py);

        void postTranslate(int dx, int dy);
    }

    public interface CallBack {
        void loadMap(boolean status);
    }

    public interface mapDataCallBack {
        void mapData(boolean hasData);

        void mapVersion(boolean version);
    }

    public class DealLaserPathTask implements Runnable {
        @Override
        public synchronized void run() {
            // Laser devices send compressed path data and other types send plain data. The same
            // mapBytes field feeds both parsers.
            if (RobotMopMapSurfaceView.isLaserMode(RobotMopMapSurfaceView.this)) {
                parseCompressedPathData(mapBytes);
            } else {
                parsePathData(mapBytes);
            }
        }
    }

    public int[] setAppLocationToRobot(int x, int y) {
        int robotX, robotY;

        float[] param = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(x, y, baseX, baseY, mapScale);
        float mapX = param[0];
        float mapY = param[1];
        // Results are relative to the map origin plus offset, and y is flipped because map rows
        // grow downward. The result is then scaled by 10. With mapMinX 300, mapOffsetX 0 and mapX
        // 310.5, robotX becomes 105.
        float fx = mapX - (mapMinX + mapOffsetX);
        float fy = mapMinY + mapOffsetY - mapY;
        robotX = UIUtils.getFloatToInt(fx * 10.0F);
        robotY = UIUtils.getFloatToInt(fy * 10.0F);
        return new int[]{robotX, robotY};
    }

    public void setCallBack(mapDataCallBack callBack) {
        mapDataListener = callBack;
    }

    /**
     * 设置基准坐标
     */
    public void setCenterOffsetXY(int offsetX, int offsetY) {
        // (0, 0) counts as "not set" and falls back to 300, 300, the middle cell of the default
        // 601 x 601 grid. So a real origin at exactly 0, 0 cannot be stored.
        if (offsetX == 0 && offsetY == 0) {
            this.centerOffsetX = 300;
            this.centerOffsetY = 300;
        } else {
            this.centerOffsetX = offsetX;
            this.centerOffsetY = offsetY;
        }
    }

    public void setCleaningCustomData(List<CleaningCustomBean> bean) {
        // The list is cleared before copying, so passing customCleaningAreas itself would leave it
        // empty. Null throws in addAll.
        customCleaningAreas.clear();
        customCleaningAreas.addAll(bean);
        drawPath();
    }

    public void setDevice(String devId, int robotType, String productModel, Handler handler, int pathMode, CallBack callBack) {
        this.callBack = callBack;
        this.drawHandler = handler;
        this.devId = devId;
        this.robotType = robotType;
        this.productModel = productModel;
        // 这些机型的路径数据格式不同
        isRouteHidden =
                "N3".equals(deviceModelName) || "L5".equals(deviceModelName) ||
                        "L7".equals(deviceModelName) || "N50".equals(deviceModelName) ||
                        "M1-02".equals(deviceSubmodel) || "M1-03".equals(deviceSubmodel) ||
                        "M2".equals(deviceModelName) ||
                        "M2 Pro".equals(deviceModelName) || "M2S".equals(deviceModelName) ||
                        "M2S Pro".equals(deviceModelName) ||
                        "L6".equals(deviceModelName) || "L6 Aqua".equals(deviceModelName)
                        || "T1-oppo".equals(deviceSubmodel)
                        || EquipmentConfig.Companion.isInDeviceSeries(deviceModelName, EquipmentConfig.Companion.getM330Series())
                        || EquipmentConfig.Companion.getM2Plus().equals(deviceModelName)
                        || EquipmentConfig.Companion.getM2LPlus().equals(deviceModelName)
                        || EquipmentConfig.Companion.getM2SPlus().equals(deviceModelName)
                        || EquipmentConfig.Companion.isInDeviceSeries(deviceModelName, EquipmentConfig.Companion.getM3Series());
        /**
         * 初始化图片
         */
        initBitmap();
        // Fields must be assigned and the bitmap created before the type-specific start, because
        // those steps read devId and the bitmap. A type that is neither gyroscope nor laser still
        // reaches onStartDraw.
        if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            resetPathAndFetch(pathMode);
        } else if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            initLaserConfig(devId);
        }
        onStartDraw();
    }

    public void setDeviceCleanMode(String mode) {
        // Sends the mode as data point "4". Failures are only logged and nothing is retried.
        JSON json = JsonBuilder.build("4", mode);
        TuyaDeviceHandleUtils.getInstance()
                .publishDps(json.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                BindLogger.log("code = ", code, "\uff1b error = ", error, "cleanMode");
            }

            @Override
            public void onSuccess() {
                LogUtil.d("cleanMode", "\u6307\u4ee4\u4e0b\u53d1\u6210\u529f");
            }
        });
    }

    public void setDeviceModelName(String model) {
        productModel = model;
    }

    public void setDeviceStatus(boolean deviceStatus) {
        closePathAtEnd = deviceStatus;
        // Paths are rebuilt only for a history map that has a nonzero lz4len.
        if (dirtyFlag && lz4len != 0) {
            buildPaths();
        }
    }

    public void setEditSetting(boolean isFinished) {
        this.isFinished = isFinished;
    }

    public void setEditType(int editType) {
        cleaningMode = editType;
    }

    public void setFirstFirstTranslate(boolean isAutomaticCleaning) {
        this.isRoomEditable = isAutomaticCleaning;
    }

    public void setForbidData(String command) {
        forbidCommand = command;
    }

    public void setHouseList(List<HouseInfoBean> data) {
        houseInfoList.clear();
        houseInfoList.addAll(data);
    }

    public void setIsCanScale(boolean isCanScale) {
        this.isCanScale = isCanScale;
    }

    public void setIsDevicePositioning(boolean isDevicePositioning) {
        // Passing false does nothing. History paths are cleared only when positioning starts.
        if (isDevicePositioning) {
            if (historyPath != null) {
                historyPath.reset();
            }
            if (displayPath != null) {
                displayPath.reset();
            }
            if (positionPath != null) {
                positionPath.reset();
            }
            if (pathPoints != null) {
                pathPoints.clear();
            }
            if(dirtyFlag)
            {
                resetPaths();
            }
            if (penDownPath != null) {
                penDownPath.reset();
            }

        }
    }

    /**
     * 历史地图展示
     */
    public void setIsHistoryMap(boolean isMap) {
        dirtyFlag = isMap;
    }

    /**
     * 地图显示管理
     */
    public void setIsMapManagement(boolean isMap) {
        hasPlanData = isMap;
    }

    public void setMatrixCallback(MatrixCallback callback) {
        matrixCallback = callback;
    }

    public void setPoseXY(float x, float y) {
        // The pose is stored in fillColor and poseBaseY. lastDrawTime is refreshed just as it is
        // for incoming byte data.
        this.lastDrawTime = System.currentTimeMillis();
        fillColor = x;
        poseBaseY = y;
    }

    public void setRobotType(int robotType) {
        this.robotType = robotType;
    }

    public void setScaleRatio(int scaleRatio) {
        // Example: scaleRatio 40 gives 2.5, which is inside the range, so baseMapScale becomes
        // 3.0. Ratios of 50 or more clamp to 2.0, giving 2.4. Ratios of about 28 or less clamp to
        // 3.5, giving 4.2.
        float tempf = 100.0f / scaleRatio;
        tempf = UIUtils.getFloatDecimal(tempf, 2);
        // 缩放比例限制在 2.0 ~ 3.5 之间
        if (tempf < 2.0f) {
            tempf = 2.0f;
        } else if (tempf < 3.5) {

        } else {
            tempf = 3.5f;
        }
        baseMapScale = tempf * 1.2f;
        // The current zoom follows the new base only while the initial scale is pending. Otherwise
        // the user's zoom is kept.
        if (needsInitialScale) {
            mapScale = baseMapScale;
        }
    }

    public void setSelectedAreaIds(List<Integer> areaIds) {
        // The caller's list is kept, not copied, so later changes by the caller show up here.
        selectedRoomIds = areaIds;
    }

    public void setShowForbidSquare(boolean isShowForbidSquare) {
        isPathVisible = isShowForbidSquare;
    }

    public void setShowPlanSquare(boolean isShowPlanSquare) {
        isCanvasDirty = isShowPlanSquare;
    }

    public void setShowPointSquare(boolean isShowPointSquare) {
        isPathDataReady = isShowPointSquare;
    }

    public void setBriroLinDevice() {
        forbidEnabled = true;
    }

    public void setUpdateMapPath() {
        if (historyPath != null) {
            historyPath.reset();
        }
        if (displayPath != null) {
            displayPath.reset();
        }
        if (penDownPath != null) {
            penDownPath.reset();
        }
        if (positionPath != null) {
            positionPath.reset();
        }
        if (pathPoints != null) {
            pathPoints.clear();
        }
        if(dirtyFlag)
        {
            resetPaths();
        }
        centerOffsetX = 0;
        centerOffsetY = 0;
        // baseMapScale must be zeroed before it is copied into mapScale, so both end at 0 until
        // setScaleRatio sets them again.
        baseMapScale = 0.0f;
        if (pathColors != null) {
            Arrays.fill(pathColors, UIUtils.getColor(com.quatator.library.R.color.background));
        }
        if (mapGridData != null) {
            // Filling the grid with 3 makes every cell fall into the background branch of
            // fillPointColor.
            Arrays.fill(mapGridData, (byte) 3);
        }
        mapScale = baseMapScale;
        mapBitmap = null;
        resetMapMatrix();
    }

    public void startGyroscopeRegister() {
        // The data listener is registered before startConnect, and the connection callback after
        // it.
        ThingHomeSdk.getTransferInstance().registerTransferDataListener(dataCallback);
        ThingHomeSdk.getTransferInstance().startConnect();
        ThingHomeSdk.getTransferInstance().registerTransferCallback(transferCallback);
    }

    /**
     * 每30分钟触发一次定时任务
     */
    public void startTimeTask(String deviceId) {
        Disposable current = this.disposable;
        // Returns early while a timer is still live, so repeated calls never stack timers.
        if (current != null && !current.isDisposed()) {
            return;
        }
        // The first tick comes after 30 minutes, not at once. The work runs on the IO scheduler
        // and ticks are delivered on the main thread.
        Observable.interval(1800000L, 1800000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Long>() {
            @Override
            public void onNext(Long count) {
                RobotMopMapSurfaceView.onTimerTick(RobotMopMapSurfaceView.this, deviceId);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable is stored when the subscription starts, so the guard above sees
                // it straight away.
                RobotMopMapSurfaceView.setTimerDisposable(RobotMopMapSurfaceView.this, d);
            }
        });
    }

    /**
     * 启动轨迹接收任务。
     */
    public final void startLaserPathTask() {
        // One task instance is reused. Because its run method is synchronized, parses submitted
        // back to back run one at a time, never concurrently.
        if (laserPathTask == null) {
            laserPathTask = new DealLaserPathTask();
        }
        ThreadPoolProxyFactory.createNormalThreadPoolProxy().execute(laserPathTask);
    }

    public final void startConnectSweeperByteData(IThingSweeperKit kit) {
        try {
            kit.startConnectSweeperByteDataChannel(new IThingSweeperByteDataListener() {
                @Override
                public void onFailure(int code, String msg) {
                    LogUploadUtils.d("mapConnectData onSweeperByteData onFailure code = " + code + "; msg = " + msg);
                }

                @Override
                public void onSweeperByteData(SweeperByteData data) {
                    LogUploadUtils.d("mapConnectData onSweeperByteData type = " + data.getType() + "; mDevId = "
                            + RobotMopMapSurfaceView.getDeviceId(RobotMopMapSurfaceView.this) + "; devId = " + data.getDevId()
                            + "; bytes = " + data.getData().length);
                    byte[] bytes = data.getData();
                    if (RobotMopMapSurfaceView.this.devId.equals(data.getDevId())) {
                        RobotMopMapSurfaceView.this.lastDrawTime = System.currentTimeMillis();
                        // 类型 0 为地图数据，其余为路径数据
                        if (data.getType() == 0) {
                            if (RobotMopMapSurfaceView.mapEditFunc) {
                                // Raw map bytes are also published for the map editor only while
                                // mapEditFunc is set.
                                RobotMopMapSurfaceView.mapDataBytes.setValue(bytes);
                            }
                            RobotMopMapSurfaceView.this.dealLaserMapData(bytes);
                            return;
                        }
                        RobotMopMapSurfaceView.this.dealLaserPathData(bytes);
                        // A path packet of 13 bytes or less counts as empty. For the isRouteHidden
                        // models, packets of up to 21 bytes also count as having no path.
                        if (bytes.length > 13) {
                            RobotMopMapSurfaceView view = RobotMopMapSurfaceView.this;
                            if (view.isRouteHidden && bytes.length <= 21) {
                                view.hasPathData.setValue(Boolean.FALSE);
                                return;
                            }
                            view.hasPathData.setValue(Boolean.TRUE);
                            return;
                        }
                        RobotMopMapSurfaceView.this.hasPathData.setValue(Boolean.FALSE);
                    }
                }
            });
        } catch (Exception e) {
            // A failure to open the byte channel is reported under code 50001 and logged. No retry
            // is made.
            UIUtils.uploadDeviceInfo("50001", "startConnectData  msg = " + e.toString());
            LogUploadUtils.d("mapConnectData onSweeperByteData Exception msg = " + e.toString());
        }
    }

    /**
     * 根据栅格类型填充对应像素的颜色
     */
    public final void fillPointColor(byte pointType, int index, List<HouseBean> list) {
        // pointType 0 is coloured by room, 1 gets a fixed colour, and any other value gets the
        // background colour. Only types 0 and 1 are added as room points.
        if (pointType == 0) {
            "T1".equals(productModel);
            int color;
            if (LaserSweeperMapProtocolHelper.isDivisional(mapVersion)) {
                int[] roomIds = gridRoomIds;
                // Room ids are used only when the room grid has exactly one entry per map cell.
                // Otherwise every type-0 cell gets the default colour.
                if (roomIds != null && roomIds.length == mapGridData.length) {
                    int roomId = roomIds[index];
                    if (roomId == 0) {
                        color = -3684409;
                    } else if (roomId >= 5 && roomId < 32) {
                        Map<Integer, Integer> indexMap = this.colorIndexMap;
                        int colorIndex = indexMap != null && indexMap.containsKey(Integer.valueOf(roomId))
                                ? this.colorIndexMap.get(Integer.valueOf(roomId)).intValue() : 0;
                        color = FourColorHelper.COLOR_HIGHLIGHT[colorIndex];
                    } else {
                        color = -8459777;
                    }
                } else {
                    color = -8459777;
                }
            } else {
                color = -8459777;
            }
            pathColors[index] = color;
        } else if (pointType == 1) {
            pathColors[index] = -16696520;
        } else {
            pathColors[index] = backgroundColor;
        }
        if (pointType == 0 || pointType == 1) {
            int width = this.mapWidth;
            // Row-major grid. With mapWidth 601, index 1205 gives x = 3 and y = 2.
            int x = index % width;
            int y = index / width;
            if (LaserSweeperMapProtocolHelper.isDivisional(mapVersion)) {
                addRoomPoint(list, index, x, y);
            }
        }
    }

    public final void startLaserPoseRequest(String devId) {
        TuyaDeviceHandleUtils.getInstance().startLaserPose(devId, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                // A failed pose request is shown to the user. Success is only logged.
                ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
            }

            @Override
            public void onSuccess() {
                LogUtil.d("MainActivity", "app\u53d1\u9001\u6307\u4ee4\u7ed9\u670d\u52a1\u5668\u6210\u529f");
            }
        });
    }

    /**
     * 拆分首包与其余数据后交给多层地图处理
     */
    public final void dealMultiFloorPackage(byte[] bytes, long timestamp, String mapName, int floor) {
        // The packet needs a 24-byte header; a shorter array throws here. The length field sits in
        // bytes 22 and 23 and is passed with byte 23 first. The first part runs from the header to
        // 24 plus the checked length, and the rest is the second part. A length past the end of
        // the packet drops the whole packet.
        byte[] lengthBytes = {bytes[23], bytes[22]};
        int firstLength = ByteDataUtils.checkMapByteData(bytes.length, ByteDataUtils.byte2ToInt(lengthBytes)) + 24;
        if (firstLength > bytes.length) {
            return;
        }
        dealLaserMapMultiFloor(Arrays.copyOfRange(bytes, 0, firstLength), Arrays.copyOfRange(bytes, firstLength, bytes.length),
                timestamp, mapName, floor, false);
    }

    /**
     * Synchronized so two callers cannot both pass the isObserverActive check and start two
     * observers.
     */
    public final synchronized void startObserverSweeperDataByP2P() {
        LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.startObserverSweeperDataByP2P start, devId:" + devId);
        if (!isMonitorEnabled) {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.startObserverSweeperDataByP2P skip, monitor disabled, devId:"
                    + devId);
            return;
        }
        if (thingSweeperP2P == null && !TextUtils.isEmpty(devId)) {
            thingSweeperP2P = getSweeperP2P(devId);
        }
        IThingSweeperP2P sweeperP2P = thingSweeperP2P;
        if (sweeperP2P == null) {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.startObserverSweeperDataByP2P fail, thingSweeperP2P is null, devId:"
                    + devId);
            return;
        }
        // An inactive P2P link is retried after 500 ms instead of failing. isObserverActive stays
        // false so the retry can get past the next check.
        if (!sweeperP2P.checkP2PActive()) {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.startObserverSweeperDataByP2P skip, p2p not active, devId:"
                    + devId);
            retryObserverStart(devId, 500L, "startObserver.p2pInactive");
            return;
        }
        if (isObserverActive) {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.startObserverSweeperDataByP2P skip, observer active, devId:"
                    + devId);
            return;
        }
        // 序号用于忽略过期回调
        int seq = observerSeq + 1;
        observerSeq = seq;
        isObserverActive = true;
        try {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.startObserverSweeperDataByP2P, to call startObserverSweeperDataByP2P, devId:"
                    + devId);
            // Automatic reconnect is stopped before observing starts. Failures then come back
            // through onFailure, which runs handleP2PFailure and schedules its own restart after
            // 1000 ms.
            thingSweeperP2P.stopReconnect(true);
            thingSweeperP2P.startObserverSweeperDataByP2P(DownloadType.P2PDownloadTypeStill, new SweeperP2PCallback() {
                @Override
                public void onFailure(int errCode) {
                    if (RobotMopMapSurfaceView.isMonitorOn(RobotMopMapSurfaceView.this)) {
                        RobotMopMapSurfaceView view = RobotMopMapSurfaceView.this;
                        if (seq == view.observerSeq) {
                            view.isObserverActive = false;
                            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.startObserverSweeperDataByP2P.SweeperP2PCallback.onFailure, errCode:"
                                    + errCode + ", devId:" + RobotMopMapSurfaceView.this.devId);
                            RobotMopMapSurfaceView.this.handleP2PFailure(errCode);
                            RobotMopMapSurfaceView.this.scheduleObserverRestart(1000L, "startObserver.callback.onFailure");
                        }
                    }
                }

                @Override
                public void onSuccess() {
                    if (RobotMopMapSurfaceView.isMonitorOn(RobotMopMapSurfaceView.this) && seq == RobotMopMapSurfaceView.this.observerSeq) {
                        LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.startObserverSweeperDataByP2P.SweeperP2PCallback.onSuccess, devId:"
                                + RobotMopMapSurfaceView.this.devId);
                        RobotMopMapSurfaceView view = RobotMopMapSurfaceView.this;
                        view.isObserverReady = true;
                        // A successful start cancels every pending message posted with this token,
                        // so a queued restart does not start a second observer.
                        view.handler.removeCallbacksAndMessages("observerSweeperDataByP2PToken");
                    }
                }
            }, new ObserverSweeperDataCallback(this, seq));
        } catch (Exception e) {
            // The flag must be cleared here. Otherwise every later call would stop at the
            // isObserverActive check and the scheduled restart would do nothing.
            isObserverActive = false;
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.startObserverSweeperDataByP2P , devId:" + devId
                    + ", exception, " + e);
            scheduleObserverRestart(1000L, "startObserver.exception");
        }
    }
}
