/*
 * Renders a robot cleaner's room map on a SurfaceView and lets the user pan, pinch and tap rooms
 * to select, split, rename or customise them. Map and path bytes come from the sweeper SDK,
 * through a cloud fetch chain or a push channel, or from the public setters. dealLaserMapData
 * reads the header, parseMapData decompresses the cells on an io thread, and buildMapData splits
 * each cell into a room id and a cell kind, paints pixelColors and derives a fit scale and centre.
 * The shared matrix holds pan and zoom, is mostly changed inside synchronized (matrix) blocks, and
 * is replayed by drawPath on every frame. A one-shot fit scale and translate are applied once the
 * surface exists, and finishMapLoading reports the end of the first load.
 */
package com.quatator.robotlife.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.calverex.smart.android.sweeper.IThingCloudConfigCallback;
import com.calverex.smart.android.sweeper.IThingSweeperByteDataListener;
import com.calverex.smart.android.sweeper.bean.SweeperByteData;
import com.calverex.smart.android.sweeper.bean.SweeperPathBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.Lz4Util;
import com.quatator.library.utils.ScreenUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.HouseInfoBean;
import com.quatator.robotlife.bean.MapHouseIndexBean;
import com.quatator.robotlife.helper.MapAuxiliaryData;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.helper.SelectZoneHelper;
import com.quatator.robotlife.helper.ZoneMaxMinXY;
import com.quatator.robotlife.mapprocessor.FourColorHelper;
import com.quatator.robotlife.mapprocessor.MapBeautify;
import com.quatator.robotlife.observable.BaseObserver;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.uitils.iot.ThingUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MapEditSurfaceView extends SurfaceView {

    public Context context;
    public SurfaceHolder surfaceHolder;
    public Canvas canvas;
    public Paint bgPaint, pathPaint, markerPaint, textPaint;
    public boolean dragging, multiTouch, scaling;
    public int screenWidth, screenHeight, screenCenterX, screenCenterY;
    public int lastX, lastY, downX, downY;
    public boolean surfaceReady;
    public int touchX, touchY;
    /**
     * -1 means no map header has been read yet; dealLaserPathData, drawPath and
     * applyInitialTranslate all wait until these are set from header bytes 8 to 11, which are in
     * tenths.
     */
    public int laserX = -1, laserY = -1;
    /**
     * Offset of the recharge marker from laserX/laserY, read from map header bytes 14 to 17 in
     * tenths.
     */
    public int laserOffsetX, laserOffsetY;
    /**
     * Current zoom; buildMapData and resetMapMatrix replace it with fitScale, and it feeds the
     * initial translate and tap hit testing.
     */
    public float scale = 2.0f;
    /**
     * Top-left corner of the map bitmap in canvas coordinates, computed as origin minus half the
     * map size; for example an origin of 540 and a width of 601 give 540 - 300 = 240.
     */
    public int mapOffsetX = 0;
    public int mapOffsetY = 0;
    /**
     * Amount applied by applyInitialTranslate, passed to MapAuxiliaryData so tap hit tests can
     * take it into account.
     */
    public int translateX = 0, translateY = 0;
    /**
     * Pan and zoom shared by the touch handlers, the io-thread refresh and drawPath; most writers
     * and drawPath lock on this object.
     */
    public Matrix matrix = new Matrix();
    public Bitmap positionBitmap, rechargeBitmap;
    public Path path;
    public Handler handler;
    public String deviceId;
    public byte[] laserPathBytes;
    public byte[] laserMapBytes;
    public Disposable laserPathDisposable, mapDataDisposable, drawDisposable;
    /**
     * ARGB colour per map cell; fillPixelColor writes it and Bitmap.createBitmap reads the first
     * width × height entries, so the array is reused whenever it is already large enough.
     */
    public int[] pixelColors;
    public Bitmap mapBitmap;
    /**
     * Default 601 by 601 grid; parseMapData replaces both values with the header size, and the hit
     * tests require that mapCellBytes and mapHouseIs match width × height.
     */
    public int mapWidth = 601, mapHeight = 601;
    public byte[] mapCellBytes = new byte[mapWidth * mapHeight];
    public IThingSweeperKit sweeperKit;
    public CallBack callBack;
    /**
     * Canvas-space centre of the occupied cells as computed by getCustomOffsetData; a zero value
     * keeps applyInitialTranslate from running.
     */
    public int centerOffsetX = 0, centerOffsetY = 0;
    public int robotType;
    /**
     * Screen point the map centre is placed on; initScreenSize sets it, and map offsets are
     * derived from it.
     */
    public int originX, originY;
    /**
     * Last path point relative to the screen centre, with Y flipped; it is added back to
     * laserX/laserY to rebuild the pose that dealLaserPoseData sends.
     */
    public int poseOffsetX, poseOffsetY;
    public int frameId;

    /**
     * Colour for kind-0 cells whose room id is neither 0 nor in the 5 to 31 palette range.
     */
    public final int blockedColor = 0xFF7EE9FF;
    /**
     * Colour for cells of kind 1.
     */
    public final int laserColor = 0xFF013B38;
    public final int backgroundColor;
    /**
     * Fit zoom from buildMapData, which is the rounded computed scale plus 1.2; zero means no map
     * has been built yet.
     */
    public float fitScale;
    public DrawMapPathRunnable drawPathRunnable;
    public static final int CLICK_TIME = 200;
    /**
     * lastTouchTime records ACTION_DOWN so ACTION_UP can tell a tap from a longer press.
     */
    public long lastTouchTime, lastUpdateTime;
    public int editState = 1;              // 编辑地图状态
    public DivideZoneCallBack divideZoneCallBack;
    public CustomizedCallBack customizedCallBack;
    public ReNameCallBack reNameCallBack;
    /**
     * Room records parsed from the map tail or supplied by setHouseList; selection flags live
     * here, and most readers and writers synchronize on the view.
     */
    public final List<HouseInfoBean> houseInfoBeanList = new ArrayList<>();
    /**
     * Per-room lists of cell indices, rebuilt for each map, so rebuildHouseBitmap can repaint a
     * single room.
     */
    public final List<MapHouseIndexBean> mapHouseIndexBeanList = new ArrayList<>();
    public int[] mapHouseIs;   //地图下标对应小房间ID
    /**
     * Room id to palette index in FourColorHelper's colour arrays; ids missing from it use index
     * 0.
     */
    public Map<Integer, Integer> houseColorMap;
    /**
     * Gate for the loading callback: loadMap(true) fires only while loadAllowed is set and no load
     * is pending, and finishMapLoading clears loadAllowed, which nothing in this class sets back.
     */
    public boolean loadAllowed = true, mapLoadRequested = false;
    /**
     * Each pinch step zooms around the focus point, mirrors the step to matrixCallback and redraws
     * right away on the touch thread.
     */
    public final CustomScaleGestureDetector scaleGestureDetector = new CustomScaleGestureDetector(getContext(), new CustomScaleGestureDetector.OnScaleGestureListener() {
        public boolean onScale(CustomScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            synchronized (matrix) {
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            }
            if (matrixCallback != null) {
                matrixCallback.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            }
            drawPath();
            return true;
        }

        public boolean onScaleBegin(CustomScaleGestureDetector detector) {
            // While scaling is set, one-finger drags and the one-shot fit in refreshMap and
            // DrawMapPathRunnable are suppressed.
            scaling = true;
            return true;
        }

        public void onScaleEnd(CustomScaleGestureDetector detector) {
            scaling = false;
        }
    });

    public String logTag = "RobotMapTextureView";

    /**
     * Lookup table for hexStringToBytes; the index of a character is its nibble value.
     */
    public String hexChars = "0123456789ABCDEF";

    public MapEditSurfaceView(Context context) {
        this(context, null);
    }

    public MapEditSurfaceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapEditSurfaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Also used to clear each frame and to paint cells of any kind other than 0 and 1.
        backgroundColor = getResources().getColor(com.quatator.library.R.color.white);
        this.context = context;
        initSurface();
    }

    /**
     * initScreenSize must run before anything draws, because originX/originY and
     * screenCenterX/screenCenterY come from it.
     */
    public final void initSurface() {
        initScreenSize();
        initPaints();
        surfaceHolder = this.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
                // The first frame is cleared to the background so the surface does not show
                // uninitialised content.
                canvas = surfaceHolder.lockCanvas();
                try {
                    canvas.drawColor(backgroundColor);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (canvas != null) {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
                // needResetMatrix is only true after a surfaceDestroyed, so a recreated surface
                // re-arms the fit and translate and then redraws.
                if (needResetMatrix) {
                    resetMapMatrix();
                    onStartDrawMap(false, -1);
                }
                needResetMatrix = false;
                // surfaceReady gates the one-shot fit and translate in refreshMap and
                // DrawMapPathRunnable.
                surfaceReady = true;
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
                // Queued redraws are dropped while there is no surface to draw on.
                if (handler != null && drawPathRunnable != null) {
                    handler.removeCallbacks(drawPathRunnable);
                    needResetMatrix = true;
                }
                needResetMatrix = true;
            }

        });
        this.setFocusable(true);
        this.setKeepScreenOn(true);
        this.setFocusableInTouchMode(true);
    }

    public final void initPaints() {
        bgPaint = new Paint();
        bgPaint.setColor(UIUtils.getColor(R.color.white));
        bgPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(3f);
        textPaint.setTextSize(10);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(UIUtils.getColor(R.color.white));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pathPaint = new Paint();
        pathPaint.setColor(UIUtils.getColor(R.color.white));
        pathPaint.setAntiAlias(true);
        pathPaint.setStrokeWidth(1);
        pathPaint.setStyle(Paint.Style.STROKE);
        // A radius of 1 rounds the joints of the path polyline; pathPaint is also passed when
        // drawing the map bitmap.
        CornerPathEffect cornerPathEffect = new CornerPathEffect(1);
        pathPaint.setPathEffect(cornerPathEffect);

        markerPaint = new Paint();
        // markerPaint draws the fallback dot when there is no position icon.
        markerPaint.setColor(UIUtils.getColor(R.color.color_35bcfd));
        markerPaint.setAntiAlias(true);
        markerPaint.setStrokeWidth(4);
        markerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public final void initScreenSize() {
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        screenCenterX = screenWidth / 2;
        // 156dp is left out of the height, the same amount calcScaleForHeight subtracts; for
        // example a 2340px screen at density 3 gives (2340 - 468) / 2 = 936.
        screenCenterY = (screenHeight - UIUtils.dp2Px(156)) / 2;
        originX = screenCenterX;
        originY = screenCenterY;
    }

    @Override
    public void onLayout(boolean isChanged, int l, int t, int r, int b) {
        super.onLayout(isChanged, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        // Every event goes to the pinch detector before the switch, so it sees the downs and ups
        // it needs to track a gesture.
        if (isCanScale) {
            scaleGestureDetector.onTouchEvent(ev);
        }
        // Once a second finger shows up, multiTouch blocks panning until the next ACTION_DOWN, so
        // lifting one finger after a pinch does not make the map jump.
        if (ev.getPointerCount() > 1) {
            multiTouch = true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                multiTouch = false;
                lastX = x;
                lastY = y;
                lastTouchTime = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans by the movement since the last event; moving from (100, 200) to (110, 195)
                // posts a translate of (10, -5) in screen space.
                if (!scaling && !multiTouch && isCanScale) {
                    int deltaX = x - lastX;
                    int deltaY = y - lastY;
                    synchronized (matrix) {
                        matrix.postTranslate(deltaX, deltaY);
                    }
                    if (matrixCallback != null) {
                        matrixCallback.postTranslate(deltaX, deltaY);
                    }
                    dragging = true;
                    lastX = x;
                    lastY = y;
                    drawPath();
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // A tap is an ACTION_UP within 200 ms of ACTION_DOWN; only the time is checked,
                // not how far the finger moved.
                if (currentTime - lastTouchTime < 200) {
                    dispatchEditTouch(x, y);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return true;
    }


    /**
     * Routes a tap by editState; a state with no case, such as 5, ignores taps.
     */
    public final void dispatchEditTouch(int x, int y) {
        switch (editState) {
            case 1:
                handleSelectTouch(x, y);
                break;
            case 2:  //分区
                handleDivideZoneTouch(x, y);
                break;
            case 3:   //选区清扫
                handleSelectHouseTouch(x, y);
                break;
            case 4:       //命名区域
                handleRenameTouch(x, y);
                break;
            case 6: //自定义要素
                handleCustomizedTouch(x, y);
                break;
        }
    }

    /**
     * Copies the list under the view lock, then repaints every room because selection colours may
     * have changed.
     */
    public synchronized void setHouseList(List<HouseInfoBean> houseInfoBeanList) {
        this.houseInfoBeanList.clear();
        this.houseInfoBeanList.addAll(houseInfoBeanList);
        onStartDrawMap(true, -1);
    }

    /**
     * 分区
     */
    public final void handleDivideZoneTouch(int x, int y) {
        // MapAuxiliaryData turns the screen tap into a cell index using the current translate,
        // scale, origin and map offsets; the helper returns -1 outside the map.
        MapAuxiliaryData auxiliaryData = new MapAuxiliaryData(x, y, translateX, translateY,
                scale, mapWidth, mapHeight, originX, originY, mapOffsetX, mapOffsetY);
        SelectZoneHelper zoneHelper = SelectZoneHelper.getInstance();
        int position = zoneHelper.getSelectZonePixelIndex(auxiliaryData);
        // Only kind-0 cells count as room floor; the length checks make sure both arrays match the
        // current grid before indexing.
        if (position != -1 && mapCellBytes.length >= mapHeight * mapWidth && mapHouseIs.length == mapHeight * mapWidth
                && mapCellBytes[position] == 0) {
            int houseId = mapHouseIs[position];
            MapScaleConversionHelper mapScaleConversionHelper = MapScaleConversionHelper.getInstance();
            // Bounding box of the tapped room in canvas coordinates.
            ZoneMaxMinXY zoneMaxMinXY = mapScaleConversionHelper.getZoneMaxMinAxisXY(mapCellBytes, mapHouseIs,
                    mapWidth, mapHeight, originX, originY, mapOffsetX, mapOffsetY, houseId);
            float maxYAxis = zoneMaxMinXY.getMaxY();
            // A positive maxY means the room's box was found; otherwise the whole-map rectangle is
            // sent with needSuperposition false.
            if (maxYAxis > 0) {
                float minYAxis = zoneMaxMinXY.getMinY();
                //竖直方向的中间值向X轴投影
                float middleYAxis = UIUtils.getFloatDecimal((maxYAxis - minYAxis) / 2 + minYAxis, 0);
                // Finds the room's leftmost and rightmost X on the row at the middle Y; for a room
                // spanning Y 100 to 140 that row is 120.
                float[] xLine = zoneHelper.getLineMaxMinAxisX(mapCellBytes, mapHouseIs,
                        mapWidth, mapHeight, mapOffsetX, mapOffsetY, houseId, middleYAxis);
                // xyArray is {startX, endX, startY, endY}; for a split line both Y values are the
                // middle row.
                float[] xyArray = new float[]{xLine[0], xLine[1], middleYAxis, middleYAxis};
                // When no span is found on that row, the line falls back to the full map width at
                // the middle Y.
                if (xLine[0] <= 0 && xLine[1] <= 0) {
                    xyArray[0] = UIUtils.getFloatDecimal(originX - (float) mapWidth / 2, 0);
                    xyArray[1] = UIUtils.getFloatDecimal(originX + (float) mapWidth / 2, 0);
                    if (divideZoneCallBack != null) {
                        // The index may be -1 when the room has no record in houseInfoBeanList; it
                        // is passed to the callback as is.
                        int index = findHouseListIndex(houseId);
                        divideZoneCallBack.onCallBack(xyArray, houseId, index, false);
                    }
                } else {
                    if (divideZoneCallBack != null) {
                        int index = findHouseListIndex(houseId);
                        divideZoneCallBack.onCallBack(xyArray, houseId, index, true);
                    }
                }
            } else {
                float xStartAxis = UIUtils.getFloatDecimal(originX - (float) mapWidth / 2, 0);
                float xEndAxis = UIUtils.getFloatDecimal(originX + (float) mapWidth / 2, 0);
                float yStartAxis = UIUtils.getFloatDecimal(originY - (float) mapHeight / 2, 0);
                float yEndAxis = UIUtils.getFloatDecimal(originY + (float) mapHeight / 2, 0);
                float[] xyArray = new float[]{xStartAxis, xEndAxis, yStartAxis, yEndAxis};
                if (divideZoneCallBack != null) {
                    int index = findHouseListIndex(houseId);
                    divideZoneCallBack.onCallBack(xyArray, houseId, index, false);
                }
            }
        }
    }

    /**
     * Returns -1 when no record has this id; the rename and customise paths check for that before
     * calling back.
     */
    public final synchronized int findHouseListIndex(int id) {
        for (int i = 0; i < houseInfoBeanList.size(); i++) {
            if (id == houseInfoBeanList.get(i).getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 小房间重命名
     */
    public final void handleRenameTouch(int x, int y) {
        // Rename fires only for a kind-0 cell whose room has a record in houseInfoBeanList.
        MapAuxiliaryData auxiliaryData = new MapAuxiliaryData(x, y, translateX, translateY,
                scale, mapWidth, mapHeight, originX, originY, mapOffsetX, mapOffsetY);
        SelectZoneHelper zoneHelper = SelectZoneHelper.getInstance();
        int position = zoneHelper.getSelectZonePixelIndex(auxiliaryData);
        if (position != -1 && mapCellBytes.length >= mapHeight * mapWidth
                && mapCellBytes[position] == 0) {
            int houseId = mapHouseIs[position];
            int index = findHouseListIndex(houseId);
            if (reNameCallBack != null && index >= 0) {
                reNameCallBack.onCallBack(houseId, findHouseListIndex(houseId));
            }
        }
    }

    //命名时回调
    public interface ReNameCallBack {
        void onCallBack(int houseId, int index);
    }

    public void setOnReNameCallback(ReNameCallBack callBack) {
        reNameCallBack = callBack;
    }

    /**
     * 选区清扫
     */
    public final synchronized void handleSelectHouseTouch(int x, int y) {
        // Toggles the tapped room with a cap of two: selecting is allowed only while canSelectMore
        // is true, and deselecting is always allowed. With two rooms selected, tapping a third
        // does nothing, and tapping a selected one clears it.
        MapAuxiliaryData auxiliaryData = new MapAuxiliaryData(x, y, translateX, translateY, scale, mapWidth, mapHeight,
                originX, originY, mapOffsetX, mapOffsetY);
        SelectZoneHelper zoneHelper = SelectZoneHelper.getInstance();
        int position = zoneHelper.getSelectZonePixelIndex(auxiliaryData);
        if (position != -1 && mapCellBytes.length >= mapHeight * mapWidth
                && mapCellBytes[position] == 0) {
            int houseId = mapHouseIs[position];

            for (int j = 0; j < houseInfoBeanList.size(); j++) {
                if (houseId == houseInfoBeanList.get(j).getId()) {
                    if (!houseInfoBeanList.get(j).isSelect()) {
                        if (canSelectMore()) {
                            houseInfoBeanList.get(j).setSelect(!houseInfoBeanList.get(j).isSelect());
                        }
                    } else {
                        houseInfoBeanList.get(j).setSelect(!houseInfoBeanList.get(j).isSelect());
                    }
                    break;
                }
            }
            //刷新地图
            onStartDrawMap(true, houseId);
        }
    }

    /**
     * 自定义要素
     */
    public final synchronized void handleCustomizedTouch(int x, int y) {
        // Toggles the room with no selection cap, repaints it, and calls back only when the room
        // ends up selected, so deselecting is silent.
        MapAuxiliaryData auxiliaryData = new MapAuxiliaryData(x, y, translateX, translateY,
                scale, mapWidth, mapHeight, originX, originY, mapOffsetX, mapOffsetY);
        SelectZoneHelper zoneHelper = SelectZoneHelper.getInstance();
        int position = zoneHelper.getSelectZonePixelIndex(auxiliaryData);
        if (position != -1 && mapCellBytes.length >= mapHeight * mapWidth
                && mapCellBytes[position] == 0) {
            int houseId = mapHouseIs[position];
            int j = -1;
            for (int i = 0; i < houseInfoBeanList.size(); i++) {
                if (houseId == houseInfoBeanList.get(i).getId()) {
                    j = i;
                    houseInfoBeanList.get(j).setSelect(!houseInfoBeanList.get(j).isSelect());
                    break;
                }
            }
            //刷新地图
            onStartDrawMap(true, houseId);
            if (customizedCallBack != null && j >= 0) {
                if (houseInfoBeanList.get(j).isSelect()) {
                    customizedCallBack.onCallBack(houseId, findHouseListIndex(houseId));
                }
            }
        }
    }

    //自定义要素回调
    public interface CustomizedCallBack {
        void onCallBack(int houseId, int index);
    }

    /**
     * Checks the per-room pixel lists, so it reports rooms that own cells in the current grid, not
     * parsed room records.
     */
    public final boolean containsHouse(int houseId) {
        for (MapHouseIndexBean houseIndexBean : mapHouseIndexBeanList) {
            if (houseId == houseIndexBean.getHouseId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True while fewer than two rooms are selected; the loop stops early at two. Zero or one
     * selected gives true, and two or more gives false.
     */
    public final synchronized boolean canSelectMore() {
        int selectCaount = 0;
        for (int i = 0; i < houseInfoBeanList.size(); i++) {
            if (houseInfoBeanList.get(i).isSelect()) {
                selectCaount++;
            }
            if (selectCaount > 1) {
                break;
            }
        }
        return selectCaount < 2;
    }

    /**
     * Unknown ids count as not selected; fillPixelColor calls this for each room pixel, so its
     * cost grows with rooms times pixels.
     */
    public final synchronized boolean isHouseSelected(int houseId) {
        for (int i = 0; i < houseInfoBeanList.size(); i++) {
            if (houseInfoBeanList.get(i).getId() == houseId) {
                return houseInfoBeanList.get(i).isSelect();
            }
        }
        return false;
    }

    /**
     * 任意选区
     */
    public final synchronized void handleSelectTouch(int x, int y) {
        // Free selection toggles the tapped room with no cap, and also checks that mapHouseIs
        // exists before indexing it.
        MapAuxiliaryData auxiliaryData = new MapAuxiliaryData(x, y, translateX, translateY, scale, mapWidth, mapHeight,
                originX, originY, mapOffsetX, mapOffsetY);
        SelectZoneHelper zoneHelper = SelectZoneHelper.getInstance();
        int position = zoneHelper.getSelectZonePixelIndex(auxiliaryData);
        if (position != -1 && mapCellBytes.length >= mapHeight * mapWidth
                && mapHouseIs != null && mapHouseIs.length == mapHeight * mapWidth
                && mapCellBytes[position] == 0) {
            int houseId = mapHouseIs[position];
            for (int j = 0; j < houseInfoBeanList.size(); j++) {
                if (houseId == houseInfoBeanList.get(j).getId()) {
                    houseInfoBeanList.get(j).setSelect(!houseInfoBeanList.get(j).isSelect());
                    break;
                }
            }
            //刷新地图
            onStartDrawMap(true, houseId);
        }
    }

    /**
     * Only gyroscope robots get their pan and zoom reset here; laser robots keep their view.
     */
    public void clearPathData() {
        if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {//陀螺仪机器人
            if (matrix != null) {
                matrix.reset();
            } else {
                matrix = new Matrix();
            }
        }
    }

    public void setEditState(int editState) {
        this.editState = editState;
    }

    public void setCenterOffsetXY(int x, int y) {
        // (0, 0) is treated as unset and replaced by 300, which is 601 / 2 in integer division for
        // the default grid.
        if (x == 0 && y == 0) {
            centerOffsetX = 300;
            centerOffsetY = 300;
        } else {
            this.centerOffsetX = x;
            this.centerOffsetY = y;
        }
    }

    /**
     * Returns a new array each time, holding the current grid size.
     */
    public int[] getMapWidthHeight() {
        return new int[]{mapWidth, mapHeight};
    }

    public interface CallBack {
        /**
         * Called with true when a load starts and with false when finishMapLoading ends it.
         */
        void loadMap(boolean isLoad);
    }

    /**
     * Stores the callback, handler and device, raises loadMap(true) at most once per pending load,
     * then parses the bytes; robotType is not changed here, so initBitmap uses whatever type was
     * set before.
     */
    public void setLaserMapData(byte[] laserMapData, String deviceId, Handler handler, CallBack callBack) {
        this.callBack = callBack;
        this.handler = handler;
        this.deviceId = deviceId;
        initBitmap();
        if (this.callBack != null && loadAllowed && !mapLoadRequested) {
            this.callBack.loadMap(true);
            mapLoadRequested = true;
        }
        dealLaserMapData(laserMapData);
    }

    public void setPathLaserData(byte[] laserPathData) {
        dealLaserPathData(laserPathData);
    }

    /**
     * Only LASER_TYPE robots connect to the sweeper SDK; other types just get their icons
     * prepared.
     */
    public void setDevice(String deviceId, int robotType, Handler handler, int areaId, CallBack callBack) {
        this.callBack = callBack;
        this.handler = handler;
        this.deviceId = deviceId;
        this.robotType = robotType;
        initBitmap();
        if (this.robotType == IOTConfig.RobotType.LASER_TYPE) {
            initLaserConfig();
        }
    }

    /**
     * Laser robots get full-size position and recharge icons. Others get only a position icon
     * scaled to 16dp, and rechargeBitmap keeps its earlier value, since drawImage skips null
     * bitmaps.
     */
    public void initBitmap() {
        if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            positionBitmap = BitmapFactory.decodeResource(getResources(), ColorUtils.setImageResource(R.mipmap.icon_current_position, R.mipmap.icon_current_position_okp, R.mipmap.icon_current_position_useer));
            rechargeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_recharge_position);
        } else {
            int bitmapWidth = UIUtils.dp2Px(16);
            positionBitmap = BitmapFactory.decodeResource(getResources(), ColorUtils.setImageResource(R.mipmap.icon_current_position, R.mipmap.icon_current_position_okp, R.mipmap.icon_current_position_useer));
            positionBitmap = getNewBitmap(positionBitmap, bitmapWidth, bitmapWidth);
        }
    }

    /**
     * Signals the start of loading, fetches the current map from the cloud, and opens the push
     * channel for later updates.
     */
    public void initLaserConfig() {
        sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        if (callBack != null && loadAllowed && !mapLoadRequested) {
            callBack.loadMap(true);
            mapLoadRequested = true;
        }
        requestCloudConfig(sweeperKit);
        startLaserChannel(sweeperKit);
    }

    /**
     * Chain: cloud config, then current data paths, then map bytes, then route bytes. A failure at
     * any step except the final route fetch ends loading. Success ends loading only through a
     * later drawPath.
     */
    public final void requestCloudConfig(IThingSweeperKit sweeperKit) {
        sweeperKit.updateCloudConfig(deviceId, new IThingCloudConfigCallback() {
            @Override
            public void onConfigSuccess(String s) {
                ThingUtils.getSweeperCurrentData(sweeperKit, deviceId, new IThingResultCallback<SweeperPathBean>() {
                    @Override
                    public void onSuccess(SweeperPathBean sweeperPathBean) {
                        sweeperKit.getCloudFileUrl(s, sweeperPathBean.getMapPath());
                        // The map is fetched before the route, so dealLaserMapData sets
                        // laserX/laserY before the route arrives; otherwise dealLaserPathData
                        // would store the route without parsing it.
                        sweeperKit.getSweeperByteData(s, sweeperPathBean.getMapPath(), new IThingByteDataListener() {
                            @Override
                            public void onFailure(int errorCode, String errorMessage) {
                                LogUtil.d(logTag, "getSweeperCurrentData-onFailure:" + errorCode + "--" + errorMessage);
                                finishMapLoading();
                            }

                            @Override
                            public void onSweeperByteData(byte[] bytes) {
                                dealLaserMapData(bytes);
                                sweeperKit.getSweeperByteData(s, sweeperPathBean.getRoutePath(), new IThingByteDataListener() {
                                    @Override
                                    public void onFailure(int errorCode, String errorMessage) {
                                        finishMapLoading();
                                        LogUtil.d(logTag, "getSweeperCurrentData-onFailure:" + errorCode + "--" + errorMessage);
                                    }

                                    @Override
                                    public void onSweeperByteData(byte[] bytes) {
                                        dealLaserPathData(bytes);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        finishMapLoading();
                    }
                });
            }

            @Override
            public void onConfigError(String errorCode, String errorMessage) {
                BindLogger.logMessage("onConfigError:", errorCode, "--", errorMessage, logTag);
                finishMapLoading();
            }
        });
    }

    /**
     * Pushed data for other devices is ignored, and deviceId must be non-null by then because
     * equals is called on it. Type 0 is handled as a map, and any other type as a path.
     */
    public final void startLaserChannel(IThingSweeperKit sweeperKit) {
        sweeperKit.startConnectSweeperByteDataChannel(new IThingSweeperByteDataListener() {//连接云端报文推送通道
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                LogUtil.d(logTag, "onFailure:" + errorCode + "--" + errorMessage);
            }

            @Override
            public void onSweeperByteData(SweeperByteData sweeperByteData) {
                byte[] laserByteData = sweeperByteData.getData();
                if (deviceId.equals(sweeperByteData.getDevId())) {
                    if (sweeperByteData.getType() == 0) {
                        dealLaserMapData(laserByteData);
                    } else {
                        dealLaserPathData(laserByteData);
                    }
                }
            }
        });
    }

    /**
     * Success is silent; an error only shows a toast.
     */
    public final void startLaserPose6(String value) {
        TuyaDeviceHandleUtils.getInstance().startLaserPose(value, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
                ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
            }
        });
    }

    /**
     * The raw bytes are stored even when too short. A header under 18 bytes ends loading and
     * redraws whatever map already exists.
     */
    public void dealLaserMapData(byte[] laserByteData) {
        laserMapBytes = laserByteData;
        if (laserByteData == null || laserByteData.length < 18) {
            finishMapLoading();
            onStartDrawMap(false, -1);
            return;
        }
        byte mapNum = laserByteData[0];
        // Big-endian 16-bit value in tenths; the masks keep each byte unsigned, so bytes 0x0B and
        // 0xB8 give 3000 / 10 = 300. The locals named originX/originY hide the fields, so only
        // laserX/laserY change here.
        int originX = (((laserByteData[8] << 8) & 0x0000ff00) | (laserByteData[9] & 0x000000ff)) / 10;
        int originY = (((laserByteData[10] << 8) & 0x0000ff00) | (laserByteData[11] & 0x000000ff)) / 10;
        laserX = originX;
        laserY = originY;
        laserOffsetX = (((laserByteData[14] << 8) & 0x0000ff00) | (laserByteData[15] & 0x000000ff)) / 10;
        laserOffsetY = (((laserByteData[16] << 8) & 0x0000ff00) | (laserByteData[17] & 0x000000ff)) / 10;
        // Parsing and decompression move off the main thread.
        loadLaserMapAsync();
    }

    /**
     * The emitter never completes; onNext redraws and then disposes its own subscription.
     * Exceptions inside parseMapData are caught there and never reach the stream.
     */
    public final void loadLaserMapAsync() {
        Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(@NonNull final ObservableEmitter<Object> emitter) throws Throwable {
                        parseMapData(laserMapBytes);
                        emitter.onNext(1);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mapDataDisposable = d;
                    }

                    @Override
                    public void onNext(Object top) {
                        // isAdd is false because buildMapData has already painted pixelColors;
                        // this only applies the one-shot fit and draws.
                        onStartDrawMap(false, -1);
                        if (mapDataDisposable != null && !mapDataDisposable.isDisposed()) {
                            mapDataDisposable.dispose();
                        }
                    }
                });
    }

    /**
     * Layout: a 24-byte header with width in bytes 4 to 5 and height in bytes 6 to 7, followed by
     * an LZ4 frame. Null or short data fills the cells with 3, which fillPixelColor paints as
     * background.
     */
    public final void parseMapData(byte[] data) {
        if (data == null || data.length <= 24) {
            finishMapLoading();
            Arrays.fill(mapCellBytes, (byte) 3);
            return;
        }
        try {
            final int maxMapBytes = 500000;
            int width = (((data[4] << 8) & 0x0000ff00) | (data[5] & 0x000000ff));
            int height = (((data[6] << 8) & 0x0000ff00) | (data[7] & 0x000000ff));
            // Caps the grid at 500,000 cells and keeps the previous map when it is larger: 601 ×
            // 601 = 361,201 passes, while 800 × 700 = 560,000 is rejected. The same limit bounds
            // decompression.
            if ((long) width * height > maxMapBytes) {
                finishMapLoading();
                return;
            }
            mapWidth = width;
            mapHeight = height;
            // Offsets are recomputed right away so path parsing uses the new grid size.
            mapOffsetX = originX - mapWidth / 2;
            mapOffsetY = originY - mapHeight / 2;
            int freeLengh = data.length - 24;
            byte[] frameData = new byte[freeLengh];
            System.arraycopy(data, 24, frameData, 0, freeLengh);
            byte[] mapData = Lz4Util.safeDecompressorByte(frameData, maxMapBytes);
            // data[0] is passed to the beautifier here and, through buildMapData, to the
            // four-colour assignment.
            mapData = MapBeautify.mapBeautify(mapData, data[0], mapHeight, mapWidth, "", "");
            buildMapData(laserX, laserY, mapWidth, mapHeight, mapData, data[0]);
        } catch (Exception e) {
            e.printStackTrace();
            finishMapLoading();
        }
    }

    /**
     * Path bytes are stored even before a map header exists, but they are parsed only after laserX
     * and laserY have been set.
     */
    public void dealLaserPathData(byte[] laserByteData) {
        laserPathBytes = laserByteData;
        byte pathNum = (laserPathBytes != null && laserPathBytes.length > 0) ? laserPathBytes[0] : 0;
        if (laserX == -1 || laserY == -1) {
            return;
        }
        loadLaserPathAsync();
    }

    /**
     * Unlike the map loader, onNext does not redraw; the new path appears at the next drawPath.
     */
    public final void loadLaserPathAsync() {
        Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(@NonNull final ObservableEmitter<Object> emitter) throws Throwable {
                        parsePathData(laserPathBytes);
                        emitter.onNext(1);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        laserPathDisposable = d;
                    }

                    @Override
                    public void onNext(Object top) {
                        if (laserPathDisposable != null && !laserPathDisposable.isDisposed()) {
                            laserPathDisposable.dispose();
                        }
                    }
                });
    }

    /**
     * 计算扫地机的姿态显示
     */
    public void dealLaserPoseData() {
        if (laserPathBytes == null) {
            return;
        }
        // The pose is the laser origin plus the last path point's offset; after this line the
        // names laserX/laserY refer to the local byte arrays, not the fields.
        int poseX = laserX + poseOffsetX;
        int poseY = laserY + poseOffsetY;
        byte[] laserX = new byte[2];
        byte[] laserY = new byte[2];
        // Big-endian two-byte encoding; 300 becomes {0x01, 0x2C}.
        laserX[1] = (byte) (poseX & 0xff);
        laserX[0] = (byte) ((poseX >> 8) & 0xff);
        laserY[1] = (byte) (poseY & 0xff);
        laserY[0] = (byte) ((poseY >> 8) & 0xff);
        // 校验位：指令字与坐标之和的低 8 位
        String dataSend = "AA000516" + byteToHex(laserX) + byteToHex(laserY) +
                byteToHex(new byte[]{(byte) ((Integer.parseInt("16", 16) + poseX + poseY) & 0xff)});
        // For poseX 300 and poseY 200 the string is the fixed prefix followed by "012c", "00c8"
        // and "0a", since (22 + 300 + 200) & 0xff = 522 & 0xff = 10; byteToHex emits lowercase
        // digits.
        startLaserPose6(dataSend);
    }

    /**
     * 解析清扫行驶行驶轨迹
     */
    public final void parsePathData(byte[] data) {
        // The path is reset first, so an empty or short packet clears the drawn trail.
        try {
            if (path == null) {
                path = new Path();
            } else {
                path.reset();
            }
            // A 13-byte header is skipped, then each point takes 4 bytes: big-endian X then Y.
            // Leftover bytes that do not make a full point are ignored.
            if (data.length <= 13) {
                return;
            }
            byte[] pathData = new byte[data.length - 13];
            System.arraycopy(data, 13, pathData, 0, pathData.length);

            for (int i = 0; i < (pathData.length / 4); i++) {
                float pointX = ((pathData[1 + 4 * i] & 0x000000ff) | (pathData[4 * i] << 8 & 0x0000ff00));
                float pointY = ((pathData[3 + 4 * i] & 0x000000ff) | (pathData[2 + 4 * i] << 8 & 0x0000ff00));
                // Values over 32767 are negative 16-bit numbers, so 0xFF9C = 65436 becomes -100,
                // and the /10 turns it into -10 map units. With laserX 300 and mapOffsetX 240, a
                // raw X of 100 lands at 10 + 540 = 550.
                if (pointX > 32767) {
                    pointX = (pointX - 65536) / 10 + (laserX + mapOffsetX);
                } else {
                    pointX = pointX / 10 + (laserX + mapOffsetX);
                }
                if (pointY > 32767) {
                    // Y is subtracted so a positive device Y moves up on screen.
                    pointY = laserY + mapOffsetY - (pointY - 65536) / 10;
                } else {
                    pointY = laserY + mapOffsetY - pointY / 10;
                }
                if (i == 0) {
                    this.path.moveTo(pointX, pointY);
                } else {
                    this.path.lineTo(pointX, pointY);
                }
                //取激光点位
                touchX = UIUtils.getFloatToInt(pointX);
                // Each point overwrites these values, so after the loop touchX/touchY hold the
                // last point, where the position marker is drawn.
                touchY = UIUtils.getFloatToInt(pointY);
                poseOffsetX = UIUtils.getFloatToInt(pointX - screenCenterX);
                poseOffsetY = UIUtils.getFloatToInt(screenCenterY - pointY);
            }
        } catch (Exception e) {
            // Null data throws here and is swallowed, leaving the path empty.
            e.printStackTrace();
        }
    }

    /**
     * Returns null for null or empty input. Lowercase is accepted through toUpperCase, and an odd
     * trailing character is dropped, so "1a2" gives {0x1A}.
     */
    public byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        String upperHex = hexString.toUpperCase();
        int length = upperHex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            bytes[i] = (byte) ((byte) (hexChars.indexOf(upperHex.charAt(pos)) << 4) | (byte) hexChars.indexOf(upperHex.charAt(pos + 1)));
        }
        return bytes;
    }

    public int[] getLaserLastPath() {
        // Stays {0, 0} until path bytes have arrived.
        int[] lastPathArray = new int[]{0, 0};
        if (laserPathBytes != null) {
            int poseX = laserX + poseOffsetX;
            int poseY = laserY + poseOffsetY;
            lastPathArray = new int[]{poseX, poseY};
        }
        return lastPathArray;
    }

    public String byteToHex(byte[] b) {
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < b.length; i++) {
            // The & 0xFF stops sign extension, so (byte) 0xC8 prints as "c8" rather than
            // "ffffffc8"; {0x01, 0xC8} gives "01c8".
            String s = Integer.toHexString(b[i] & 0xFF);
            if (s.length() == 1) {
                s = "0" + s;
            }
            sb.append(s);
        }
        return sb.toString().trim();
    }

    public final void buildMapData(int laserX, int laserY, int mapWidth, int mapHeight, byte[] mapData, byte areaId) {
        final int size = mapWidth * mapHeight;
        mapOffsetX = originX - mapWidth / 2;
        mapOffsetY = originY - mapHeight / 2;
        // The colour buffer is reused when large enough, and only the first size entries go into
        // the bitmap.
        if (this.pixelColors == null || this.pixelColors.length < size) {
            this.pixelColors = new int[size];
        }
        mapHouseIs = new int[size];
        // Cells beyond the end of mapData keep id -1 and kind 0 from the zeroed _mapData, so
        // fillPixelColor gives them blockedColor.
        Arrays.fill(mapHouseIs, -1);
        mapCellBytes = new byte[size];
        mapHouseIndexBeanList.clear();
        try {
            final byte[] _mapData = new byte[size];
            int area = 0;
            int houseId = -1;
            MapHouseIndexBean houseIndexBean;
            for (int j = 0; j < size; j++) {
                if (j < mapData.length) {
                    // The upper six bits are the room id and the lower two the cell kind; 0x15
                    // gives id 5 and kind 1, and 0x14 gives id 5 and kind 0.
                    houseId = (mapData[j] & 0xfc) >> 2;
                    area = (mapData[j] & 0x3);
                    _mapData[j] = (byte) area;
                    mapHouseIs[j] = houseId;
                    // Linear lookup for each cell; set writes the same bean back at the position
                    // findIndexBeanByHouseId just stored in it.
                    houseIndexBean = findIndexBeanByHouseId(houseId);
                    if (houseIndexBean != null) {
                        houseIndexBean.getIndexList().add(j);
                        mapHouseIndexBeanList.set(houseIndexBean.getIndex(), houseIndexBean);
                    } else {
                        List<Integer> indexL = new ArrayList<>();
                        indexL.add(j);
                        houseIndexBean = new MapHouseIndexBean(houseId, indexL);
                        mapHouseIndexBeanList.add(houseIndexBean);
                    }
                }
            }
            //切割出小房间数据
            if (mapData.length >= 2 + size) {
                // After the cells, byte size holds a status, byte size + 1 the room count, and
                // then come 47-byte room records.
                byte houseStatus = mapData[size];   //地图小房间清扫状态
                int houseNum = mapData[size + 1] & 0xff;    //小房间数量
                // Three rooms need at least size + 141 bytes. When up to two bytes are missing,
                // the first branch copies only what is there, and the rest of subBytes stays zero.
                if (mapData.length >= houseNum * 47 + size) {
                    byte[] subBytes = new byte[houseNum * 47];
                    if (mapData.length - size - 2 < houseNum * 47) {
                        System.arraycopy(mapData, 2 + size, subBytes, 0, mapData.length - size - 2);
                    } else {
                        System.arraycopy(mapData, 2 + size, subBytes, 0, houseNum * 47);
                    }
                    List<HouseInfoBean> parsedHouses = new ArrayList<>();
                    for (int z = 0; z < houseNum; z++) {
                        byte[] bytes = new byte[47];
                        System.arraycopy(subBytes, z * 47, bytes, 0, bytes.length);
                        // Record layout: id in bytes 0 to 1, clean times in 4 to 5 (both
                        // big-endian), water level in 11, naming flag in 12, and a name flag in
                        // 26.
                        int houseId1 = (bytes[1] & 0xff) + ((bytes[0] << 8) & 0xff00);
                        int cleanTime = (bytes[5] & 0xff) + ((bytes[4] << 8) & 0xff00);
                        byte waterLevel = bytes[11];    //水箱水位  1：低水位  2：中水位  3:高水位
                        byte isNaming = bytes[12];      //是否命名房间

                        String houseName = "";
                        // The name is decoded only when byte 26 is non-zero, and takes the 19
                        // bytes from 27 to 45.
                        if (bytes[26] != 0) {
                            byte[] houseNameByte = new byte[19];
                            System.arraycopy(bytes, 27, houseNameByte, 0, houseNameByte.length);
                            houseName = UIUtils.byteHexToStr(houseNameByte);
                        }
                        HouseInfoBean houseInfoBean = new HouseInfoBean(houseId1, cleanTime, waterLevel, isNaming, houseName);
                        parsedHouses.add(houseInfoBean);
                    }
                    // The list is swapped under the view lock, so touch handlers never see it half
                    // filled.
                    synchronized (this) {
                        houseInfoBeanList.clear();
                        houseInfoBeanList.addAll(parsedHouses);
                    }
                }
            }

            System.arraycopy(_mapData, 0, mapCellBytes, 0, mapCellBytes.length);

            if (mapHouseIs != null && mapHouseIs.length == mapCellBytes.length) {
                // The colour map has to exist before getCustomOffsetData, because that call paints
                // every cell through fillPixelColor.
                houseColorMap = FourColorHelper.getFourColorMap(_mapData, mapHouseIs, mapWidth, mapHeight, areaId);
            }

            // Besides the centre and scale, this call fills pixelColors for the whole grid, which
            // the bitmap below depends on.
            float[] customOffsetXYArray = getCustomOffsetData(mapCellBytes, mapWidth, mapHeight);
            centerOffsetX = UIUtils.getFloatToInt(customOffsetXYArray[0]);
            centerOffsetY = UIUtils.getFloatToInt(customOffsetXYArray[1]);
            // A computed scale of 2.3 gives a fit zoom of 3.5, and the default 3.2 gives 4.4.
            scale = fitScale = UIUtils.getFloatDecimal(customOffsetXYArray[2], 3) + 1.2f;
            this.mapBitmap = Bitmap.createBitmap(pixelColors, mapWidth, mapHeight, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wide content gets a ratio of screen width to content width minus 1, and narrow content gets
     * a floor tied to the map width. With screenWidth 1080, mapWidth 601 and density 3, minScale
     * is about 4.0 and the threshold about 240; contentW 300 gives 990 / 300 - 1 = 2.3.
     */
    public final float calcScaleForWidth(int contentW) {
        int triX = screenWidth - UIUtils.dp2Px(30);
        final float minScale = UIUtils.getFloatDecimal(((double) screenWidth / mapWidth) + 2.2d, 3);
        final float thsCutX = UIUtils.getFloatDecimal((screenWidth - UIUtils.dp2Px(40)) / minScale, 3);
        if (contentW >= thsCutX) {
            float floatDecimal = UIUtils.getFloatDecimal((float) triX / (float) contentW, 3);
            return floatDecimal - 1.0f;
        } else {
            return minScale;
        }
    }

    /**
     * Uses the height left after 156dp. A 2340px screen at density 3 leaves 1872, so contentH 300
     * gives 6.24; 10 or less returns 0, which makes getCustomOffsetData keep its default.
     */
    public final float calcScaleForHeight(int contentH) {
        int triY = screenHeight - UIUtils.dp2Px(156);
        if (contentH <= 10) {
            return 0.0f;
        } else {
            return UIUtils.getFloatDecimal((float) triY / (float) contentH, 3);
        }
    }

    /**
     * Returns {centreX, centreY, scale} in canvas coordinates from the bounding box of kind-0 and
     * kind-1 cells, painting each pixel on the way.
     */
    public float[] getCustomOffsetData(byte[] mapData, int mapW, int mapH) {
        int minX = mapW - 1;
        int maxX = 0;
        int minY = mapH - 1;
        int maxY = 0;
        float[] customOffsetXYArray = new float[3];
        float scale = 3.2f;   //放大倍数，参考值
        float scaleX = 0;
        float scaleY = 0;
        if (mapData != null && mapData.length >= mapW * mapH) {
            for (int i = 0; i < mapW * mapH; i++) {
                byte vel = mapData[i];
                fillPixelColor(vel, i);

                if (vel == 0 || vel == 1) {
                    int x = i % mapW, y = i / mapW;
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }

            // Untouched min/max values mean no occupied cell was found, so the screen centre is
            // used instead.
            if (maxX == 0 || minX == mapW - 1) {
                customOffsetXYArray[0] = screenCenterX;
            } else {
                if (minX != maxX) {
                    // A box from x 100 to 400 with mapOffsetX 240 is centred at 150 + 340 = 490.
                    customOffsetXYArray[0] = (maxX - minX) / 2f + (minX + mapOffsetX);
                    scaleX = calcScaleForWidth(maxX - minX);
                } else {
                    customOffsetXYArray[0] = minX + mapOffsetX;
                }
            }
            if (maxY == 0 || minY == mapH) {
                customOffsetXYArray[1] = screenCenterY;
            } else {
                if (minY != maxY) {
                    customOffsetXYArray[1] = (maxY - minY) / 2f + (minY + mapOffsetY);
                    scaleY = calcScaleForHeight(maxY - minY);
                } else {
                    customOffsetXYArray[1] = minY + mapOffsetY;
                }
            }
            // The smaller of the two fits wins; when either is 0, the default of 3.2 is kept.
            if (scaleX != 0 && scaleY != 0) {
                scale = scaleX > scaleY ? scaleY : scaleX;
            }
        }
        customOffsetXYArray[2] = scale;
        return customOffsetXYArray;
    }

    /**
     * Stores the found position in the bean as a side effect; buildMapData relies on it to write
     * the bean back.
     */
    public final MapHouseIndexBean findIndexBeanByHouseId(int houseId) {
        for (int m = 0; m < mapHouseIndexBeanList.size(); m++) {
            MapHouseIndexBean houseIndexBean = mapHouseIndexBeanList.get(m);
            if (houseId == houseIndexBean.getHouseId()) {
                houseIndexBean.setIndex(m);
                return houseIndexBean;
            }
        }
        return null;
    }

    public final void fillPixelColor(byte vel, int index) {
        if (pixelColors != null) {
            if (vel == 0) {
                int color = 0;
                // Room ids 5 to 31 use the four-colour palette, id 0 is grey, and any other id
                // gets blockedColor.
                if (mapHouseIs != null && mapHouseIs.length > index && mapHouseIs[index] >= 5 && mapHouseIs[index] < 32) {
                    int houseId = mapHouseIs[index];
                    int colorIndex;
                    if (houseColorMap != null && houseColorMap.containsKey(houseId)) {
                        colorIndex = houseColorMap.get(houseId);
                    } else {
                        colorIndex = 0;
                    }
                    color = FourColorHelper.COLOR_HIGHLIGHT[colorIndex];
                    final int normalColor = FourColorHelper.COLOR_GRAY[colorIndex];
                    final int selectedColor = FourColorHelper.COLOR_SELECT[colorIndex];
                    // In states 1, 3 and 6 the colour shows selection; for example room 7 mapped
                    // to index 2 and selected is COLOR_SELECT[2]. Other states use the highlight
                    // colour.
                    if (editState == 1 || editState == 3 || editState == 6) {
                        color = isHouseSelected(houseId) ? selectedColor : normalColor;
                    }
                } else if (mapHouseIs != null && mapHouseIs.length > index && mapHouseIs[index] == 0) {
                    color = 0xFFC7C7C7;
                } else {
                    color = blockedColor;
                }
                pixelColors[index] = color;
            } else if (vel == 1) {
                pixelColors[index] = laserColor;
            } else {
                pixelColors[index] = backgroundColor;
            }
        }
    }

    public int[] getScreenOxy() {
        return new int[]{originX, originY};
    }

    public int[] getOffsetXY() {
        return new int[]{translateX, translateY};
    }

    /**
     * Returns the live array, not a copy, so a caller's changes alter the map.
     */
    public byte[] getMapOpenCvOutput() {
        return mapCellBytes;
    }

    public float[] getMapOxyOffset() {
        return new float[]{mapOffsetX, mapOffsetY};
    }

    public float getScaleRatio() {
        return this.scale;
    }

    /**
     * Live array of room id per cell, as with the other array getters.
     */
    public int[] getMapHouseIs() {
        return mapHouseIs;
    }

    public byte[] getPathLaserData() {
        return laserPathBytes;
    }

    public byte[] getLaserMapData() {
        return laserMapBytes;
    }

    /**
     * Live list; callers outside the view's lock share it with the touch handlers.
     */
    public List<HouseInfoBean> getHouseInfoBeanList() {
        return this.houseInfoBeanList;
    }

    /**
     * Called from the touch thread and from io-thread refreshes. lockCanvas returns null while
     * there is no surface, and then nothing is drawn.
     */
    public void drawPath() {
        try {
            canvas = surfaceHolder.lockCanvas();
            if (canvas == null) {
                return;
            }
            canvas.drawColor(backgroundColor);
            synchronized (matrix) {
                // The matrix is read under its lock so a concurrent gesture cannot change it
                // mid-read.
                canvas.concat(matrix);
            }
            // Nothing but the background is drawn until a bitmap exists and a map header has set
            // laserX.
            if (mapBitmap != null && laserX != -1) {
                mapOffsetX = originX - mapWidth / 2;
                mapOffsetY = originY - mapHeight / 2;
                // Non-positive sizes fall back to a half-size of 300, matching the default grid.
                if (mapHeight <= 0 || mapWidth <= 0) {
                    mapOffsetX = originX - 300;
                    mapOffsetY = originY - 300;
                }
                canvas.drawBitmap(mapBitmap, mapOffsetX, mapOffsetY, pathPaint);
                int bitmapSize = UIUtils.dp2Px(4);
                // The recharge icon is centred on the laser origin plus its offset, drawn
                // bitmapSize square.
                if (laserY >= 0 && laserX >= 0) {
                    int laserXx = laserX + laserOffsetX;
                    int laserYy = laserY + laserOffsetY;
                    int xRect = UIUtils.getFloatToInt(laserXx + mapOffsetX - (float) bitmapSize / 2);
                    int yRect = UIUtils.getFloatToInt(laserYy + mapOffsetY - (float) bitmapSize / 2);
                    drawImage(canvas, rechargeBitmap, xRect, yRect, bitmapSize, bitmapSize);
                }
                //移动到指定位置时，绘制路径和当前位置标志
                if (path != null) {
                    canvas.save();  //保存画布
                    canvas.drawPath(path, pathPaint);
                    canvas.restore(); //回复初始画布
                    // The position icon is centred on the last path point; without an icon a dot
                    // is drawn instead.
                    int posX = touchX - bitmapSize / 2;
                    int posY = touchY - bitmapSize / 2;
                    if (positionBitmap != null) {
                        drawImage(canvas, positionBitmap, posX, posY, bitmapSize, bitmapSize);
                    } else {
                        canvas.drawCircle(touchX, touchY, UIUtils.dp2Px(2), markerPaint);
                    }
                }
                // Room labels are shown only in the rename and customise states.
                if (editState == 4 || editState == 6) {
                    drawHouseNames(canvas);
                }
                // The first frame that shows a map ends loading.
                finishMapLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                try {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    Log.e("drawMap", "unlockCanvasAndPost: " + e.getMessage());
                }
            }
        }
    }

    public Bitmap getWaterLevelBitmap(byte waterLevel) {
        // Decodes a new bitmap on every call; any level other than 1 to 3 gets the closed icon.
        Bitmap levelBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_water_close);

        switch (waterLevel) {
            case 1:
                levelBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_water_low);
                break;
            case 2:
                levelBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_water_middle);
                break;
            case 3:
                levelBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_water_high);
                break;
        }
        return levelBitmap;
    }

    public final synchronized void drawHouseNames(Canvas canvas) {
        if (houseInfoBeanList.size() > 0) {
            for (int i = 0; i < houseInfoBeanList.size(); i++) {
                // Skips every label when the arrays do not match the current grid.
                if (mapCellBytes.length < mapHeight * mapWidth || mapHouseIs.length != mapHeight * mapWidth) {
                    continue;
                }
                int houseId = houseInfoBeanList.get(i).getId();
                //房间名称
                String houseName = houseInfoBeanList.get(i).getHouseName();
                String houseNumbers = String.format(Locale.CHINA, "X%s", houseInfoBeanList.get(i).getCleanTimes());      //房间次数的显示
                byte waterTankLevel = houseInfoBeanList.get(i).getWaterTankLevel();   //水箱水位
                MapScaleConversionHelper mapScaleConversionHelper = MapScaleConversionHelper.getInstance();
                ZoneMaxMinXY zoneMaxMinXY = mapScaleConversionHelper.getZoneMaxMinAxisXY(mapCellBytes, mapHouseIs,
                        mapWidth, mapHeight, originX, originY, mapOffsetX, mapOffsetY, houseId);
                float maxY1 = zoneMaxMinXY.getMaxY();
                float maxX1 = zoneMaxMinXY.getMaxX();
                // Rooms whose box does not reach past the map's top-left offset get no label.
                if (maxY1 > mapOffsetY && maxX1 > mapOffsetX) {
                    Rect houseNameRect = new Rect();
                    Rect houseNumberRect = new Rect();
                    textPaint.getTextBounds(houseName, 0, houseName.length(), houseNameRect);
                    textPaint.getTextBounds(houseNumbers, 0, houseNumbers.length(), houseNumberRect);
                    // Label width is 16 padding, the name, 8, a 15-wide icon, and the count; a
                    // 40-wide name and a 12-wide count give 16 + 40 + 8 + 15 + 12 = 91.
                    float allWidth = 16 + houseNameRect.right + 8 + (18 - 3) + houseNumberRect.right;
                    float minY = zoneMaxMinXY.getMinY();
                    float minX = zoneMaxMinXY.getMinX();
                    float middleYAxis = UIUtils.getFloatDecimal((maxY1 - minY) / 2 + minY, 0);
                    float middleXAxis = UIUtils.getFloatDecimal((maxX1 - minX) / 2 + minX, 0);
                    // 绘制圆角矩形
                    float rectWidth = 10;
                    // The pill is 20 units tall and centred on the middle of the room's bounding
                    // box.
                    RectF rectF = new RectF(middleXAxis - (allWidth / 2), middleYAxis - rectWidth, middleXAxis + (allWidth / 2), middleYAxis + rectWidth);
                    canvas.drawRoundRect(rectF, 35, 35, bgPaint);
                    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                    float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
                    // Moves the baseline by half the font height minus the descent, so the text is
                    // centred vertically in the pill.
                    float offsetY = fontTotalHeight / 2 - fontMetrics.bottom;
                    float newY = rectF.centerY() + offsetY;
                    float newX = rectF.centerX() - allWidth / 2;
                    float newXx = newX + 8;
                    canvas.drawText(String.format(Locale.CHINA, "%s", houseName), newXx, newY, textPaint);//房间名称
                    // The water icon is 15 wide and 10 tall, starts 3 after the name, and the
                    // count starts 18 after the icon's left edge.
                    float bitX = newXx + houseNameRect.right + 3;   //水箱标志
                    int bitXStart = UIUtils.getFloatToInt(bitX);
                    int bitXEnd = UIUtils.getFloatToInt(15 + bitX);
                    int bitYStart = UIUtils.getFloatToInt(rectF.centerY() - 5);
                    int bitYEnd = UIUtils.getFloatToInt(rectF.centerY() + 5);
                    final Rect dst = new Rect(bitXStart, bitYStart, bitXEnd, bitYEnd);  //创建一个final类型的Rect对象
                    canvas.drawBitmap(getWaterLevelBitmap(waterTankLevel), null, dst, null);
                    canvas.drawText(houseNumbers, bitX + 18, newY, textPaint);
                }
            }
        }
    }

    /**
     * Scales the bitmap into the w × h rectangle at (x, y) and does nothing for a null bitmap.
     */
    public void drawImage(Canvas canvas, Bitmap bitmap, int x, int y, int w, int h) {
        final Rect dst = new Rect(x, y, x + w, y + h);  //创建一个final类型的Rect对象
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, dst, null);
        }
    }

    /**
     * Repaints every pixel, applies the one-shot fit and translate when idle with a surface, and
     * draws; surfaceDestroyed and onDestroy remove it from the handler.
     */
    public class DrawMapPathRunnable implements Runnable {

        @Override
        public void run() {
            rebuildFullBitmap();
            if (!dragging && !scaling && surfaceReady) {
                if (pendingScale && fitScale != 0f) {
                    scale = fitScale;
                    matrix.postScale(fitScale, fitScale, screenCenterX, screenCenterY);
                    pendingScale = false;
                }
                applyInitialTranslate();
            }
            drawPath();
        }
    }

    public class DealLaserMapTask implements Runnable {
        @Override
        public synchronized void run() {
            parseMapData(laserMapBytes);
        }
    }

    public class DealLaserPathTask implements Runnable {

        @Override
        public synchronized void run() {
            parsePathData(laserPathBytes);
        }
    }

    public final Bitmap decodeSampledResource(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inJustDecodeBounds = false;
        // The decoder rounds a sample size down to a power of two, so 5 acts as 4 and yields a
        // quarter of each side.
        options.inSampleSize = 5;
        return BitmapFactory.decodeResource(getResources(), resId, options);
    }

    /**
     * Stretches to exactly the given size; a 48px icon asked for 48 × 48 gets scale 1.0, with
     * filtering on.
     */
    public Bitmap getNewBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // 得到图片的宽，高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newbm;
    }

    /**
     * 刷新地图
     */
    public void onStartDrawMap(final boolean isAdd, final int houseId) {
        Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public synchronized void subscribe(@NonNull final ObservableEmitter<Object> emitter) throws Throwable {
                        refreshMap(isAdd, houseId);
                        emitter.onNext(1);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        drawDisposable = d;
                    }

                    @Override
                    public void onNext(Object top) {
                        finishMapLoading();
                        if (drawDisposable != null && !drawDisposable.isDisposed()) {
                            drawDisposable.dispose();
                        }
                    }
                });
    }

    /**
     * When the cell array is shorter than the grid, no pixel is repainted, but the bitmap is still
     * rebuilt from the current pixelColors.
     */
    public final void rebuildFullBitmap() {
        if (mapCellBytes != null && mapCellBytes.length >= mapHeight * mapWidth) {
            for (int i = 0; i < mapCellBytes.length; i++) {
                fillPixelColor(mapCellBytes[i], i);
            }
        }
        this.mapBitmap = Bitmap.createBitmap(pixelColors, mapWidth, mapHeight, Bitmap.Config.ARGB_8888);
    }

    /**
     * Only the given room's pixels are repainted, but the whole bitmap is recreated; an id with no
     * pixel list just rebuilds it unchanged.
     */
    public final void rebuildHouseBitmap(int houseId) {
        if (mapCellBytes != null && mapCellBytes.length >= mapHeight * mapWidth && mapHouseIndexBeanList.size() > 0) {
            for (int j = 0; j < mapHouseIndexBeanList.size(); j++) {
                MapHouseIndexBean houseIndexBean = mapHouseIndexBeanList.get(j);
                if (houseId == houseIndexBean.getHouseId()) {
                    List<Integer> pixelIndex = houseIndexBean.getIndexList();
                    for (int k = 0; k < pixelIndex.size(); k++) {
                        int cellIndex = pixelIndex.get(k);
                        fillPixelColor(mapCellBytes[cellIndex], cellIndex);
                    }
                    break;
                }
            }
        }
        this.mapBitmap = Bitmap.createBitmap(pixelColors, mapWidth, mapHeight, Bitmap.Config.ARGB_8888);
    }

    public final void refreshMap(boolean isAdd, int houseId) {
        if (isAdd && houseId != -1) {
            rebuildHouseBitmap(houseId);
        } else if (isAdd) {
            rebuildFullBitmap();
        }
        synchronized (matrix) {
            // The fit scale is posted about the screen centre once, then the initial translate
            // runs; both are skipped during gestures or before the surface exists.
            if (!dragging && !scaling && surfaceReady) {
                LogUtil.d("MainActivityD", "scale1:" + fitScale);
                if (pendingScale && fitScale != 0f) {
                    LogUtil.d("MainActivityD", "scale:" + fitScale);
                    scale = fitScale;
                    matrix.postScale(fitScale, fitScale, screenCenterX, screenCenterY);
                    pendingScale = false;
                }
                applyInitialTranslate();
            }
        }
        drawPath();
    }


    /**
     * Reports loadMap(false) once per pending load and then closes loadAllowed.
     */
    public final void finishMapLoading() {
        if (callBack != null && loadAllowed && mapLoadRequested) {
            loadAllowed = false;
            callBack.loadMap(false);
            mapLoadRequested = false;
        }
    }

    /**
     * One-shot flags for the first translate and the fit scale; resetMapMatrix re-arms both.
     */
    public boolean firstTranslatePending = true;
    public boolean pendingScale = true;

    public final void applyInitialTranslate() {
        // Runs once, and only after a header has set laserX/laserY and a non-zero centre is known.
        if (laserX < 0 || laserY < 0 || !firstTranslatePending || centerOffsetX == 0 || centerOffsetY == 0) {
            return;
        }
        firstTranslatePending = false;
        // With originX 540, centerOffsetX 500 and scale 4.4 the shift is 176, posted in screen
        // space. A centre of 600 gives -60 unscaled, pre-translated in map space, so the existing
        // scale enlarges it when drawn.
        int translateXValue = (originX - centerOffsetX >= 0) ? UIUtils.getFloatToInt((originX - centerOffsetX) * scale) : originX - centerOffsetX;
        int translateYValue = (originY - centerOffsetY >= 0) ? UIUtils.getFloatToInt((originY - centerOffsetY) * scale) : (originY - centerOffsetY);
        translateX = translateXValue;
        translateY = translateYValue;
        if (translateXValue > 0) {
            matrix.postTranslate(translateXValue, 0);
        } else {
            matrix.preTranslate(translateXValue, 0);
        }
        if (translateYValue > 0) {
            matrix.postTranslate(0, translateYValue);
        } else {
            matrix.preTranslate(0, translateYValue);
        }
    }

    /**
     * Clears pan and zoom and re-arms the fit and translate; scale goes back to fitScale although
     * the matrix stays identity until the next refresh applies the fit.
     */
    public void resetMapMatrix() {
        if (matrix != null) {
            matrix.reset();
        } else {
            matrix = new Matrix();
        }
        pendingScale = true;
        firstTranslatePending = true;
        scale = fitScale;
    }

    /**
     * Lets callers cancel or re-arm the one-shot initial translate.
     */
    public void setFirstFirstTranslate(boolean firstTranslate) {
        firstTranslatePending = firstTranslate;
    }

    /**
     * Set in surfaceDestroyed and used and cleared in surfaceCreated.
     */
    public boolean needResetMatrix;

    public MatrixCallback matrixCallback;

    /**
     * Receives every pinch and pan step applied here with the same arguments; postScale gets
     * (factor, factor, focusX, focusY), so a listener can keep another matrix in step.
     */
    public interface MatrixCallback {
        void postScale(float factor, float postion, float left, float top);

        void postTranslate(int deltaX, int deltaY);
    }

    public void setMatrixCallback(MatrixCallback callBack) {
        this.matrixCallback = callBack;
    }

    public MatrixCallback getMatrixCallback() {
        return matrixCallback;
    }

    public void setOnDivideZoneCallBack(DivideZoneCallBack callBack) {
        this.divideZoneCallBack = callBack;
    }

    public void setOnCustomizedCallBack(CustomizedCallBack callBack) {
        this.customizedCallBack = callBack;
    }

    public interface DivideZoneCallBack {//分区回调接口
        /**
         * xyArray is {startX, endX, startY, endY} in canvas coordinates; needSuperposition is true
         * only when a span was found inside the room.
         */
        void onCallBack(float[] xyArray, int houseId, int houseIndex, boolean needSuperposition);
    }

    /**
     * Stops both SDK channels, disposes the streams and resets the matrix; the handler queue is
     * cleared only when a drawPathRunnable was set.
     */
    public void onDestroy() {
        if (sweeperKit != null) {
            sweeperKit.stopConnectSweeperDataChannel();
            sweeperKit.stopConnectSweeperByteDataChannel();
        }
        removeTask();
        if (handler != null && drawPathRunnable != null) {
            handler.removeCallbacks(drawPathRunnable);
            handler.removeCallbacksAndMessages(null);
            drawPathRunnable = null;
        }
        if (matrix != null) {
            matrix.reset();
        }
    }

    /**
     * Disposes whichever of the three load streams are still active.
     */
    public void removeTask() {
        if (drawDisposable != null && !drawDisposable.isDisposed()) {
            drawDisposable.dispose();
        }
        if (mapDataDisposable != null && !mapDataDisposable.isDisposed()) {
            mapDataDisposable.dispose();
        }
        if (laserPathDisposable != null && !laserPathDisposable.isDisposed()) {
            laserPathDisposable.dispose();
        }
    }

    /**
     * When false, pinch and drag are both off, but taps are still dispatched.
     */
    boolean isCanScale = true;

    public void setIsCanScale(boolean isCanScale) {
        this.isCanScale = isCanScale;
    }
}
