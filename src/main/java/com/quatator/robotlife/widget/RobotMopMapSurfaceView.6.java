package com.quatator.robotlife.widget;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import androidx.lifecycle.MutableLiveData;
import com.apkfuns.logutils.LogUtils;
import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.android.sweeper.bean.SweeperPathBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperP2P;
import com.calverex.smart.sweepe.p2p.callback.SweeperP2PCallback;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.MapDataBean;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.uitils.iot.ThingUtils;

import java.util.ArrayList;
import java.util.List;

public class RobotMopMapSurfaceView extends SurfaceView {

    public IThingSweeperKit sweeperKit;
    public MatrixCallback matrixCallback;
    public CallBack callBack;
    public boolean isSurfaceReady;
    public boolean isRouteHidden;
    public SurfaceHolder surfaceHolder;
    public IThingSweeperP2P sweeperP2P;
    public int centerY;
    public int centerX;
    public String devId;
    public int robotType;
    public int[] levelIcons;
    public Bitmap mapBitmap;
    public int[] waterLevelIcons;
    public Paint paint;
    public int currentX;
    public int currentY;
    public Bitmap robotBitmap;
    public int chargeX;
    public int chargeY;
    public int mapHeight2;
    public Bitmap chargerBitmap;
    public int mapCenterX;
    public Bitmap pointBitmap;
    public String deviceModelName = SharedPrefs.getInstance().getDeviceModelName();
    public String tag = "RobotMapTextureView";
    Handler handler = new Handler(Looper.getMainLooper());
    public List<PointF> pathPoints = new ArrayList<>();
    public final int iconSize = UIUtils.dp2Px(16);
    public Matrix mapMatrix = new Matrix();
    public byte mapVersion = 0;
    public final List<DrawSquareBean> planSquares = new ArrayList<>();
    public byte mapCanEdit = 0;
    public final List<DrawSquareBean> cachedSquareBeans = new ArrayList<>();
    /**
     * -1 means the map origin is not yet known; initMapOffset waits until both values are
     * non-negative.
     */
    public int mapMinX = -1;
    public int mapMinY = -1;
    public int mapOffsetX = 0;
    public int mapOffsetY = 0;
    public byte[] mapBytes = new byte[0];
    public byte[] mapLaserData = new byte[0];
    // -65536 marks an unknown robot pose
    public float fillColor = -65536.0F;
    public float poseBaseY = -65536.0F;
    public boolean showLoading = true;
    public boolean hasNotifiedLoad = false;
    public boolean isScaleEnabled = true;
    public float mapScale = 3.2F;
    /**
     * 0 means no base point yet; initMapOffset does nothing while baseX or baseY is 0.
     */
    public int baseX = 0;
    public int baseY = 0;
    public int offsetY = 0;
    public int offsetX = 0;
    /**
     * Default map size of 601 by 601 cells until a map supplies its own.
     */
    public int mapWidth = 601;
    public int mapHeight = 601;
    public boolean isM3 = SharedPrefs.getInstance().isM3();
    public int selectedIndex = -1;
    public byte[] mapGridData = null;
    public String hexChars;
    public boolean hasPendingMap;
    public boolean hasPendingPath;
    public boolean hasPendingPose;
    public int connectAttempt;
    public int hoverIndex;
    public MutableLiveData<Boolean> hasPathData;
    public boolean isLaserStyle;
    public boolean isMapLoaded;
    public boolean isRoomEditable;
    public boolean isEditMode;
    public final List<MapEditInfoBean> mapEditInfos;

    public interface CallBack {
        void loadMap(boolean loading);
    }

    public interface MatrixCallback {
        void postScale(float scaleX, float scaleY, float pivotX, float pivotY);

        void postTranslate(int dx, int dy);
    }

    /**
     * Returns a new array on each call, so changing it does not move the map.
     */
    public int[] getOffsetXY() {
        return new int[]{this.offsetX, this.offsetY};
    }

    public float getScaleRatio() {
        return this.mapScale;
    }

    /**
     * Applies the centring shift at most once: it needs a known map origin (mapMinX and mapMinY
     * not negative), a nonzero base point and isRoomEditable set, and clears isRoomEditable so
     * later calls return early.
     */
    public final void initMapOffset() {
        int floatToInt;
        if (this.mapMinX < 0 || this.mapMinY < 0 || !this.isRoomEditable) {
            return;
        }
        if (this.baseX == 0 || this.baseY == 0) {
            return;
        }
        this.isRoomEditable = false;
        int centerX = this.centerX;
        int baseX = this.baseX;
        // Only a non-negative X gap is multiplied by mapScale; a negative gap is used unscaled.
        // With centerX 500, baseX 300 and mapScale 3.2 the shift is 640 pixels, while centerX 300
        // and baseX 500 give -200.
        if (centerX - baseX >= 0) {
            floatToInt = UIUtils.getFloatToInt((centerX - baseX) * this.mapScale);
        } else {
            floatToInt = centerX - baseX;
        }
        int dy = this.centerY - this.baseY;
        this.offsetX = floatToInt;
        this.offsetY = dy;
        // Positive shifts are post-translated in screen pixels; zero or negative shifts are
        // pre-translated, so they act before the existing matrix and are scaled by it.
        if (floatToInt > 0) {
            this.mapMatrix.postTranslate(floatToInt, 0.0f);
        } else {
            this.mapMatrix.preTranslate(floatToInt, 0.0f);
        }
        if (dy > 0) {
            this.mapMatrix.postTranslate(0.0f, dy);
        } else {
            this.mapMatrix.preTranslate(0.0f, dy);
        }
    }

    /**
     * Returns null for null or empty input. Input is upper-cased first, each pair of characters
     * becomes one byte as (index of first char in hexChars << 4) | index of second, and an odd
     * trailing character is ignored.
     */
    public byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.equals("")) {
            return null;
        }
        String upperCase = hex.toUpperCase();
        int length = upperCase.length() / 2;
        char[] charArray = upperCase.toCharArray();
        byte[] bytes = new byte[length];
        for (int index = 0; index < length; index++) {
            int charIndex = index * 2;
            bytes[index] = (byte) ((byte) (this.hexChars.indexOf(charArray[charIndex + 1]) | ((byte) (this.hexChars.indexOf(charArray[charIndex]) << 4))));
        }
        return bytes;
    }

    /**
     * Synchronized so that a stop and a destroy cannot interleave on the same P2P session. It does
     * nothing unless a map, path or pose stream is pending, or destroy is requested while a
     * session exists.
     */
    public final synchronized void pauseP2PMonitor(boolean destroy) {
        boolean hasPending;
        if (!TuyaDeviceHandleUtils.getInstance().isDeviceP2P()) {
            return;
        }
        if (this.hasPendingMap || this.hasPendingPath || this.hasPendingPose) {
            hasPending = true;
        } else {
            hasPending = false;
        }
        if (!hasPending && (!destroy || this.sweeperP2P == null)) {
            return;
        }
        this.hasPendingMap = false;
        this.hasPendingPath = false;
        this.hasPendingPose = false;
        // Both counters are incremented on every pause or destroy that gets past the early
        // returns.
        this.connectAttempt++;
        this.hoverIndex++;
        // A null token removes every runnable and message posted to this main-thread handler, not
        // just the ones from this view's monitor.
        this.handler.removeCallbacksAndMessages((Object) null);
        cancelPendingRetries();
        // The session is held in a local because sweeperP2P is set to null below while the
        // background thread still needs it for onDestroyP2P.
        final IThingSweeperP2P currentP2P = this.sweeperP2P;
        if (currentP2P != null) {
            if (hasPending) {
                try {
                    currentP2P.stopReconnect(true);
                    this.sweeperP2P.stopObserverSweeperDataByP2P(new SweeperP2PCallback() {
                        @Override
                        public void onFailure(int errCode) {
                            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.pauseP2PMonitor.stopObserver onFailure, errCode:" + errCode + ", devId:" + RobotMopMapSurfaceView.getDevIdOf(RobotMopMapSurfaceView.this));
                        }

                        @Override
                        public void onSuccess() {
                            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.pauseP2PMonitor.stopObserver onSuccess, devId:" + RobotMopMapSurfaceView.getDevIdOf(RobotMopMapSurfaceView.this));
                        }
                    });
                } catch (Exception e) {
                    LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.pauseP2PMonitor.stopObserver exception, devId:" + this.devId + ", exception:" + e);
                }
            }
            if (destroy) {
                // onDestroyP2P runs on its own thread, so the caller, possibly the UI thread, does
                // not wait for the session teardown.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.pauseP2PMonitor, to call onDestroyP2P, devId:" + RobotMopMapSurfaceView.getDevIdOf(RobotMopMapSurfaceView.this));
                            currentP2P.onDestroyP2P();
                        } catch (Exception e) {
                            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.pauseP2PMonitor.onDestroyP2P exception, devId:" + RobotMopMapSurfaceView.getDevIdOf(RobotMopMapSurfaceView.this) + ", exception:" + e);
                        }
                    }
                }).start();
                this.sweeperP2P = null;
            }
        }
    }

    /**
     * The route file is requested only after the map bytes arrive, and both requests use the same
     * bucket. A synchronous exception reports failure through onMapLoadFailed rather than through
     * the listener.
     */
    public void getLatestMap(final String bucket, String mapPath, final String routePath) {
        try {
            this.sweeperKit.getSweeperByteData(bucket, mapPath, new IThingByteDataListener() {
                @Override
                public void onFailure(int code, String msg) {
                    LogUtils.d("RobotMopMapSurfaceView.getLatestMap.onFailure, code = " + code + ", msg = " + msg);
                    RobotMopMapSurfaceView.notifyMapLoadFailed(RobotMopMapSurfaceView.this);
                    UIUtils.uploadDeviceInfo("50005", "getLatestMap code = " + code + "; msg = " + msg);
                }

                @Override
                public void onSweeperByteData(byte[] data) {
                    RobotMopMapSurfaceView.this.getLatestPath(bucket, routePath);
                    RobotMopMapSurfaceView.this.dealLaserMapData(data);
                }
            });
        } catch (Exception e) {
            onMapLoadFailed();
            UIUtils.uploadDeviceInfo("50001", "getLatestMap  msg = " + e.toString());
        }
    }

    public void getLatestPath(String bucket, String path) {
        try {
            this.sweeperKit.getSweeperByteData(bucket, path, new IThingByteDataListener() {
                @Override
                public void onFailure(int code, String msg) {
                    UIUtils.uploadDeviceInfo("50005", "getLatestPath code = " + code + "; msg = " + msg);
                }

                @Override
                public void onSweeperByteData(byte[] data) {
                    RobotMopMapSurfaceView.this.dealLaserPathData(data);
                    // A payload of 13 bytes or fewer counts as having no path. When the route is
                    // hidden, more than 21 bytes are needed before hasPathData becomes true.
                    if (data.length <= 13) {
                        // MutableLiveData.setValue must be called on the main thread, so this
                        // listener is expected to deliver there.
                        RobotMopMapSurfaceView.this.hasPathData.setValue(Boolean.FALSE);
                        return;
                    }
                    RobotMopMapSurfaceView robotMopMapSurfaceView = RobotMopMapSurfaceView.this;
                    if (!robotMopMapSurfaceView.isRouteHidden || data.length > 21) {
                        robotMopMapSurfaceView.hasPathData.setValue(Boolean.TRUE);
                    } else {
                        robotMopMapSurfaceView.hasPathData.setValue(Boolean.FALSE);
                    }
                }
            });
        } catch (Exception e) {
            UIUtils.uploadDeviceInfo("50001", "getLatestPath  msg = " + e.toString());
        }
    }

    public byte getMapCanEdit() {
        return this.mapCanEdit;
    }

    public MapDataBean getMapDataBean() {
        LogUtil.d("MainActivityD", "mapScale:" + this.mapScale);
        // fillColor is passed in the pose X position, as in getPoseXY; the 0 argument is passed
        // unchanged on every call.
        return new MapDataBean(this.mapMinX, this.mapMinY, this.chargeX, this.chargeY, this.mapWidth, this.mapHeight, this.mapScale, 0, this.fillColor, this.poseBaseY, this.cachedSquareBeans, this.planSquares);
    }

    public final List<MapEditInfoBean> getMapEditInfoBeanList() {
        return this.mapEditInfos;
    }

    public float[] getMapOxyOffset() {
        return new float[]{(float) this.mapOffsetX, (float) this.mapOffsetY};
    }

    public byte getMapVersion() {
        return this.mapVersion;
    }

    public MatrixCallback getMatrixCallback() {
        return this.matrixCallback;
    }

    public Bitmap getNewBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) newWidth) / ((float) width), ((float) newHeight) / ((float) height));
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public byte[] getPathLaserData() {
        return this.mapBytes;
    }

    /**
     * Builds a new list of screen rectangles and leaves planSquares unchanged. X is added to the
     * map origin while Y is subtracted from it, so the map Y axis is flipped relative to the
     * screen.
     */
    public List<DrawSquareBean> getPlanSquareData() {
        ArrayList<DrawSquareBean> arrayList = new ArrayList<>();
        for (int index = 0; index < this.planSquares.size(); index++) {
            DrawSquareBean drawSquareBean = this.planSquares.get(index);
            float left = drawSquareBean.getLeft();
            float top = drawSquareBean.getTop();
            float right = drawSquareBean.getRight();
            float bottom = drawSquareBean.getBottom();
            int minX = this.mapMinX;
            int offsetX = this.mapOffsetX;
            int minY = this.mapMinY;
            int offsetY = this.mapOffsetY;
            float[] mapToScreenAxisXY = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(((float) (minX + offsetX)) + left, ((float) (minY + offsetY)) - top, this.mapCenterX, this.mapHeight2, this.mapScale);
            float[] mapToScreenAxisXY2 = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(((float) (minX + offsetX)) + right, ((float) (minY + offsetY)) - bottom, this.mapCenterX, this.mapHeight2, this.mapScale);
            int[] offsetMapConversionScreen = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(mapToScreenAxisXY[0], mapToScreenAxisXY[1], this.offsetX, this.offsetY, this.mapScale);
            int[] offsetMapConversionScreen2 = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(mapToScreenAxisXY2[0], mapToScreenAxisXY2[1], this.offsetX, this.offsetY, this.mapScale);
            arrayList.add(new DrawSquareBean(offsetMapConversionScreen[0], offsetMapConversionScreen[1], offsetMapConversionScreen2[0], offsetMapConversionScreen2[1]));
        }
        return arrayList;
    }

    /**
     * Returns {-65536, -65536} if either pose coordinate is still unknown; otherwise the pose goes
     * through the same map-to-screen conversion as the plan squares.
     */
    public int[] getPoseXY() {
        int[] poseXY = new int[2];
        float poseX = this.fillColor;
        if (poseX == -65536.0f || this.poseBaseY == -65536.0f) {
            poseXY[0] = -65536;
            poseXY[1] = -65536;
        } else {
            int minX = this.mapMinX;
            int offsetX = this.mapOffsetX;
            int minY = this.mapMinY;
            int offsetY = this.mapOffsetY;
            float mapX = ((float) (minX + offsetX)) + poseX;
            float mapY = ((float) (minY + offsetY)) - this.poseBaseY;
            float scaleRatio = this.mapScale;
            float[] screenXY = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(mapX, mapY, this.mapCenterX, this.mapHeight2, scaleRatio);
            int[] offsetMapConversionScreen = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(screenXY[0], screenXY[1], this.offsetX, this.offsetY, scaleRatio);
            poseXY[0] = offsetMapConversionScreen[0];
            poseXY[1] = offsetMapConversionScreen[1];
        }
        return poseXY;
    }

    /**
     * Starts the cloud chain: current file paths, then the map file, then the route file. An error
     * at this first step is reported as a failed map load.
     */
    public void getSweeperCurrentData(final String bucket) {
        ThingUtils.getSweeperCurrentData(this.sweeperKit, this.devId, new IThingResultCallback<SweeperPathBean>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                RobotMopMapSurfaceView.notifyMapLoadFailed(RobotMopMapSurfaceView.this);
                UIUtils.uploadDeviceInfo("50005", "getSweeperCurrentData errorCode = " + errorCode + "; errorMessage = " + errorMessage);
            }

            @Override
            public void onSuccess(SweeperPathBean sweeperPathBean) {
                RobotMopMapSurfaceView.this.getLatestMap(bucket, sweeperPathBean.getMapPath(), sweeperPathBean.getRoutePath());
            }
        });
    }

    /**
     * Non-laser robots only get the position icon, scaled to 16 dp, and the level, water, point
     * and charger bitmaps stay null. Laser robots use the M3 icons when isM3 or isLaserStyle is
     * set, and the themed icons otherwise, at their decoded size.
     */
    public void initBitmap() {
        if (this.robotType != IOTConfig.RobotType.LASER_TYPE && !this.isLaserStyle) {
            int size = UIUtils.dp2Px(16);
            this.robotBitmap = getNewBitmap(BitmapFactory.decodeResource(getResources(),
                    ColorUtils.setImageResource(R.mipmap.icon_current_position, R.mipmap.icon_current_position_okp,
                    R.mipmap.icon_current_position_useer)), size, size);
            return;
        }
        this.levelIcons = new int[]{R.mipmap.icon_level_1, R.mipmap.icon_level_2, R.mipmap.icon_level_3, R.mipmap.icon_level_4};
        this.waterLevelIcons = new int[]{R.mipmap.icon_water_close, R.mipmap.icon_water_low, R.mipmap.icon_water_middle,
                R.mipmap.icon_water_high};
        this.pointBitmap = BitmapFactory.decodeResource(getResources(),
                ColorUtils.setImageResource(R.mipmap.icon_point_this, R.mipmap.icon_point_this_okp,
                R.mipmap.icon_point_this_useer));
        if (!this.isM3 && !this.isLaserStyle) {
            this.robotBitmap = BitmapFactory.decodeResource(getResources(),
                    ColorUtils.setImageResource(R.mipmap.icon_current_position, R.mipmap.icon_current_position_okp,
                    R.mipmap.icon_current_position_useer));
            this.chargerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_recharge_position);
            return;
        }
        this.chargerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_charger);
        this.robotBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_robot);
    }

    /**
     * The loading callback fires at most once per view because hasNotifiedLoad is never reset
     * here.
     */
    public void initLaserConfig(String deviceId) {
        CallBack back = this.callBack;
        if (back != null && this.showLoading && !this.hasNotifiedLoad) {
            back.loadMap(true);
            this.hasNotifiedLoad = true;
        }
        if (TuyaDeviceHandleUtils.getInstance().isDeviceP2P()) {
            this.sweeperP2P = createSweeperP2P(deviceId);
            // hasPendingMap is set before monitoring starts, so a pauseP2PMonitor that runs in
            // between still sees a pending stream and stops it.
            this.hasPendingMap = true;
            cancelPendingRetries();
            startP2PMonitor(deviceId);
            return;
        }
        this.sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        initCloudMapConfig(deviceId);
    }

    public void initLaserData(SweeperHistoryBean bean, final long recordTime, final String recordId, final int recordType) {
        if (this.sweeperKit == null) {
            this.sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        }
        // Keeps only the text after the first comma of the file field. Without a comma, indexOf
        // returns -1 and the whole string is used.
        String filePath = bean.getFile().substring(bean.getFile().indexOf(",") + 1, bean.getFile().length());
        PrefixedLogger.log("file:", filePath, "MainActivityA");
        try {
            // A download failure is only logged, and an exception thrown while requesting it is
            // swallowed, so the history view gets no failure callback.
            this.sweeperKit.getSweeperByteData(bean.getBucket(), filePath, new IThingByteDataListener() {
                @Override
                public void onFailure(int code, String msg) {
                    PrefixedLogger.log("onFailure:", msg, "MainActivityA");
                }

                @Override
                public void onSweeperByteData(byte[] data) {
                    RobotMopMapSurfaceView.dealHistoryLaserData(RobotMopMapSurfaceView.this, data, recordTime, recordId, recordType);
                }
            });
        } catch (Exception e) {}
    }

    /**
     * Returns false for an empty list. Containment is strict, so a charger lying exactly on an
     * edge counts as outside. The charger point is shifted by mapOffset before it is compared.
     */
    public boolean isContainChargeLocation(List<DrawSquareBean> list) {
        for (DrawSquareBean bean : list) {
            float left = bean.getLeft();
            float top = bean.getTop();
            float right = bean.getRight();
            float bottom = bean.getBottom();
            float[] offsetConversion = MapScaleConversionHelper.getInstance().getOffsetConversion(left, top, this.offsetX, this.offsetY, this.mapScale);
            float[] offsetConversion2 = MapScaleConversionHelper.getInstance().getOffsetConversion(right, bottom, this.offsetX, this.offsetY, this.mapScale);
            float[] rect = getOrderedRect(offsetConversion[0], offsetConversion[1], offsetConversion2[0], offsetConversion2[1]);
            float rectLeft = rect[0];
            float rectTop = rect[1];
            float rectRight = rect[2];
            float rectBottom = rect[3];
            int chargeMapX = this.mapOffsetX + this.chargeX;
            int chargeMapY = this.mapOffsetY + this.chargeY;
            float pointX = chargeMapX;
            if (pointX > rectLeft && pointX < rectRight) {
                float pointY = chargeMapY;
                if (pointY > rectTop && pointY < rectBottom) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Like isContainChargeLocation, but currentX and currentY are compared as they are, without
     * adding mapOffset, and edges again count as outside.
     */
    public boolean isContainCurrentLocation(List<DrawSquareBean> list) {
        for (int index = 0; index < list.size(); index++) {
            float left = list.get(index).getLeft();
            float top = list.get(index).getTop();
            float right = list.get(index).getRight();
            float bottom = list.get(index).getBottom();
            float[] offsetConversion = MapScaleConversionHelper.getInstance().getOffsetConversion(left, top, this.offsetX, this.offsetY, this.mapScale);
            float[] offsetConversion2 = MapScaleConversionHelper.getInstance().getOffsetConversion(right, bottom, this.offsetX, this.offsetY, this.mapScale);
            float[] rect = getOrderedRect(offsetConversion[0], offsetConversion[1], offsetConversion2[0], offsetConversion2[1]);
            int currentX = this.currentX;
            if (currentX > rect[0] && currentX < rect[2]) {
                int currentY = this.currentY;
                if (currentY > rect[1] && currentY < rect[3]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only when the grid, the bitmap and the laser data are all present and at least one grid
     * cell is 0. An all-nonzero or empty grid reports no map.
     */
    public boolean isExistentMap() {
        byte[] mapGridData = this.mapGridData;
        if (mapGridData != null && this.mapBitmap != null && this.mapLaserData != null) {
            for (byte value : mapGridData) {
                if (value == 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
