package com.quatator.robotlife.ui2.map;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import androidx.annotation.Nullable;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.base.SingleLiveEvent;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.DotDataBean;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HouseBean;
import com.quatator.robotlife.bean.MapDataBean;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.device.tuya.data.Mode;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.mapprocessor.MapBeautify;
import com.quatator.robotlife.observable.BaseObserver;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MapEditCommonSurfaceView extends SurfaceView {

    public OnMapLoadedListener mapLoadedListener;
    public Disposable cancelDisposable;
    public int lastTouchX;
    public int lastTouchY;
    public int mapWidth;
    public int mapHeight;
    public OnSectorEditChangedListener sectorEditListener;
    // 暂存待加载地图数据
    public byte[] laserMapData;
    public int chargeX;
    public MatrixCallback matrixCallback;
    public int chargeY;
    public removeForbidCallback forbidRemovedListener;
    public Paint mapPaint;
    public int[] sectorIds;
    public long lastUpdateTime;
    public int forbidPointCount;
    public float rectStartX;
    public float rectStartY;
    public Paint textPaint;
    public float rectEndX;
    public Paint linePaint;
    public float rectEndY;
    public CallBack mapCallBack;
    public int pivotY;
    public LoadingCallBack loadingCallback;
    public int pivotX;
    public SelectRoomCallBack selectRoomCallback;
    public TimesRoomCallBack timesRoomCallBack;
    public SurfaceHolder surfaceHolder;
    public SweeperDevice sweeperDevice;
    public boolean isCanvasReady;
    public byte[] cachedMap;
    public LocalEditChangedListener localEditChangedListener;
    public int cellSize = 20;
    public boolean isDirty = false;
    public Matrix matrix = new Matrix();
    //禁区数据
    public String forbidData = "";
    /**
     * 地图本地编辑状态标记
     */
    public byte editModeValue = 0;
    public final List<DrawSquareBean> drawSquares = new ArrayList<>();
    public final List<DrawSquareBean> planZones = new ArrayList<>();
    public final List<DrawSquareBean> forbidZones = new ArrayList<>();
    public List<Integer> selectedRoomIds = new ArrayList<>();
    public int mapOriginX = -1;
    public int mapOriginY = -1;
    public float mapOffsetX = 0.0F;
    public float mapOffsetY = 0.0F;
    public int poseX = -65536;
    public int poseY = -65536;
    public boolean isLoadPending = true;
    // 是否已请求加载
    public boolean isLoadRequested = false;
    public boolean isZoomMode = false;
    public float mapScale = 0.0F;
    public float baseScale = 3.2F;
    public boolean editChanged = false;
    public float centerOffsetX = 0.0F;
    public float centerOffsetY = 0.0F;
    public int translateY = 0;
    public int translateX = 0;
    public int touchedZoneIndex = -1;
    public EditMode editMode = EditMode.PointCleaning;
    public final List<HouseBean> houseList = new ArrayList<>();
    public int canvasBackgroundColor;
    public int selectedForbidIndex;
    public int selectedZoneIndex;
    public int clickId;
    public boolean isEditable;
    public boolean isCleaningEnabled;
    /**
     * 定制信息管理
     */
    public final List<CleaningCustomBean> cleaningCustomList;
    //当前显示分区map还原恢复数据
    public byte[] extraMapData;
    //分区编辑载入数据保存
    public byte[] editedMapData;
    public boolean enableAutoPartition;
    public boolean firstEnterSectorDivide;
    /**
     * 各房间的点数据
     */
    public final List<List<DotDataBean>> dotLists;
    public final List<DotDataBean> cleaningDots;
    /**
     * 当前点数据
     */
    public final List<DotDataBean> dotsRedo;
    /**
     * 选中房间的点数据
     */
    public final List<DotDataBean> cleanPoints;
    public RectF mapRect;
    boolean isCanScale;
    public boolean canTranslate;
    public boolean editLocked;
    public SingleLiveEvent<MapEditState> mapEditState;

    /**
     * 地图编辑模式
     */
    public enum EditMode {
        /**
         * 空
         */
        None,
        /**
         * 指哪扫哪
         */
        PointCleaning,
        /**
         * 局部清扫
         */
        PartCleaning,

        /**
         * 禁区
         */
        ForbidArea,
        /**
         * 框选清洁
         */
        SelectZoneCleaning,
        /**
         * 区域扫拖(分区)
         */
        SectorNormal,
        /**
         * 分割
         */
        SectorDivide,
        /**
         * 合并
         */
        SectorMerge,
        /**
         * 定制
         */
        CleaningCustomize,
        /**
         * 清扫序列
         */
        CleaningSequence,
        /**
         * 专属定制菜单
         */
        CleaningCustomizeDisplay
    }

    public interface LocalEditChangedListener {
        void onLocalEditChanged(boolean select);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface MatrixCallback {
        void postTranslate(int dx, int dy);

        void postScale(float sx, float sy, float px, float py);
    }

    public enum MapEditState {
        None,
        Start,
        Fail,
        Done
    }

    public interface CallBack {
        void loadMap(boolean clearCache);
    }

    public interface OnSectorEditChangedListener {
        void onSectorEditChanged();
    }

    public interface SelectRoomCallBack {
        void selectRoom(boolean isShow);
    }

    /**
     * 禁区编辑移除回调
     */
    public interface removeForbidCallback {
        void removeForbid(boolean isShow);
    }

    public interface LoadingCallBack {
        void isShowLoading(boolean isShow);
    }

    public void resetSector() {
        /*
         * 支持分区编辑时在本地还原，否则向设备发送重置指令
         * */
        if (isPartitionSupported()) {
            // The local restore returns without posting Start. Only the device path posts Start,
            // and it relies on the default callback to post Fail in sector modes.
            resetSectorData();
            return;
        }
        mapEditState.postValue(MapEditState.Start);
        sendCommandTransWithDefaultCallback("aa0002200020");

    }

    /**
     * 在本地还原分区数据
     *
     * @return 是否还原成功
     */
    public boolean resetSectorData() {
        if (isPartitionSupported()) {
            byte[] temp = this.cachedMap;
            // With no cached map this fails silently. The failure toast appears only when
            // recoveryRoom returns null or an empty array.
            if (temp == null) {
                return false;
            }
            // recoveryRoom gets a copy, and that copy is kept as editedMapData. Whatever
            // recoveryRoom does to its input therefore never reaches cachedMap, so the next local
            // reset starts from the same cached map.
            byte[] copy = Arrays.copyOf(temp, temp.length);
            byte[] input = MapBeautify.recoveryRoom(copy, mapWidth, mapHeight);

            if (input != null && input.length > 0) {
                extraMapData = input;
                editedMapData = copy;
                // Maps 0 to 1 and 2 to 3 and leaves 1 and 3 unchanged, which for values 0 to 3 is
                // the same as setting the low bit. Any other value is kept as it is, so 4 stays 4
                // rather than becoming 5.
                editModeValue = (byte) (this.editModeValue == 0 ? 1 : (this.editModeValue == 2 ? 3 : this.editModeValue));
                return true;
            }

            ToastUtils.showToast(UIUtils.getString(R.string.operation_fail));
            return false;
        }
        return false;
    }

    /**
     * 移除指定序号的禁区
     */
    public final void removeForbidZone(int index) {
        // Out-of-range indices do nothing: no redraw and no callback.
        if (index >= 0 && index < forbidZones.size()) {
            forbidZones.remove(index);
            // The selection moves to the last remaining zone. When the list becomes empty,
            // selectedForbidIndex keeps its old value.
            if (!forbidZones.isEmpty()) {
                selectedForbidIndex = forbidZones.size() - 1;
            }
            drawPath();
            removeForbidCallback listener = this.forbidRemovedListener;
            if (listener != null) {
                listener.removeForbid(true);
            }
        }
    }

    /**
     * 屏幕坐标转换为地图像素坐标，结果限制在地图范围内
     */
    public Point screenToMapPixel(float x, float y) {
        // The offset is truncated to int before subtracting. Example: x=105.7 with mapOffsetX=10.9
        // gives (int)(105.7-10)=95. If mapWidth or mapHeight is 0, the upper clamp leaves -1.
        int mapX = (int) (x - (int) mapOffsetX);
        int mapY = (int) (y - (int) mapOffsetY);
        if (mapX < 0) {
            mapX = 0;
        }
        if (mapX >= mapWidth) {
            mapX = mapWidth - 1;
        }
        if (mapY < 0) {
            mapY = 0;
        }
        if (mapY >= mapHeight) {
            mapY = mapHeight - 1;
        }
        return new Point(mapX, mapY);
    }

    public void selectRoomCallBack(SelectRoomCallBack iSelectHouseCallBack) {
        this.selectRoomCallback = iSelectHouseCallBack;
    }

    public void selectRoomForSplit(int mapId) {
        // Only map ids from 5 to 31 are accepted; anything else is ignored.
        if (mapId < 5 || mapId >= 32) {
            return;
        }
        isCleaningEnabled = false;
        clickId = mapId;
        selectedZoneIndex = -1;
        addDivideZoneByRoomId(mapId);
        parseMapData(laserMapData);
        cleanPoints.clear();
        dotsRedo.clear();
        // Only the first dot list whose first dot has this room's id is used. dotsRedo receives
        // that room's dots followed by all cleaningDots.
        for (List<DotDataBean> list : dotLists) {
            if (!list.isEmpty() && list.get(0).getMapId() == clickId) {
                cleanPoints.addAll(list);
                dotsRedo.addAll(list);
                dotsRedo.addAll(cleaningDots);
                break;
            }
        }
        centerOnRoom(mapId);
        drawPath();
        if (sectorEditListener != null) {
            // The listener is notified on a later pass of the UI message queue, after this redraw
            // has been requested.
            post(this::notifySectorEditedNow);
        }
    }

    public void sendAreaCleanByMorePoints(List<DrawSquareBean> drawSquares) {
        String order2 = "";
        StringBuilder head2 = new StringBuilder();
        if (drawSquares.size() > 0) {
            for (int i = 0; i < drawSquares.size(); i++) {
                float x4 = drawSquares.get(i).getLeft();
                float y4 = drawSquares.get(i).getTop();
                float x5 = drawSquares.get(i).getRight();
                float y5 = drawSquares.get(i).getBottom();
                // Corners are sent in the order left-top, right-top, right-bottom, left-bottom,
                // and each one goes through appLocationToRobot separately.
                for (int j = 0; j < 4; j++) {
                    int[] newCoordinates = new int[2];
                    if (j == 0) {
                        newCoordinates = appLocationToRobot(x4, y4);
                    } else if (j == 1) {
                        newCoordinates = appLocationToRobot(x5, y4);
                    } else if (j == 2) {
                        newCoordinates = appLocationToRobot(x5, y5);
                    } else if (j == 3) {
                        newCoordinates = appLocationToRobot(x4, y5);
                    }
                    int newX = newCoordinates[0];
                    int newY = newCoordinates[1];
                    byte[] bytes1 = new byte[2];
                    byte[] bytes2 = new byte[2];
                    // Each coordinate is written as a big-endian 16-bit value, keeping only its
                    // low 16 bits. For example, 300 is written as 01 2C, and -5 as the
                    // two's-complement bytes FF FB.
                    bytes1[1] = (byte) (newX & 0xFF);
                    bytes1[0] = (byte) ((newX >> 8) & 0xFF);
                    bytes2[1] = (byte) (newY & 0xFF);
                    bytes2[0] = (byte) ((newY >> 8) & 0xFF);

                    String x6 = byteToHex(bytes1);
                    String y6 = byteToHex(bytes2);

                    head2.append(x6).append(y6);
                }

            }
            byte[] byteSize = new byte[1];
            // The zone count takes one byte, so more than 255 zones wrap around.
            byteSize[0] = (byte) (drawSquares.size() & 0xFF); // 末尾单字节
            String strSize1 = byteToHex(byteSize);

            byte[] byteSize1 = new byte[1];
            // Length byte: 16 bytes per zone (4 corners × 2 coordinates × 2 bytes) plus the 4
            // bytes "28", "01", count and "04". For 2 zones that is 36 (0x24). It wraps at 16
            // zones, where 260 becomes 4.
            byteSize1[0] = (byte) ((drawSquares.size() * 16 + 4) & 0xFF); // 末尾单字节
            String strSize2 = byteToHex(byteSize1);

            String full2 = "28" + "01" + strSize1 + "04" + head2;


            // The checksum covers only the body starting at "28". The "aa00" prefix and the length
            // byte are not included.
            byte[] bytes = ByteDataUtils.getCheckSumByte(full2);
            String order3 = ByteDataUtils.byteToHex(bytes);


            order2 = "aa00" + strSize2 + full2 + order3;
        } else {
            // An empty zone list still sends a two-byte body "2800", with length 02 and its own
            // checksum.
            String body = "2800";
            byte[] bytes = ByteDataUtils.getCheckSumByte(body);
            String checksum = ByteDataUtils.byteToHex(bytes);
            order2 = "aa00" + "02" + body + checksum;
        }

        sendModeCommand(order2, Mode.Zone);
    }

    /**
     * 透传指令，失败时关闭加载框，分区编辑模式下通知编辑失败
     */
    public void sendCommandTransWithDefaultCallback(String command) {
        sweeperDevice.commandSendImpl.publishCommandTrans(command, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onError(@Nullable String code, @Nullable String error) {
                // The loading indicator is hidden on every error. Fail is posted only in the three
                // sector modes, so other modes get no edit-state change.
                if (getLoadingCallback(MapEditCommonSurfaceView.this) != null) {
                    loadingCallback.isShowLoading(false);
                }
                EditMode mode = editMode;
                if (mode != EditMode.SectorDivide && mode != EditMode.SectorMerge && mode != EditMode.SectorNormal) {
                    return;
                }
                mapEditState.postValue(MapEditState.Fail);
            }

            @Override
            public void onSuccess() {
                // A successful command is followed by publishSwitchGO(false) only in SectorDivide
                // mode.
                if (getEditMode(MapEditCommonSurfaceView.this) == EditMode.SectorDivide) {
                    sweeperDevice.commandSendImpl.publishSwitchGO(Boolean.FALSE, null);
                }
            }
        });
    }

    public void sendLaserByPoint(int px, int py) {

        int[] newCoordinates = appLocationToRobot(px, py);
        int newX = newCoordinates[0];
        int newY = newCoordinates[1];

        byte[] bytes1 = new byte[2];
        byte[] bytes2 = new byte[2];
        bytes1[1] = (byte) (newX & 0xFF);
        bytes1[0] = (byte) ((newX >> 8) & 0xFF);
        bytes2[1] = (byte) (newY & 0xFF);
        bytes2[0] = (byte) ((newY >> 8) & 0xFF);

        String x6 = byteToHex(bytes1);
        String y6 = byteToHex(bytes2);

        String head33 = "16";
        String full33 = head33 + x6 + y6;
        byte[] bytes = ByteDataUtils.getCheckSumByte(full33);

        // 05 is the body length: the one command byte "16" plus two bytes each for x and y.
        String order2 = "aa0005" + full33 + ByteDataUtils.byteToHex(bytes);

        sendModeCommand(order2, Mode.Pose);

    }

    public int[] setAppLocationToRobot(int px, int py) {


        int[] newCoordinates = new int[2];
        float[] originCoordinates = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(

                px, py, pivotX, pivotY, mapScale
        );


        float px5 = originCoordinates[0];
        float py5 = originCoordinates[1];


        // The y axis is flipped relative to x, and both are scaled by 10. Example: px5=120,
        // mapOriginX=50, mapOffsetX=40 gives newX=30, which is sent as 300.
        float newX = px5 - (mapOriginX + mapOffsetX);
        float newY = (mapOriginY + mapOffsetY) - py5;

        newCoordinates[0] = UIUtils.getFloatToInt(newX * 10);
        newCoordinates[1] = UIUtils.getFloatToInt(newY * 10);

        return newCoordinates;
    }

    public void setCallBack(LoadingCallBack callBack) {
        this.loadingCallback = callBack;
    }

    public void setCanvasBackgroundColor(int color) {
        this.canvasBackgroundColor = color;
    }

    public void setCenterOffsetXY(float offsetX, float offsetY) {
        // (0, 0) is treated as unset and replaced by 300, 300, so an explicit zero offset cannot
        // be stored.
        if (offsetX == 0 && offsetY == 0) {
            centerOffsetX = 300;
            centerOffsetY = 300;
            return;
        }
        centerOffsetX = offsetX;
        centerOffsetY = offsetY;
    }

    public void setCleaningCustomData(List<CleaningCustomBean> beans) {
        cleaningCustomList.clear();

        if (beans != null && !beans.isEmpty()) {
            for (CleaningCustomBean bean : beans) {
                // New beans are built from the getters, so later changes to the caller's beans do
                // not affect cleaningCustomList.
                cleaningCustomList.add(new CleaningCustomBean(bean.getHomeId(), bean.getCleanMode(), bean.getCleanCount(),
                        bean.getSuctionLevel(), bean.getWaterLevel(), bean.getMoppingMode(), bean.getBackwashInterval(), bean.getRoomName(), bean.getRoomType()));
            }
        }

    }

    /**
     * 绑定Sweeper设备对象
     *
     * @param sweeperDevice 移动清扫设备对象
     */
    public void setDevice(SweeperDevice sweeperDevice) {
        this.sweeperDevice = sweeperDevice;
        // A null device falls back to cellSize 20. In that case the customisation list is left as
        // it was.
        if (sweeperDevice != null && sweeperDevice.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
            cellSize = 10;
        } else {
            cellSize = 20;
        }
        if (sweeperDevice != null) {
            setCleaningCustomData(sweeperDevice.getPersonalizedCleaning().getValue());
        }
    }

    /**
     * 是否编辑锁定
     *
     * @param lock 编辑锁定
     */
    public void setEditLocked(boolean lock) {
        this.editLocked = lock;
    }

    /**
     * 设置编辑模式
     *
     * @param eventType 编辑模式
     */
    public void setEditType(EditMode eventType) {
        // Setting the mode it already has resets nothing. The cleaning sequence is parsed before
        // the map is re-parsed.
        if (this.editMode != eventType) {
            this.editMode = eventType;
            //清楚所有选中状态
            this.selectedZoneIndex = -1;
            this.clickId = -1;
            this.isCleaningEnabled = false;
            this.rectStartX = 0;
            this.rectStartY = 0;
            this.rectEndX = 0;
            this.rectEndY = 0;
            this.isDirty = false;
            this.drawSquares.clear();
            this.selectedRoomIds.clear();
            this.dotLists.clear();
            this.cleaningDots.clear();
            this.dotsRedo.clear();
            this.cleanPoints.clear();
            isEditable = true;
            this.editChanged = false;
            if (eventType == EditMode.CleaningSequence) {
                parseCleaningSequence();
            }
            if (laserMapData != null) {
                parseMapData(laserMapData);
            }
        }
    }

    /**
     * 设置是否启用自动分区
     *
     * @param enable true:启用
     */
    public void setEnableAutoPartition(boolean enable) {
        this.enableAutoPartition = enable;
    }

    public void setFirstEnterSectorDivide(boolean firstEnter) {
        this.firstEnterSectorDivide = firstEnter;
    }

    /**
     * @param forbidData 禁区数据
     */
    public void setForbidData(String forbidData) {
        this.forbidData = forbidData;
    }

    public void setIsCanScale(boolean isCanScale) {
        this.isCanScale = isCanScale;
    }

    /**
     * 设置拖动模式
     *
     * @param canTranslate true:拖动模式 false:正常模式
     */
    public void setIsCanTranslate(boolean canTranslate) {
        this.canTranslate = canTranslate;
    }

    public void setLaserMapData(byte[] bytes, CallBack callback) {
        this.mapCallBack = callback;
        //重置所有内容
        isEditable = true;
        dotLists.clear();
        cleaningDots.clear();
        dotsRedo.clear();
        cleanPoints.clear();
        rectStartX = 0;
        rectStartY = 0;
        rectEndX = 0;
        rectEndY = 0;
        isDirty = false;

        // The bitmap is initialised before the new map bytes are processed.
        initBitmap();

        // loadMap(true) is requested at most once. isLoadRequested is never cleared here, so later
        // calls skip it.
        if (mapCallBack != null && isLoadPending && !isLoadRequested) {
            mapCallBack.loadMap(true);
            isLoadRequested = true;
        }

        dealLaserMapData(bytes);
    }

    public void setLocalEditChangedListener(LocalEditChangedListener localEditChangedListener) {
        this.localEditChangedListener = localEditChangedListener;
    }

    public void setMapDataInfo(MapDataBean beans) {
        mapOriginX = beans.getmMapOx();
        mapOriginY = beans.getmMapOy();
        this.chargeX = beans.getmChargeX();
        this.chargeY = beans.getmChargeY();
        this.mapWidth = beans.getMap_width();
        this.mapHeight = beans.getMap_height();
        // mapScale and baseScale are both reset to the map's scale, which discards any current
        // zoom.
        this.mapScale = beans.getMapScale();
        this.baseScale = beans.getMapScale();
        //如果是做了宽高重新确立，按照mapRect,RECT
        if (mapRect.width() != 0) {
            mapOffsetX = mapRect.left + mapRect.width() / 2 - mapWidth / 2.0f;
            mapOffsetY = mapRect.top + mapRect.height() / 2 - mapHeight / 2.0f;
        } else {
            mapOffsetX = getWidth() / 2.0f - mapWidth / 2.0f;
            mapOffsetY = getHeight() / 2.0f - mapHeight / 2.0f;
        }
    }

    public void setMapStatus(boolean isCleaning) {
        this.isCleaningEnabled = isCleaning;
        parseMapData(laserMapData);
        drawPath();
    }

    public void setMatrixCallback(MatrixCallback matrixCallback) {
        this.matrixCallback = matrixCallback;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
    }

    /**
     * 设置路径数据
     *
     * @param bytes
     */
    public void setPathLaserData(byte[] bytes) {
        if (bytes != null) {
            dealLaserPathData(bytes);
        } else {
            // Null path data switches to zoom mode instead of clearing the path.
            isZoomMode = true;
        }


    }

    public void setPoseXY(int x, int y) {
        poseX = x;
        poseY = y;
    }

    public void setResetStatus(boolean isCleaning) {
        this.isCleaningEnabled = isCleaning;
    }

    /**
     * 设置房间id
     *
     * @param houseIds 房间id
     */
    public void setRoomId(List<Integer> houseIds) {
        selectedRoomIds.clear();
        selectedRoomIds.addAll(houseIds);
    }

    /**
     * 清扫序列全部选中
     */
    public boolean setRoomSequenceAll() {
        if (houseList == null) {
            return false;
        }
        // Only the counts are compared, not the room ids themselves.
        return selectedRoomIds != null && houseList.size() == selectedRoomIds.size();
    }

    public void setSectorEditChangedListener(OnSectorEditChangedListener listener) {
        this.sectorEditListener = listener;
    }

    /**
     * @param mapRect 地图边界矩形，如果窗口大小变化，需要重新设置地图边界矩形
     */
    public void setVisibleArea(RectF mapRect) {
        this.mapRect = mapRect;
        initXY();
    }

    public void setZoneCustomData() {
        selectedZoneIndex = -1;
        this.clickId = -1;
        this.rectStartX = 0;
        this.rectStartY = 0;
        this.rectEndX = 0;
        this.rectEndY = 0;
        this.isDirty = false;
        drawSquares.clear();
        this.selectedRoomIds.clear();
        dotLists.clear();
        cleaningDots.clear();
        dotsRedo.clear();
        cleanPoints.clear();
        isEditable = true;
        this.editChanged = false;
    }

    public void startInterval() {
        Disposable disposable = cancelDisposable;
        // Returns early while a refresh subscription is still active, so repeated calls never
        // start a second Timer.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        Observable.<Long>create(emitter -> {
            // 定时发出刷新信号
            Timer timer = new Timer();
            // The first tick fires immediately and then every 100 ms on the Timer thread. Ticks
            // are delivered on the main thread, and disposing the subscription cancels the Timer.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    emitter.onNext(0L);
                }
            }, 0, 100);
            emitter.setCancellable(timer::cancel);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                // Ticks only trigger a redraw while in drag mode; other ticks are ignored.
                if (isDragMode(MapEditCommonSurfaceView.this)) {
                    onStartDrawMap();
                    cancelPendingTask();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The disposable is stored here so that the guard at the top of startInterval sees
                // the running subscription.
                setRefreshDisposable(MapEditCommonSurfaceView.this, d);
            }
        });
    }

    /**
     * 按触摸点的位移平移指定区域框
     */
    public final void moveZone(int x, int y, int index) {
        if (planZones.size() > index) {
            DrawSquareBean bean = planZones.get(index);
            float left = bean.getLeft();
            float top = bean.getTop();
            float right = bean.getRight();
            float bottom = bean.getBottom();
            float halfWidth = (right - left) / 2.0F;
            float halfHeight = (bottom - top) / 2.0F;
            // The current and previous touch points are both converted into map coordinates, and
            // the zone centre is shifted by their difference. This keeps the zone's width and
            // height unchanged.
            float[] offsetValue = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(x, y, translateX, translateY);
            float[] currentXY = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(offsetValue[0], offsetValue[1], pivotX, pivotY, mapScale);
            float[] lastOffsetValue = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(lastTouchX, lastTouchY, translateX, translateY);
            float[] lastXY = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(lastOffsetValue[0], lastOffsetValue[1], pivotX, pivotY, mapScale);
            float centerX = currentXY[0] - lastXY[0] + (left + halfWidth);
            float centerY = currentXY[1] - lastXY[1] + (top + halfHeight);
            bean.setLeft(centerX - halfWidth);
            bean.setRight(centerX + halfWidth);
            bean.setTop(centerY - halfHeight);
            bean.setBottom(centerY + halfHeight);
            planZones.set(index, bean);
            // The last touch point is updated so the next move is measured relative to this one.
            // The index must not be negative, because only the upper bound is checked.
            lastTouchX = x;
            lastTouchY = y;
            drawPath();
        }
    }
}
