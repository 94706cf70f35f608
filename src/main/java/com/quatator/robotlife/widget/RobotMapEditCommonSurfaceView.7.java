package com.quatator.robotlife.widget;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alibaba.fastjson.JSON;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.DotDataBean;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HouseBean;
import com.quatator.robotlife.bean.MapDataBean;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.dialog.CleaningCustomDialog;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.observable.BaseObserver;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import json.JsonBuilder;

public class RobotMapEditCommonSurfaceView extends SurfaceView {

    public int baseX = -1, baseY = -1;

    public int offsetX = 0, offsetY = 0;

    public int centerY, centerX;

    public int chargeOffsetX, chargeOffsetY;

    public int poseX = -65536, poseY = -65536;

    public int lastDrawX = -65536, lastDrawY = -65536;

    public float mapScale = 3f + 0.2f, baseScale = 3f + 0.2f, zoomScale;

    public MatrixCallback matrixCallback;
    boolean isCanScale;

    public boolean isEditable, showPlanSquare;
    public boolean showPointSquare;
    /**
     * 绘制区域中心点
     */
    public int centerOffsetX = 0;
    public int centerOffsetY = 0;
    public final RectF centerRect = new RectF(); // 最近 MAP_STATUS 视口

    public int mapOffsetY = 0, mapOffsetX = 0;

    public int mapHeight2, mapWidth2;

    public int mapWidth = 601;    //地图宽
    public int mapHeight = 601;   //地图高

    public byte[] mapGrid = new byte[mapHeight * mapWidth];   //地图数据
    public int[] dotIds;

    public byte[] laserMapData;

    public boolean isCanTranslate;

    public int drawMode = 0;

    public int drawMode2 = 0;

    public int currentIndex = -1;

    public SurfaceHolder surfaceHolder;
    public boolean surfaceReady;
    public Canvas canvas;
    public boolean isDrawing;

    public long lastTouchTime;
    public int touchState;

    public final int presetSize;
    public final int presetSpacing;

    public boolean mapStatus;

    public Matrix matrix = new Matrix();

    public Disposable fetchDisposable;

    public final List<DrawSquareBean> customZones = new ArrayList<>();
    public final List<DrawSquareBean> barrierSquares = new ArrayList<>();
    public List<Integer> selectedRoomIds = new ArrayList<>();
    public final List<HouseBean> houseList = new ArrayList<>();

    public int customZoneIndex;
    public int clickId;
    public int lastRotation;

    public void setShowForbidSquare(boolean show) {
        this.isEditable = show;
    }
    public void setShowPointSquare(boolean show) {
        this.showPointSquare = show;
    }
    public void setShowPlanSquare(boolean show) {
        this.showPlanSquare = show;
    }

    public void setEditType(int drawMode) {
        this.drawMode = drawMode;
        if (drawMode == 9){
            parseCleanSequence();
        }
    }

    public void setPoseXY(int poseX, int poseY) {      //设置位置
        this.poseX = poseX;
        this.poseY = poseY;
    }

    public void setMapDataInfo(MapDataBean mapDataBean) {
        this.baseX = mapDataBean.getmMapOx();
        this.baseY = mapDataBean.getmMapOy();
        this.chargeOffsetX = mapDataBean.getmChargeX();
        this.chargeOffsetY = mapDataBean.getmChargeY();
        this.mapWidth = mapDataBean.getMap_width();
        this.mapHeight = mapDataBean.getMap_height();
        this.mapScale = mapDataBean.getMapScale();
        baseScale = mapDataBean.getMapScale();
        this.zoomScale = mapDataBean.getMapScale();

        //使地图居中
        this.offsetY = centerY - mapHeight / 2;
        this.offsetX = centerX - mapWidth / 2;
    }

    public void setIsCanScale(boolean isCanScale){
        this.isCanScale=isCanScale;
    }

    public void setIsCanTranslate(boolean canTranslate) {
        this.isCanTranslate = canTranslate;
    }

    public void setPathLaserData(byte[] data) {
        if (data != null) {
            dealLaserPathData(data);
        } else {
            isZoomed = true;
        }
    }

    public LoadingCallBack loadingCallBack;


    public void setCallBack(LoadingCallBack callBack) {
        loadingCallBack = callBack;
    }


    public CallBack loadMapCallBack;


    public boolean isFirstLoad = true, isLoadPending = false;
    public void setLaserMapData(byte[] data, CallBack callBack){
        this.loadMapCallBack = callBack;
        initBitmap();
        if (loadMapCallBack != null){
            if (isFirstLoad && !isLoadPending){
                loadMapCallBack.loadMap(true);
                isLoadPending = true;
            }
        }
        initCleaningCustomData();

        dealLaserMapData(data);
    }

    public void setMapStatus(boolean mapStatus) {
        this.mapStatus = mapStatus;
        parseMapData(laserMapData);
        drawPath();
    }

    public void setMatrixCallback(MatrixCallback callback) {
        matrixCallback = callback;
    }

    public String forbidData = "", submodel =TuyaDeviceHandleUtils.getInstance().getSubmodel();

    public boolean isZoomed = false;

    public void setForbidData(String data) {
        this.forbidData = data;
    }

    public void setRoomId(List<Integer> roomId) {
        this.selectedRoomIds.clear();
        this.selectedRoomIds.addAll(roomId);
    }
    public boolean setRoomSequenceAll(){
        return houseList != null && selectedRoomIds != null && houseList.size() == selectedRoomIds.size();
    }

    public void resetData(){
        customZoneIndex = -1;
        clickId = -1;
        customZones.clear();
        selectedRoomIds.clear();
    }

    public void resetMapMatrix(){
        if (matrix !=null){
            matrix.reset();
        }else {
            matrix = new Matrix();
        }
    }

    public void setCenterOffsetXY(int x, int y) {
        // 未传入时使用默认中心点
        if (x == 0 && y == 0) {
            centerOffsetX = 300;
            centerOffsetY = 300;
            return;
        }
        centerOffsetX = x;
        centerOffsetY = y;
    }

    public SelectRoomCallBack selectRoomCallBack;
    public TimesRoomCallBack timesRoomCallback;
    public int activePointerId = -1;

    public final int handleSizePx = UIUtils.dp2Px(5);

    public Paint paint;
    public Paint fillPaint2;

    public interface CallBack {
        void loadMap(boolean isCan);
    }
    public interface LoadingCallBack {
        void isShowLoading(boolean isShow);
    }
    public CleaningCustomDialog cleaningDialog;


    public interface SelectRoomCallBack {
        void selectRoom(boolean isCan);
    }

    public interface TimesRoomCallBack {
        void timesRoom(Bitmap bitmap, int roomId, String hostId);
    }

    public void setTimesRoomCallBack(TimesRoomCallBack callBack) {
        this.timesRoomCallback = callBack;
    }

    public void selectRoomCallBack(SelectRoomCallBack callBack) {
        this.selectRoomCallBack = callBack;
    }

    public List<List<DotDataBean>> dotDataGroups;
    public List<DotDataBean> dotDataList;

    public void setZoneCustomData() {
        customZones.clear();
        dotDataGroups.clear();
        dotDataList.clear();
        isEditable2 = true;
    }

    public interface removeForbidCallback{
        void removeForbid(boolean isRemove);
    }

    public removeForbidCallback forbidCallback;

    public boolean isEditable2;

    public void setCleaningCustomData(List<CleaningCustomBean> data) {
        cleaningCustomList = data;
    }
    public List<CleaningCustomBean> cleaningCustomList;


    public final void removeForbidSquare(int eraserIndex2) {
        if (eraserIndex2 >= 0 && eraserIndex2 < barrierSquares.size()) {  //对barrierSquares操作
            barrierSquares.remove(eraserIndex2);
            if (barrierSquares.size() > 0) {
                lastRotation = barrierSquares.size()-1;
            }
            drawPath();

            if (forbidCallback != null) {
                forbidCallback.removeForbid(true);
            }
        }
    }

    public final void dispatchEditAction(int robotX,int robotY) {
        switch (drawMode2){
            case 0:
                onDragMap(robotX,robotY);
                break;
            case 1:
                setTouchPoint(robotX,robotY);
                break;
            case 6:
                movePlanSquare(robotX,robotY,activePointerId);
                break;
            case 10:
                resizeBarrierSquare(robotX,robotY,activePointerId);
                break;
            case 12:
                dragRoom(robotX,robotY,activePointerId);
                lastRotation = activePointerId;
                break;
            case 13:
                //区域1
                resizeZoneLeftTop(robotX,robotY,activePointerId);
                lastRotation = activePointerId;
                break;
            case 14:
                //区域2
                resizeZoneRightBottom(robotX,robotY,activePointerId);
                lastRotation = activePointerId;
                break;
            case 15:
                //区域3
                moveZoneSquare(robotX,robotY,activePointerId);
                lastRotation = activePointerId;
                break;
            case 4:
                resizeLineSquare(robotX,robotY,activePointerId);
                break;
            default:
                break;
        }
    }

    public final boolean isBlockedCell(float xF, float yF, int curId) {   //是否是障碍物
        if (mapGrid == null||dotIds==null) return true;
        if (mapWidth <= 0 || mapHeight <= 0) return true;

        final int gx = Math.round(xF - offsetX);
        final int gy = Math.round(yF - offsetY);

        // 越界直接当障碍
        if (gx < 0 || gx >= mapWidth || gy < 0 || gy >= mapHeight) return true;

        final int idx = gy * mapWidth + gx;
        if (idx < 0 || idx >= mapGrid.length || idx >= dotIds.length) return true;

        final int cellType = mapGrid[idx] & 0xFF;
        final int cellRid  = dotIds[idx];

        // 1) 硬阻断：类型 >= 2 的格子或其他房间（5-31）
        if (cellType >= 2) return true;
        if (cellRid != curId && cellRid >= 5 && cellRid < 32) return true;

        // 2) 自由移动：空+同房间直接可达
        if (cellType == 0 && cellRid == curId) return false;

        // 3) 墙格：周围有不可达格则阻断，否则必须与本房间的空格相邻
        if (cellType == 1) {
            boolean hasNonTargetNeighbor = false;
            boolean hasTargetNeighbor = false;
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    if (dx == 0 && dy == 0) continue;
                    int nx = gx + dx, ny = gy + dy;
                    if (nx < 0 || nx >= mapWidth || ny < 0 || ny >= mapHeight) {
                        hasNonTargetNeighbor = true;
                        continue;
                    }
                    int ni = ny * mapWidth + nx;
                    int nType = mapGrid[ni] & 0xFF;
                    int nRid = dotIds[ni];
                    boolean accessible = nType < 2
                            && (nRid == curId || nRid < 5 || nRid >= 32);
                    if (!accessible) {
                        hasNonTargetNeighbor = true;
                    } else if (nType == 0 && nRid == curId) {
                        hasTargetNeighbor = true;
                    }
                }
            }
            if (hasNonTargetNeighbor) return true;
            return !hasTargetNeighbor;
        }

        // 4) 兜底（其他类型）：非本房间=阻断
        return (cellRid != curId);
    }

    public final boolean isNearLastDrawPoint(int touchX, int touchY) {
        float[] offsetXY = MapScaleConversionHelper.getInstance()
                .getOffsetConversionMapValue(touchX, touchY, mapOffsetX, mapOffsetY, mapScale);
        float[] fMapXY = MapScaleConversionHelper.getInstance()
                .getInMapRealAxisXY(offsetXY[0], offsetXY[1], mapWidth2, mapHeight2, mapScale);
        float xF = fMapXY[0];
        float yF = fMapXY[1];
        // 点击位置在上一个点 10dp 范围内
        boolean nearX = xF <= UIUtils.dp2Px(10) + lastDrawX && xF >= lastDrawX - UIUtils.dp2Px(10);
        boolean nearY = yF <= UIUtils.dp2Px(10) + lastDrawY && yF >= lastDrawY - UIUtils.dp2Px(10);
        return nearX && nearY;
    }

    public final boolean isPointNear(float x, float y, float touchX, float touchY) {
        // 点击位置在目标点 4dp 范围内
        boolean nearX = touchX > x - UIUtils.dp2Px(4) && touchX <= x + UIUtils.dp2Px(4);
        boolean nearY = touchY > y - UIUtils.dp2Px(4) && touchY <= y + UIUtils.dp2Px(4);
        return nearX && nearY;
    }

    public void sendAreaCleanByMorePoints(List<DrawSquareBean> drawSquareBeanList) {
        String topic = "";
        String messageId = "";
        StringBuilder squareTwo = new StringBuilder();
        int numberPoint = drawSquareBeanList.size();
        if (numberPoint > 0) {
            for (int i = 0; i < drawSquareBeanList.size(); i ++) {
                float left = drawSquareBeanList.get(i).getLeft();
                float top = drawSquareBeanList.get(i).getTop();
                float right = drawSquareBeanList.get(i).getRight();
                float bottom = drawSquareBeanList.get(i).getBottom();
                for (int j = 0; j < 4; j++) {
                    int[] xy = new int[2];
                    if (j == 0) {
                        xy = appLocationToRobot(left, top);
                    } else if (j == 1) {
                        xy = appLocationToRobot(right, top);
                    } else if (j == 2) {
                        xy = appLocationToRobot(right, bottom);
                    } else if (j == 3) {
                        xy = appLocationToRobot(left, bottom);
                    }

                    // 分别获取 x 和 y 的数据
                    int xData = xy[0];
                    int yData = xy[1];

                    // 将 x 和 y 分别放入 byte 数组中
                    byte[] byteX = new byte[2];  // 存储 x 数据
                    byte[] byteY = new byte[2];  // 存储 y 数据

                    // 将 x 数据的高低字节分别赋值
                    byteX[1] = (byte) (xData & 0xFF);             // 低字节
                    byteX[0] = (byte) ((xData >> 8) & 0xFF);      // 高字节

                    // 将 y 数据的高低字节分别赋值
                    byteY[1] = (byte) (yData & 0xFF);             // 低字节
                    byteY[0] = (byte) ((yData >> 8) & 0xFF);      // 高字节

                    // 将每个点的 x, y 转成16进制，并拼接到 squareTwo 中
                    String hexX = byteToHex(byteX);
                    String hexY = byteToHex(byteY);
                    squareTwo.append(hexX).append(hexY);
                }
            }
            // 区域数量
            byte[] byteLength = new byte[1];
            byteLength[0] = ((byte) (numberPoint & 0xFF));
            String hexLength = byteToHex(byteLength);

            byte[] byteNumber = new byte[0];
            String hexNumber = byteToHex(byteNumber);

            String pose = "2801" + hexLength + "04" + squareTwo;
            byte[] byteCom = ByteDataUtils.getCheckSumByte(pose);
            String checkSum = ByteDataUtils.byteToHex(byteCom);

            topic = topic + messageId + hexNumber + pose + checkSum;
        } else {
            topic = topic + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte("2800"));
        }
        String name = SharedPrefs.getInstance().getDeviceModelName();
        if ("".equals(name) || "T1-oppo".equals(submodel) || "".equals(submodel) || "".equals(submodel) || "".equals(name) || "".equals(name) || "".equals(name)|| "".equals(name)|| "".equals(name)|| "".equals(name)|| "".equals(name)|| "".equals(name)|| "L6 Aqua".equals(name)|| EquipmentConfig.Companion.isInDeviceSeries(name, EquipmentConfig.Companion.getM330Series()) || EquipmentConfig.Companion.getM2Plus().equals(name) || EquipmentConfig.Companion.getM2LPlus().equals(name) || EquipmentConfig.Companion.getM2SPlus().equals(name)|| EquipmentConfig.Companion.isInDeviceSeries(name,EquipmentConfig.Companion.getM3Series())) {
            sendCleanMode(topic,"zone");
        } else {
            sendLaserPose(topic);
        }

    }

    public void sendLaserByPoint(int newX, int newY) {
        String topic = "";
        int[] xy = appLocationToRobot(newX, newY);
        // 分别获取 x 和 y 的数据
        int xData = xy[0];
        int yData = xy[1];

        // 将 x 和 y 分别放入 byte 数组中
        byte[] byteX = new byte[2];  // 存储 x 数据
        byte[] byteY = new byte[2];  // 存储 y 数据

        // 将 x 数据的高低字节分别赋值
        byteX[1] = (byte) (xData & 0xFF);             // 低字节
        byteX[0] = (byte) ((xData >> 8) & 0xFF);      // 高字节

        // 将 y 数据的高低字节分别赋值
        byteY[1] = (byte) (yData & 0xFF);             // 低字节
        byteY[0] = (byte) ((yData >> 8) & 0xFF);      // 高字节

        // 将 x, y 转成16进制
        String hexX = byteToHex(byteX);
        String hexY = byteToHex(byteY);

        String hexLength = "16";

        String pose = hexLength + hexX + hexY;
        byte[] byteCom = ByteDataUtils.getCheckSumByte(pose);
        String checkSum = ByteDataUtils.byteToHex(byteCom);
        String content = topic + pose + checkSum;

        String name = SharedPrefs.getInstance().getDeviceModelName();
        if ("".equals(name) || "T1-oppo".equals(submodel) || "".equals(submodel) || "".equals(submodel) || "".equals(name) || "".equals(name) || "".equals(name)|| "".equals(name)|| "".equals(name)|| "".equals(name)|| "".equals(name)|| "".equals(name)|| "L6 Aqua".equals(name)|| EquipmentConfig.Companion.isInDeviceSeries(name, EquipmentConfig.Companion.getM330Series()) || EquipmentConfig.Companion.getM2Plus().equals(name) || EquipmentConfig.Companion.getM2LPlus().equals(name) || EquipmentConfig.Companion.getM2SPlus().equals(name)|| EquipmentConfig.Companion.isInDeviceSeries(name,EquipmentConfig.Companion.getM3Series())) {
            sendCleanMode(content,"pose");
        } else {
            sendLaserPose(content);
        }
    }

    public void sendForbiddenCleanByMorePoints(List<DrawSquareBean> drawSquareBeanList) {
        List<DrawSquareBean> lineSquares = new ArrayList<>();
        String topic = "";
        String messageId = "";
        for (DrawSquareBean drawSquareBean : drawSquareBeanList) {
            float left = drawSquareBean.getLeft();
            float top = drawSquareBean.getTop();
            float right = drawSquareBean.getRight();
            float bottom = drawSquareBean.getBottom();
            //说明 只有一个点
            if (left == right && top == bottom){
                continue;
            }
            lineSquares.add(drawSquareBean);
        }
        StringBuilder squareTwo = new StringBuilder();
        int numberPoint = lineSquares.size();
        if (numberPoint > 0) {
            for (int i = 0; i < lineSquares.size(); i++) {
                squareTwo.append("0004");
                // 获取当前矩形的坐标
                float left = lineSquares.get(i).getLeft();
                float top = lineSquares.get(i).getTop();
                float right = lineSquares.get(i).getRight();
                float bottom = lineSquares.get(i).getBottom();
                for (int j = 0; j < 4; j++) {
                    int[] xy = new int[2];
                    if (j == 0) {
                        xy = appLocationToRobot(left, top);
                    } else if (j == 1) {
                        xy = appLocationToRobot(right, top);
                    } else if (j == 2) {
                        xy = appLocationToRobot(right, bottom);
                    } else if (j == 3) {
                        xy = appLocationToRobot(left, bottom);
                    }

                    // 分别获取 x 和 y 的数据
                    int xData = xy[0];
                    int yData = xy[1];

                    // 将 x 和 y 分别放入 byte 数组中
                    byte[] byteX = new byte[2];  // 存储 x 数据
                    byte[] byteY = new byte[2];  // 存储 y 数据
                    // 将 x 数据的高低字节分别赋值
                    byteX[1] = (byte) (xData & 0xFF);             // 低字节
                    byteX[0] = (byte) ((xData >> 8) & 0xFF);      // 高字节

                    // 将 y 数据的高低字节分别赋值
                    byteY[1] = (byte) (yData & 0xFF);             // 低字节
                    byteY[0] = (byte) ((yData >> 8) & 0xFF);      // 高字节
                    // 将每个点的 x, y 转成16进制，并拼接到 squareTwo 中
                    String hexX = byteToHex(byteX);
                    String hexY = byteToHex(byteY);
                    squareTwo.append(hexX).append(hexY);
                }
            }
            // 禁区数量
            byte[] byteLength = new byte[1];
            byteLength[0] = ((byte) (numberPoint & 0xFF));
            String hexLength = byteToHex(byteLength);
            String hexNumber = byteToHex(new byte[0]);

            String pose = "" + hexLength + squareTwo;
            byte[] byteCom = ByteDataUtils.getCheckSumByte(pose);
            String checkSum = ByteDataUtils.byteToHex(byteCom);
            topic = topic + messageId + hexNumber + pose + checkSum;

            forbidData = topic;
        } else {
            topic = topic + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(""));
            clearForbidData();
        }
        sendLaserPose(topic);
    }

    public int[] setAppLocationToRobot(int newX, int newY) {
        int[] xy = new int[2];
        float[] fMapXY = MapScaleConversionHelper.getInstance().
                getInMapRealAxisXY(newX, newY, mapWidth2, mapHeight2, mapScale);
        float xF = fMapXY[0] - (baseX+offsetX);
        float yF = baseY + offsetY -fMapXY[1] ;
        xy[0] = UIUtils.getFloatToInt(xF * 10);
        xy[1] = UIUtils.getFloatToInt(yF * 10);
        return xy;
    }

    public void setDeviceCleanMode(String mode) {
        JSON json = JsonBuilder.of("4", mode);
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

    public void setVisibleArea(RectF viewRect) {
        if (drawMode != 10) return;
        if (viewRect == null || viewRect.isEmpty()) return;

        // 保存可见区
        this.centerRect.set(viewRect);

        if (surfaceReady) {
            // 立即触发一次绘制，避免等到下一轮定时回调
            onDrawMapPathRunnable();
        }
    }

    public void startInterval() {
        Disposable disposable = this.fetchDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        // 每 20 毫秒检查一次是否需要重绘
        Observable.interval(0L, 20L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Long>() {
            @Override
            public void onNext(Long tick) {
                if (isDragging(RobotMapEditCommonSurfaceView.this)) {
                    RobotMapEditCommonSurfaceView view = RobotMapEditCommonSurfaceView.this;
                    if (view.isZoomed) {
                        view.onStartDrawMap();
                        RobotMapEditCommonSurfaceView.this.renderFrame();
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                setFetchDisposable(RobotMapEditCommonSurfaceView.this, d);
            }
        });
    }

    public interface MatrixCallback {
        void postTranslate(int translateX, int translateY);

        void postScale(float scale, float scaleX, float scaleY, float minScale);
    }

}
