/*
 * Shows a grid map decoded from a compressed byte buffer as a bitmap on a SurfaceView. The view
 * can be pinch-zoomed and dragged, and overlays a polyline path, a current-position icon, a charge
 * icon, room-name labels and rectangular no-go squares. A map buffer goes through parseLaserMap
 * and decodeMapData on an RxJava io thread, where cells are unpacked into mapGrid, room ids into
 * mapHouseIds, room records into houseInfoList and colours into pixels and mapBitmap. When that
 * finishes, a 20 ms interval waits for both the surface and path data, then runs refreshMap and
 * drawPath, which rebuild the matrix and paint every layer. setMapDataInfo must come first,
 * because parsing and drawing read its origin, size and scale; taps then act on rooms according to
 * the edit type.
 */
package com.quatator.robotlife.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.Lz4Util;
import com.quatator.library.utils.ScreenUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HouseBean;
import com.quatator.robotlife.bean.HouseInfoBean;
import com.quatator.robotlife.bean.MapDataBean;
import com.quatator.robotlife.bean.MapHouseIndexBean;
import com.quatator.robotlife.bean.TranslateBean;
import com.quatator.robotlife.device.tuya.core.MapDataHelper;
import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper;
import com.quatator.robotlife.helper.MapAuxiliaryData;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.helper.SelectZoneHelper;
import com.quatator.robotlife.helper.ZoneMaxMinXY;
import com.quatator.robotlife.mapprocessor.FourColorHelper;
import com.quatator.robotlife.mapprocessor.MapBeautify;
import com.quatator.robotlife.observable.BaseObserver;
import com.quatator.robotlife.ui2.map.MapMathUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MapEditSettingSurface extends SurfaceView {
    /**
     * A fixed default limit; no shown method reads it.
     */
    public static final int DEFAULT_SCAN_LIMIT = 200;

    public Context context;

    //地图矩阵
    public Matrix matrix = new Matrix();
    /**
     * The last raw map buffer; handleCleanZone, handleSelectHouse and setHouseList decode it again
     * in full so room colours follow the new selection flags.
     */
    public byte[] laserMapData;
    public byte[] pathLaserData;
    public String forbidData = "";
    public Bitmap mapBitmap, currentPositionBitmap, rechargeBitmap, deleteBitmap;
    //移动地图标志位
    public boolean isTranslating;
    //缩放地图标志位
    public boolean isScaling;
    public Path path;
    //上次的路径
    public Path lastPath;
    //地图相对原x、y的偏移量
    public int mapPixelOffsetX, mapPixelOffsetY;
    //扫地实时路径位置
    public int transforPixelValueTransformedX = -65536, transforPixelValueTransformedY = -65536;
    /**
     * Canvas coordinates of the last path point, where drawPath centres the current-position icon.
     */
    public int lastPathX, lastPathY;
    /**
     * The same last point measured from the screen centre with y pointing up, computed at the end
     * of parseLaserPath.
     */
    public int lastPathRelX, lastPathRelY;
    public SurfaceHolder surfaceHolder;
    public Canvas canvas;
    public Paint roundRectPaint, roomLabelPaint, pathPaint, positionPaint, labelBgPaint, labelTextPaint, squareFillPaint, squareStrokePaint, lineMarkerPaint;
    public boolean isFirstLoad = true;
    public boolean isMapLoaded = false;
    public boolean showCurrentPosition = true;
    public boolean isSurfaceCreated = false;
    /**
     * scaleRatio is the live zoom; baseScaleRatio anchors the pinch limits. setMapDataInfo sets
     * both to the device's map scale, so each new map info resets the zoom.
     */
    public float scaleRatio = 320 / 100f, baseScaleRatio = 320 / 100f;
    /**
     * The map point that refreshMap brings towards the screen centre; when either component is
     * zero, refreshMap skips the translation.
     */
    public int centerOffsetX = 0, centerOffsetY = 0;
    /**
     * Pivot for every matrix scale, half the screen size with 56dp taken off the height.
     */
    public int screenCenterX, screenCenterY;
    /**
     * Where the map bitmap is centred in canvas coordinates; it starts equal to the screen centre,
     * and mapPixelOffsetX/Y are derived from it.
     */
    public int mapCenterX, mapCenterY;
    /**
     * The device origin inside the map, in cells; -1 means unknown, which makes dealLaserPathData
     * defer and drawPath stop before drawing the bitmap.
     */
    public int mapOX = -1, mapOY = -1;
    /**
     * Previous path vertex, used by isNear to decide whether the next point joins with a line or
     * starts a new sub-path.
     */
    public int lastPointX = -1, lastPointY = -1;
    /**
     * Accumulated on-screen translation of the map in pixels. Drags add to it, pinches scale it,
     * and refreshMap recomputes it; touch-to-map conversions subtract it.
     */
    public int offsetX, offsetY;
    /**
     * Map size in cells, 601 by 601 until a buffer or map info sets it; mapGrid is first sized
     * from these values.
     */
    public int height = 601, width = 601;
    public int chargeX, chargeY;

    public boolean isMultiTouch;
    public boolean isLongPressed;
    public long moveTimeMillis;
    boolean isCanScale;
    public boolean isCanTranslate;

    /**
     * Icon and handle size in pixels, from 5dp and 6dp; it sizes the charge, position and delete
     * icons and the delete hit box.
     */
    public final int handleWidth, handleHeight;
    /**
     * Squares hit-tested in edit type 1, searched from the last entry back so the square drawn on
     * top wins.
     */
    public final List<DrawSquareBean> roomSquareList = new ArrayList<>();
    /**
     * No-go squares held in map-canvas coordinates once addForbidData has converted them.
     */
    public final List<DrawSquareBean> forbidSquareList = new ArrayList<>();

    public boolean isNeedDrawPath;
    public boolean isCanvasReady;

    /**
     * One value per map cell: 0 is floor and gets room or floor colour, 1 gets colorRoomSelected,
     * and anything else is painted background.
     */
    public byte[] mapGrid = new byte[height * width];
    /**
     * Parallel to mapGrid: the room id of each cell, or -1 where the payload had no byte for that
     * cell.
     */
    public int[] mapHouseIds;
    /**
     * One bounding box per room id seen in the current map, rebuilt on every decode.
     */
    public final List<HouseBean> houseList = new ArrayList<>();
    /**
     * Room records with names, clean counts and the selection flag. They are read from the buffer
     * only on the first decode, so later re-decodes keep the selection flags.
     */
    public final List<HouseInfoBean> houseInfoList;
    public final int colorRoomFill = -8459777;
    public final int colorRoomSelected = -16696520;
    /**
     * Clears the canvas on every draw and fills every cell that is neither floor nor route.
     */
    public final int colorBackground = getResources().getColor(com.quatator.library.R.color.white);
    public final int colorPlanStroke = getResources().getColor(R.color.color_plan_stroke);
    public final int colorForbidStroke = getResources().getColor(R.color.color_forbid_stroke);
    public final int colorForbidFill = getResources().getColor(R.color.color_forbid_square);
    public int[] pixels;
    public boolean isAutoFit = true;
    /**
     * First byte of the map buffer; LaserSweeperMapProtocolHelper.isDivisional decides from it
     * whether each cell byte also carries a room id.
     */
    public byte protocol = 0;
    /**
     * While true, the next decode reads room records from the bytes after the cell data;
     * decodeMapData then sets it to false.
     */
    public boolean hasHouseInfo = true;
    /**
     * It also picks the overlays in drawPath (4 draws names, 1 draws squares), the room colouring
     * in fillPixelColors and the hit test in hitTestTouch.
     */
    public int type = 0; //编辑类型 1-选区清扫 2-区域分割 3-选择房间 4-房间重命名
    /**
     * Set on each ACTION_DOWN from hitTestTouch; onTouchMove pans the map for 0 and moves the
     * marker for 1.
     */
    public int touchType = 0; // 1-移动路径 2—左上角拖拽 3-右上角拖拽 4-右下角拖拽 5-左下角拖拽

    public boolean showForbidSquare;

    public final CustomScaleGestureDetector scaleDetector;
    /**
     * For each room id, the indices of its floor cells, rebuilt by fillPixelColors on each decode.
     */
    public final List<MapHouseIndexBean> houseIndexList;
    public long tDownTimeMillis;
    /**
     * Index of the square hit on ACTION_DOWN within the list that was tested, or -1 for none.
     */
    public int touchPosition = -1;

    public void setMatrixCallback(MatrixCallback matrixCallback) {
        this.matrixCallback = matrixCallback;
    }

    public MatrixCallback getMatrixCallback() {
        return matrixCallback;
    }

    /**
     * Receives every scale and translation applied to the local matrix, so another view can apply
     * the same transform.
     */
    public MatrixCallback matrixCallback;
    /**
     * Gate for the first full draw: the interval started after a map load only calls
     * onStartDrawMap once this is true and the surface exists.
     */
    public boolean isNeedInitPath;

    /**
     * Together with moveTimeMillis, decides that a gesture lasting more than 150 ms is a long
     * press and not a tap.
     */
    public long downTimeMillis;
    /**
     * Selects which colour plain floor cells get in fillPixelColors.
     */
    public String deviceModel = "T1";
    public DivideZoneCallBack divideZoneCallBack;

    public void setOnReNameCallback(ReNameCallBack reNameCallback) {
        this.reNameCallBack = reNameCallback;
    }

    public ReNameCallBack reNameCallBack;
    public int lastTouchX;
    public int lastTouchY;

    public MapEditSettingSurface(Context context) {
        this(context, null);
    }

    public MapEditSettingSurface(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * The scale listener, lists and flags must exist before initSurface runs, because surface
     * callbacks and draws use them.
     */
    public MapEditSettingSurface(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handleWidth = UIUtils.dp2Px(5);
        handleHeight = UIUtils.dp2Px(6);

        scaleDetector = new CustomScaleGestureDetector(getContext(), new CustomScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(CustomScaleGestureDetector detector) {
                // getScaleFactor is the change since the previous scale event, so newScaleRatio is
                // the zoom that would result from this step.
                float eachScaleRatio = detector.getScaleFactor();
                float newScaleRatio = scaleRatio * eachScaleRatio;

                // Steps that would leave 0.65 to 2.5 times the base zoom are dropped; with a base
                // of 3.2 the allowed zoom is 2.08 to 8.0.
                if (newScaleRatio < baseScaleRatio * 0.65 || newScaleRatio > (baseScaleRatio * 2.5)) {
                    return true;
                }

                // Locks the same monitor as drawPath, refreshMap and onDragMap, so a draw never
                // sees a half-updated matrix and offsets.
                synchronized (MapEditSettingSurface.this) {
                    // Scales about the screen centre and multiplies the stored offsets by the same
                    // factor, keeping touch conversion consistent; offsetX 40 at factor 1.1
                    // becomes 44.
                    matrix.postScale(eachScaleRatio, eachScaleRatio, screenCenterX, screenCenterY);

                    scaleRatio = newScaleRatio;

                    offsetX = UIUtils.getFloatToInt(offsetX * eachScaleRatio);
                    offsetY = UIUtils.getFloatToInt(offsetY * eachScaleRatio);
                }
                // The listener gets the gesture focus point, while the local matrix pivots on the
                // screen centre.
                if (matrixCallback != null) {
                    matrixCallback.postScale(eachScaleRatio, eachScaleRatio, detector.getFocusX(), detector.getFocusY());
                }
                drawPath();
                return true;
            }

            @Override
            public boolean onScaleBegin(CustomScaleGestureDetector detector) {
                isScaling = true;
                return true;
            }

            @Override
            public void onScaleEnd(CustomScaleGestureDetector detector) {
                isScaling = false;
            }
        });
        houseIndexList = new ArrayList<>();
        isCanScale = true;
        isCanTranslate = true;
        houseInfoList = new ArrayList<>();
        // Must be assigned before initSurface, because initScreenCenter reads this field.
        this.context = context;
        initSurface();
    }

    /**
     * Null or empty input returns null; otherwise the text is decoded with Android's default
     * Base64 flags.
     */
    public byte[] base64Decode(String encodeRules) {
        if (TextUtils.isEmpty(encodeRules)) {
            return null;
        }
        return Base64.decode(encodeRules, Base64.DEFAULT);
    }

    public int[] getMapWidthHeight() {
        return new int[]{width, height};
    }

    public float[] getMapOxyOffset() {
        return new float[]{mapPixelOffsetX, mapPixelOffsetY};
    }

    /**
     * Sets the screen centre and paints, then registers the surface lifecycle callbacks that gate
     * drawing.
     */
    public final void initSurface() {
        initScreenCenter();

        initPaints();

        surfaceHolder = getHolder();
        // surfaceCreated clears the surface once. isCanvasReady lets refreshMap rebuild the
        // matrix, and isSurfaceCreated releases the waiting interval.
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                //先用背景色刷新一次画布
                canvas = holder.lockCanvas();
                // lockCanvas can return null; drawColor would then throw, the exception is
                // printed, and the null check in finally skips the unlock.
                try {
                    canvas.drawColor(colorBackground);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
                // After a destroy and recreate, the map is drawn again from scratch, since a new
                // surface has no content.
                if (isNeedDrawPath) {
                    drawPath();
                    onStartDrawMap();
                }
                isNeedDrawPath = false;
                isCanvasReady = true;
                isSurfaceCreated = true;
                Log.d("MainActivityS", "isCanvas=true");
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                // Flags that the next surfaceCreated must redraw.
                isNeedDrawPath = true;
            }
        });
        // 设置焦点
        setFocusable(true);
        // 设置背光常亮
        setKeepScreenOn(true);
        // 设置一些按住后，事件更容易触发
        setFocusableInTouchMode(true);
    }

    /**
     * For a 1080 x 2340 screen at density 3, 56dp is 168 px, so the centre is (540, 1002), and the
     * map centre starts at the same point.
     */
    public final void initScreenCenter() {
        int screenW = ScreenUtils.getScreenWidth(context);
        int screenH = ScreenUtils.getScreenHeight(context);

        screenCenterX = screenW / 2;
        screenCenterY = screenH / 2 - UIUtils.dp2Px(56);
        mapCenterY = screenCenterY;
        mapCenterX = screenCenterX;
    }

    // 按屏幕宽度计算地图缩放比例
    public final float calcWidthScale(int mapWidth) {
        // Width below 20dp margins: maps up to 188 cells get a fixed 3.2. Wider ones get the ratio
        // rounded to 3 decimals, minus 1 when it reaches 1.5; 1020 px over 400 cells gives 2.55,
        // returned as 1.55.
        int availableWidth = ScreenUtils.getScreenWidth(context) - UIUtils.dp2Px(20);
        if (mapWidth > 188) {
            float ratio = UIUtils.getFloatDecimal(availableWidth * 1.0F / mapWidth, 3);
            return ratio >= 1.5 ? ratio - 1.0F : ratio;
        }
        return 3.2F;
    }

    // 按屏幕高度计算地图缩放比例
    public final float calcHeightScale(int mapHeight) {
        // Same rule against the screen height minus 56dp; 2172 px over 800 cells gives 2.715,
        // returned as 1.715.
        int availableHeight = ScreenUtils.getScreenHeight(context) - UIUtils.dp2Px(56);
        if (mapHeight > 188) {
            float ratio = UIUtils.getFloatDecimal(availableHeight * 1.0F / mapHeight, 3);
            return ratio >= 1.5 ? ratio - 1.0F : ratio;
        }
        return 3.2F;
    }

    /**
     * Text sizes and stroke widths are in map-canvas units, because drawPath concatenates the zoom
     * matrix first; a 6.8 text size at zoom 3.2 shows at about 22 screen pixels.
     */
    public final void initPaints() {
        labelBgPaint = new Paint();
        labelBgPaint.setColor(UIUtils.getColor(R.color.white));
        labelBgPaint.setStyle(Paint.Style.FILL);

        squareFillPaint = new Paint();
        squareStrokePaint = new Paint();
        squareFillPaint.setColor(getResources().getColor(com.quatator.library.R.color.color_main));
        squareFillPaint.setStyle(Paint.Style.FILL);

        squareStrokePaint.setColor(getResources().getColor(com.quatator.library.R.color.color_main));
        squareStrokePaint.setStyle(Paint.Style.STROKE);
        squareStrokePaint.setStrokeWidth(0.5F);

        roundRectPaint = new Paint();
        roundRectPaint.setColor(UIUtils.getColor(R.color.color_round_rect));
        roundRectPaint.setStyle(Paint.Style.FILL);

        roomLabelPaint = new Paint();
        roomLabelPaint.setStyle(Paint.Style.FILL);
        roomLabelPaint.setStrokeWidth(3.0f);
        roomLabelPaint.setTextSize(6.8f);
        roomLabelPaint.setTextAlign(Paint.Align.CENTER);
        roomLabelPaint.setColor(getResources().getColor(R.color.white));
        roomLabelPaint.setLetterSpacing(0.2f);

        pathPaint = new Paint();
        pathPaint.setColor(UIUtils.getColor(R.color.white));
        pathPaint.setAntiAlias(true);
        //画笔宽度,单位像素
        pathPaint.setStrokeWidth(1);
        pathPaint.setStyle(Paint.Style.STROKE);
        // A 1-pixel corner radius rounds the joins between path segments.
        CornerPathEffect cornerPathEffect = new CornerPathEffect(1);
        pathPaint.setPathEffect(cornerPathEffect);

        positionPaint = new Paint();
        positionPaint.setColor(getResources().getColor(R.color.color_35bcfd));
        positionPaint.setAntiAlias(true);
        positionPaint.setStrokeWidth(4);
        positionPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        labelTextPaint = new Paint();
        labelTextPaint.setStyle(Paint.Style.FILL);
        labelTextPaint.setStrokeWidth(3.0f);
        labelTextPaint.setTextSize(8f);
        labelTextPaint.setColor(0xFF000000);

        lineMarkerPaint = new Paint();
        lineMarkerPaint.setStrokeWidth(2.5f);
        lineMarkerPaint.setColor(colorPlanStroke);
    }

    /**
     * ColorUtils picks one of three position-icon resources; setLaserMapData decodes all icons
     * again on every call.
     */
    public void initBitmap() {
        int imgId = ColorUtils.setImageResource(R.mipmap.icon_current_position, R.mipmap.icon_current_position_okp, R.mipmap.icon_current_position_useer);
        currentPositionBitmap = BitmapFactory.decodeResource(getResources(), imgId);
        rechargeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_recharge_position);
        deleteBitmap = decodeBitmapNoScale(getResources(), R.mipmap.icon_red_delete);
    }

    /**
     * Decodes at the resource's own density with scaling off, so the bitmap keeps the pixel size
     * stored in the file and does not grow to the screen density.
     */
    public final Bitmap decodeBitmapNoScale(Resources resources, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        TypedValue value = new TypedValue();
        resources.getValue(resId, value, true);
        options.inTargetDensity = value.density;
        options.inScaled = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    /**
     * Replaces the room records, then decodes the whole stored buffer again so colours match their
     * selection flags.
     */
    public void setHouseList(List<HouseInfoBean> houseInfoList) {
        this.houseInfoList.clear();
        this.houseInfoList.addAll(houseInfoList);
        dealLaserMapData(laserMapData);
    }

    /**
     * Converts squares from device coordinates (origin mapOX/mapOY, y up) to canvas coordinates (y
     * down), so it needs origin and offsets set first. With mapOX 100 and mapPixelOffsetX 240,
     * left 20 becomes 360; with mapOY 150 and mapPixelOffsetY 700, top 30 becomes 820.
     */
    public void addForbidData(List<DrawSquareBean> forbidSquareList) {
        this.forbidSquareList.clear();
        for (int i = 0; i < forbidSquareList.size(); i++) {
            DrawSquareBean bean = forbidSquareList.get(i);
            float l = bean.getLeft();
            float t = bean.getTop();
            float r = bean.getRight();
            float b = bean.getBottom();
            // The passed beans are changed in place and then shared with this view's list.
            bean.setLeft(l + (mapOX + mapPixelOffsetX));
            bean.setTop((mapOY + mapPixelOffsetY) - t);
            bean.setRight(r + (mapOX + mapPixelOffsetX));
            bean.setBottom((mapOY + mapPixelOffsetY) - b);
            this.forbidSquareList.add(bean);

        }
    }

    /**
     * Null data ends the loading callback straight away; any other buffer is parsed off the main
     * thread.
     */
    public void dealLaserMapData(byte[] data) {
        laserMapData = data;
        if (data == null) {
            finishMapLoad();
            return;
        }
        loadLaserMapAsync();
    }

    public void dealLaserMapData(byte[] data, int flag) {
        laserMapData = data;
        if (data == null) {
            finishMapLoad();
            return;
        }
        loadLaserMapAsync();
    }

    /**
     * Parses on an io thread and handles the result on the main thread, where it starts the draw
     * interval and disposes this subscription.
     */
    public final void loadLaserMapAsync() {
        Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Throwable {
                        parseLaserMap(laserMapData);
                        emitter.onNext(1);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        startInterval();
                        if (loadMapDisposable != null && !loadMapDisposable.isDisposed()) {
                            loadMapDisposable.dispose();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        loadMapDisposable = d;
                    }
                });
    }


    /**
     * Kept so onDestroy and the observers can cancel outstanding work.
     */
    public Disposable loadMapDisposable;
    public Disposable pathDisposable;
    public Disposable drawDisposable;
    public Disposable intervalDisposable;
    /**
     * A character's index in this string is its hex nibble value, used by hexStringToBytes.
     */
    public String hexDigits = "0123456789ABCDEF";
    public final int mapBackgroundColor = getResources().getColor(R.color.color_map_background);

    /**
     * Buffer layout: byte 0 is the protocol, bytes 4-5 and 6-7 are big-endian width and height,
     * and from byte 24 on the data is LZ4-compressed. Width is set even when the rest is rejected.
     */
    public final void parseLaserMap(byte[] data) {
        // Too short to hold a header: every cell is marked background.
        if (data == null || data.length <= 24) {
            finishMapLoad();
            Arrays.fill(mapGrid, (byte) 3);
            return;
        }

        try {

            //提取压缩数据之前的数据
            protocol = data[0];
            // High byte masked to 0xff00, low byte to 0xff, so a sign-extended byte cannot corrupt
            // the sum; 0x01 and 0x90 give 400.
            width = (data[5] & 0xff) + ((data[4] << 8) & 0xff00);
            height = (data[7] & 0xff) + ((data[6] << 8) & 0xff00);
            // Centres the bitmap on the map centre; mapCenterX 540 and width 400 give 340.
            mapPixelOffsetX = mapCenterX - width / 2;
            mapPixelOffsetY = mapCenterY - height / 2;

            //解压得到地图数据
            byte[] decompressBytes = new byte[data.length - 24];
            // Everything after the 24-byte header is the compressed payload.
            System.arraycopy(data, 24, decompressBytes, 0, decompressBytes.length);

            // The 500000 argument caps the decompression output; a null result counts as failure
            // below.
            decompressBytes = Lz4Util.safeDecompressorByte(decompressBytes, 500000);

            //地图像素数不能超过解压数据所能描述的范围（每字节最多4个像素）
            long pixelCount = (long) width * height;
            // At most 4 cells fit in one byte, so 400 x 300 = 120000 cells need at least 30000
            // bytes; bad sizes stop here.
            if (decompressBytes == null || width <= 0 || height <= 0 || pixelCount > (long) decompressBytes.length * 4) {
                finishMapLoad();
                return;
            }

            // MapBeautify post-processes the decompressed cells before they are unpacked.
            decompressBytes = MapBeautify.mapBeautify(decompressBytes, protocol, height, width, "", "");

            decodeMapData(protocol, mapOX, mapOY, width, height, decompressBytes);
        } catch (Exception e) {
            e.printStackTrace();
            finishMapLoad();
        }
    }

    /**
     * Unpacks cells into mapGrid and room ids into mapHouseIds, optionally reads room records,
     * rebuilds room boxes, colours every pixel and builds mapBitmap. Any exception leaves the
     * previous bitmap in place.
     */
    public final void decodeMapData(byte protocol, int pointX, int pointY, int width, int height, byte[] data) {
        int area = width * height;
        try {
            byte[] mapData = new byte[area];
            pixels = new int[area];
            mapHouseIds = new int[area];
            Arrays.fill(mapHouseIds, -1);
            HashSet<Integer> houseIds = new HashSet<>();

            // Both layouts skip data[0], so cell bytes start at index 1; a cell without a byte
            // keeps 0 in mapData and -1 as its room id.
            if (LaserSweeperMapProtocolHelper.isDivisional(protocol)) {
                for (int i = 0; i < area; i++) {
                    int k = i + 1;
                    if (k < data.length) {
                        byte hex = data[k];
                        // Divisional layout: one byte per cell, room id in the high 6 bits and
                        // cell value in the low 2; 0x1C gives room 7, value 0. Only ids 5 to 32
                        // become rooms.
                        int houseid = (hex & 0xfc) >> 2;
                        mapData[i] = (byte) (hex & 0x03);
                        mapHouseIds[i] = houseid;
                        if (houseid >= 5 && houseid <= 32) {
                            houseIds.add(houseid);
                        }
                    }
                }
            } else {
                // Packed layout: four 2-bit cells per byte, high bits first, with ceil(area / 4)
                // bytes; area 10 needs 3 bytes.
                int size = (area + 3) / 4;
                for (int i = 0; i < size; i++) {
                    int k = i + 1;
                    if (k < data.length) {
                        byte hex = data[k];
                        int q0 = (hex & 0xc0) >> 6;
                        int q1 = (hex & 0x30) >> 4;
                        int q2 = (hex & 0x0c) >> 2;
                        int q3 = (hex & 0x03);
                        // The last byte fills only the cells that fit. Writing all four could run
                        // past mapData when area is not a multiple of 4.
                        if (i == size - 1) {
                            // For area 10 the last byte (i = 2) fills only cells 8 and 9.
                            mapData[i * 4] = (byte) q0;
                            if (i * 4 + 1 < area) mapData[i * 4 + 1] = (byte) q1;
                            if (i * 4 + 2 < area) mapData[i * 4 + 2] = (byte) q2;
                            if (i * 4 + 3 < area) mapData[i * 4 + 3] = (byte) q3;
                        } else {
                            mapData[i * 4] = (byte) q0;
                            mapData[i * 4 + 1] = (byte) q1;
                            mapData[i * 4 + 2] = (byte) q2;
                            mapData[i * 4 + 3] = (byte) q3;
                        }
                    }
                }
            }

            // Room records follow the cells: a count byte at area + 1, then 47-byte records from
            // area + 2. If fewer bytes remain than the count needs, the missing part stays zero.
            if (hasHouseInfo) {
                if (data.length >= area + 2) {
                    byte splitBlock = data[area];
                    // Record fields: id from bytes 0-1 and clean count from bytes 4-5 (both
                    // big-endian), water level at 11, clean type at 12, name length at 26, name
                    // bytes from 27.
                    int doorsum = data[area + 1] & 0xff;
                    int length = doorsum * 47;
                    if (data.length >= area + length) {
                        byte[] houseInfo = new byte[length];
                        if ((data.length - area - 2) < length) {
                            System.arraycopy(data, area + 2, houseInfo, 0, data.length - area - 2);
                        } else {
                            System.arraycopy(data, area + 2, houseInfo, 0, length);
                        }
                        houseInfoList.clear();
                        for (int i = 0; i < doorsum; i++) {
                            byte[] houseBlock = new byte[47];
                            System.arraycopy(houseInfo, i * 47, houseBlock, 0, 47);
                            int houseId = (houseBlock[1] & 0xff) + (houseBlock[0] << 8 & 0xff00);
                            int cleanTime = (houseBlock[5] & 0xff) + ((houseBlock[4] << 8) & 0xff00);
                            byte waterLevel = houseBlock[11];
                            byte cleanType = houseBlock[12];
                            // A zero name length leaves the name empty; otherwise the name bytes
                            // go through UIUtils.byteHexToStr.
                            byte nameLen = houseBlock[26];
                            String name = "";
                            if (nameLen != 0) {
                                byte[] nameData = new byte[19];
                                System.arraycopy(houseBlock, 27, nameData, 0, nameLen);
                                name = UIUtils.byteHexToStr(nameData);
                            }
                            HouseInfoBean houseInfoBean = new HouseInfoBean(houseId, cleanTime, waterLevel, cleanType, name);
                            houseInfoList.add(houseInfoBean);
                        }
                    }
                }
                // Cleared so later re-decodes, such as after a tap, keep the current room records
                // and their selection flags.
                hasHouseInfo = false;
            }

            //保存解析后的地图数据
            if (mapGrid == null || mapGrid.length != area) {
                // Reallocated only when the size changes; otherwise the existing array is
                // overwritten in place.
                mapGrid = new byte[area];
            }
            System.arraycopy(mapData, 0, mapGrid, 0, mapGrid.length);

            if (mapGrid.length != pixels.length) {
                pixels = new int[mapGrid.length];
            }

            houseList.clear();
            for (Integer houseId : houseIds) {
                // Each room id seen in the cells starts with extreme bounds that expandHouseBounds
                // tightens pixel by pixel.
                HouseBean houseBean = new HouseBean(houseId, width - 1, 0, height - 1, 0, width - 1, 0, height - 1, 0);
                this.houseList.add(houseBean);
            }
            fillPixelColors();

            // The pixel array has exactly width x height entries, matching the bitmap size.
            mapBitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One pass over every cell sets its colour, grows room bounding boxes and builds
     * houseIndexList. Real room extents and label points are refined afterwards.
     */
    public final void fillPixelColors() {
        if (mapGrid != null) {
            int mapMinX = this.width - 1;
            int mapMinY = this.height - 1;
            int mapMaxX = 0;
            int mapMaxY = 0;
            Map<Integer, Integer> fourColorMap = null;
            houseIndexList.clear();

            // The room-to-palette-index map is built only when the protocol is divisional and the
            // room id array matches the grid.
            if (LaserSweeperMapProtocolHelper.isDivisional(protocol) && mapHouseIds != null && mapHouseIds.length == mapGrid.length) {
                fourColorMap = FourColorHelper.getFourColorMap(mapGrid, mapHouseIds, width, height, protocol);
            }

            for (int i = 0; i < mapGrid.length; i++) {
                byte mapPixelValue = mapGrid[i];
                int pixel = colorBackground;

                if (mapPixelValue == 0) {
                    // Floor cell: the default colour depends on the device model and is kept for
                    // cells outside any room.
                    pixel = "T1".equals(deviceModel) ? mapBackgroundColor : colorRoomFill;

                    if (LaserSweeperMapProtocolHelper.isDivisional(protocol) && mapHouseIds != null && mapHouseIds.length == mapGrid.length) {
                        int houseId = mapHouseIds[i];

                        // Rooms 5 to 31 use the palette entry FourColorHelper assigned them, or
                        // entry 0 if none was assigned.
                        if (houseId >= 5 && houseId < 32) {
                            int number = 0;
                            if (fourColorMap != null && fourColorMap.containsKey(houseId)) {
                                number = fourColorMap.get(houseId);
                            }

                            int colorHighlight = FourColorHelper.COLOR_HIGHLIGHT[number];
                            int colorGray = FourColorHelper.COLOR_GRAY[number];
                            int colorSelect = FourColorHelper.COLOR_SELECT[number];

                            pixel = colorSelect;

                            // Editing types 1 and 3 show selection: selected rooms get the select
                            // colour and others gray; every other type uses the highlight colour.
                            if (type != 1 && type != 3) {
                                pixel = colorHighlight;
                            } else if (!isHouseSelected(houseId)) {//编辑房间
                                pixel = colorGray;
                            }
                        } else if (houseId == 0) {
                            // Room id 0 gets a fixed colour.
                            pixel = -3684409;
                        }
                        // Every floor cell, whatever its room id, is appended to its room's index
                        // list.
                        MapHouseIndexBean houseIndexBean = findHouseIndex(houseId);
                        if (houseIndexBean != null) {
                            houseIndexBean.getIndexList().add(i);
                            houseIndexList.set(houseIndexBean.getIndex(), houseIndexBean);
                        } else {
                            List<Integer> indexList = new ArrayList<>();
                            indexList.add(i);
                            houseIndexBean = new MapHouseIndexBean(houseId, indexList);
                            houseIndexList.add(houseIndexBean);
                        }
                    }

                    pixels[i] = pixel;

                } else if (mapPixelValue == 1) { // 路线区域
                    pixels[i] = colorRoomSelected;

                } else { // 背景区域
                    pixels[i] = pixel;
                }

                // 更新地图实际矩形框
                if (mapPixelValue == 0 || mapPixelValue == 1) {
                    // Index to grid position, row-major; with width 400, index 1203 is x 3, y 3.
                    int x = i % width;
                    int y = i / width;
                    // 更新最小矩形框
                    mapMinX = Math.min(mapMinX, x);
                    mapMaxX = Math.max(mapMaxX, x);
                    mapMinY = Math.min(mapMinY, y);
                    mapMaxY = Math.max(mapMaxY, y);
                    if (LaserSweeperMapProtocolHelper.isDivisional(protocol)) {
                        expandHouseBounds(i, x, y);
                    }
                }
            }
            // X must be refined before Y, because updateHouseRealY scans the middle column of the
            // refined X range.
            updateHouseRealX(width, height);
            updateHouseRealY(width, height);
            MapDataHelper.Companion.updateRoomLabelPoints(houseList, mapGrid, mapHouseIds, width, height);
        }
    }

    /**
     * Linear search; it writes the found list position into the bean so the caller can replace
     * that exact entry.
     */
    public final MapHouseIndexBean findHouseIndex(int houseId) {
        for (int i = 0; i < houseIndexList.size(); i++) {
            MapHouseIndexBean houseIndexBean = houseIndexList.get(i);
            if (houseId == houseIndexBean.getHouseId()) {
                houseIndexBean.setIndex(i);
                return houseIndexBean;
            }
        }
        return null;
    }

    /**
     * Grows a room's box to include (x, y). The "real" bounds are set to the same box here and are
     * narrowed later by the middle-line scans.
     */
    public final void expandHouseBounds(int pixelIndex, int x, int y) {
        if (mapHouseIds == null || mapHouseIds.length != mapGrid.length) return;
        int houseid = mapHouseIds[pixelIndex];
        // Ids of 32 and up, and ids not collected as rooms, are ignored.
        if (houseid >= 32) return;
        int index = indexOfHouse(houseid);
        if (index == -1) return;
        HouseBean houseBean = houseList.get(index);
        int maxxX = houseBean.getMaxX();
        int minxX = houseBean.getMinX();
        int maxxY = houseBean.getMaxY();
        int minxY = houseBean.getMinY();
        maxxX = Math.max(maxxX, x);
        minxX = Math.min(minxX, x);
        maxxY = Math.max(maxxY, y);
        minxY = Math.min(minxY, y);
        houseBean.setMinX(minxX);
        houseBean.setMaxX(maxxX);
        houseBean.setMinY(minxY);
        houseBean.setMaxY(maxxY);
        houseBean.setRealMinX(minxX);
        houseBean.setRealMaxX(maxxX);
        houseBean.setRealMinY(minxY);
        houseBean.setRealMaxY(maxxY);
        houseList.set(index, houseBean);
    }

    /**
     * For each room, scans the middle row of its box and keeps the x of cells that belong to that
     * room and are 0 or 1; the range narrows for non-rectangular rooms. Rows 10 to 30 give row 20.
     */
    public final void updateHouseRealX(int width, int height) {
        if (mapHouseIds == null || mapHouseIds.length != mapGrid.length || mapGrid.length <= 0)
            return;
        for (int i = 0; i < houseList.size(); i++) {
            HouseBean houseBean = houseList.get(i);
            int minY = houseBean.getMinY();
            int maxY = houseBean.getMaxY();
            int minX = houseBean.getMinX();
            int maxX = houseBean.getMaxX();
            int houseId = houseBean.getId();
            List<Integer> xList = new ArrayList<>();

            // A box never grown keeps maxY 0 or minY height - 1 and is skipped.
            if (maxY == 0 || minY == height - 1) {
                continue;
            }
            int middleIndex = minY + (maxY - minY) / 2;

            int startIndex = middleIndex * width + minX;
            int endIndex = middleIndex * width + maxX;
            for (int pNum = startIndex; pNum <= endIndex; pNum++) {
                byte b = mapGrid[pNum];
                int id = mapHouseIds[pNum];
                if (id == houseId && (b == 0 || b == 1)) {
                    xList.add(pNum % width);
                }
            }

            if (xList.size() > 0) {
                int realMinX = Collections.min(xList);
                int realMaxX = Collections.max(xList);
                houseBean.setRealMinX(realMinX);
                houseBean.setRealMaxX(realMaxX);
                houseList.set(i, houseBean);
            }
        }
    }

    /**
     * Scans the middle column of each room's refined X range, from minY to maxY, and keeps the y
     * of that room's cells.
     */
    public final void updateHouseRealY(int width, int height) {
        if (mapHouseIds == null || mapHouseIds.length != mapGrid.length || mapGrid.length <= 0)
            return;
        for (int i = 0; i < houseList.size(); i++) {
            HouseBean houseBean = houseList.get(i);
            int minY = houseBean.getMinY();
            int maxY = houseBean.getMaxY();
            int minX = houseBean.getRealMinX();
            int maxX = houseBean.getRealMaxX();
            int houseId = houseBean.getId();
            List<Integer> yList = new ArrayList<>();

            if (maxY == 0 || minY == height - 1 || maxX == 0 || minX == width - 1) {
                continue;
            }
            // Real X 10 to 50 gives column 30.
            int middleIndex = minX + (maxX - minX) / 2;

            for (int pNum = minY; pNum <= maxY; pNum++) {
                int pNum1 = pNum * width + middleIndex;
                byte b = mapGrid[pNum1];
                int id = mapHouseIds[pNum1];
                if (id == houseId && (b == 0 || b == 1)) {
                    yList.add(pNum);
                }
            }

            if (yList.size() > 0) {
                int realMinY = Collections.min(yList);
                int realMaxY = Collections.max(yList);
                houseBean.setRealMinY(realMinY);
                houseBean.setRealMaxY(realMaxY);
                houseList.set(i, houseBean);
            }
        }
    }

    /**
     * Returns the last matching index, or -1.
     */
    public final int indexOfHouse(int houseId) {
        int index = -1;
        for (int i = 0; i < houseList.size(); i++) {
            HouseBean houseBean = houseList.get(i);
            if (houseBean.getId() == houseId) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Returns the first record with this id, or -1.
     */
    public final int indexOfHouseInfo(int houseId) {
        for (int i = 0; i < houseInfoList.size(); i++) {
            HouseInfoBean houseInfoBean = houseInfoList.get(i);
            if (houseId == houseInfoBean.getId()) {
                return i;
            }
        }
        return -1;
    }

    public final byte charToIndex(char c) {
        return (byte) "-".indexOf(c);
    }

    /**
     * Stores the buffer. While the origin is unknown it is not parsed, but isNeedInitPath is
     * raised so a waiting first draw can go ahead.
     */
    public void dealLaserPathData(byte[] data) {
        pathLaserData = data;
        if (mapOX == -1 || mapOY == -1) {
            isNeedInitPath = true;
            return;
        }
        loadPathAsync();
    }

    /**
     * Parses the path on an io thread; on the main thread it then raises isNeedInitPath, which
     * lets the interval start the first full draw.
     */
    public final void loadPathAsync() {
        Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Throwable {
                        parseLaserPath(pathLaserData);
                        emitter.onNext(1);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        isNeedInitPath = true;
                        if (pathDisposable != null && !pathDisposable.isDisposed()) {
                            pathDisposable.dispose();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        pathDisposable = d;
                    }
                });
    }

    public int touchDownX, touchDownY;
    public int dragLastX;
    public int dragLastY;

    /**
     * Skips a 13-byte header, then reads 4-byte points; a partial point at the end is ignored. The
     * path is rebuilt from scratch on each call.
     */
    public final void parseLaserPath(byte[] data) {
        try {
            // 13 bytes or fewer hold no point, and the previous path is kept.
            if (data.length <= 13) {
                return;
            }
            byte[] pathData = new byte[data.length - 13];
            System.arraycopy(data, 13, pathData, 0, pathData.length);

            if (path == null) {
                path = new Path();
            } else {
                path.reset();
            }
            if (lastPath == null) {
                lastPath = new Path();
            }

            float pathX, pathY;
            // Each point holds x then y as big-endian 16-bit words.
            for (int i = 0; i < pathData.length / 4; i++) {
                int start = i * 4;
                // Masking keeps each half in 0 to 255 before they are combined into 0 to 65535.
                int x = pathData[start + 1] & 0xff;
                int tx = (pathData[start] << 8) & 0xff00;
                pathX = x + tx;
                int y = pathData[start + 3] & 0xff;
                int ty = (pathData[start + 2] << 8) & 0xff00;
                pathY = y + ty;

                // Values above 32767 are negative in two's complement and are divided by 10 into
                // cells. Raw 0xFF38 = 65336 gives -20, and with mapOX 100 and offset 340 it lands
                // at 420.
                if (pathX > 32767) {
                    pathX = mapOX + mapPixelOffsetX + ((pathX - 65536) / 10);
                } else {
                    pathX = mapOX + mapPixelOffsetX + pathX / 10;
                }
                if (pathY > 32767) {
                    // Y is flipped because the canvas grows downward; raw 100 gives 10, so with
                    // mapOY 150 and offset 702 it lands at 842.
                    pathY = mapOY + mapPixelOffsetY - ((pathY - 65536) / 10);
                } else {
                    pathY = mapOY + mapPixelOffsetY - (pathY / 10);
                }

                if (i == 0) {
                    path.moveTo(pathX, pathY);
                } else {
                    // Points 15 or more cells from the previous one start a new sub-path instead
                    // of drawing a long jump.
                    if (isNear((int) pathX, (int) pathY, lastPointX, lastPointY)) {
                        path.lineTo(pathX, pathY);
                    } else {
                        path.moveTo(pathX, pathY);
                    }
                }
                lastPointX = (int) pathX;
                lastPointY = (int) pathY;
                // The last point sets where the position icon is drawn.
                if (i == pathData.length / 4 - 1) {
                    lastPathX = UIUtils.getFloatToInt(pathX);
                    lastPathY = UIUtils.getFloatToInt(pathY);
                    lastPathRelX = UIUtils.getFloatToInt(pathX - screenCenterX);
                    lastPathRelY = UIUtils.getFloatToInt(screenCenterY - pathY);
                }
            }
            lastPath = path;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both axes must differ by less than 15: (114, 90) is near (100, 100), (115, 100) is not.
     */
    public final boolean isNear(int x, int y, int lastX, int lastY) {
        return Math.abs(x - lastX) < 15 && Math.abs(y - lastY) < 15;
    }

    /**
     * Repaints the whole frame on the calling thread under this view's monitor. Every early return
     * still reaches finally, so a locked canvas is always posted.
     */
    public synchronized void drawPath() {
        try {
            canvas = surfaceHolder.lockCanvas();
            if (canvas == null) {
                return;
            }
            canvas.drawColor(colorBackground);
            // After this, every drawing call uses map-canvas coordinates, and the matrix maps them
            // to the screen.
            canvas.concat(matrix);

            // Before a map is decoded or its origin is known, only the background is posted.
            if (mapBitmap == null) {
                return;
            }
            if (mapOX == -1) {
                return;
            }
            // Recomputed on every frame; if the size is invalid, a default 600-cell map is assumed
            // and centred.
            mapPixelOffsetX = mapCenterX - width / 2;
            mapPixelOffsetY = mapCenterY - height / 2;
            if (height <= 0 || width <= 0) {
                mapPixelOffsetX = mapCenterX - 300;
                mapPixelOffsetY = mapCenterY - 300;
            }
            canvas.drawBitmap(mapBitmap, mapPixelOffsetX, mapPixelOffsetY, pathPaint);

            if (mapOY >= 0 && mapOX >= 0) {
                int cX = MapMathUtils.offsetToInt(handleWidth, 2f, chargeX + mapPixelOffsetX);
                int cY = MapMathUtils.offsetToInt(handleHeight, 2f, chargeY + mapPixelOffsetY);
                // A charge position of (999, 999) or (0, 0) means there is none, and the icon is
                // left out.
                boolean isNotRecharge = (chargeX == 999 && chargeY == 999) || (chargeX == 0 && chargeY == 0);
                if (!isNotRecharge) {
                    drawImage(canvas, rechargeBitmap, cX, cY, handleWidth, handleHeight);
                }
            }

            if (path != null) {
                canvas.save();
                canvas.drawPath(path, pathPaint);
                canvas.restore();

                if (showCurrentPosition) {
                    // Both offsets use handleWidth, because the icon is drawn as a handleWidth
                    // square.
                    int cX = lastPathX - handleWidth / 2;
                    int cY = lastPathY - handleWidth / 2;

                    if (currentPositionBitmap != null) {
                        drawImage(canvas, currentPositionBitmap, cX, cY, handleWidth, handleWidth);
                    } else {
                        canvas.drawCircle(lastPathX, lastPathY, UIUtils.dp2Px(2), positionPaint);
                    }
                }
            }

            // Overlays by edit type: names for 4, no-go squares for 1 when enabled.
            if (type == 4) {
                drawHouseNames(canvas);
            }
            if (type == 1) {
                if (showForbidSquare) {
                    drawForbidSquares(canvas);
                }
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

    /**
     * Draws a white pill with each room's name at the centre of the room's extent in canvas
     * coordinates.
     */
    public final void drawHouseNames(Canvas canvas) {
        if (houseInfoList.size() > 0) {
            for (int i = 0; i < houseInfoList.size(); i++) {
                // This width is still the map-width field, because the local width is declared
                // further down the loop; on a size mismatch no labels are drawn.
                if (mapGrid.length < width * height || mapHouseIds.length != width * height) {
                    break;
                }

                int houseId = houseInfoList.get(i).getId();

                String houseName = houseInfoList.get(i).getHouseName();

                int cleanTime = houseInfoList.get(i).getCleanTimes();
                houseInfoList.get(i).getWaterTankLevel();
                String cleanTimeString = String.format(Locale.CHINA, "X%s", cleanTime);

                // MapScaleConversionHelper.getZoneMaxMinAxisXY returns the room's extent in canvas
                // coordinates.
                ZoneMaxMinXY axis = MapScaleConversionHelper.getInstance().getZoneMaxMinAxisXY(mapGrid, mapHouseIds, width, height, mapCenterX, mapCenterY, mapPixelOffsetX, mapPixelOffsetY, houseId);
                float maxY = axis.getMaxY();
                float maxX = axis.getMaxX();

                // A room whose maximum does not pass the map's top-left offset is skipped.
                if (maxY <= mapPixelOffsetY || maxX <= mapPixelOffsetX) {
                    continue;
                }
                Rect rect = new Rect();
                Rect cleanRect = new Rect();
                labelTextPaint.getTextBounds(houseName, 0, houseName.length(), rect);
                labelTextPaint.getTextBounds(cleanTimeString, 0, cleanTimeString.length(), cleanRect);
                int space = 8;
                int cDivider = 2;
                int sDivider = 2;
                // Text width plus 8 px padding on each side; a 40 px name gives a 56 px pill, 16
                // px tall.
                int width = rect.right + space * sDivider;

                float minY = axis.getMinY();
                float minX = axis.getMinX();
                float middleY = UIUtils.getFloatDecimal((maxY - minY) / 2 + minY, 0);
                float middleX = UIUtils.getFloatDecimal((maxX - minX) / 2 + minX, 0);

                RectF labelRectF = new RectF(middleX - width / (float) cDivider, middleY - space, middleX + width / (float) cDivider, middleY + space);
                canvas.drawRoundRect(labelRectF, 35f, 35f, labelBgPaint);

                Paint.FontMetrics labelFontMetrics = labelTextPaint.getFontMetrics();
                // Offset from the centre line to the baseline that centres the glyphs vertically;
                // for top -7.4 and bottom 2.0 it is 2.7.
                float labelBaseline = (labelFontMetrics.bottom - labelFontMetrics.top) / 2 - labelFontMetrics.bottom;
                float labelY = labelRectF.centerY() + labelBaseline;
                float labelX = labelRectF.centerX() - width / 2f + space;

                canvas.drawText(String.format(Locale.CHINA, "%s", houseName), labelX, labelY, labelTextPaint);

            }
        }
    }

    /**
     * Fills and outlines each square and puts a size pill 8 px below its bottom edge; the shared
     * paints are recoloured on each call.
     */
    public final void drawForbidSquares(Canvas canvas) {
        for (int i = 0; i < forbidSquareList.size(); i++) {
            DrawSquareBean bean = forbidSquareList.get(i);
            float l = bean.getLeft();
            float t = bean.getTop();
            float r = bean.getRight();
            float b = bean.getBottom();
            float width = r - l;
            float height = b - t;

            float centerX = l + width / 2.0f;
            float centerY = t + height / 2.0f;

            // Works out to the bottom edge plus 8.
            float sizeTextY = centerY + height / 2.0f + 8;


            squareFillPaint.setColor(colorForbidFill);
            squareStrokePaint.setColor(colorForbidStroke);
            roundRectPaint.setColor(UIUtils.getColor(R.color.color_round_rect_bg));

            canvas.drawRect(l, t, r, b, squareFillPaint);
            canvas.drawRect(l, t, r, b, squareStrokePaint);

            RectF rectF = new RectF(centerX - (50f / 2), sizeTextY - (9f / 2), centerX + (50f / 2), sizeTextY + (9f / 2));
            canvas.drawRoundRect(rectF, 25f, 25f, roundRectPaint);

            Paint.FontMetrics roomFontMetrics = roomLabelPaint.getFontMetrics();
            float roomBaseline = (roomFontMetrics.bottom - roomFontMetrics.top) / 2 - roomFontMetrics.bottom;
            float roomY = rectF.centerY() + roomBaseline;

            // Each cell counts as 0.05 m, so a 60 x 40 cell square reads "3.0m x 2.0m".
            double widthValue = UIUtils.getDoubleDecimal(width * 0.05, 1);
            double heightValue = UIUtils.getDoubleDecimal(height * 0.05, 1);
            canvas.drawText(String.format(Locale.CHINA, "%sm x %sm", widthValue, heightValue), rectF.centerX(), roomY, roomLabelPaint);

            // In type 2 this also draws corner marks and a delete icon 4dp above the top centre,
            // at the spot hitTestForbidSquares treats as the delete button.
            if (type == 2) {
                drawCrossMarker(canvas, l, t, r, b, colorForbidStroke);
                float deleteLeft = centerX;
                float deleteTop = t - UIUtils.dp2Px(4);
                int fixedX = MapMathUtils.offsetToInt(handleWidth, 2f, deleteLeft);
                int fixedY = MapMathUtils.offsetToInt(handleWidth, 2f, deleteTop);
                drawImage(canvas, deleteBitmap, fixedX, fixedY, handleWidth, handleWidth);
            }
        }
    }

    public byte[] getLaserMapData() {
        return laserMapData;
    }

    public float getScaleRatio() {
        return scaleRatio;
    }

    /**
     * Stretches the whole bitmap into the width x height box at (x, y); a null bitmap draws
     * nothing.
     */
    public void drawImage(Canvas canvas, Bitmap bitmap, int x, int y, int width, int height) {
        Rect rect = new Rect(x, y, x + width, y + height);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, rect, null);
        }
    }

    public List<HouseInfoBean> getHouseInfoBeanList() {
        return houseInfoList;
    }

    public String getForbidData() {
        return forbidData;
    }

    public int[] getScreenOxy() {
        return new int[]{mapCenterX, mapCenterY};
    }

    public int[] getOffsetXY() {
        return new int[]{offsetX, offsetY};
    }

    public int[] getMapHouseIs() {
        return mapHouseIds;
    }

    public byte[] getMapOpenCvOutput() {
        return mapGrid;
    }

    /**
     * Scales the bitmap to an exact size with filtering on.
     */
    public Bitmap getNewBitmap(Bitmap bitmap, int width, int height) {
        //获得图片的宽，高
        int width_bitmap = bitmap.getWidth();
        int height_bitmap = bitmap.getHeight();
        //设置想要的大小
        int newWidth = width;
        int newHeight = height;
        //计算缩放比例
        float scaleWidth = ((float) newWidth) / width_bitmap;
        // Each axis is scaled on its own, so 100 x 50 to 200 x 200 gives factors 2 and 4 and the
        // aspect ratio changes.
        float scaleHeight = ((float) newHeight) / height_bitmap;
        //取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        //得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width_bitmap, height_bitmap, matrix, true);
    }

    /**
     * loadMap(true) marks the start of the first map load, and loadMap(false) its end.
     */
    public interface CallBack {
        void loadMap(boolean isLoad);
    }

    public CallBack callBack;

    /**
     * Decodes the icons, signals the loading start once on the first load, then parses the buffer.
     */
    public void setLaserMapData(byte[] data, CallBack callBack) {
        this.callBack = callBack;
        initBitmap();
        if (this.callBack != null && isFirstLoad && !isMapLoaded) {
            this.callBack.loadMap(true);
            isMapLoaded = true;
        }

        dealLaserMapData(data);
    }

    /**
     * Signals the end whenever a callback is set, whatever the first-load state.
     */
    public final void endMapLoading() {
        if (callBack != null) {
            callBack.loadMap(false);
            isMapLoaded = false;
        }
        if (isFirstLoad) {
            isFirstLoad = false;
        }
    }

    /**
     * Ends the loading only if the first-load start was signalled, so the callback sees one true
     * and one false; later calls do nothing.
     */
    public final void finishMapLoad() {
        if (callBack != null && isFirstLoad && isMapLoaded) {
            isFirstLoad = false;
            callBack.loadMap(false);
            isMapLoaded = false;
        }
    }

    /**
     * Must come before path parsing, square conversion and drawing, which read origin, size and
     * scale from here.
     */
    public void setMapDataInfo(MapDataBean mapDataBean) {
        mapOX = mapDataBean.getmMapOx();
        mapOY = mapDataBean.getmMapOy();

        chargeX = mapDataBean.getmChargeX();
        chargeY = mapDataBean.getmChargeY();

        width = mapDataBean.getMap_width();
        height = mapDataBean.getMap_height();

        // Both zoom values come from the device scale, so the current zoom is reset.
        scaleRatio = mapDataBean.getMapScale();
        baseScaleRatio = mapDataBean.getMapScale();

        mapPixelOffsetY = mapCenterY - height / 2;
        mapPixelOffsetX = mapCenterX - width / 2;
    }

    /**
     * Polls every 20 ms from now on, without starting a second poll while one runs. When the
     * surface exists and path data is ready, it draws once and stops itself.
     */
    public void startInterval() {
        if (intervalDisposable != null && !intervalDisposable.isDisposed()) {
            return;
        }
        Observable.interval(0, 20, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onNext(Long value) {
                        if (isSurfaceCreated && isNeedInitPath) {
                            onStartDrawMap();
                            stopInterval();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        intervalDisposable = d;
                    }
                });
    }

    public final void stopInterval() {
        if (intervalDisposable != null && !intervalDisposable.isDisposed()) {
            intervalDisposable.dispose();
        }
    }

    /**
     * Cancels parsing and polling, empties the square lists and resets the zoom matrix.
     */
    public void onDestroy() {
        if (loadMapDisposable != null && !loadMapDisposable.isDisposed()) {
            loadMapDisposable.dispose();
        }
        if (pathDisposable != null && !pathDisposable.isDisposed()) {
            pathDisposable.dispose();
        }

        stopInterval();

        if (roomSquareList != null) {
            roomSquareList.clear();
        }
        if (forbidSquareList != null) {
            forbidSquareList.clear();
        }

        if (matrix != null) {
            matrix.reset();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Mirrors the local matrix changes: scale factors with the gesture focus, and drag deltas in
     * screen pixels.
     */
    public interface MatrixCallback {
        void postScale(float eachScaleRatioX, float eachScaleRatioY, float x, float y);

        void postTranslate(int dx, int dy);
    }

    /**
     * Levels 1 to 3 pick the low, middle and high icons; any other value keeps the closed icon.
     */
    public Bitmap getWaterLevelBitmap(byte waterTankLevel) {
        Bitmap wBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_water_close);
        if (waterTankLevel == 1) {
            wBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_water_low);
        } else if (waterTankLevel == 2) {
            wBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_water_middle);
        } else if (waterTankLevel == 3) {
            wBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_water_high);
        }
        return wBitmap;
    }

    public byte[] getPathLaserData() {
        return pathLaserData;
    }

    public void setIsCanScale(boolean isCanScale) {
        this.isCanScale = isCanScale;
    }

    public void setIsCanTranslate(boolean isCanTranslate) {
        this.isCanTranslate = isCanTranslate;
    }

    /**
     * (0, 0) is replaced by (300, 300). With mapCenterX 540 and zoom 3.2, refreshMap then shifts
     * by (540 - 300) x 3.2 = 768 px.
     */
    public void setCenterOffsetXY(int x, int y) {
        if (x == 0 && y == 0) {
            centerOffsetX = 300;
            centerOffsetY = 300;
        } else {
            centerOffsetX = x;
            centerOffsetY = y;
        }
    }

    /**
     * Only raises isNeedInitPath, which releases a pending first draw.
     */
    public void setPathLaserData(byte[] data) {
        isNeedInitPath = true;
    }

    public void setForbidData(String forbidData) {
        this.forbidData = forbidData;
    }

    public void setOnDivideZoneCallBack(DivideZoneCallBack divideZoneCallBack) {
        this.divideZoneCallBack = divideZoneCallBack;
    }

    /**
     * Finds the grid cell whose canvas position equals the marker and reports whether it is floor
     * (value 0). The full scan is the same as index (tx - offsetX) + (ty - offsetY) x width when
     * that cell is inside the map.
     */
    public boolean isNotPoseBlank() {
        int tPixOX = transforPixelValueTransformedX;
        int tPixOY = transforPixelValueTransformedY;
        int index = -1;

        breakLoop:
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int txmax = mapPixelOffsetX + x;
                int tymax = mapPixelOffsetY + y;
                if (txmax == tPixOX && tymax == tPixOY) {
                    index = x + y * width;
                    break breakLoop;
                }
            }
        }

        // A marker outside the map, including the initial -65536, counts as not on floor.
        if (index == -1) {
            return false;
        }

        byte b = mapGrid[index];
        if (b == 0) {
            return true;
        }

        return false;
    }

    /**
     * Screen touches drive pinch, drag and taps. A gesture with a move more than 150 ms after
     * touch-down counts as a long press, and its lift then triggers no tap action.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //触摸点在第一象限中的坐标
        int tPixX = (int) event.getX();
        int tPixY = (int) event.getY();
        // The scale detector sees every event first, so it can track pointers even when panning is
        // handled below.
        if (isCanScale) {
            scaleDetector.onTouchEvent(event);
        }
        //大于一个压点为多点触摸
        if (event.getPointerCount() > 1) {
            // Once a second finger appears, drags are ignored until the next ACTION_DOWN resets
            // the flag.
            isMultiTouch = true;
        }
        // getAction is not masked, so secondary pointer down and up events go to default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = tPixX;
                touchDownY = tPixY;
                dragLastX = tPixX;
                dragLastY = tPixY;
                isMultiTouch = false;

                float[] offsets = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(tPixX, tPixY, offsetX, offsetY, scaleRatio);
                MapScaleConversionHelper.getInstance().getInMapRealAxisXY(offsets[0], offsets[1], screenCenterX, screenCenterY, scaleRatio);

                // The hit test decides what the following moves do.
                TranslateBean translateBean = hitTestTouch(tPixX, tPixY);
                touchType = translateBean.getType();
                touchPosition = translateBean.getPosition();
                tDownTimeMillis = Calendar.getInstance().getTimeInMillis();
                downTimeMillis = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isMultiTouch) {
                    onTouchMove(tPixX, tPixY);
                }
                lastTouchX = tPixX;
                lastTouchY = tPixY;
                //记录此次移动时间
                moveTimeMillis = System.currentTimeMillis();
                //此次移动时间减按下时间如果大于150毫秒
                if (moveTimeMillis - downTimeMillis > 150) {
                    //保存当前为长点击
                    isLongPressed = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap takes no move or only quick moves; for example down at 0 ms and move at
                // 200 ms makes the lift do nothing.
                if (!isLongPressed) {
                    onTouchUp(tPixX, tPixY);
                }
                isLongPressed = false;
                break;
            default:
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * Type 1 tap: converts the touch to canvas coordinates. Inside a no-go square, a room cell is
     * refused with a toast; elsewhere the tapped room's selection is toggled and the map is
     * decoded again to recolour it.
     */
    public final void handleCleanZone(int tPixX, int tPixY) {
        float[] offsets;
        float[] xy;
        int tPixOX;
        int tPixOY;

        int position;
        // Subtracts the pan offset and undoes the zoom about the map centre.
        offsets = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(tPixX, tPixY, offsetX, offsetY, scaleRatio);
        xy = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(offsets[0], offsets[1], mapCenterX, mapCenterY, scaleRatio);
        tPixOX = UIUtils.getFloatToInt(xy[0]);
        tPixOY = UIUtils.getFloatToInt(xy[1]);
        // The refusal applies only when the tapped cell is floor in a room with id 1 to 26.
        boolean isInForbidArea = isPointInForbid(tPixOX, tPixOY);
        if (isInForbidArea) {
            MapAuxiliaryData auxiliaryData = new MapAuxiliaryData(tPixX, tPixY, offsetX, offsetY, scaleRatio, width, height, mapCenterX, mapCenterY, mapPixelOffsetX, mapPixelOffsetY);
            position = SelectZoneHelper.getInstance().getSelectZonePixelIndexNew(auxiliaryData);
            if (position != -1) {
                if (mapGrid.length < width * height) {
                    return;
                }
                if (mapGrid[position] == 0) {
                    int houseid = mapHouseIds[position];
                    if (houseid >= 1 && houseid < 27) {
                        ToastUtils.show("清扫区与禁区重合，请先移除禁区后再清扫");
                        return;
                    }
                }
            }
        } else {
            MapAuxiliaryData auxiliaryData = new MapAuxiliaryData(tPixX, tPixY, offsetX, offsetY, scaleRatio, width, height, mapCenterX, mapCenterY, mapPixelOffsetX, mapPixelOffsetY);
            position = SelectZoneHelper.getInstance().getSelectZonePixelIndexNew(auxiliaryData);
            if (position != -1) {
                if (mapGrid.length < width * height) {
                    return;
                }
                if (mapGrid[position] == 0) {
                    int houseid = mapHouseIds[position];
                    if (houseid >= 1 && houseid < 27) {
                        for (int i = 0; i < houseInfoList.size(); i++) {
                            if (houseid == houseInfoList.get(i).getId()) {
                                // Toggles the first record with this id; a room with no record is
                                // left unchanged but still triggers the re-decode.
                                houseInfoList.get(i).setSelect(!houseInfoList.get(i).isSelect());
                                break;
                            }
                        }
                        LogUtil.d("houseInfo", "houseInfoBeanList = " + JSON.toJSONString(houseInfoList));
                        // Re-decoding rebuilds pixels and bitmap with the new selection colours.
                        dealLaserMapData(laserMapData);
                    }
                }
            }
        }
    }

    /**
     * Type 2 tap: finds the room under the finger and reports a proposed split line to
     * divideZoneCallBack, or the whole map rectangle when the room extent is not positive.
     */
    public final void handleDivideZone(int tPixX, int tPixY) {
        MapAuxiliaryData auxiliaryData = new MapAuxiliaryData(tPixX, tPixY, offsetX, offsetY, scaleRatio, width, height, mapCenterX, mapCenterY, mapPixelOffsetX, mapPixelOffsetY);
        int selectZonePixelIndex = SelectZoneHelper.getInstance().getSelectZonePixelIndex(auxiliaryData);
        if (selectZonePixelIndex == -1) {
            return;
        }
        if (mapGrid.length < width * height || mapHouseIds.length != width * height) {
            return;
        }
        if (mapGrid[selectZonePixelIndex] != 0) {
            return;
        }
        int houseid = mapHouseIds[selectZonePixelIndex];
        ZoneMaxMinXY zoneMaxMinXY = MapScaleConversionHelper.getInstance().getZoneMaxMinAxisXY(mapGrid, mapHouseIds, width, height, mapCenterX, mapCenterY, mapPixelOffsetX, mapPixelOffsetY, houseid);
        float maxY = zoneMaxMinXY.getMaxY();

        // Positive extent: a horizontal line through the room's vertical middle, clipped to the
        // room along that row.
        if (maxY > 0) {
            float minY = zoneMaxMinXY.getMinY();
            float middleY = UIUtils.getFloatDecimal((maxY - minY) / 2 + minY, 0);
            float[] lineMaxMinAxisX = SelectZoneHelper.getInstance().getLineMaxMinAxisX(mapGrid, mapHouseIds, width, height, mapPixelOffsetX, mapPixelOffsetY, houseid, middleY);
            // Line layout: {x start, x end, y, y}.
            float[] xyArray = {lineMaxMinAxisX[0], lineMaxMinAxisX[1], middleY, middleY};
            // When no room cells lie on that row, the line spans the whole map width and haveData
            // is false; with mapCenterX 540 and width 400 that is 340 to 740.
            if (lineMaxMinAxisX[0] <= 0 && lineMaxMinAxisX[1] <= 0) {
                xyArray[0] = UIUtils.getFloatDecimal(mapCenterX - width / 2.0f, 0);
                xyArray[1] = UIUtils.getFloatDecimal(mapCenterX + width / 2.0f, 0);
                if (divideZoneCallBack != null) {
                    divideZoneCallBack.onCallBack(xyArray, houseid, indexOfHouseInfo(houseid), false);
                }
                return;
            } else {
                if (divideZoneCallBack != null) {
                    divideZoneCallBack.onCallBack(xyArray, houseid, indexOfHouseInfo(houseid), true);
                }
                return;
            }
        }
        // Fallback layout differs: {x start, x end, y start, y end} of the whole map.
        float startX = UIUtils.getFloatDecimal(mapCenterX - width / 2.0f, 0);
        float endX = UIUtils.getFloatDecimal(mapCenterX + width / 2.0f, 0);
        float startY = UIUtils.getFloatDecimal(mapCenterY - height / 2.0f, 0);
        float endY = UIUtils.getFloatDecimal(mapCenterY + height / 2.0f, 0);
        float[] xyArray = {startX, endX, startY, endY};
        if (divideZoneCallBack != null) {
            divideZoneCallBack.onCallBack(xyArray, houseid, indexOfHouseInfo(houseid), false);
        }
    }

    /**
     * Inclusive bounds that require top <= bottom and left <= right, which holds for squares
     * converted by addForbidData with y flipped.
     */
    public final boolean isPointInForbid(int tPixOX, int tPixOY) {
        for (int i = 0; i < forbidSquareList.size(); i++) {
            DrawSquareBean b = forbidSquareList.get(i);
            float ml = b.getLeft();
            float mt = b.getTop();
            float mr = b.getRight();
            float mb = b.getBottom();
            boolean xInRange = tPixOX >= ml && tPixOX <= mr;
            boolean yInRange = tPixOY >= mt && tPixOY <= mb;
            if (xInRange && yInRange) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the first record with this id; an unknown id counts as not selected.
     */
    public final boolean isHouseSelected(int houseId) {
        for (int i = 0; i < houseInfoList.size(); i++) {
            if (houseInfoList.get(i).getId() == houseId) {
                return houseInfoList.get(i).isSelect();
            }
        }
        return false;
    }

    /**
     * Type 3 tap: toggles the tapped room. Selecting is allowed only while fewer than two rooms
     * are selected; unselecting is always allowed. The map is then decoded again to recolour.
     */
    public final void handleSelectHouse(int tPixX, int tPixY) {
        MapAuxiliaryData auxiliaryData = new MapAuxiliaryData(tPixX, tPixY, offsetX, offsetY, scaleRatio, width, height, mapCenterX, mapCenterY, mapPixelOffsetX, mapPixelOffsetY);
        int position = SelectZoneHelper.getInstance().getSelectZonePixelIndexNew(auxiliaryData);
        if (position == -1) {
            return;
        }
        if (mapGrid.length < width * height) {
            return;
        }
        if (mapGrid[position] == 0) {
            int houseid = mapHouseIds[position];
            for (int i = 0; i < houseInfoList.size(); i++) {
                if (houseid == houseInfoList.get(i).getId()) {
                    if (!houseInfoList.get(i).isSelect()) {
                        if (canSelectMore()) {
                            houseInfoList.get(i).setSelect(!houseInfoList.get(i).isSelect());
                        }
                    } else {
                        houseInfoList.get(i).setSelect(!houseInfoList.get(i).isSelect());
                    }
                    break;
                }
            }
            LogUtil.d("houseInfo", "houseInfoBeanList = " + JSON.toJSONString(houseInfoList));
            dealLaserMapData(laserMapData);
        }
    }

    /**
     * Stops counting at two; one selected gives true, two give false.
     */
    public final boolean canSelectMore() {
        int sCount = 0;
        for (int i = 0; i < houseInfoList.size(); i++) {
            if (houseInfoList.get(i).isSelect()) {
                sCount++;
            }
            if (sCount > 1) {
                break;
            }
        }
        return sCount < 2;
    }

    /**
     * Type 4 tap: sends the tapped room's id and record index to the rename callback, only if a
     * record exists.
     */
    public final void handleRename(int tPixX, int tPixY) {
        MapAuxiliaryData auxiliaryData = new MapAuxiliaryData(tPixX, tPixY, offsetX, offsetY, scaleRatio, width, height, mapCenterX, mapCenterY, mapPixelOffsetX, mapPixelOffsetY);
        int position = SelectZoneHelper.getInstance().getSelectZonePixelIndexNew(auxiliaryData);
        if (position != -1) {
            if (mapGrid.length < width * height) {
                return;
            }
            if (mapGrid[position] == 0) {
                int houseid = mapHouseIds[position];
                int indexOfHouseInfo = indexOfHouseInfo(houseid);
                if (reNameCallBack != null && indexOfHouseInfo >= 0) {
                    reNameCallBack.onCallBack(houseid, indexOfHouseInfo(houseid));
                }
            }
        }
    }

    /**
     * Draws an L-shaped mark at each corner, 2dp along each edge and 1.25 px past the corner.
     */
    public final void drawCrossMarker(Canvas canvas, float left, float top, float right, float bottom, int color) {
        lineMarkerPaint.setColor(color);
        float offset = 1.25f;
        leftTop(canvas, left, top, offset);
        rightTop(canvas, right, top, offset);
        rightBottom(canvas, right, bottom, offset);
        leftBottom(canvas, left, bottom, offset);
    }

    private void leftBottom(Canvas canvas, float left, float bottom, float offset) {
        canvas.drawLine(left + UIUtils.dp2Px(2), bottom, left + offset, bottom, lineMarkerPaint);
        canvas.drawLine(left, bottom + offset, left, bottom - UIUtils.dp2Px(2), lineMarkerPaint);
    }

    private void rightBottom(Canvas canvas, float right, float bottom, float offset) {
        canvas.drawLine(right, bottom - UIUtils.dp2Px(2), right, bottom + offset, lineMarkerPaint);
        canvas.drawLine(right + offset, bottom, right - UIUtils.dp2Px(2), bottom, lineMarkerPaint);
    }

    private void rightTop(Canvas canvas, float right, float top, float offset) {
        canvas.drawLine(right - UIUtils.dp2Px(2), top, right + offset, top, lineMarkerPaint);
        canvas.drawLine(right, top - offset, right, top + UIUtils.dp2Px(2), lineMarkerPaint);
    }

    private void leftTop(Canvas canvas, float left, float top, float offset) {
        canvas.drawLine(left, top - offset, left, top + UIUtils.dp2Px(2), lineMarkerPaint);
        canvas.drawLine(left - offset, top, left + UIUtils.dp2Px(2), top, lineMarkerPaint);
    }

    /**
     * Runs refreshMap on an io thread (a SurfaceView canvas can be locked off the main thread),
     * then ends the first-load signal on the main thread.
     */
    public void onStartDrawMap() {
        Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Throwable {
                        refreshMap();
                        emitter.onNext(1);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        finishMapLoad();
                        if (drawDisposable != null && !drawDisposable.isDisposed()) {
                            drawDisposable.dispose();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        drawDisposable = d;
                    }
                });
    }

    /**
     * Rebuilds the matrix from the current zoom and centre offset, then redraws. The rebuild is
     * skipped during a drag or pinch, or before the surface exists, so it does not override the
     * gesture.
     */
    public final synchronized void refreshMap() {
        if (!isTranslating && !isScaling && isCanvasReady) {
            //重置矩阵后按当前比例缩放并平移到中心偏移位置
            resetMapMatrix();
            matrix.postScale(scaleRatio, scaleRatio, screenCenterX, screenCenterY);
            // Needs both centre offsets non-zero and a known origin; otherwise the map stays
            // centred on the screen pivot.
            if (centerOffsetX != 0 && centerOffsetY != 0 && mapOX >= 0 && mapOY >= 0) {
                // Stored so touch-to-map conversion matches the new translation.
                offsetX = UIUtils.getFloatToInt((mapCenterX - centerOffsetX) * scaleRatio);
                offsetY = UIUtils.getFloatToInt((mapCenterY - centerOffsetY) * scaleRatio);
                matrix.postTranslate(offsetX, offsetY);
            }
        }

        drawPath();
    }

    public void resetMapMatrix() {
        if (matrix != null) {
            matrix.reset();
        } else {
            matrix = new Matrix();
        }
    }

    /**
     * Tap dispatch by edit type; type 0 and unknown types do nothing.
     */
    public final void onTouchUp(int tPixX, int tPixY) {
        switch (type) {
            case 0:
                break;
            case 1:
                handleCleanZone(tPixX, tPixY);
                break;
            case 2:
                handleDivideZone(tPixX, tPixY);
                break;
            case 3:
                handleSelectHouse(tPixX, tPixY);
                break;
            case 4:
                handleRename(tPixX, tPixY);
                break;
            default:
                break;
        }
    }

    /**
     * Pans by the change since the last drag point and keeps offsetX/Y in step with the matrix.
     * Down at 100 then move to 130 gives dx 30, and the next move is measured from 130.
     */
    public final synchronized void onDragMap(int x, int y) {
        if (!isScaling) {
            if (!isMultiTouch) {
                int dx = x - dragLastX;
                int dy = y - dragLastY;
                matrix.postTranslate(dx, dy);
                Log.d("MainActivityA", "Pdx:" + dx + ",Pdy:" + dy);
                offsetX += dx;
                offsetY += dy;
                if (matrixCallback != null)
                    matrixCallback.postTranslate(dx, dy);
                isTranslating = true;
                dragLastX = x;
                dragLastY = y;
                drawPath();
            }
        }
    }

    /**
     * Only touch types 0 and 1 move anything; the corner and interior codes from the square hit
     * tests are stored without moving squares here.
     */
    public final void onTouchMove(int x, int y) {
        switch (touchType) {
            case 0:
                if (!isCanTranslate) {
                    break;
                }
                onDragMap(x, y);
                break;
            case 1:
                updateTransformedTouch(x, y);
                break;
        }

    }

    /**
     * Moves the marker to the finger in canvas coordinates and redraws; isNearTransformedTouch and
     * isNotPoseBlank then read the new values.
     */
    public final void updateTransformedTouch(int tPixX, int tPixY) {
        float[] offsets = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(tPixX, tPixY, offsetX, offsetY, scaleRatio);
        float[] xy = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(offsets[0], offsets[1], screenCenterX, screenCenterY, scaleRatio);
        transforPixelValueTransformedX = UIUtils.getFloatToInt(xy[0]);
        transforPixelValueTransformedY = UIUtils.getFloatToInt(xy[1]);
        Log.d("MainActivityA", "PeventX:" + tPixX + ",PeventY:" + tPixY);
        Log.d("MainActivityA", "mTranSx=" + transforPixelValueTransformedX + ",mTranSy:" + transforPixelValueTransformedY);
        drawPath();
    }

    /**
     * Picks a hit test by edit type: marker for 0, squares for 1, no-go squares for 2. Types 3 and
     * 4 return 0, so their moves pan the map.
     */
    public final TranslateBean hitTestTouch(int tPixX, int tPixY) {
        boolean isHitPosition = false;
        int position = -1;
        int type = 0;//0-默认  1-移动实时位置 2-左上角拖拽 3-右上角拖拽 4-右下角拖拽 5-左下角拖拽
        switch (this.type) {
            case 1://禁区
                TranslateBean squareHitTestTouch = hitTestSquares(tPixX, tPixY);
                type = squareHitTestTouch.getType();
                position = squareHitTestTouch.getPosition();
                break;
            case 0://正常地图
                isHitPosition = isNearTransformedTouch(tPixX, tPixY);
                if (isHitPosition) {
                    type = 1;
                }
                break;
            case 2://分割区域
                TranslateBean forbidHitTestTouch = hitTestForbidSquares(tPixX, tPixY);
                type = forbidHitTestTouch.getType();
                position = forbidHitTestTouch.getPosition();
                break;
            default:
                break;
        }
        return new TranslateBean(type, position);
    }

    /**
     * Corners are tested before the interior, so a touch within 4dp of a corner picks the corner
     * code (2 to 5) over the interior (6).
     */
    public final TranslateBean hitTestSquares(int tPixX, int tPixY) {
        boolean isHitPosition = false;
        int position = -1;
        int type = 0;//0-默认  1-移动实时位置 2-左上角拖拽 3-右上角拖拽 4-右下角拖拽 5-左下角拖拽 6-中间区域
        for (int i = roomSquareList.size() - 1; i >= 0; i--) {
            DrawSquareBean bean = roomSquareList.get(i);
            float l, t, b, r;
            l = bean.getLeft();
            t = bean.getTop();
            r = bean.getRight();
            b = bean.getBottom();

            float[] offsets = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(tPixX, tPixY, offsetX, offsetY, scaleRatio);
            float[] xy = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(offsets[0], offsets[1], screenCenterX, screenCenterY, scaleRatio);

            boolean isXInRange = xy[0] >= l && xy[0] <= r;
            boolean isYInRange = xy[1] >= t && xy[1] <= b;

            if (isNearTopLeft(l, t, xy[0], xy[1])) {
                type = 2;
            } else if (isNearTopRight(r, t, xy[0], xy[1])) {
                type = 3;
            } else if (isNearBottomRight(r, b, xy[0], xy[1])) {
                type = 4;
            } else if (isNearBottomLeft(l, b, xy[0], xy[1])) {
                type = 5;
            } else if (isXInRange && isYInRange) {
                type = 6;
            } else {
                continue;
            }
            return new TranslateBean(type, i);
        }
        return new TranslateBean(type, position);
    }

    /**
     * The delete button comes first, then corners (8 to 11), then the interior (12); searching
     * from the end makes the square drawn last win.
     */
    public final TranslateBean hitTestForbidSquares(int tPixX, int tPixY) {
        boolean isHitPosition = false;
        int position = -1;
        int type = 0;//0-默认 7-移除按钮 8-左上角拖拽 9-右上角拖拽 10-右下角拖拽 11-左下角拖拽 12-中间区域
        for (int i = forbidSquareList.size() - 1; i >= 0; i--) {
            DrawSquareBean bean = forbidSquareList.get(i);
            float l, t, b, r;
            l = bean.getLeft();
            t = bean.getTop();
            r = bean.getRight();
            b = bean.getBottom();
            float width = r - l;
            float height = b - t;
            // Must match where drawForbidSquares places the delete icon: the top centre, 4dp
            // above.
            float removeX = l + width / 2;
            float removeY = t - UIUtils.dp2Px(4);

            float[] offsets = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(tPixX, tPixY, offsetX, offsetY, scaleRatio);
            float[] xy = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(offsets[0], offsets[1], screenCenterX, screenCenterY, scaleRatio);

            boolean isXInRange = xy[0] >= l && xy[0] <= r;
            boolean isYInRange = xy[1] >= t && xy[1] <= b;

            if (isInHandle(removeX, removeY, xy[0], xy[1])) {
                type = 7;
            } else if (isNearTopLeft(l, t, xy[0], xy[1])) {
                type = 8;
            } else if (isNearTopRight(r, t, xy[0], xy[1])) {
                type = 9;
            } else if (isNearBottomRight(r, b, xy[0], xy[1])) {
                type = 10;
            } else if (isNearBottomLeft(l, b, xy[0], xy[1])) {
                type = 11;
            } else if (isXInRange && isYInRange) {
                type = 12;
            } else {
                continue;
            }
            return new TranslateBean(type, i);
        }
        return new TranslateBean(type, position);
    }

    /**
     * A square of side handleWidth centred on (cX, cY), open on the low side and closed on the
     * high side; 15 px gives cX - 7.5 < x <= cX + 7.5.
     */
    public final boolean isInHandle(float cX, float cY, float tPixOX, float tPixOY) {
        return tPixOX > cX - handleWidth / 2f && tPixOX <= cX + (handleWidth / 2f) && tPixOY > cY - (handleWidth / 2f) && tPixOY <= cY + (handleWidth / 2f);
    }

    /**
     * A 4dp box around the given corner point; at 12 px per 4dp, x = 100 accepts 88 < x <= 112.
     */
    public final boolean isNearBottomLeft(float l, float b, float tPixOX, float tPixOY) {
        boolean nearX = tPixOX > l - UIUtils.dp2Px(4) && tPixOX <= l + UIUtils.dp2Px(4);
        boolean nearY = tPixOY > b - UIUtils.dp2Px(4) && tPixOY <= b + UIUtils.dp2Px(4);
        return nearX && nearY;
    }

    public final boolean isNearBottomRight(float l, float b, float tPixOX, float tPixOY) {
        boolean nearX = tPixOX > l - UIUtils.dp2Px(4) && tPixOX <= l + UIUtils.dp2Px(4);
        boolean nearY = tPixOY > b - UIUtils.dp2Px(4) && tPixOY <= b + UIUtils.dp2Px(4);
        return nearX && nearY;
    }

    public final boolean isNearTopRight(float l, float t, float tPixOX, float tPixOY) {
        boolean nearX = tPixOX > l - UIUtils.dp2Px(4) && tPixOX <= l + UIUtils.dp2Px(4);
        boolean nearY = tPixOY > t - UIUtils.dp2Px(4) && tPixOY <= t + UIUtils.dp2Px(4);
        return nearX && nearY;
    }

    public final boolean isNearTopLeft(float l, float t, float tPixOX, float tPixOY) {
        boolean nearX = tPixOX > l - UIUtils.dp2Px(4) && tPixOX <= l + UIUtils.dp2Px(4);
        boolean nearY = tPixOY > t - UIUtils.dp2Px(4) && tPixOY <= t + UIUtils.dp2Px(4);
        return nearX && nearY;
    }


    /**
     * A closed box 10dp each way around the marker, in canvas coordinates.
     */
    public final boolean isNearTransformedTouch(int tPixX, int tPixY) {
        float[] offsets = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(tPixX, tPixY, offsetX, offsetY, scaleRatio);
        float[] xy = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(offsets[0], offsets[1], screenCenterX, screenCenterY, scaleRatio);
        float tPixOX = xy[0];
        float tPixOY = xy[1];

        boolean nearX = tPixOX <= (transforPixelValueTransformedX + UIUtils.dp2Px(10)) && tPixOX >= transforPixelValueTransformedX - UIUtils.dp2Px(10);
        boolean nearY = tPixOY <= (transforPixelValueTransformedY + UIUtils.dp2Px(10)) && tPixOY >= transforPixelValueTransformedY - UIUtils.dp2Px(10);
        return nearX && nearY;
    }

    /**
     * Upper-cases the text, then packs two hex characters per byte; a lone last character is
     * dropped, so "1a2" gives {0x1A}. Null or empty returns null.
     */
    public byte[] hexStringToBytes(String hexString) {
        byte[] data = null;
        if (hexString == null || hexString.equals("")) {
            return data;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        data = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            byte m = (byte) (hexDigits.indexOf(hexChars[pos]) << 4);
            byte n = (byte) hexDigits.indexOf(hexChars[pos + 1]);
            byte i1 = (byte) (m | n);
            data[i] = i1;
        }
        return data;
    }

    /**
     * Two lower-case hex digits per byte with zero padding; {0x0A, 0xFF} gives "0aff".
     */
    public String byteToHex(byte[] bytes) {
        String strHex = "";
        StringBuilder sb = new StringBuilder("");
        for (int n = 0; n < bytes.length; n++) {
            strHex = Integer.toHexString(bytes[n] & 0xFF);
            sb.append((strHex.length() == 1) ? "0" + strHex : strHex); // 每个字节由两个字符表示，位数不够，高位补0
        }
        return sb.toString().trim();
    }

    /**
     * xyArray is a split line {x1, x2, y, y} when the room has extent, otherwise the map rectangle
     * {x1, x2, y1, y2}; haveData tells whether the line came from room cells.
     */
    public interface DivideZoneCallBack {
        void onCallBack(float[] xyArray, int houseid, int indexOfHouseInfo, boolean haveData);
    }

    public interface ReNameCallBack {
        void onCallBack(int houseid, int indexOfHouseInfo);
    }

    /**
     * Only drawn in edit type 1; takes effect on the next drawPath.
     */
    public void setShowForbidSquare(boolean showForbidSquare) {
        this.showForbidSquare = showForbidSquare;
    }

    /**
     * Changes tap handling right away; colours follow on the next decode and overlays on the next
     * draw, since this does not redraw.
     */
    public void setEditType(int type) {
        this.type = type;
    }
}
