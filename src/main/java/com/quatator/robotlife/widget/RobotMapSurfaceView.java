/*
 * Renders a robot's cleaning map on a SurfaceView, in one of two modes chosen by robotType. In
 * gyroscope mode, grid records of three bytes or six hex characters each (x, y, flag) come from
 * paged history requests, live transfer frames or websocket route frames. They are turned into
 * screen points in points and virtualPoints, and drawn as squares or as a polyline. In laser mode,
 * a compressed map frame is decoded into mapBitmap, path frames are rebuilt into routePath on a
 * pool thread, and plan, forbid and pose overlays are drawn in map-relative coordinates. A
 * DrawMapPathRunnable posted on the caller's Handler redraws every 20 ms until historyLoaded is
 * set, and touch gestures edit mapMatrix and mirror each change to a MatrixCallback. A setDevice
 * overload or a history method must run first so that handler, devId and the bitmaps exist,
 * drawing waits for surfaceCreated, and onDestroy or onDestroyHistory stops the loop and the data
 * channels.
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
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opencv.opencvView.MapViewer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.sweeper.IThingCloudConfigCallback;
import com.calverex.smart.android.sweeper.IThingSweeperByteDataListener;
import com.calverex.smart.android.sweeper.bean.SweeperByteData;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.TransferDataBean;
import com.calverex.smart.home.sdk.callback.IThingTransferCallback;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.factory.ThreadPoolProxyFactory;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.Lz4Util;
import com.quatator.library.utils.ScreenUtils;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HistoryRecordBean;
import com.quatator.robotlife.bean.PointBean;
import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.mapprocessor.FourColorHelper;
import com.quatator.robotlife.mapprocessor.MapBeautify;
import com.quatator.robotlife.observable.BaseObserver;
import com.quatator.robotlife.uitils.AppUtils;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.WebSocketUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.logging.ExceptionLogHelper;
import app.keys.TextJoiner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class RobotMapSurfaceView extends SurfaceView {

    /**
     * Log tag used by the laser cloud-config and byte-channel callbacks.
     */
    public String tag = "RobotMapTextureView";
    public Paint pointFillPaint, pointStrokePaint, routePaint, cornerPaint, routeStrokePaint, positionPaint, linePaint, virtualPointPaint;
    public Paint squareFillPaint, squareStrokePaint;
    public Paint labelBackgroundPaint, textPaint;
    public Bitmap positionBitmap, chargeBitmap, startBitmap, mapBitmap, poseBitmap;
    /**
     * Screen position of the newest gyroscope point: each parsed record moves it by its grid delta
     * times pointSpacingX/Y, and centerMapOrigin puts it back on the fixed anchor. The
     * MapScaleConversionHelper calls also use it as their pivot.
     */
    public int centerX, centerY;       //中心坐标   扫地机在地图中央
    /**
     * Fixed screen anchor set by centerMapOrigin: the first gyroscope point sits here, the laser
     * bitmap is centred on it, and toScaledPoint and toExpandedRect scale toward it.
     */
    public int originX, originY;       //扫地机原点坐标
    public int currentY;               //扫地机当前坐标
    public int currentX;
    /**
     * Previous route vertex written by buildRoutePath; isNearPoint compares the next vertex
     * against it to decide between lineTo and a new sub-path.
     */
    public int lastDrawX, lastDrawY;   //上个画的点的坐标

    /**
     * Bounding box of the parsed gyroscope points in screen pixels. A pointCount of 0 makes the
     * next parsed record reset the box and the raw reference, so zeroing it starts a fresh path.
     */
    public int minX, maxX, minY, maxY, pointCount;

    /**
     * Hex strings gathered across all pages of one history request; it is cleared only when a
     * first page arrives, because lastPage is true then.
     */
    public final List<String> historyDataList = new ArrayList<>();

    /**
     * Screen position of the newest normal (flag 0) point; the position icon is drawn here, not at
     * centerX/Y, so virtual points never move the icon.
     */
    public int lastPointX, lastPointY;
    public final int iconSize = UIUtils.dp2Px(12); //扫地机icon的大小
    public final int strokeSize = UIUtils.dp2Px(5); //线画笔的大小
    public boolean multiTouch, scaling;
    /**
     * Concatenated onto the canvas at the start of every drawPath. Pinch, drag, the first
     * translate and the runnable's initial scale all edit it, and resetMapMatrix returns it to
     * identity.
     */
    public Matrix mapMatrix = new Matrix(); // 用于缩放的矩阵
    /**
     * Screen pixels per raw grid step. For example, at 15 px a raw step from x 10 to x 12 moves
     * centerX by 30 px.
     */
    public int pointSpacingX = UIUtils.dp2Px(5), pointSpacingY = UIUtils.dp2Px(5); //两个点的间距
    /**
     * Values lastRawX/Y are reset to when pointCount is 0; the first point is placed at centerX/Y
     * whatever these hold, because the delta step is skipped for it.
     */
    public int initialRawX = 128, initialRawY = 128;
    public int lastRawX = initialRawX, lastRawY = initialRawY;
    public CustomScaleGestureDetector scaleDetector;
    public IThingSweeperKit sweeperKit;
    public String devId;
    public SurfaceHolder surfaceHolder;
    /**
     * Canvas currently locked by drawPath or surfaceCreated; drawPoseIcon and the history start
     * icon in drawRoutePoints draw through this field, so they must run only while drawPath holds
     * the lock.
     */
    public Canvas canvas;
    /**
     * Set when the surface is destroyed while a draw loop was running, so that surfaceCreated
     * redraws and restarts the loop.
     */
    public boolean needRedraw;
    public CallBack callBack;
    public int robotType, deviceType;
    public Handler handler;

    /**
     * Normal (flag 0) gyroscope points in screen pixels, in arrival order; drawRoutePoints reads
     * consecutive entries to build lines and detect jumps.
     */
    public final List<PointBean> points = new ArrayList<>();

    /**
     * Virtual (flag 1) gyroscope points. They are drawn with virtualPointPaint only in the
     * small-model style, and they are kept when dealGyroscopeData rebuilds points.
     */
    public final Set<PointBean> virtualPoints = new HashSet<>();

    /**
     * Plan rectangles in map-relative units: x is added to mapOffsetX + mapOriginX and y is
     * subtracted from mapOffsetY + mapOriginY when drawn.
     */
    public final List<DrawSquareBean> planSquares = new ArrayList<>();
    /**
     * Last full forbidden-zone command built by sendForbiddenCleanByMorePoints, kept for
     * getForbidData.
     */
    public String forbidData = "";

    /**
     * Forbidden rectangles in the same map-relative units as planSquares.
     */
    public final List<DrawSquareBean> forbidSquares = new ArrayList<>();

    /**
     * Laser route rebuilt by buildRoutePath; drawPath falls back to routeBackupPath when routePath
     * is empty. Both are read and written under the view's lock.
     */
    public Path routePath, routeBackupPath;
    public DrawMapPathRunnable drawRunnable;
    public boolean pathVisible;
    public MyRouteCallback routeCallback;
    public MatrixCallback matrixCallback;
    boolean isCanScale = true;
    Path path = new Path();
    Path pathBackground = new Path();
    //激光相关
    public int[] pixelColors;
    /**
     * Laser map header state. The 601 defaults match the 601 * 601 mapData buffer, a mapOffsetX/Y
     * of -1 means no map header has been parsed, and a poseX/Y of -65536 means no pose has been
     * set, which drawPoseIcon and getPoseXY both check.
     */
    public int mapWidth = 601, mapHeight = 601, mapOffsetX = -1, mapOffsetY = -1, mapOriginX = 0, mapOriginY = 0, poseX = -65536, poseY = -65536;
    /**
     * chargeX/Y is the charger position in map pixels (header value / 10); poseOffsetX/Y is the
     * last route point relative to centerX/Y, with y pointing up, and dealLaserPoseData and
     * getLaserLastPath add it to the map offset.
     */
    public int chargeX, chargeY, poseOffsetX, poseOffsetY;
    public byte mapType = 0;
    /**
     * Per-pixel class after decoding (0 floor, 1 border, others blank, as fillPixelColor reads
     * them); it is filled with 3 when a frame is too short to hold a map.
     */
    public byte[] mapData = new byte[601 * 601];
    /**
     * True while the first loading indicator is still shown; it is cleared once, by hideLoading or
     * by the gyroscope draw path, so later frames do not toggle the indicator.
     */
    public boolean mapLoadPending = true;
    public boolean editSetting = false;
    public byte[] laserMapBytes, laserPathBytes;
    public int clearTime;
    public boolean charging;
    public boolean returningCharging;
    /**
     * Room number per pixel, from the high six bits of divisional map bytes, or -1 for pixels past
     * the data.
     */
    public int[] divisionIds;
    /**
     * Room number to palette index, from FourColorHelper; fillPixelColor uses 0 for rooms missing
     * from it.
     */
    public Map<Integer, Integer> fourColorMap;
    /**
     * These two colours hold the same values that fillPixelColor writes as literals for default
     * floor and border pixels.
     */
    public final int defaultAreaColor = -8459777;
    public final int borderColor = -16696520;
    /**
     * Failed map-path requests since the last success; getLastPathCoolkit retries only while it is
     * below 2.
     */
    public int retryCount;
    /**
     * Map id sent with the path request; "0000" makes getLastPathCoolkit skip the request.
     */
    public String mapId = "0000";
    public boolean historyMap;
    public boolean returnActivity;
    public boolean loadingLastPath;
    public final int backgroundColor = getResources().getColor(com.quatator.library.R.color.white);
    public boolean showPosition = true;
    public boolean showPlanSquare;
    public boolean showForbidSquare;
    public boolean showPointSquare;
    public Context context;
    /**
     * Current map zoom; calcScaleRatio returns 3.2 for small content, and the conversion helpers
     * take it as their scale.
     */
    public float scaleRatio = 3.2f;
    /**
     * Zoom computed from the last decoded laser map; 0 means no map has been decoded yet, so the
     * runnable waits before applying the initial scale.
     */
    public float initialScale = 0f;
    /**
     * mapCenterX/Y is the centre of the content's bounding box (0 means unknown, which both
     * first-translate methods wait on); offsetX/Y is the translation applied by those methods and
     * later passed to every coordinate conversion.
     */
    public int mapCenterX = 0, mapCenterY = 0, offsetX = 0, offsetY = 0;
    public boolean historyLoaded;
    public Disposable activeDisposable;
    public long lastActiveTime;
    /**
     * The two listed device model names switch gyroscope drawing from large squares to a thin
     * polyline.
     */
    public boolean smallModel = "K5 Ultra".equals(SharedPrefs.getInstance().getDeviceModelName()) || "M310 Ultra".equals(SharedPrefs.getInstance().getDeviceModelName());
    /**
     * Lookup table for hexStringToBytes: the index of a character is its nibble value.
     */
    public String hexChars = "0123456789ABCDEF";
    /**
     * Set on each path frame: true when it holds more than its 13-byte header.
     */
    public MutableLiveData<Boolean> hasPathData = new MutableLiveData<>();
    public String workStatus;
    public boolean isTranslating;
    public boolean gyroscopeRegistered;
    /**
     * Re-armed whenever a new path or matrix reset starts, so the next runnable pass centres the
     * content once.
     */
    public boolean needsFirstTranslate = true; //是否需要首次平移
    public boolean needsResetScale = true; //是否需要重置缩放
    public boolean lastPage = true;
    public boolean needsScale = false;
    public boolean loading = false;
    public boolean mapManagement;
    /**
     * Start time of the last map-path request; calls within 1000 ms of it are dropped.
     */
    public long lastCoolkitRequestTime;
    /**
     * Map id taken from the first four characters of the latest live route frame;
     * getLastPathCoolkit prefers it when its hex value is higher than the stored id.
     */
    public String latestMapId = "00";
    public boolean showPathEnabled = true;
    /**
     * True while a DrawMapPathRunnable is posted, so onStartDraw does not post a second loop.
     */
    public boolean drawScheduled;
    /**
     * Set in surfaceCreated; until then the runnable keeps rescheduling without drawing.
     */
    public boolean surfaceReady;
    /**
     * Limits drawImage to one device-info upload per view.
     */
    public boolean imageErrorReported;
    public int lastTouchX, lastTouchY;
    /**
     * Gets one entry with the map offset each time decodeMapPixels finishes a bitmap.
     */
    public final List<PointBean> poseHistory = new ArrayList<>();
    public DealLaserPathTask dealLaserPathTask;
    public DealLaserMapTask dealLaserMapTask;

    public RobotMapSurfaceView(Context context) {
        this(context, null);
    }

    public RobotMapSurfaceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the gesture detector, paints, anchor and surface callback
     * exist before any data arrives.
     */
    public RobotMapSurfaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initSurface();
    }

    /**
     * Builds the pinch detector, computes the screen anchor, creates the paints and registers the
     * surface callback. Data setup happens later in setDevice or a history method.
     */
    public final void initSurface() {
        scaleDetector = new CustomScaleGestureDetector(getContext(), new CustomScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(CustomScaleGestureDetector detector) {
                // 获取缩放比例
                float scaleFactor = detector.getScaleFactor();
                // Scales about the pinch focus so the point under the fingers stays still; the
                // same call is mirrored to matrixCallback so an overlay keeps the same transform.
                mapMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                if (matrixCallback != null) {
                    matrixCallback.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                }
                // Redraws at once on the touch thread rather than waiting for the 20 ms loop,
                // which skips its frame while scaling is true.
                drawPath();
                return true;
            }

            @Override
            public boolean onScaleBegin(CustomScaleGestureDetector detector) {
                scaling = true;
                return true;
            }

            @Override
            public void onScaleEnd(CustomScaleGestureDetector detector) {
                scaling = false;
            }
        });
        centerMapOrigin();
        initPaints();

        // 设置当前view持有的surface的生命周期及状态的回调接口
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
                // Paints the background once so a new surface does not show stale or black content
                // before the first real frame.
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
                // Only when surfaceDestroyed stopped a running loop is the frame redrawn and the
                // loop posted again; otherwise the already running loop picks up surfaceReady.
                if (needRedraw) {
                    drawPath();
                    onStartDraw();
                }
                needRedraw = false;
                surfaceReady = true;
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
                // Stops the posted loop, since drawing into a destroyed surface gets no canvas;
                // clearing drawScheduled lets onStartDraw post again later.
                if (handler != null && drawRunnable != null) {
                    handler.removeCallbacks(drawRunnable);
                    needRedraw = true;
                    drawScheduled = false;
                }
            }
        });

        setFocusable(true);
        setKeepScreenOn(true);
        setFocusableInTouchMode(true);
    }

    public void setIsCanScale(boolean isCanScale) {
        this.isCanScale = isCanScale;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Routes pinch events to the detector only when scaling is allowed, and treats a one-finger
     * move as a pan by the delta from the previous event; for example, a move from (100,200) to
     * (110,195) posts a translate of (10,-5). multiTouch stays latched from the first second
     * finger until the next ACTION_DOWN, so lifting one finger after a pinch does not make the map
     * jump.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (isCanScale) {
            scaleDetector.onTouchEvent(event);
        }
        if (event.getPointerCount() > 1) {
            multiTouch = true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                multiTouch = false;
                lastTouchX = x; // 更新最后的触摸位置
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaling && !multiTouch) { // 仅在不缩放的情况下处理移动
                    if (isCanScale) {
                        int dx = x - lastTouchX; // 计算x轴的移动距离
                        int dy = y - lastTouchY; // 计算y轴的移动距离
                        mapMatrix.postTranslate(dx, dy); // 应用平移
                        if (matrixCallback != null) {
                            matrixCallback.postTranslate(dx, dy);
                        }
                        isTranslating = true;
                        lastTouchX = x; // 更新最后的触摸位置
                        lastTouchY = y;
                        drawPath();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTranslating = false;
                break;
        }
        // Always consumes the event so the view keeps getting the MOVE and UP events of the
        // gesture.
        return true;
    }

    /**
     * Creates every Paint once. The fill, stroke, corner and square paints take their colour from
     * PaintColorHelper.applyColor with a resource id and two preset colours; the others use fixed
     * colours.
     */
    public final void initPaints() {
        pointFillPaint = new Paint();
        pointStrokePaint = new Paint();
        PaintColorHelper.applyColor(getResources(), R.color.color_cbeded_useer,
                getResources().getColor(R.color.color_cbeded), getResources().getColor(R.color.color_cbeded_okp), pointFillPaint);
        pointFillPaint.setStyle(Paint.Style.FILL);
        PaintColorHelper.applyColor(getResources(), R.color.color_plan_useer_stroke,
                getResources().getColor(R.color.color_00AAB1), getResources().getColor(R.color.color_okp_stroke), pointStrokePaint);
        pointStrokePaint.setStyle(Paint.Style.STROKE);
        pointStrokePaint.setStrokeWidth(2.0F);

        routePaint = new Paint();
        linePaint = new Paint();
        virtualPointPaint = new Paint();
        routePaint.setAntiAlias(true);
        routePaint.setColor(UIUtils.getColor(R.color.color_80FFFFFF));
        routePaint.setStyle(Paint.Style.STROKE);
        routePaint.setStrokeWidth(2.0F);

        virtualPointPaint.setAntiAlias(true);
        virtualPointPaint.setColor(UIUtils.getColor(R.color.color_E6E8EA));
        virtualPointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        virtualPointPaint.setStrokeWidth(2.0F);
        // Forces an even line width at least one pixel wider than strokeSize: 15 px gives 7*2+1 =
        // 15, then 16; 14 px gives 15, then 16.
        int lineWidth = (strokeSize / 2) * 2 + 1;
        lineWidth += 1;
        linePaint.setAntiAlias(true);
        linePaint.setColor(UIUtils.getColor(R.color.color_C5BAFF));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);

        squareFillPaint = new Paint();
        squareStrokePaint = new Paint();

        PaintColorHelper.applyColor(getResources(), R.color.color_plan_useer_square,
                getResources().getColor(R.color.color_plan_square), getResources().getColor(R.color.color_plan_okp_square), squareFillPaint);
        squareFillPaint.setStyle(Paint.Style.FILL);

        PaintColorHelper.applyColor(getResources(), R.color.color_plan_useer_stroke,
                getResources().getColor(R.color.color_plan_stroke), getResources().getColor(R.color.color_plan_okp_stroke), squareStrokePaint);
        squareStrokePaint.setStyle(Paint.Style.STROKE);
        squareStrokePaint.setStrokeWidth(0.5F);

        labelBackgroundPaint = new Paint();
        labelBackgroundPaint.setColor(UIUtils.getColor(R.color.color_round_rect));

        labelBackgroundPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(3.0F);
        textPaint.setTextSize(6.8F);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(UIUtils.getColor(R.color.white));

        // Passed only to drawBitmap in this class, so its stroke width and corner effect do not
        // change how the icons look.
        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PaintColorHelper.applyColor(getResources(), R.color.color_cbeded_useer,
                getResources().getColor(R.color.color_cbeded), getResources().getColor(R.color.color_cbeded_okp), cornerPaint);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStrokeWidth(25.0F);
        cornerPaint.setStyle(Paint.Style.STROKE);
        CornerPathEffect effect = new CornerPathEffect(10);//设置圆角效果
        cornerPaint.setPathEffect(effect);

        // Paint for both the laser map bitmap and the laser route, so its 1 px width and slight
        // corner rounding set the route's look.
        routeStrokePaint = new Paint();
        routeStrokePaint.setColor(UIUtils.getColor(R.color.white));
        routeStrokePaint.setAntiAlias(true);
        routeStrokePaint.setStrokeWidth(1.0F);
        routeStrokePaint.setStyle(Paint.Style.STROKE);
        CornerPathEffect effect2 = new CornerPathEffect(1);//设置圆角效果
        routeStrokePaint.setPathEffect(effect2);

        positionPaint = new Paint();
        positionPaint.setColor(UIUtils.getColor(R.color.color_35bcfd));
        positionPaint.setAntiAlias(true);
        positionPaint.setStrokeWidth(4.0F);
        positionPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Puts the anchor at the horizontal centre of the screen and vertically midway through the
     * screen height minus a fixed 331 dp, pushed down by 56 dp. For example, a 2400 px screen at
     * density 3 gives (2400 - 993) / 2 + 168 = 871. origin and center are reset to the same point.
     */
    public final void centerMapOrigin() {
        int width = ScreenUtils.getScreenWidth(context);
        int height = ScreenUtils.getScreenHeight(context);
        centerX = width / 2;
        int mapHeight = height - UIUtils.dp2Px(331);
        mapHeight = mapHeight / 2;
        centerY = UIUtils.dp2Px(56) + mapHeight;
        originX = centerX;
        originY = centerY;
    }

    /**
     * A gap of more than three grid steps on either axis counts as a jump; with 15 px spacing a 46
     * px step breaks the line and a 45 px step does not.
     */
    public final boolean isPointJump(int prePointX, int prePointY, int pointX, int pointY) {
        return Math.abs(pointX - prePointX) > pointSpacingX * 3
                || Math.abs(pointY - prePointY) > pointSpacingY * 3;
    }

    public interface CallBack {
        void loadMap(boolean loading);
    }

    /**
     * Order matters: the bitmaps must match robotType before the config methods start data
     * flowing, and the draw loop is posted last so the first frames already have paints, bitmaps
     * and a handler.
     */
    public void setDevice(String devId, int robotType, Handler handler, int iotPlatform, CallBack callBack) {
        this.callBack = callBack;
        this.handler = handler;
        this.devId = devId;
        this.robotType = robotType;
        initBitmap();
        // Gyroscope loads history first and then registers live data; laser opens the map and path
        // byte channel. Other robot types only start the draw loop.
        if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            initGyroscopeConfig(iotPlatform);
        } else if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            initLaserConfig();
        }
        onStartDraw();
    }

    /**
     * This overload always uses the gyroscope path whatever robotType is, sets mapId and
     * deviceType (4 selects getLastPathCoolkit), and leaves callBack as it was.
     */
    public void setDevice(String devId, int robotType, Handler handler, int iotPlatform, int deviceType, String mapId) {
        this.deviceType = deviceType;
        this.handler = handler;
        this.devId = devId;
        this.mapId = mapId;
        this.robotType = robotType;
        initBitmap();
        initGyroscopeConfig(iotPlatform);
        onStartDraw();
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setIsMapManagement(boolean isMapManagement) {
        mapManagement = isMapManagement;
    }

    /**
     * Shows a single stored path. historyLoaded stops the runnable from reposting itself, so the
     * draw made here and the runnable's first pass are the frames shown. Platform 4 stores the
     * points as comma strings, the other platforms as hex.
     */
    public void dealGyroscopeHistoryPath(List<String> path, Handler handler, int robotType, CallBack callBack) {
        this.callBack = callBack;
        this.handler = handler;
        this.robotType = robotType;
        if (callBack != null) {
            callBack.loadMap(true);
            loading = true;
        }
        showPosition = true;
        initBitmap();
        historyLoaded = true;
        if (SharedPrefs.getInstance().getIotPlatform() == 4) {
            dealDataCoolkit("", path, true);
        } else {
            dealGyroscopeLastPath(path);
        }
        drawPath();
        onStartDraw();
    }

    /**
     * Parses one stored laser frame through dealHistoryLaserMapData, which also starts the route
     * build for the same frame.
     */
    public void dealLaserHistoryPath(byte[] path, Handler handler, int robotType, CallBack callBack) {
        this.callBack = callBack;
        this.handler = handler;
        this.robotType = robotType;
        showPosition = true;
        initBitmap();
        dealHistoryLaserMapData(path);
        onStartDraw();
    }

    /**
     * Hides the indicator only once per load, and only when this view itself showed it (loading is
     * true).
     */
    public final void hideLoading() {
        if (callBack != null && mapLoadPending && loading) {
            mapLoadPending = false;
            callBack.loadMap(false);
            loading = false;
            LogUtil.d("MainActivityT", "onHideLoading()");
        }
    }

    /**
     * Laser icons keep their native size because drawImage scales them into a target rectangle;
     * gyroscope icons are pre-scaled to iconSize because drawPath draws them at their own size.
     */
    public void initBitmap() {
        if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            poseBitmap = BitmapFactory.decodeResource(getResources(),
                    ColorUtils.setImageResource(R.mipmap.icon_point_this, R.mipmap.icon_point_this_okp,
                            R.mipmap.icon_point_this_useer));
            positionBitmap = BitmapFactory.decodeResource(getResources(),
                    ColorUtils.setImageResource(R.mipmap.icon_current_position, R.mipmap.icon_current_position_okp,
                            R.mipmap.icon_current_position_useer));
            chargeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_recharge_position);
            return;
        }
        int bitmapSize = UIUtils.getFloatToInt(iconSize);
        positionBitmap = getNewBitmap(BitmapFactory.decodeResource(getResources(),
                ColorUtils.setImageResource(R.mipmap.icon_current_position, R.mipmap.icon_current_position_okp,
                        R.mipmap.icon_current_position_useer)), bitmapSize, bitmapSize);
        startBitmap = getNewBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_start_point_location),
                bitmapSize, bitmapSize);
    }

    /**
     * Scales by the ratio of the target size to the source size; for example, a 48 px icon with a
     * 36 px target uses a 0.75 factor, with filtering on.
     */
    public Bitmap getNewBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * inSampleSize 5 decodes about one fifth of the width and height, cutting memory roughly
     * 25-fold.
     */
    public final Bitmap decodeSampledBitmap(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inJustDecodeBounds = false;
        options.inSampleSize = 5;
        return BitmapFactory.decodeResource(getResources(), resId, options);
    }

    /**
     * Drops pages left from an earlier load before a new path request starts.
     */
    public void initGyroscopeConfig(int iotPlatform) {
        historyDataList.clear();
        if (deviceType == 4) {
            getLastPathCoolkit(true);
            initDataBinding();
        } else {
            getGyroscopeLastPath(iotPlatform, "");
        }
    }

    /**
     * Casts the context to LifecycleOwner, so this view must live in a lifecycle-aware host; each
     * websocket re-init restarts the uiActive heartbeat at once.
     */
    public void initDataBinding() {
        WebSocketUtils.getInstance().isReInitWebSocket.observe((LifecycleOwner) getContext(), aBoolean -> {
            if (aBoolean) {
                resendUiActive();
            }
        });
    }

    public void getLastPathCoolkit(boolean isInit) {
        // Throttles to one request per second, which also bounds the one-second retry loop.
        if (System.currentTimeMillis() - lastCoolkitRequestTime < 1000) {
            return;
        }
        lastCoolkitRequestTime = System.currentTimeMillis();
        mapId = SharedPrefs.getInstance().getMapIdCoolkit();
        try {
            // Picks the highest of the stored id, latestMapId and the websocket's id, compared as
            // hex. For example, stored "0003", latest "0005" and websocket "0004" give "0005". A
            // failed parse, such as a missing websocket id, keeps the id chosen so far.
            String mapIdWs = (String) WebSocketUtils.getInstance().getMapId().get(SharedPrefs.getInstance().getDeviceId());
            if (!mapId.equals(latestMapId) && Integer.parseInt(mapId, 16) < Integer.parseInt(latestMapId, 16)) {
                mapId = latestMapId;
            }
            if (!mapId.equals(mapIdWs) && Integer.parseInt(mapId, 16) < Integer.parseInt(mapIdWs, 16)) {
                mapId = mapIdWs;
            }
        } catch (Exception ignored) {

        }
        // With no map there is nothing to fetch, but on first setup live route frames and the
        // heartbeat still have to start.
        if ("0000".equals(mapId)) {
            if (isInit) {
                initCoolkitRouteCallback();
                startUiActiveHeartbeat();
            }
            return;
        }
        if (devId == null) {
            return;
        }
        RestClient.builder().url(RetrofitUrlManager.getInstance().setUrlNotChange(Config.CoolkitUrl.SWEEP_ROBOT_CLEANING_MAP))
                .params("deviceid", devId)
                .params("", mapId)
                .success(s -> {
                    // A success resets the retry budget and replaces the path with the server's
                    // stored points, in the comma-string format.
                    retryCount = 0;
                    if (s != null) {
                        try {
                            clearPathData();
                            dealDataCoolkit("", (List<String>) JSON.parseObject(s.toString()).get("mapPaths"), true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (isInit) {
                        initCoolkitRouteCallback();
                        startUiActiveHeartbeat();
                    }
                })
                .error((code, msg) -> {
                    if (isInit) {
                        initCoolkitRouteCallback();
                        startUiActiveHeartbeat();
                    }
                    // The counter is checked before it is incremented, so the first and second
                    // failures each schedule a retry and the third does not; each retry passes
                    // isInit true, so the route callback is installed again.
                    if (retryCount < 2) {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> getLastPathCoolkit(true), 1000L);
                    }
                    retryCount++;
                    LogUploadUtils.e("getLastPath code = " + code + "; message = " + msg + "; mapId = " + mapId + "; deviceId = " + devId);
                    LogUploadUtils.uploadTrackEventLog("api_fail", "coolkit", "coolkit sweep_robot_cleaning_map", "code = " + code + "; msg = " + msg);
                })
                .failure(() -> {
                    if (isInit) {
                        initCoolkitRouteCallback();
                        startUiActiveHeartbeat();
                    }
                })
                .build()
                .get();
    }

    /**
     * Zeroing lastActiveTime lets the restarted interval's first tick send uiActive at once.
     */
    public void resendUiActive() {
        if (activeDisposable != null) {
            activeDisposable.dispose();
            activeDisposable = null;
        }
        lastActiveTime = 0;
        startUiActiveHeartbeat();
    }

    /**
     * Ticks at once and then every 60 s, but sends uiActive only when 30 s have passed since the
     * last send. The guard skips starting a second interval while one is still active.
     */
    public final void startUiActiveHeartbeat() {
        if (activeDisposable == null || activeDisposable.isDisposed()) {
            Observable.interval(0L, 60000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Long>() {
                        @Override
                        public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                            activeDisposable = d;
                        }

                        @Override
                        public void onNext(@io.reactivex.rxjava3.annotations.NonNull Long value) {
                            if (System.currentTimeMillis() - lastActiveTime > 30000L) {
                                lastActiveTime = System.currentTimeMillis();
                                WebSocketUtils.getInstance().sendIntUpdate(devId, "uiActive", 60);
                            }
                        }
                    });
        }
    }

    /**
     * Only one route callback is installed at a time; the websocket side holds it through a weak
     * reference to this view.
     */
    public void initCoolkitRouteCallback() {
        if (routeCallback != null) {
            routeCallback = null;
        }
        routeCallback = new MyRouteCallback(RobotMapSurfaceView.this);
        WebSocketUtils.getInstance().setRouteCallback(routeCallback);
    }

    /**
     * Parses gyroscope points in two formats. Old entries are "x,y,flag" strings whose first
     * character is skipped and whose flag is the first character of the third field, for example
     * "[12,34,0]" gives x 12, y 34, flag 0. A live frame has a 4-character map id, 8 more header
     * characters, then 6 hex characters per point: "0A0B00" gives x 10, y 11, flag 0. Points are
     * appended, not replaced.
     */
    public synchronized void dealDataCoolkit(String data, List<String> mapPaths, boolean isOld) {
        // While returning to charge, points are neither saved nor drawn; setDeviceStatus has
        // already cleared them.
        if (returningCharging) {
            return;
        }
        if (!showPathEnabled) {
            return;
        }
        if (isOld) {
            if (mapPaths == null || mapPaths.size() == 0) {
                return;
            }
        } else {
            // A live frame needs more than its 12 header characters to hold any point.
            if (TextUtils.isEmpty(data) || data.length() <= 12) {
                return;
            }
            latestMapId = data.substring(0, 4);
        }
        // While charging, any incoming data only clears the path and puts the next point back on
        // the anchor.
        if (charging) {
            points.clear();
            virtualPoints.clear();
            pointCount = 0;
            centerMapOrigin();
            return;
        }
        // Trailing characters that do not fill a whole 6-character point are dropped; for example,
        // 12 + 20 characters give 3 points.
        int num = isOld ? mapPaths.size()
                : data.substring(12).length() / 6;
        for (int i = 0; i < num; i++) {
            if (pointCount == 0) {
                lastRawX = initialRawX;
                lastRawY = initialRawY;
                minX = maxX = originX;
                minY = maxY = originY;
                needsFirstTranslate = true;
            }
            int x = 0;
            int y = 0;
            int flag;
            // 解析失败时按普通点处理，未解析出的坐标为0
            try {
                // Both formats fill the same x, y and flag, so the placement code below is shared.
                if (isOld) {
                    String[] split = mapPaths.get(i).split(",");
                    x = Integer.parseInt(split[0].substring(1));
                    y = Integer.parseInt(split[1]);
                    flag = Integer.parseInt(split[2].substring(0, 1));
                } else {
                    String substring = data.substring(i * 6 + 12, (i * 6) + 6 + 12);
                    x = Integer.parseInt(substring.substring(0, 2), 16);
                    y = Integer.parseInt(substring.substring(2, 4), 16);
                    flag = (byte) Integer.parseInt(substring.substring(4, 6), 16);
                }
            } catch (Exception e) {
                flag = 0;
            }
            // Other flags are skipped without moving centerX/Y or counting a point.
            if (flag == 0 || flag == 1) {
                if (x < 0) {
                    x = x + 256;
                }
                if (y < 0) {
                    y = y + 256;
                }
                // Screen y is flipped against raw y. With 15 px spacing, going from raw (10,11) to
                // (12,10) moves the point 30 px right and 15 px down.
                if (pointCount != 0) {
                    centerX = centerX + (x - lastRawX) * pointSpacingX;
                    centerY = centerY + (lastRawY - y) * pointSpacingY;
                }
                lastRawX = x;
                lastRawY = y;
                PointBean pointBean = new PointBean(centerX, centerY);
                if (flag == 1) {
                    virtualPoints.add(pointBean);
                } else {
                    lastPointX = centerX;
                    lastPointY = centerY;
                    points.add(pointBean);
                }
                pointCount++;
                maxX = Math.max(maxX, centerX);
                minX = Math.min(minX, centerX);
                maxY = Math.max(maxY, centerY);
                minY = Math.min(minY, centerY);
                // The box centre updated here is what applyFirstTranslate moves onto the anchor.
                mapCenterX = minX + (maxX - minX) / 2;
                mapCenterY = minY + (maxY - minY) / 2;
            }
        }
    }

    public void setShowPath(boolean b) {
        showPathEnabled = b;
    }

    /**
     * The path is cleared only at the start of a return to charge; ending the return does not
     * restore points.
     */
    public void setDeviceStatus(boolean isReturningCharging) {
        LogUtil.d("MainActivityP", "mIsReturnCharging1:" + isReturningCharging);
        returningCharging = isReturningCharging;
        if (isReturningCharging) {
            //返充时不保存路径
            if (points != null) {
                points.clear();
                virtualPoints.clear();
                pointCount = 0;
                centerMapOrigin();
            }
        }
    }

    /**
     * Holds the view weakly so the websocket singleton does not keep a destroyed view alive;
     * frames that arrive after the view is collected are dropped.
     */
    public static class MyRouteCallback implements WebSocketUtils.RouteCallback {

        public final WeakReference<RobotMapSurfaceView> myViewRef;

        public MyRouteCallback(RobotMapSurfaceView view) {
            myViewRef = new WeakReference<>(view);
        }

        @Override
        public void onPoints(String positionCoolkit) {
            if (myViewRef.get() != null) {
                // Live frames always use the hex format (isOld false).
                myViewRef.get().dealDataCoolkit(positionCoolkit, null, false);
            }
        }
    }

    /**
     * Tears down in this order: live route callback, data channel for the robot type, draw loop,
     * point and square data with the matrix, queued parsing tasks, and the heartbeat.
     */
    public void onDestroy() {
        if (deviceType == 4) {
            if (routeCallback != null) {
                routeCallback = null;
            }
            WebSocketUtils.getInstance().clearRouteCallback();
        }
        if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            ThingHomeSdk.getTransferInstance().stopConnect();
            ThingHomeSdk.getTransferInstance().unRegisterTransferCallback(transferCallback);
            ThingHomeSdk.getTransferInstance().unRegisterTransferDataListener(transferDataCallback);
        } else if (sweeperKit != null) {
            sweeperKit.stopConnectSweeperDataChannel();
            sweeperKit.stopConnectSweeperByteDataChannel();
        }
        // removeCallbacksAndMessages(null) also drops everything else queued on the caller's
        // handler, not only the draw loop.
        if (handler != null && drawRunnable != null) {
            handler.removeCallbacks(drawRunnable);
            handler.removeCallbacksAndMessages(null);
            drawRunnable = null;
            drawScheduled = false;
        }
        if (points != null) {
            points.clear();
            virtualPoints.clear();
            pointCount = 0;
            centerMapOrigin();
        }
        if (planSquares != null) {
            planSquares.clear();
        }
        if (forbidSquares != null) {
            forbidSquares.clear();
        }
        if (mapMatrix != null) {
            mapMatrix.reset();
        }
        removeTask();
        if (activeDisposable != null) {
            activeDisposable.dispose();
            activeDisposable = null;
        }
    }

    /**
     * History screens use no live channels, so only the parsing tasks and the draw loop are
     * stopped.
     */
    public void onDestroyHistory() {
        removeTask();
        if (handler != null && drawRunnable != null) {
            handler.removeCallbacks(drawRunnable);
            handler.removeCallbacksAndMessages(null);
            drawRunnable = null;
            drawScheduled = false;
        }
    }

    /**
     * Asks the shared pool proxy to drop the two reused task instances.
     */
    public void removeTask() {
        if (dealLaserMapTask != null) {
            ThreadPoolProxyFactory.createNormalThreadPoolProxy().remove(dealLaserMapTask);
        }
        if (dealLaserPathTask != null) {
            ThreadPoolProxyFactory.createNormalThreadPoolProxy().remove(dealLaserPathTask);
        }
    }

    /**
     * Shows the loading indicator only if it is still pending and not already shown, then syncs
     * the cloud config and opens the byte channel that delivers map and path frames.
     */
    public void initLaserConfig() {
        sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        if (callBack != null && mapLoadPending && !loading) {
            LogUtil.d("MainActivityT", "mIsLoading");
            callBack.loadMap(true);
            loading = true;
        }
        updateSweeperCloudConfig(sweeperKit);
        startSweeperByteDataChannel(sweeperKit);
    }

    /**
     * Closes both channels on the old kit before taking a new instance, so frames are not
     * delivered twice.
     */
    public void reLaserConfig() {
        if (sweeperKit != null) {
            sweeperKit.stopConnectSweeperDataChannel();
            sweeperKit.stopConnectSweeperByteDataChannel();
        }
        sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        updateSweeperCloudConfig(sweeperKit);
        startSweeperByteDataChannel(sweeperKit);
    }

    public final void updateSweeperCloudConfig(IThingSweeperKit sweeperKit) {
        sweeperKit.updateCloudConfig(devId, new IThingCloudConfigCallback() {
            @Override
            public void onConfigError(String errorCode, String errorMessage) {
                LogUtil.d(tag, "updateSweeperCloudConfig:" + errorCode + "----" + errorMessage);
            }

            @Override
            public void onConfigSuccess(String bucket) {
                LogUtil.d(tag, "updateSweeperCloudConfig:" + bucket);
            }
        });
    }

    //获取地图文件与路径文件
    public final void startSweeperByteDataChannel(IThingSweeperKit sweeperKit) {
        // Type 0 frames are maps and every other type is a path; frames for another device are
        // ignored. A path frame of 13 bytes or less is a bare header with no points, as
        // buildRoutePath also assumes.
        sweeperKit.startConnectSweeperByteDataChannel(new IThingSweeperByteDataListener() {
            @Override
            public void onSweeperByteData(SweeperByteData sweeperByteData) {
                byte[] data = sweeperByteData.getData();
                if (devId.equals(sweeperByteData.getDevId())) {
                    if (sweeperByteData.getType() == 0) {
                        dealLaserMapData(data);
                    } else {
                        dealLaserPathData(data);
                        if (data.length > 13) {
                            hasPathData.setValue(true);
                        } else {
                            hasPathData.setValue(false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // 列表连接失败，code表示错误码；msg表示错误信息提示
                LogUtil.d(tag, "onFailure:" + code + "--" + msg);
            }
        });
    }

    /**
     * Re-registers the data source for a new device; for laser this happens only if a kit was
     * created before.
     */
    public void setReDevice(String devId, int robotType) {
        this.devId = devId;
        this.robotType = robotType;
        if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            if (ThingHomeSdk.getTransferInstance().isOnline()) {
                resStartGyroscopeRegister();
            }
        } else if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            if (sweeperKit != null) {
                reLaserConfig();
            }
        }
    }

    /**
     * The flag makes registration happen once; the data callback's onError clears it so a later
     * call can register again.
     */
    public void startGyroscopeRegister() {
        if (gyroscopeRegistered) return;
        gyroscopeRegistered = true;
        ThingHomeSdk.getTransferInstance().registerTransferDataListener(transferDataCallback);
        ThingHomeSdk.getTransferInstance().startConnect();
        ThingHomeSdk.getTransferInstance().registerTransferCallback(transferCallback);
    }

    /**
     * Registers again without the flag, for use after a reconnect.
     */
    public void resStartGyroscopeRegister() {
        ThingHomeSdk.getTransferInstance().registerTransferDataListener(transferDataCallback);
        ThingHomeSdk.getTransferInstance().startConnect();
        ThingHomeSdk.getTransferInstance().registerTransferCallback(transferCallback);
    }

    public final IThingDataCallback<TransferDataBean> transferDataCallback = new IThingDataCallback<TransferDataBean>() {
        @Override
        public void onSuccess(TransferDataBean result) {
            byte[] data = result.getData();
            // The first two bytes are a little-endian command state; for example, 0x01 0x00 gives
            // 1. A state of 0 clears the path.
            int commandState = (data[0] & 0xff) + ((data[1] << 8) & 0xff00);
            if (clearTime < 1) {
                // After returning to the screen, the first frame with points triggers a fresh
                // history load when clearTime is below 1, so the points missed meanwhile are
                // filled in.
                if (returnActivity && data.length > 13) {
                    returnActivity = false;
                    getGyroscopeLastPath(0, "");
                }
            }
            if (commandState == 0) {
                clearPathData();
                return;
            }
            if (data.length > 13) {
                // Drops a trailing partial record after the 13-byte header: a 26-byte frame has 13
                // payload bytes, mod 1, and becomes 25 bytes. Since 6 is a multiple of 3, dealData
                // then sees only whole 3-byte records.
                int mod = (data.length - 13) % 6;
                if (mod != 0) {
                    data = Arrays.copyOfRange(data, 0, data.length - mod);
                }
                dealData(13, data);
            }
        }

        @Override
        public void onError(String errorCode, String errorMsg) {
            gyroscopeRegistered = false;
        }
    };

    public IThingTransferCallback transferCallback = new IThingTransferCallback() {
        @Override
        public void onConnectError(String errorCode, String errorMsg) {
        }

        @Override
        public void onConnectSuccess() {
        }
    };

    public void getGyroscopeLastPath(int iotPlatform, String start) {
        // A call with an empty start is a first page, and it is ignored while another load is in
        // progress; follow-up pages pass the server's startRow and bypass the check.
        if ("".equals(start) && loadingLastPath) {
            return;
        }
        loadingLastPath = true;
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("devId", devId);
        requestData.put("size", 500);
        requestData.put("start", start);
        ThingHomeSdk.getRequestInstance().requestWithApiName("tuya.m.device.media.latest", "2.0", requestData
                , HistoryRecordBean.class, new IThingDataCallback<HistoryRecordBean>() {
                    @Override
                    public void onSuccess(HistoryRecordBean result) {
                        if (result == null || result.getDataList() == null) {
                            startGyroscopeRegister();
                            return;
                        }
                        LogUploadUtils.d("LastPathTuya; devId = " + devId + "; start = " + start
                                + "; dataList = " + result.getDataList().size() + "; isHasNext = " + result.isHasNext());
                        // lastPage is true only for the first page of a load, so the list is reset
                        // once per load and then filled by each page.
                        if (lastPage) {
                            historyDataList.clear();
                            centerMapOrigin();
                        }
                        historyDataList.addAll(result.getDataList());
                        if (result.isHasNext()) {
                            lastPage = false;
                            getGyroscopeLastPath(iotPlatform, result.getStartRow());
                            return;
                        }
                        loadingLastPath = false;
                        lastPage = true;
                        long time = result.getEndTime() + 300;
                        long currentTime = System.currentTimeMillis() / 1000;
                        // Stored points are used only on a non-zero platform or when the last
                        // record ended at most 300 s ago (in seconds): with endTime 1000, 'now' at
                        // 1200 is used and 1400 is skipped.
                        if (iotPlatform > 0 || currentTime <= time) {
                            if (historyDataList.size() > 0) {
                                dealGyroscopeLastPath(historyDataList);
                            }
                        }
                        // Live frames are registered in every outcome, so the view keeps working
                        // even when the history is empty or stale.
                        startGyroscopeRegister();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        loadingLastPath = false;
                        startGyroscopeRegister();
                    }
                });
    }

    /**
     * Gyroscope only. pathVisible stays true so the runnable draws once more and blanks the view;
     * needsFirstTranslate re-centres the next path; the matrix goes back to identity.
     */
    public void clearPathData() {
        if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            if (points != null && points.size() != 0) {
                pathVisible = true;
                points.clear();
                virtualPoints.clear();
                needsFirstTranslate = true;
            }
            if (mapMatrix != null) {
                mapMatrix.reset();
            } else {
                mapMatrix = new Matrix();
            }
        }
    }

    /**
     * For laser maps, resetting also re-arms the initial scale and first translate and restores
     * initialScale, so the next runnable pass fits the map again.
     */
    public void resetMapMatrix() {
        if (mapMatrix != null) {
            mapMatrix.reset();
        } else {
            mapMatrix = new Matrix();
        }
        if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            needsResetScale = true;
            needsFirstTranslate = true;
            scaleRatio = initialScale;
        }
    }

    /**
     * Both clear methods affect only laser views.
     */
    public void clearForbidData() {
        if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            if (forbidSquares != null && forbidSquares.size() != 0) {
                forbidSquares.clear();
            }
        }
    }

    public void clearPlanData() {
        if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            if (planSquares != null && planSquares.size() != 0) {
                planSquares.clear();
            }
        }
    }

    /**
     * Unless a history path is shown, the stored points are skipped when returning during work
     * with clearTime below 1, when path display is off, or when the status is neither working nor
     * paused (&& binds before ||).
     */
    public void dealGyroscopeLastPath(List<String> data) {
        LogUploadUtils.d("LastPathTuya dealData = " + data.size());
        if ((returnActivity && clearTime < 1 && UIUtils.getString(R.string.text_device_status_working).equals(workStatus)
                || !showPathEnabled
                || !UIUtils.getString(R.string.text_device_status_working).equals(workStatus)
                && !UIUtils.getString(R.string.text_device_status_paused).equals(workStatus)) && !historyLoaded) {
            return;
        }
        String newData = "";
        for (int i = 0; i < data.size(); i++) {
            String po = data.get(i);
            // Each string is cut to whole 3-byte records before joining, so a short tail cannot
            // shift later records: "0A0B000C" becomes "0A0B00".
            if (po.length() % 6 != 0) {
                po = po.substring(0, po.length() - po.length() % 6);
            }
            newData = newData.concat(po);
        }
        byte[] bytes = newData.isEmpty() ? new byte[0] : hexStringToBytes(newData);
        dealGyroscopeData(bytes);
    }

    /**
     * Upper-cases the string and packs each pair of characters, high nibble first, using the index
     * of each character in hexChars: "0A" gives 10. An odd last character is ignored, and a null
     * or empty string gives null.
     */
    public byte[] hexStringToBytes(String hexString) {
        if (hexString != null && !hexString.equals("")) {
            String upper = hexString.toUpperCase();
            int length = upper.length() / 2;
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ((byte) (hexChars.indexOf(upper.charAt(pos)) << 4) | (byte) hexChars.indexOf(upper.charAt(pos + 1)));
            }
            return bytes;
        }
        return null;
    }

    public final byte charToByte(char c) {
        return (byte) "-".indexOf(c);
    }

    /**
     * Rebuilds points from a whole history buffer of 3-byte records: points is cleared,
     * virtualPoints is not. The zoom is then fitted to the path width, and needsScale asks the
     * runnable to apply it once.
     */
    public synchronized void dealGyroscopeData(byte[] data) {
        if (returningCharging) {
            return;
        }
        if (charging) {
            points.clear();
            virtualPoints.clear();
            pointCount = 0;
            centerMapOrigin();
            return;
        }
        int len = data.length / 3;
        points.clear();
        pointCount = 0;
        for (int a = 0; a < len; a++) {
            byte[] dest = new byte[3];
            System.arraycopy(data, (3 * a), dest, 0, 3);
            if (pointCount == 0) {
                lastRawX = initialRawX;
                lastRawY = initialRawY;
                minX = maxX = originX;
                minY = maxY = originY;
                needsFirstTranslate = true;
            }
            // The bytes are signed, so values above 127 arrive negative and the +256 below
            // restores them: -16 becomes 240. The flag is compared while still signed.
            int x = dest[0];
            int y = dest[1];
            int flag = dest[2];
            if (flag == 0 || flag == 1) {
                if (x < 0) {
                    x = x + 256;
                }
                if (y < 0) {
                    y = y + 256;
                }
                if (pointCount != 0) {
                    centerX = centerX + (x - lastRawX) * pointSpacingX;
                    centerY = centerY + (lastRawY - y) * pointSpacingY;
                }
                lastRawX = x;
                lastRawY = y;
                PointBean pointBean = new PointBean(centerX, centerY);
                if (flag == 1) {
                    virtualPoints.add(pointBean);
                } else {
                    lastPointX = centerX;
                    lastPointY = centerY;
                    points.add(pointBean);
                }
                pointCount++;
                maxX = Math.max(maxX, centerX);
                minX = Math.min(minX, centerX);
                maxY = Math.max(maxY, centerY);
                minY = Math.min(minY, centerY);
                mapCenterX = minX + (maxX - minX) / 2;
                mapCenterY = minY + (maxY - minY) / 2;
            }
        }
        // For example, a path 600 px wide on a screen 1008 px wide after margins gives 1.68, and a
        // path 150 px wide gives 3.2.
        scaleRatio = calcScaleRatio(maxX - minX);
        needsScale = true;
    }

    /**
     * Appends live records starting offSize bytes into the frame, without clearing, so live points
     * extend the path loaded from history.
     */
    public synchronized void dealData(int offSize, byte[] data) {
        if (returningCharging) {
            LogUtil.d("MainActivityP", "mIsDeviceReturnCharging1" + data.length);
            return;
        }
        if (charging) {
            points.clear();
            virtualPoints.clear();
            pointCount = 0;
            centerMapOrigin();
            return;
        }
        int remainingLength = data.length - offSize;
        byte[] remainingData = new byte[remainingLength];
        System.arraycopy(data, offSize, remainingData, 0, remainingLength);
        int len = remainingLength / 3;
        for (int a = 0; a < len; a++) {//每三个点
            byte[] dest = new byte[3];
            System.arraycopy(remainingData, (3 * a), dest, 0, 3);
            if (pointCount == 0) {
                lastRawX = initialRawX;
                lastRawY = initialRawY;
                minX = maxX = originX;
                minY = maxY = originY;
                needsFirstTranslate = true;
            }
            int x = dest[0];
            int y = dest[1];
            int flag = dest[2];
            LogUtil.d("MainActivityP", flag + "");
            if (flag == 0 || flag == 1) {
                if (x < 0) {
                    x = x + 256;
                }
                if (y < 0) {
                    y = y + 256;
                }
                if (pointCount != 0) {
                    centerX = centerX + (x - lastRawX) * pointSpacingX;
                    centerY = centerY + (lastRawY - y) * pointSpacingY;
                }
                lastRawX = x;
                lastRawY = y;
                PointBean pointBean = new PointBean(centerX, centerY);
                if (flag == 1) {
                    virtualPoints.add(pointBean);
                } else {
                    lastPointX = centerX;
                    lastPointY = centerY;
                    points.add(pointBean);
                }
                pointCount++;
                maxX = Math.max(maxX, centerX);
                minX = Math.min(minX, centerX);
                maxY = Math.max(maxY, centerY);
                minY = Math.min(minY, centerY);
                mapCenterX = minX + (maxX - minX) / 2;
                mapCenterY = minY + (maxY - minY) / 2;
            }
        }
    }

    /**
     * Posts the loop only once; drawScheduled stays true until surfaceDestroyed, onDestroy or
     * onDestroyHistory clears it.
     */
    public void onStartDraw() {
        if (handler != null) {
            if (drawRunnable == null) {
                drawRunnable = new DrawMapPathRunnable();
            }
            // 防止多次启动
            if (!drawScheduled) {
                handler.post(drawRunnable);
                drawScheduled = true;
            }
        }
    }

    public void drawPath() {
        try {
            //加锁 拿到canvas
            canvas = surfaceHolder.lockCanvas();
            // A null canvas still hides the loading indicator, so the indicator does not stay up
            // while the view is hidden.
            if (canvas == null) { //canvas=null 就是在没有surface的时候
                hideLoading();
                return;
            }
            canvas.drawColor(backgroundColor); //清除背景
            // Everything after this is drawn in map space; gestures change the picture by changing
            // the matrix only.
            canvas.concat(mapMatrix);
            // The laser branch waits until a header has set the offsets and a bitmap exists;
            // before that, the gyroscope branch below draws an empty view.
            if (robotType == IOTConfig.RobotType.LASER_TYPE && mapBitmap != null && mapOffsetX != -1) {
                // Centres the bitmap on the anchor: a 400 px map starts 200 px left of originX. A
                // width or height of zero or less falls back to the default 600 px map.
                mapOriginX = originX - mapWidth / 2;
                mapOriginY = originY - mapHeight / 2;
                if (mapHeight <= 0 || mapWidth <= 0) {
                    mapOriginX = originX - 300;
                    mapOriginY = originY - 300;
                }
                //地图
                if (!mapBitmap.isRecycled()) {
                    canvas.drawBitmap(mapBitmap, mapOriginX, mapOriginY, routeStrokePaint);
                }
                //充电桩
                int imageSize = UIUtils.dp2Px(4);
                // The charger icon is 4 dp square and centred on chargeX/Y relative to the
                // bitmap's corner.
                if (mapOffsetY >= 0 && mapOffsetX >= 0) {
                    int chargeImageX = UIUtils.getFloatToInt(chargeX + mapOriginX - imageSize / 2f);
                    int chargeImageY = UIUtils.getFloatToInt(chargeY + mapOriginY - imageSize / 2f);
                    if (chargeBitmap != null && !chargeBitmap.isRecycled()) {
                        drawImage(canvas, chargeBitmap, chargeImageX, chargeImageY, imageSize, imageSize);
                    }
                }
                if (routePath != null) {
                    canvas.save();
                    // buildRoutePath rewrites routePath on a pool thread under the same lock, so
                    // the path is never drawn halfway through a rebuild.
                    synchronized (this) {
                        if (!routePath.isEmpty()) {
                            canvas.drawPath(routePath, routeStrokePaint);
                        } else if (routeBackupPath != null && !routeBackupPath.isEmpty()) {
                            canvas.drawPath(routeBackupPath, routeStrokePaint);
                        } else {
                            canvas.drawPath(routePath, routeStrokePaint);
                        }
                    }
                    canvas.restore();
                    if (showPosition) {
                        // The position icon sits on the last route point that buildRoutePath
                        // stored.
                        int currentImageX = currentX - imageSize / 2;
                        int currentImageY = currentY - imageSize / 2;
                        if (positionBitmap == null || positionBitmap.isRecycled()) {
                            canvas.drawCircle(currentX, currentY, UIUtils.dp2Px(4), positionPaint);
                        } else {
                            drawImage(canvas, positionBitmap, currentImageX, currentImageY, imageSize, imageSize);
                        }
                    }
                }
                if (showPlanSquare) {
                    drawPlanSquares(canvas);
                }
                if (showForbidSquare) {
                    drawForbidSquares(canvas);
                }
                if (showPointSquare) {
                    drawPoseIcon();
                }
                // Laser frames hide the loading indicator only through hideLoading, so it goes
                // away only when this view showed it.
                hideLoading();
            } else {
                canvas.save();
                drawRoutePoints(canvas);
                canvas.restore();
                // 画点和线
                if (points != null && points.size() > 0 && showPosition) {
                    // The icon is drawn only outside history, or for small models, so a history
                    // view shows the start icon from drawRoutePoints instead.
                    pathVisible = true;
                    if (positionBitmap == null || positionBitmap.isRecycled()) {
                        canvas.drawCircle(centerX, centerY, UIUtils.dp2Px(4), positionPaint);
                    } else {
                        if (!historyMap || smallModel) {
                            canvas.drawBitmap(positionBitmap, lastPointX - iconSize / 2f, lastPointY - iconSize / 2f, cornerPaint);
                        }
                    }
                } else {
                    // With no points the surface is cleared and the anchor reset, so the next
                    // first point starts from the centre again.
                    pathVisible = false;
                    canvas.save();
                    canvas.drawColor(UIUtils.getColor(com.quatator.library.R.color.background), PorterDuff.Mode.CLEAR);
                    canvas.drawColor(UIUtils.getColor(com.quatator.library.R.color.background), PorterDuff.Mode.SCREEN);
                    canvas.restore();
                    //获取不到正常的点时，回到原点
                    centerMapOrigin();
                }

                // Every gyroscope frame reports loading done to the caller.
                if (callBack != null && robotType != IOTConfig.RobotType.LASER_TYPE) {
                    callBack.loadMap(false);
                    loading = false;
                    if (mapLoadPending) {
                        mapLoadPending = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        } finally {
            // The locked canvas must always be posted back, even after an exception, or the
            // surface stays locked and later frames get no canvas.
            if (canvas != null) {
                try {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    ExceptionLogHelper.log(e, new StringBuilder("unlockCanvasAndPost: "), "drawMap");
                }
            }
        }
    }

    /**
     * Large-model style: one square per point, iconSize wide, drawn first with the stroke paint
     * and then with the fill paint, so neighbouring outlines do not cover fills. Small-model
     * style: virtual points as squares, then a thin route polyline over a wider background
     * polyline, broken at jumps. Runs under the view's lock because the parsers fill the same
     * lists.
     */
    public final synchronized void drawRoutePoints(Canvas canvas) {
        try {
            if (!smallModel) {
                for (PointBean point : points) {
                    canvas.drawRect(pointLeft(point.getX()), pointLeft(point.getY()), pointRight(point.getX()), pointRight(point.getY()), pointStrokePaint);
                }
                for (PointBean point : points) {
                    canvas.drawRect(pointLeft(point.getX()), pointLeft(point.getY()), pointRight(point.getX()), pointRight(point.getY()), pointFillPaint);
                }
                return;
            }
            for (PointBean point : virtualPoints) {
                canvas.drawRect(pointLeft(point.getX()), pointLeft(point.getY()), pointRight(point.getX()), pointRight(point.getY()), virtualPointPaint);
            }
            // 画点和线
            path.rewind();
            pathBackground.rewind();
            PointBean prePoint;
            for (int i = 0; i < points.size(); i++) {
                PointBean curPoint = points.get(i);
                // Degenerate rectangles drawn with the wide line paint mark the first two points
                // and both ends of every jump.
                if (i == 0 || i == 1) {
                    canvas.drawRect(curPoint.getX(), curPoint.getY(), curPoint.getX(), curPoint.getY(), linePaint);
                }

                if (i == 0) {
                    path.moveTo(curPoint.getX(), curPoint.getY());
                    pathBackground.moveTo(curPoint.getX(), curPoint.getY());
                } else {
                    prePoint = points.get(i - 1);
                    int preX = prePoint.getX();
                    int preY = prePoint.getY();
                    int curX = curPoint.getX();
                    int curY = curPoint.getY();
                    if (isPointJump(preX, preY, curX, curY)) {
                        path.moveTo(curX, curY);
                        pathBackground.moveTo(curX, curY);
                        canvas.drawRect(preX, preY, preX, preY, linePaint);
                        canvas.drawRect(curX, curY, curX, curY, linePaint);
                    } else {
                        path.lineTo(curX, curY);
                        pathBackground.lineTo(curX, curY);
                    }
                    //方向识别
                    if (i > points.size() - 3) {
                        continue;
                    }
                    PointBean nextPoint = points.get(i + 2);
                    PointBean point = points.get(i + 1);
                    int pointX = point.getX();
                    int pointY = point.getY();
                    int nextX = nextPoint.getX();
                    int nextY = nextPoint.getY();
                    boolean xDirectionJump = false, yDirectionJump = false;
                    // A reversal is three points in a straight row whose direction flips, for
                    // example x 100, 115, 100 at one y; the back-and-forth would otherwise leave a
                    // blunt end on the wide background line.
                    if (curY == pointY && pointY == nextY) {
                        xDirectionJump = pointX - curX < 0 && nextX - pointX > 0 ||
                                pointX - curX > 0 && nextX - pointX < 0;
                    }
                    if (curX == pointX && pointX == nextX) {
                        yDirectionJump = pointY - curY < 0 && nextY - pointY > 0 ||
                                pointY - curY > 0 && nextY - pointY < 0;
                    }
                    if (xDirectionJump || yDirectionJump) {
                        double seatXDistance = pointX - curX;
                        double seatYDistance = pointY - curY;
                        double distance = Math.sqrt(Math.pow(seatXDistance, 2) + Math.pow(seatYDistance, 2));
                        // 绘制背景曲线
                        if (distance != 0) {
                            // Extends the background line past the turn point by half the stroke
                            // plus one pixel. With strokeSize 15 and a step of 15, the factor is
                            // (7 + 15 + 1) / 15, so the stub ends 23 px from the current point, at
                            // x 123. strokeSize / 2 is integer division.
                            double scaleX = (strokeSize / 2 + distance + 1) / distance;
                            double v = scaleX * seatXDistance + curX;
                            double v1 = scaleX * seatYDistance + curY;
                            pathBackground.lineTo((float) v, (float) v1);
                            pathBackground.moveTo(curX, curY);
                        }
                    }
                }
            }
            // 一次性绘制路径
            canvas.drawPath(pathBackground, linePaint);
            // The route line is drawn after the background line so it stays on top.
            canvas.drawPath(path, routePaint);
            if (historyMap) {
                // Uses the field canvas, which is the same canvas drawPath locked; with no points,
                // get(0) throws and the catch below ends the call.
                this.canvas.drawBitmap(startBitmap, points.get(0).getX() - iconSize / 2f, points.get(0).getY() - iconSize / 2f, cornerPaint);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Half the square size is taken with integer division: an iconSize of 36 gives x - 18 and x +
     * 18.
     */
    public final float pointLeft(int x) {
        return x - (smallModel ? strokeSize : iconSize) / 2;
    }

    public final float pointRight(int x) {
        return (smallModel ? strokeSize : iconSize) / 2 + x;
    }

    /**
     * Parses a stored laser frame: a 24-byte header of big-endian 16-bit fields (width at 4,
     * height at 6, map offset at 8 and 10, charger at 14 and 16, the last four divided by 10),
     * then an LZ4 block decompressed with a 500000-byte limit. For example, offset bytes 0x01 0x2C
     * give 300, which becomes 30.
     */
    public void dealHistoryLaserMapData(byte[] bytes) {
        // A frame with no data after its header becomes an all-blank map, and the loading
        // indicator is closed.
        if (bytes == null || bytes.length <= 24) {
            Arrays.fill(mapData, (byte) 3);
            if (callBack != null && mapLoadPending) {
                mapLoadPending = false;
                callBack.loadMap(false);
            }
            return;
        }
        try {
            mapType = bytes[0];
            mapWidth = (bytes[5] & 0xff) + (bytes[4] << 8 & 0xff00);
            mapHeight = (bytes[7] & 0xff) + (bytes[6] << 8 & 0xff00);
            mapOffsetX = ((bytes[9] & 0xff) + (bytes[8] << 8 & 0xff00)) / 10;
            mapOffsetY = ((bytes[11] & 0xff) + (bytes[10] << 8 & 0xff00)) / 10;
            chargeX = ((bytes[15] & 0xff) + (bytes[14] << 8 & 0xff00)) / 10;
            chargeY = ((bytes[17] & 0xff) + (bytes[16] << 8 & 0xff00)) / 10;
            mapOriginX = originX - mapWidth / 2;
            mapOriginY = originY - mapHeight / 2;
            // The route build is queued now that the offsets are set; it reads laserPathBytes when
            // it runs.
            startLaserPathTask();
            byte[] finalBytes = new byte[bytes.length - 24];
            System.arraycopy(bytes, 24, finalBytes, 0, finalBytes.length);
            byte[] bytes1 = Lz4Util.safeDecompressorByte(finalBytes, 500000);
            byte[] mapBeautify = MapBeautify.mapBeautify(bytes1, mapType, mapHeight, mapWidth, "", "");
            decodeMapPixels(mapOffsetX, mapOffsetY, mapWidth, mapHeight, mapBeautify);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The indicator is closed whether decoding succeeded or threw.
            if (callBack != null && mapLoadPending) {
                mapLoadPending = false;
                callBack.loadMap(false);
            }
        }
    }

    public void dealHistoryLaserPathData(byte[] bytes) {
        laserPathBytes = bytes;
    }

    /**
     * Reads only the offset and charger fields here, so 18 bytes are enough. Width, height and the
     * compressed data are read later by parseLaserMapBytes on the pool thread, which needs more
     * than 24 bytes.
     */
    public void dealLaserMapData(byte[] bytes) {
        laserMapBytes = bytes;
        if (bytes == null || bytes.length < 18) {
            hideLoading();
            return;
        }
        mapType = bytes[0];
        byte mapTypeHigh = bytes[2];
        byte mapTypeLow = bytes[1];
        byte headerByte3 = bytes[3];
        byte mapImageWLow = bytes[5];
        byte mapImageWHigh = bytes[4];
        byte mapImageHLow = bytes[7];
        byte mapImageHHigh = bytes[6];
        mapOffsetX = ((bytes[9] & 0xff) + (bytes[8] << 8 & 0xff00)) / 10;
        mapOffsetY = ((bytes[11] & 0xff) + (bytes[10] << 8 & 0xff00)) / 10;
        byte headerByte13 = bytes[13];
        byte headerByte12 = bytes[12];
        chargeX = ((bytes[15] & 0xff) + (bytes[14] << 8 & 0xff00)) / 10;
        chargeY = ((bytes[17] & 0xff) + (bytes[16] << 8 & 0xff00)) / 10;
        startLaserMapTask();
    }

    /**
     * Reads up to index 12, so a path frame must hold at least 13 bytes.
     */
    public void dealLaserPathData(byte[] bytes) {
        laserPathBytes = bytes;
        byte headerByte0 = bytes[0];
        byte poseXHigh = bytes[2];
        byte poseXLow = bytes[1];
        byte poseYHigh = bytes[3];
        byte poseYLow = bytes[4];

        byte poseYLocalHigh = bytes[8];
        byte poseYLocalLow = bytes[7];
        byte poseXLocalHigh = bytes[6];
        byte poseXLocalLow = bytes[5];

        byte poseXLocalHigh2 = bytes[10];
        byte poseXLocalLow2 = bytes[9];
        byte poseYLocalHigh2 = bytes[12];
        byte poseYLocalLow2 = bytes[11];

        // The route is rebuilt only after a map header has set the offsets, because every vertex
        // is placed relative to them; before that the bytes are only stored.
        if (mapOffsetX != -1 && mapOffsetY != -1) {
            startLaserPathTask();
        }
    }

    // 下发机器当前位置：x、y各两个字节，最后附校验字节
    public void dealLaserPoseData() {
        if (laserPathBytes != null) {
            // Sends the last route point in robot units. For x 300 and y 200 the bytes are 01 2c
            // and 00 c8, and the check byte is (22 + 500) & 0xFF = 10, so the command is
            // "012c00c80a".
            int x = mapOffsetX + poseOffsetX;
            int y = mapOffsetY + poseOffsetY;
            byte[] bytesX = new byte[2];
            byte[] bytesY = new byte[2];
            bytesX[1] = (byte) (x & 0xFF);
            bytesX[0] = (byte) (x >> 8 & 0xFF);
            bytesY[1] = (byte) (y & 0xFF);
            bytesY[0] = (byte) (y >> 8 & 0xFF);
            sendLaserCommand("" + byteToHex(bytesX) + byteToHex(bytesY)
                    + byteToHex(new byte[]{(byte) (Integer.parseInt("16", 16) + x + y & 0xFF)}));
        }
    }

    /**
     * Reuses one task instance; each call queues it again, and it reads the newest laserPathBytes
     * when it runs.
     */
    public final void startLaserPathTask() {
        if (dealLaserPathTask == null) {
            dealLaserPathTask = new DealLaserPathTask();
        }
        ThreadPoolProxyFactory.createNormalThreadPoolProxy().execute(dealLaserPathTask);
    }

    public final void startLaserMapTask() {
        if (dealLaserMapTask == null) {
            dealLaserMapTask = new DealLaserMapTask();
        }
        ThreadPoolProxyFactory.createNormalThreadPoolProxy().execute(dealLaserMapTask);
    }

    /**
     * Turns each map-relative rectangle into canvas coordinates, with y flipped against the map
     * offset, then draws a 43 x 9 rounded label centred 8 px below the bottom edge. The colours
     * are set again on every pass because the same paints also draw plan squares.
     */
    public final void drawForbidSquares(Canvas canvas) {
        for (int i = 0; i < forbidSquares.size(); i++) {
            DrawSquareBean squareBean = forbidSquares.get(i);
            float left = squareBean.getLeft() + (mapOffsetX + mapOriginX);
            float right = squareBean.getRight() + (mapOffsetX + mapOriginX);
            float top = mapOffsetY + mapOriginY - squareBean.getTop();
            float bottom = mapOffsetY + mapOriginY - squareBean.getBottom();
            float squareWidth = right - left;
            float squareHeight = bottom - top;
            float labelCenterX = squareWidth / 2f + left;
            float labelCenterY = top + squareHeight / 2f + squareHeight / 2f + 8f;
            squareFillPaint.setColor(getResources().getColor(R.color.color_forbid_square));
            squareStrokePaint.setColor(getResources().getColor(R.color.color_forbid_stroke));
            canvas.drawRect(left, top, right, bottom, squareFillPaint);
            canvas.drawRect(left, top, right, bottom, squareStrokePaint);
            RectF rect = new RectF(labelCenterX - 43f / 2f, labelCenterY - 9f / 2f, labelCenterX + 43f / 2f, labelCenterY + 9f / 2f);
            canvas.drawRoundRect(rect, 25, 25, labelBackgroundPaint);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float baseline = rect.centerY() + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom); // 计算基线
            // The label values are the rectangle's canvas size times 0.05, rounded to one decimal.
            double heightValue = UIUtils.getDoubleDecimal(squareHeight * 0.05, 1);
            double widthValue = UIUtils.getDoubleDecimal(squareWidth * 0.05, 1);
            // 绘制矩形大小文字
            canvas.drawText(String.format(Locale.CHINA, "", widthValue, heightValue), rect.centerX(), baseline, textPaint);
        }
    }

    /**
     * Draws through the field canvas, so it must only be called from drawPath while the surface is
     * locked; it returns early until both a pose and a map header exist.
     */
    public final void drawPoseIcon() {
        if (poseX == -65536 || poseY == -65536 || mapOffsetX == -1 || mapOffsetY == -1) {
            return;
        }
        int imageSize = UIUtils.dp2Px(10);
        float left = poseX + (mapOffsetX + mapOriginX);
        float top = mapOffsetY + mapOriginY - poseY;
        left -= imageSize / 2f;
        top -= imageSize / 2f;
        int x = UIUtils.getFloatToInt(left);
        int y = UIUtils.getFloatToInt(top);
        drawImage(canvas, poseBitmap, x, y, imageSize, imageSize);
    }

    /**
     * Content wider than 188 px is fitted to the screen width minus 24 dp, rounded to three
     * decimals, and halved when the result is 2.8 or more. With 1008 px available, 300 px gives
     * 3.36, halved to 1.68, and 600 px gives 1.68.
     */
    public final float calcScaleRatio(int mapWidth) {
        int screenWidth = AppUtils.getScreenWidth(context) - UIUtils.dp2Px(24);
        if (mapWidth > 188) {
            float correctRatio = UIUtils.getFloatDecimal(screenWidth * 1.0f / mapWidth, 3);
            return correctRatio >= 2.8 ? correctRatio / 2f : correctRatio;
        }
        return 3.2f;
    }

    /**
     * Puts the pose in canvas coordinates and each screen rectangle through the offset conversion
     * and toExpandedRect; the pose must lie strictly inside, so a pose on an edge does not count.
     */
    public boolean isForbidZoneContainPose(List<DrawSquareBean> squareBeans) {
        float poseXWithOffset = poseX + (mapOffsetX + mapOriginX);
        float poseYWithOffset = mapOffsetY + mapOriginY - poseY;
        for (int i = 0; i < squareBeans.size(); i++) {
            DrawSquareBean drawSquareBean = squareBeans.get(i);
            float leftBeforeScale = drawSquareBean.getLeft();
            float topBeforeScale = drawSquareBean.getTop();
            float rightBeforeScale = drawSquareBean.getRight();
            float bottomBeforeScale = drawSquareBean.getBottom();
            float[] pointRatio =
                    MapScaleConversionHelper.getInstance().getOffsetConversion(leftBeforeScale, topBeforeScale,
                            offsetX, offsetY, scaleRatio);
            float[] pointRatio2 =
                    MapScaleConversionHelper.getInstance().getOffsetConversion(rightBeforeScale, bottomBeforeScale,
                            offsetX, offsetY, scaleRatio);
            float[] points = toExpandedRect(pointRatio[0], pointRatio[1], pointRatio2[0], pointRatio2[1]);
            if ((poseXWithOffset > points[0] && poseXWithOffset < points[2])
                    && (poseYWithOffset > points[1] && poseYWithOffset < points[3])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scales the whole bitmap into the target rectangle; the first draw failure uploads device
     * info once, and later failures are only swallowed.
     */
    public void drawImage(Canvas canvas, Bitmap bitmap, int x, int y, int dWidth, int dHeight) {
        try {
            Rect rect = new Rect(x, y, x + dWidth, y + dHeight);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, rect, null);
            }
        } catch (Exception e) {
            if (!imageErrorReported) {
                imageErrorReported = true;
                UIUtils.uploadDeviceInfo("12345", e.toString());
            }
        }
    }

    /**
     * Converts screen-derived coordinates through the helper into canvas space, then into robot
     * units: subtract the map offset on x, flip y, and multiply by 10. For example, 250 on x with
     * an offset sum of 200 gives 500.
     */
    public int[] appLocationToRobot(int x, int y) {
        float[] floats = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(x, y, centerX, centerY, scaleRatio);
        float axisX = floats[0];
        float axisY = floats[1];
        axisX = axisX - (mapOffsetX + mapOriginX);
        axisY = mapOffsetY + mapOriginY - axisY;
        int axisXInt = UIUtils.getFloatToInt(axisX * 10);
        int axisYInt = UIUtils.getFloatToInt(axisY * 10);
        return new int[]{axisXInt, axisYInt};
    }

    /**
     * Same layout as drawForbidSquares, but each pass sets the plan colours through applyColor.
     */
    public final void drawPlanSquares(Canvas canvas) {
        for (int i = 0; i < planSquares.size(); i++) {
            DrawSquareBean squareBean = planSquares.get(i);
            float left = squareBean.getLeft();
            float right = squareBean.getRight();
            left = left + (mapOffsetX + mapOriginX);
            right = right + (mapOffsetX + mapOriginX);
            float top = mapOffsetY + mapOriginY - squareBean.getTop();
            float bottom = mapOffsetY + mapOriginY - squareBean.getBottom();
            float squareWidth = right - left;
            float squareHeight = bottom - top;
            float labelCenterX = squareWidth / 2f + left;
            float labelCenterY = top + squareHeight / 2f + squareHeight / 2f + 8f;
            PaintColorHelper.applyColor(getResources(), R.color.color_plan_useer_square,
                    getResources().getColor(R.color.color_plan_square), getResources().getColor(R.color.color_plan_okp_square), squareFillPaint);
            PaintColorHelper.applyColor(getResources(), R.color.color_plan_useer_stroke,
                    getResources().getColor(R.color.color_plan_stroke), getResources().getColor(R.color.color_plan_okp_stroke), squareStrokePaint);
            canvas.drawRect(left, top, right, bottom, squareFillPaint);
            canvas.drawRect(left, top, right, bottom, squareStrokePaint);
            RectF rect = new RectF(labelCenterX - 43f / 2f, labelCenterY - 9f / 2f, labelCenterX + 43f / 2f, labelCenterY + 9f / 2f);
            canvas.drawRoundRect(rect, 25, 25, labelBackgroundPaint);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float baseline = rect.centerY() + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom); // 计算基线
            double heightValue = UIUtils.getDoubleDecimal(squareHeight * 0.05, 1);
            double widthValue = UIUtils.getDoubleDecimal(squareWidth * 0.05, 1);
            // 绘制矩形大小文字
            canvas.drawText(String.format(Locale.CHINA, "", widthValue, heightValue), rect.centerX(), baseline, textPaint);
        }
    }

    /**
     * The command is "16", then x and y as big-endian 16-bit hex, then a check byte that
     * ByteDataUtils computes over that text.
     */
    public void sendLaserByPoint(int x, int y) {
        int[] floats = MapScaleConversionHelper.getInstance().getOffsetConversion(x, y,
                offsetX, offsetY, scaleRatio);
        int[] ints = appLocationToRobot(floats[0], floats[1]);
        int x1 = ints[0];
        int y1 = ints[1];
        byte[] bytesX = new byte[2];
        byte[] bytesY = new byte[2];
        bytesX[1] = (byte) (x1 & 0xFF);
        bytesX[0] = (byte) (x1 >> 8 & 0xFF);
        bytesY[1] = (byte) (y1 & 0xFF);
        bytesY[0] = (byte) (y1 >> 8 & 0xFF);
        String cmd = "16" + byteToHex(bytesX) + byteToHex(bytesY);
        sendLaserCommand("" + cmd + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(cmd)));
    }

    /**
     * Writes each byte as two lower-case hex digits, zero-padded: {0x01, 0x2C} gives "012c".
     */
    public String byteToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        for (int n = 0; n < bytes.length; n++) {
            String strHex = Integer.toHexString(bytes[n] & 0xFF);
            if (strHex.length() == 1) { // 每个字节由两个字符表示，位数不够，高位补0
                strHex = "0".concat(strHex);
            }
            sb.append(strHex);
        }
        return sb.toString().trim();
    }

    /**
     * Each vertex with exactly two values is converted from screen to robot units and added as 8
     * hex characters. The area count is one byte after "2801", and a check byte over the whole
     * text ends the command.
     */
    public void sendAreaCleanByMorePoints(List<List<int[]>> points) {
        String cmd2;
        int length = points.size();
        if (length > 0) {
            String pointsCmd = "";
            for (int i = 0; i < length; i++) {
                List<int[]> selectArea = points.get(i);
                for (int j = 0; j < selectArea.size(); j++) {
                    int[] ints = selectArea.get(j);
                    if (ints.length != 2) {
                        continue;
                    }
                    //动态转换
                    int[] floats = MapScaleConversionHelper.getInstance().getOffsetConversion(ints[0], ints[1],
                            offsetX, offsetY, scaleRatio);
                    int[] robotPoint = appLocationToRobot(floats[0], floats[1]);
                    int x = robotPoint[0];
                    int y = robotPoint[1];

                    byte[] bytesX = new byte[2];
                    byte[] bytesY = new byte[2];
                    bytesX[1] = (byte) (x & 0xFF);
                    bytesX[0] = (byte) (x >> 8 & 0xFF);
                    bytesY[1] = (byte) (y & 0xFF);
                    bytesY[0] = (byte) (y >> 8 & 0xFF);
                    pointsCmd = TextJoiner.join(pointsCmd, byteToHex(bytesX), byteToHex(bytesY));
                }
            }
            String byteToHex = byteToHex(new byte[]{(byte) (length & 0xFF)});
            String forbiddenDataLength = byteToHex(new byte[]{});
            String currentCmd = "2801" + byteToHex + "04" + pointsCmd;
            String checkSumByte = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(currentCmd));
            cmd2 = "" + forbiddenDataLength + currentCmd + checkSumByte;
        } else {
            String currentCmd = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte("2800"));
            cmd2 = "" + currentCmd;
        }
        sendLaserCommand(cmd2);
    }

    /**
     * Each area is written as "0004" followed by its vertices, after a one-byte area count, and
     * ends with a check byte. The finished command is kept in forbidData.
     */
    public void sendForbiddenCleanByMorePoints(List<List<int[]>> points) {
        StringBuilder cmd2 = new StringBuilder();
        int length = points.size();
        String cmd;
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                cmd2.append("0004");
                List<int[]> selectArea = points.get(i);
                for (int j = 0; j < selectArea.size(); j++) {
                    int[] ints = selectArea.get(j);
                    if (ints.length != 2) {
                        continue;
                    }
                    //动态转换
                    int[] floats = MapScaleConversionHelper.getInstance().getOffsetConversion(ints[0], ints[1],
                            offsetX, offsetY, scaleRatio);
                    int[] robotPoint = appLocationToRobot(floats[0], floats[1]);
                    int x = robotPoint[0];
                    int y = robotPoint[1];

                    byte[] bytesX = new byte[2];
                    byte[] bytesY = new byte[2];
                    bytesX[1] = (byte) (x & 0xFF);
                    bytesX[0] = (byte) (x >> 8 & 0xFF);
                    bytesY[1] = (byte) (y & 0xFF);
                    bytesY[0] = (byte) (y >> 8 & 0xFF);
                    String hexX = byteToHex(bytesX);
                    String hexY = byteToHex(bytesY);
                    cmd2.append(hexX);
                    cmd2.append(hexY);
                }
            }
            String byteToHex = byteToHex(new byte[]{(byte) (length & 0xFF)});
            String forbiddenDataLength = byteToHex(new byte[]{});
            String currentCmd = "" + byteToHex + cmd2.toString();
            String checkSumByte = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(currentCmd));
            cmd = "" + forbiddenDataLength + currentCmd + checkSumByte;
            forbidData = cmd;
        } else {
            // With no areas, the local forbidden squares are also cleared and hidden so the view
            // matches what was sent.
            cmd = "" + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(""));
            clearForbidData();
            setShowForbidSquare(false);
        }
        sendLaserCommand(cmd);
    }

    /**
     * Any send failure shows the same forbidden-zone error toast.
     */
    public final void sendLaserCommand(String cmd2) {
        TuyaDeviceHandleUtils.getInstance().startLaserPose(cmd2, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
            }

            @Override
            public void onSuccess() {
                LogUtil.d("MainActivity", "");
            }
        });
    }

    /**
     * Tests whether the charger, at chargeX/Y plus mapOriginX/Y, lies strictly inside any
     * converted screen rectangle; isZoningAreaContainCharge runs the same test.
     */
    public boolean isContainChargeLocation(List<DrawSquareBean> squareBeans) {
        for (int i = 0; i < squareBeans.size(); i++) {
            float left = squareBeans.get(i).getLeft();
            float top = squareBeans.get(i).getTop();
            float right = squareBeans.get(i).getRight();
            float bottom = squareBeans.get(i).getBottom();
            float[] floats = MapScaleConversionHelper.getInstance().getOffsetConversion(
                    left, top, offsetX, offsetY, scaleRatio);
            float[] floats2 = MapScaleConversionHelper.getInstance().getOffsetConversion(
                    right, bottom, offsetX, offsetY, scaleRatio);
            float[] points = toExpandedRect(floats[0], floats[1], floats2[0], floats2[1]);
            left = points[0];
            top = points[1];
            right = points[2];
            bottom = points[3];
            int chargeMapX = this.chargeX + mapOriginX;
            int chargeMapY = this.chargeY + mapOriginY;
            if ((chargeMapX > left && chargeMapX < right) && (chargeMapY > top && chargeMapY < bottom)) {
                return true;
            }
        }
        return false;
    }

    public boolean isZoningAreaContainCharge(List<DrawSquareBean> squareBeans) {
        for (int i = 0; i < squareBeans.size(); i++) {
            float left = squareBeans.get(i).getLeft();
            float top = squareBeans.get(i).getTop();
            float right = squareBeans.get(i).getRight();
            float bottom = squareBeans.get(i).getBottom();
            float[] floats = MapScaleConversionHelper.getInstance().getOffsetConversion(
                    left, top, offsetX, offsetY, scaleRatio);
            float[] floats2 = MapScaleConversionHelper.getInstance().getOffsetConversion(
                    right, bottom, offsetX, offsetY, scaleRatio);
            float[] points = toExpandedRect(floats[0], floats[1], floats2[0], floats2[1]);
            left = points[0];
            top = points[1];
            right = points[2];
            bottom = points[3];
            int chargeMapX = this.chargeX + mapOriginX;
            int chargeMapY = this.chargeY + mapOriginY;
            if ((chargeMapX > left && chargeMapX < right) && (chargeMapY > top && chargeMapY < bottom)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses currentX/Y, the last route point in canvas coordinates, with the same strict inside
     * test.
     */
    public boolean isContainCurrentLocation(List<DrawSquareBean> squareBeans) {
        for (int i = 0; i < squareBeans.size(); i++) {
            float left = squareBeans.get(i).getLeft();
            float top = squareBeans.get(i).getTop();
            float right = squareBeans.get(i).getRight();
            float bottom = squareBeans.get(i).getBottom();
            float[] floats = MapScaleConversionHelper.getInstance().getOffsetConversion(
                    left, top, offsetX, offsetY, scaleRatio);
            float[] floats2 = MapScaleConversionHelper.getInstance().getOffsetConversion(
                    right, bottom, offsetX, offsetY, scaleRatio);
            float[] points = toExpandedRect(floats[0], floats[1], floats2[0], floats2[1]);
            left = points[0];
            top = points[1];
            right = points[2];
            bottom = points[3];
            int poseX = this.currentX;
            int poseY = this.currentY;
            if ((poseX > left && poseX < right) && (poseY > top && poseY < bottom)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Receives every scale and translate applied to mapMatrix by gestures, so a view stacked over
     * this one can mirror them.
     */
    public interface MatrixCallback {
        void postScale(float scaleFactor, float v, float x, float y);

        void postTranslate(int dx, int dy);
    }

    public void setMatrixCallback(MatrixCallback callback) {
        matrixCallback = callback;
    }

    public MatrixCallback getMatrixCallback() {
        return matrixCallback;
    }

    public void setIsHistoryMap(boolean isHistoryMap) {
        historyMap = isHistoryMap;
    }

    /**
     * Unpacks the decompressed map into one class byte per pixel. Divisional maps use one byte per
     * pixel, holding the class in the low 2 bits and the room in the high 6; other maps pack 4
     * pixels per byte. A 3 x 3 map therefore needs (9 + 3) / 4 = 3 bytes, and only the first pixel
     * of the last byte is used. Data shorter than required closes the indicator and leaves the old
     * bitmap.
     */
    public final void decodeMapPixels(int mapOffsetX, int mapOffsetY,
                                      int mapWidth, int mapHeight, byte[] beautifiedData) {
        long pixelCount = (long) mapWidth * mapHeight;
        long requiredBytes = LaserSweeperMapProtocolHelper.isDivisional(mapType) ? pixelCount : (pixelCount + 3) / 4;
        if (beautifiedData == null || pixelCount > Integer.MAX_VALUE || requiredBytes > beautifiedData.length) {
            hideLoading();
            return;
        }
        int length = (int) pixelCount;
        if (pixelColors == null) {
            pixelColors = new int[length];
        }
        try {
            byte[] finalData = new byte[length];  // 总数据
            if (LaserSweeperMapProtocolHelper.isDivisional(mapType)) {
                // 低2位为像素类型，高6位为分区编号
                divisionIds = new int[length];
                Arrays.fill(divisionIds, -1);
                for (int i = 0; i < length; i++) {
                    if (i < beautifiedData.length) {
                        byte bs_dog = beautifiedData[i];
                        finalData[i] = (byte) (bs_dog & 0x03);
                        divisionIds[i] = (bs_dog & 0xFC) >> 2;
                    }
                }
            } else {
                int mapDataLength = length + 3;
                int strLen = mapDataLength / 4;
                // 每个像素占2位，一个byte存4个像素，MSB优先
                for (int i = 0; i < strLen; i++) {
                    // Splits one byte MSB first: 0b11010010 gives pixels 3, 1, 0, 2.
                    byte bs = beautifiedData[i];
                    int bs0 = (bs & 0xc0) >> 6;
                    int bs1 = (bs & 0x30) >> 4;
                    int bs2 = (bs & 0x0c) >> 2;
                    int bs3 = bs & 0x03;
                    if (i != strLen - 1) {
                        finalData[i * 4] = (byte) bs0;
                        finalData[i * 4 + 1] = (byte) bs1;
                        finalData[i * 4 + 2] = (byte) bs2;
                        finalData[i * 4 + 3] = (byte) bs3;
                    } else {
                        finalData[i * 4] = (byte) bs0;
                        if (i * 4 + 1 < length) finalData[i * 4 + 1] = (byte) bs1;
                        if (i * 4 + 2 < length) finalData[i * 4 + 2] = (byte) bs2;
                        if (i * 4 + 3 < length) finalData[i * 4 + 3] = (byte) bs3;
                    }
                }
            }
            // The native viewer turns the raw classes into the classes stored in mapData; a null
            // result keeps the previous bitmap.
            this.mapData = MapViewer.getInstance().DividedMapView(mapWidth, mapHeight, finalData);
            if (this.mapData == null) {
                return;
            }
            boolean isDivision = LaserSweeperMapProtocolHelper
                    .isDivisional(mapType);
            if (isDivision) {
                if (divisionIds != null && divisionIds.length == this.mapData.length) {
                    fourColorMap = FourColorHelper.getFourColorMap(
                            finalData, divisionIds, mapWidth, mapHeight, mapType);
                }
            }
            // pixelColors must match the viewer's output length, since getCustomOffsetData fills
            // it pixel by pixel.
            if (pixelColors.length != this.mapData.length) {
                pixelColors = new int[this.mapData.length];
            }
            float[] offsets;
            // Map management uses the raw classes once and then switches back to the viewer's
            // output for later frames.
            if (mapManagement) {
                offsets = getCustomOffsetData(finalData, mapWidth, mapHeight);
                mapManagement = false;
            } else {
                offsets = getCustomOffsetData(this.mapData, mapWidth, mapHeight);
            }
            mapCenterX = UIUtils.getFloatToInt(offsets[0]);
            mapCenterY = UIUtils.getFloatToInt(offsets[1]);
            initialScale = offsets[2]; // 保存初始缩放比例
            // In edit mode a changed zoom resets the matrix so the map is fitted again instead of
            // scaled on top of the old zoom.
            if (scaleRatio != initialScale && editSetting) {
                resetMapMatrix();
            }
            scaleRatio = initialScale; // 更新当前缩放比例
            // 构建 Bitmap
            mapBitmap = Bitmap.createBitmap(pixelColors, mapWidth, mapHeight, Bitmap.Config.ARGB_8888);
            PointBean pointBean = new PointBean();
            pointBean.setX(mapOffsetX);
            pointBean.setY(mapOffsetY);
            poseHistory.add(pointBean);
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    /**
     * Colours every pixel into pixelColors as it scans, and returns the canvas centre of the floor
     * and border pixels in [0] and [1] and a fitted zoom in [2] (3.2 by default). For example,
     * content from x 100 to 300 with mapOriginX 200 gives a centre of 400 and calcScaleRatio(200).
     * A map with no content falls back to fixed values.
     */
    public float[] getCustomOffsetData(byte[] mapData, int width, int height) {
        // 初始化浮点数组
        float[] mapOffsetData = new float[3];
        mapOffsetData[2] = 3.2f;

        int defaultMinX = width - 1;
        int minY = height - 1;
        if (mapData != null && mapData.length >= width * height) {
            int total = width * height;
            int minX = defaultMinX;
            int maxX = 0;
            int maxY = 0;

            // 遍历 mapData 数组
            for (int i = 0; i < total; i++) {
                byte bs = mapData[i];
                fillPixelColor(bs, i);
                if (bs == 0 || bs == 1) { // 地图扫描到的点
                    int x = i % width;
                    int y = i / width;
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }

            if (maxX != 0 && minX != defaultMinX) {
                if (minX == maxX) {
                    mapOffsetData[0] = mapOriginX + minX;
                } else {
                    int mapRangeX = maxX - minX;
                    mapOffsetData[0] = mapRangeX / 2f + (minX + mapOriginX);
                    mapOffsetData[2] = calcScaleRatio(mapRangeX);
                }
            } else {
                // 如果没有找到有效点，设置默认值
                mapOffsetData[0] = originY;
            }

            if (maxY != 0 && minY != height) {
                if (minY == maxY) {
                    mapOffsetData[1] = mapOriginY + minY;
                    return mapOffsetData;
                }
                mapOffsetData[1] = (maxY - minY) / 2f + (minY + mapOriginY);
                return mapOffsetData;
            }
            // 如果没有找到有效点，设置默认值
            mapOffsetData[1] = originY;
        }
        return mapOffsetData;
    }

    /**
     * 填充对应像素点颜色
     *
     * @param bs 地图网格
     * @param i  索引
     */
    public final void fillPixelColor(byte bs, int i) {
        // Floor pixels of divisional maps are coloured by room: rooms 5 to 31 use the highlight
        // palette at the fourColorMap index, room 0 and other numbers use fixed colours. Other map
        // types use one floor colour, borders have their own colour, and every other class takes
        // the background.
        if (bs == 0) {
            int colorRes;
            if (LaserSweeperMapProtocolHelper.isDivisional(mapType)) {
                if (divisionIds != null && divisionIds.length == mapData.length) {
                    int divisionId = divisionIds[i];
                    if (divisionId >= 5 && divisionId < 32) {
                        // 上色
                        int colorPosition = fourColorMap != null && fourColorMap.containsKey(divisionId)
                                ? fourColorMap.get(divisionId) : 0;
                        colorRes = FourColorHelper.COLOR_HIGHLIGHT[colorPosition];
                    } else if (divisionId == 0) {
                        colorRes = -3684409;
                    } else {
                        colorRes = -8459777;
                    }
                } else {
                    colorRes = -8459777;
                }
            } else {
                colorRes = -8459777; // 默认颜色
            }
            pixelColors[i] = colorRes;
            return;
        }
        if (bs == 1) {
            // 边界颜色
            pixelColors[i] = -16696520;
            return;
        }
        // 空白颜色
        pixelColors[i] = backgroundColor;
    }

    public byte[] getLaserMapData() {
        return laserMapBytes;
    }

    public void setCenterOffsetXY(int centerOffsetX, int centerOffsetY) {
        // (0,0) is treated as unset and replaced by 300, the centre of the default map.
        if (centerOffsetX == 0 && centerOffsetY == 0) {
            mapCenterX = 300;
            mapCenterY = 300;
        } else {
            mapCenterX = centerOffsetX;
            mapCenterY = centerOffsetY;
        }
    }

    public int[] getOffsetXY() {
        return new int[]{offsetX, offsetY};
    }

    public float[] getMapOxyOffset() {
        return new float[]{mapOriginX, mapOriginY};
    }

    public float getScaleRatio() {
        return scaleRatio;
    }

    /**
     * Returns the pose in screen pixels, mapping it from map space to canvas space and then
     * through the helper's scale and offset; without a pose, both values stay at -65536.
     */
    public int[] getPoseXY() {
        int[] screenAxisOxyXY = new int[2];
        if (poseX == -65536 || poseY == -65536) {
            screenAxisOxyXY[0] = -65536;
            screenAxisOxyXY[1] = -65536;
            return screenAxisOxyXY;//未进行扫图等操作，将x都重置为-65536
        }
        float poseX = this.poseX + (mapOffsetX + mapOriginX);
        float poseY = mapOffsetY + mapOriginY - this.poseY;
        float[] mapToScreenAxisXY =
                MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(poseX, poseY,
                        centerX, centerY, scaleRatio);
        int[] floats = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(
                mapToScreenAxisXY[0], mapToScreenAxisXY[1],
                offsetX, offsetY, scaleRatio);
        screenAxisOxyXY[0] = floats[0];
        screenAxisOxyXY[1] = floats[1];
        return screenAxisOxyXY;
    }

    /**
     * Robot units are tenths of a map pixel: 125 becomes 12.5, rounded by getFloatToInt.
     */
    public int[] robotLocationToApp(int x, int y) {
        int x1 = UIUtils.getFloatToInt(x / 10f);
        int y1 = UIUtils.getFloatToInt(y / 10f);
        return new int[]{x1, y1};
    }

    public void setPoseXY(int poseX, int poseY) {
        this.poseX = poseX;
        this.poseY = poseY;
    }

    public void setEditSetting(boolean edit) {
        editSetting = edit;
    }

    public byte[] getPathLaserData() {
        return laserPathBytes;
    }

    /**
     * Returns (0,0) until a path frame has arrived; otherwise it returns the last route point in
     * map units.
     */
    public int[] getLaserLastPath() {
        int[] laserLastPathXy = new int[2];
        if (laserPathBytes != null) {
            laserLastPathXy[0] = mapOffsetX + poseOffsetX;
            laserLastPathXy[1] = mapOffsetY + poseOffsetY;
        }
        return laserLastPathXy;
    }

    public void setClearTime(int clearTime) {
        this.clearTime = clearTime;
    }

    /**
     * Entering the charging state clears the path; leaving it keeps the path empty until new
     * points arrive.
     */
    public void setIsDeviceCharging(boolean isCharging) {
        charging = isCharging;
        LogUtil.d("MainActivityP", "isCharging1:" + isCharging + "");
        if (charging) {
            if (points != null) {
                points.clear();
                virtualPoints.clear();
                pointCount = 0;
                centerMapOrigin();
            }
        }
    }

    public void setIsDevicePositioning(boolean b) {
        // Resets the route but keeps the matrix and offsets, so the view does not jump back to the
        // origin.
        if (b) { //清除坐标不要回原点
            if (routePath != null) {
                routePath.reset();
            }
            if (routeBackupPath != null) {
                routeBackupPath.reset();
            }
        }
    }

    public void setFirstFirstTranslate(boolean firstTranslate) {
        needsFirstTranslate = firstTranslate;
    }

    public void setReturnActivity(boolean returnActivity) {
        this.returnActivity = returnActivity;
    }

    public void setShowForbidSquare(boolean show) {
        showForbidSquare = show;
    }

    public void setShowPlanSquare(boolean show) {
        showPlanSquare = show;
    }

    public void setShowPointSquare(boolean show) {
        showPointSquare = show;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    /**
     * Reads laserMapBytes when it runs, so frames that arrive while the task is queued are merged
     * and only the newest is decoded. Its lock is on the task, not the view.
     */
    public class DealLaserMapTask implements Runnable {

        @Override
        public synchronized void run() {
            parseLaserMapBytes(laserMapBytes);
        }
    }

    /**
     * Uses the offsets that dealLaserMapData already set, and places the bitmap on the anchor
     * before decoding.
     */
    public final void parseLaserMapBytes(byte[] bytes) {
        if (bytes != null && bytes.length > 24) {
            try {
                mapType = bytes[0];
                mapWidth = (bytes[5] & 0xff) + (bytes[4] << 8 & 0xff00);
                mapHeight = (bytes[7] & 0xff) + (bytes[6] << 8 & 0xff00);
                mapOriginX = originX - mapWidth / 2;
                mapOriginY = originY - mapHeight / 2;
                byte[] finalBytes = new byte[bytes.length - 24];
                System.arraycopy(bytes, 24, finalBytes, 0, finalBytes.length);
                byte[] bytes1 = Lz4Util.safeDecompressorByte(finalBytes, 500000);
                byte[] mapBeautify = MapBeautify.mapBeautify(bytes1, mapType, mapHeight, mapWidth, "", "");
                decodeMapPixels(mapOffsetX, mapOffsetY, mapWidth, mapHeight, mapBeautify);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                hideLoading();
                return;
            }
        }
        hideLoading();
        Arrays.fill(mapData, (byte) 3);
    }

    /**
     * Maps a screen point to canvas space and tests it against a 5 px box starting at the charger
     * position: a charger at (400,500) accepts x and y from 400 to 405 and 500 to 505.
     */
    public boolean isPoseContainCharge(int currentX, int currentY) {
        int[] ints = MapScaleConversionHelper.getInstance().getOffsetConversion(currentX, currentY,
                offsetX, offsetY, scaleRatio);
        float[] floats2 = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(ints[0], ints[1],
                centerX, centerY, scaleRatio);
        currentX = UIUtils.getFloatToInt(floats2[0]);
        currentY = UIUtils.getFloatToInt(floats2[1]);
        int chargeMapX = this.mapOriginX + this.chargeX;
        int chargeMapY = this.mapOriginY + this.chargeY;
        return currentX >= chargeMapX && currentX <= (chargeMapX + 5)
                && currentY >= chargeMapY && currentY <= (chargeMapY + 5);
    }

    /**
     * Maps the point to canvas space and scans every map pixel for a match, so the cost grows with
     * width times height; the point counts only when it is inside the map and its class is 0.
     */
    public boolean isNotPoseBlank(int currentX, int currentY) {
        int[] ints = MapScaleConversionHelper.getInstance().getOffsetConversion(currentX, currentY,
                offsetX, offsetY, scaleRatio);
        float[] floats2 = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(ints[0], ints[1],
                centerX, centerY, scaleRatio);
        currentX = UIUtils.getFloatToInt(floats2[0]);
        currentY = UIUtils.getFloatToInt(floats2[1]);
        int indexi = -1;
        for (int i = 0; i < mapHeight; i++) {
            for (int j = 0; j < mapWidth; j++) {
                int mapX = mapOriginX + j;
                int mapY = mapOriginY + i;
                if (mapX == currentX && mapY == currentY) {
                    indexi = i * mapWidth + j;
                    break;
                }
            }
        }
        return indexi != -1 && mapData[indexi] == 0;
    }

    /**
     * The point is converted from screen to canvas space, while the stored forbidden squares go
     * into toExpandedRect without the map offset.
     */
    public boolean isInForbidZone(int currentX, int currentY) {
        int[] ints = MapScaleConversionHelper.getInstance().getOffsetConversion(currentX, currentY,
                offsetX, offsetY, scaleRatio);
        float[] floats2 = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(ints[0], ints[1],
                centerX, centerY, scaleRatio);
        float mapX = floats2[0];
        float mapY = floats2[1];
        for (int i = 0; i < forbidSquares.size(); i++) {
            float left = forbidSquares.get(i).getLeft();
            float top = forbidSquares.get(i).getTop();
            float right = forbidSquares.get(i).getRight();
            float bottom = forbidSquares.get(i).getBottom();
            float[] floats3 = toExpandedRect(left, top, right, bottom);
            if ((mapX > floats3[0] && mapX < floats3[2]) && (mapY > floats3[1] && mapY < floats3[3])) {
                return true;
            }
        }
        return false;
    }

    /**
     * The inverse of drawing: map-relative rectangles go to canvas space and then through the
     * helper to screen pixels, giving the rectangles an editing overlay needs.
     */
    public List<DrawSquareBean> getForbidSquareData() {
        List<DrawSquareBean> forbiddenSquarePoints = new ArrayList<>();
        for (int i = 0; i < forbidSquares.size(); i++) {
            float left = forbidSquares.get(i).getLeft();
            float top = forbidSquares.get(i).getTop();
            float right = forbidSquares.get(i).getRight();
            float bottom = forbidSquares.get(i).getBottom();
            float leftOffset = left + (mapOffsetX + mapOriginX);
            float rightOffset = right + (mapOffsetX + mapOriginX);
            float mapTop = mapOffsetY + mapOriginY - top;
            float mapBottom = mapOffsetY + mapOriginY - bottom;
            float[] floats = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(leftOffset, mapTop,
                    centerX, centerY, scaleRatio);
            float[] floats2 = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(rightOffset, mapBottom,
                    centerX, centerY, scaleRatio);
            int[] ints = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(floats[0], floats[1],
                    offsetX, offsetY, scaleRatio);
            int[] ints2 = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(floats2[0], floats2[1],
                    offsetX, offsetY, scaleRatio);
            forbiddenSquarePoints.add(new DrawSquareBean(ints[0], ints[1], ints2[0], ints2[1]));
        }
        return forbiddenSquarePoints;
    }

    public List<DrawSquareBean> getPlanSquareData() {
        List<DrawSquareBean> planPointsData = new ArrayList<>();
        for (int i = 0; i < planSquares.size(); i++) {
            DrawSquareBean squareBean = planSquares.get(i);
            float left = squareBean.getLeft();
            float top = squareBean.getTop();
            float right = squareBean.getRight();
            float bottom = squareBean.getBottom();
            float leftMap = left + (mapOffsetX + mapOriginX);
            float topMap = mapOffsetY + mapOriginY - top;
            float rightMap = right + (mapOffsetX + mapOriginX);
            float bottomMap = mapOffsetY + mapOriginY - bottom;
            float[] floats = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(leftMap, topMap,
                    centerX, centerY, scaleRatio);
            float[] floats2 = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(rightMap, bottomMap,
                    centerX, centerY, scaleRatio);
            int[] ints = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(floats[0], floats[1],
                    offsetX, offsetY, scaleRatio);
            int[] ints2 = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(floats2[0], floats2[1],
                    offsetX, offsetY, scaleRatio);

            planPointsData.add(new DrawSquareBean(ints[0], ints[1], ints2[0], ints2[1]));
        }
        return planPointsData;
    }

    /**
     * Pulls each coordinate toward the anchor so that it ends at origin + (v - origin) / scale:
     * with the anchor at 500 and a zoom of 2, 800 becomes 650.
     */
    public final float[] toScaledPoint(float x, float y) {
        if (x < originX) {
            x += ((originX - x) * (scaleRatio - 1)) / scaleRatio;
        } else if (x > originX) {
            x -= ((x - originX) * (scaleRatio - 1)) / scaleRatio;
        }
        if (y < originY) {
            y += ((originY - y) * (scaleRatio - 1)) / scaleRatio;
        } else if (y > originY) {
            y -= ((y - originY) * (scaleRatio - 1)) / scaleRatio;
        }
        return new float[]{x, y};
    }

    /**
     * Moves the centre toward the anchor the same way and divides width and height by the zoom, so
     * the result is smaller than the input when the zoom is above 1: a 100 px wide rectangle at
     * zoom 2 ends 50 px wide.
     */
    public final float[] toExpandedRect(float leftBeforeScale, float topBeforeScale, float rightBeforeScale,
                                        float bottomBeforeScale) {
        float left, top, right, bottom;
        left = leftBeforeScale;
        top = topBeforeScale;
        right = rightBeforeScale;
        bottom = bottomBeforeScale;
        float width = (right - left);
        float height = (bottom - top);
        float centerX = width / 2f + left;
        float centerY = height / 2f + top;
        int mapCenterX = this.originX;
        int mapCenterY = this.originY;
        if (centerX < mapCenterX) {
            centerX += ((mapCenterX - centerX) * (scaleRatio - 1)) / scaleRatio;
        } else if (centerX > mapCenterX) {
            centerX -= ((centerX - mapCenterX) * (scaleRatio - 1)) / scaleRatio;
        }

        if (centerY < mapCenterY) {
            centerY += ((mapCenterY - centerY) * (scaleRatio - 1)) / scaleRatio;
        } else if (centerY > mapCenterY) {
            centerY -= ((centerY - mapCenterY) * (scaleRatio - 1)) / scaleRatio;
        }
        left = centerX - width / (scaleRatio * 2);
        top = centerY - height / (scaleRatio * 2);
        right = width / (scaleRatio * 2) + centerX;
        bottom = height / (scaleRatio * 2) + centerY;
        return new float[]{left, top, right, bottom};
    }

    /**
     * Only laser views store rectangles; on other types the call does nothing.
     */
    public void addForbidData(float leftMap, float topMap, float rightMap, float bottomMap) {
        if (robotType == IOTConfig.RobotType.LASER_TYPE && forbidSquares != null) {
            DrawSquareBean squareBean = new DrawSquareBean(leftMap, topMap, rightMap, bottomMap);
            forbidSquares.add(squareBean);
        }
    }

    public void addPlanData(float leftMap, float topMap, float rightMap, float bottomMap) {
        if (robotType == IOTConfig.RobotType.LASER_TYPE && planSquares != null) {
            DrawSquareBean squareBean = new DrawSquareBean(leftMap, topMap, rightMap, bottomMap);
            planSquares.add(squareBean);
        }
    }

    public String getForbidData() {
        return forbidData;
    }

    public void setForbidData(String forbidData) {
        this.forbidData = forbidData;
    }

    /**
     * Returns false at once if any rectangle reaches outside the map bounds; otherwise it returns
     * true when any pixel inside any rectangle has class 0, indexing mapData as row * mapWidth +
     * column.
     */
    public boolean isPlanAreaContainBlank(List<DrawSquareBean> squareBeans) {
        int mapStartX = mapOriginX;
        int mapEndX = mapWidth + mapOriginX;
        int mapStartY = mapOriginY;
        int mapEndY = mapHeight + mapOriginY;
        boolean isContainBlank = false;
        for (int i = 0; i < squareBeans.size(); i++) {
            DrawSquareBean squareBean = squareBeans.get(i);
            float left = squareBean.getLeft();
            float top = squareBean.getTop();
            float right = squareBean.getRight();
            float bottom = squareBean.getBottom();
            float[] floats = MapScaleConversionHelper.getInstance().getOffsetConversion(left, top,
                    offsetX, offsetY, scaleRatio);
            float[] floats2 = MapScaleConversionHelper.getInstance().getOffsetConversion(right, bottom,
                    offsetX, offsetY, scaleRatio);
            float[] points = toExpandedRect(floats[0], floats[1], floats2[0], floats2[1]);
            int left2 = UIUtils.getFloatToInt(points[0]);
            int top2 = UIUtils.getFloatToInt(points[1]);
            int right2 = UIUtils.getFloatToInt(points[2]);
            int bottom2 = UIUtils.getFloatToInt(points[3]);

            boolean containWidth = left2 >= mapStartX && right2 <= mapEndX;
            boolean containHeight = top2 >= mapStartY && bottom2 <= mapEndY;
            if (!containWidth || !containHeight || mapData == null) {
                return false;
            }
            int startX = left2 - mapStartX;
            int endX = right2 - mapStartX;
            int endY = bottom2 - mapStartY;
            for (int j = top2 - mapStartY; j < endY; j++) {
                for (int k = startX; k < endX; k++) {
                    int index = mapWidth * j + k;
                    if (mapData[index] == 0) {
                        isContainBlank = true;
                        break;
                    }
                }
            }
        }
        return isContainBlank;
    }

    /**
     * Each given screen rectangle is shrunk into canvas space and tested against every plan
     * rectangle in canvas space; a corner inside the other rectangle, or a shared edge pair with
     * overlap, counts as a hit.
     */
    public boolean isForbidZoneContainAreaCleaning(List<DrawSquareBean> squareBeans) {
        boolean isContain = false;
        for (int i = 0; i < squareBeans.size(); i++) {
            DrawSquareBean squareBean = squareBeans.get(i);
            float left = squareBean.getLeft();
            float top = squareBean.getTop();
            float right = squareBean.getRight();
            float bottom = squareBean.getBottom();
            float[] floats = MapScaleConversionHelper.getInstance().getOffsetConversion(left, top,
                    offsetX, offsetY, scaleRatio);
            float[] floats2 = MapScaleConversionHelper.getInstance().getOffsetConversion(right, bottom,
                    offsetX, offsetY, scaleRatio);
            float[] floats3 = toExpandedRect(floats[0], floats[1], floats2[0], floats2[1]);
            float left2 = floats3[0];
            float top2 = floats3[1];
            float right2 = floats3[2];
            float bottom2 = floats3[3];
            for (int j = 0; j < this.planSquares.size(); j++) {
                DrawSquareBean squareBean2 = planSquares.get(j);
                float[] floats4 = toCenteredRect(squareBean2.getLeft(), squareBean2.getTop(),
                        squareBean2.getRight(), squareBean2.getBottom());
                float left4 = floats4[0];
                float top4 = floats4[1];
                float right4 = floats4[2];
                float bottom4 = floats4[3];

                // 矩形A的各边是否落在矩形B内
                boolean leftAInB = left4 < left2 && left2 < right4;
                boolean topAInB = top4 < top2 && top2 < bottom4;
                boolean rightAInB = left4 < right2 && right2 < right4;
                boolean bottomAInB = top4 < bottom2 && bottom2 < bottom4;
                // 矩形B的各边是否落在矩形A内
                boolean leftBInA = left2 < left4 && left4 < right2;
                boolean topBInA = top2 < top4 && top4 < bottom2;
                boolean rightBInA = left2 < right4 && right4 < right2;
                boolean bottomBInA = top2 < bottom4 && bottom4 < bottom2;
                boolean sameHorizontal = left4 == left2 && right4 == right2;
                boolean sameVertical = top4 == top2 && bottom4 == bottom2;

                // 任一顶点在对方矩形内，或边重合且有交集
                if (leftAInB && topAInB || rightAInB && topAInB || rightAInB && bottomAInB || leftAInB && bottomAInB
                        || leftBInA && topBInA || rightBInA && topBInA || rightBInA && bottomBInA || leftBInA && bottomBInA
                        || sameHorizontal && topAInB || sameHorizontal && bottomAInB
                        || sameVertical && leftAInB || sameVertical && rightAInB
                        || sameVertical && sameHorizontal) {
                    isContain = true;
                    break;
                }
            }
        }
        return isContain;
    }

    /**
     * The same overlap test as isForbidZoneContainAreaCleaning, but against the forbidden
     * rectangles.
     */
    public boolean isPlanInForbidZone(List<DrawSquareBean> squareBeans) {
        boolean isContain = false;
        for (int i = 0; i < squareBeans.size(); i++) {
            DrawSquareBean squareBean = squareBeans.get(i);
            float left = squareBean.getLeft();
            float top = squareBean.getTop();
            float right = squareBean.getRight();
            float bottom = squareBean.getBottom();
            float[] floats = MapScaleConversionHelper.getInstance().getOffsetConversion(left, top,
                    offsetX, offsetY, scaleRatio);
            float[] floats2 = MapScaleConversionHelper.getInstance().getOffsetConversion(right, bottom,
                    offsetX, offsetY, scaleRatio);
            float[] floats3 = toExpandedRect(floats[0], floats[1], floats2[0], floats2[1]);
            float left2 = floats3[0];
            float top2 = floats3[1];
            float right2 = floats3[2];
            float bottom2 = floats3[3];
            for (int j = 0; j < this.forbidSquares.size(); j++) {
                DrawSquareBean squareBean2 = forbidSquares.get(j);
                float[] floats4 = toCenteredRect(squareBean2.getLeft(), squareBean2.getTop(),
                        squareBean2.getRight(), squareBean2.getBottom());
                float left4 = floats4[0];
                float top4 = floats4[1];
                float right4 = floats4[2];
                float bottom4 = floats4[3];

                // 矩形A的各边是否落在矩形B内
                boolean leftAInB = left4 < left2 && left2 < right4;
                boolean topAInB = top4 < top2 && top2 < bottom4;
                boolean rightAInB = left4 < right2 && right2 < right4;
                boolean bottomAInB = top4 < bottom2 && bottom2 < bottom4;
                // 矩形B的各边是否落在矩形A内
                boolean leftBInA = left2 < left4 && left4 < right2;
                boolean topBInA = top2 < top4 && top4 < bottom2;
                boolean rightBInA = left2 < right4 && right4 < right2;
                boolean bottomBInA = top2 < bottom4 && bottom4 < bottom2;
                boolean sameHorizontal = left4 == left2 && right4 == right2;
                boolean sameVertical = top4 == top2 && bottom4 == bottom2;

                // 任一顶点在对方矩形内，或边重合且有交集
                if (leftAInB && topAInB || rightAInB && topAInB || rightAInB && bottomAInB || leftAInB && bottomAInB
                        || leftBInA && topBInA || rightBInA && topBInA || rightBInA && bottomBInA || leftBInA && bottomBInA
                        || sameHorizontal && topAInB || sameHorizontal && bottomAInB
                        || sameVertical && leftAInB || sameVertical && rightAInB
                        || sameVertical && sameHorizontal) {
                    isContain = true;
                    break;
                }
            }
        }
        return isContain;
    }

    /**
     * Converts a map-relative rectangle to canvas corners; the centre and half-size steps give
     * back (left + ox, oy - top, right + ox, oy - bottom). With ox 200 and oy 300, (10, 50, 60,
     * 20) becomes (210, 250, 260, 280).
     */
    public final float[] toCenteredRect(float left, float top, float right, float bottom) {
        float mapLeft = left + (mapOffsetX + mapOriginX);
        float mapTop = mapOffsetY + mapOriginY - top;
        float squareHalfWidth = (right + (mapOffsetX + mapOriginX) - mapLeft) / 2f;
        float labelCenterX = mapLeft + squareHalfWidth;
        float squareHalfHeight = (mapOffsetY + mapOriginY - bottom - mapTop) / 2f;
        float labelCenterY = mapTop + squareHalfHeight;
        return new float[]{labelCenterX - squareHalfWidth, labelCenterY - squareHalfHeight,
                labelCenterX + squareHalfWidth, labelCenterY + squareHalfHeight};
    }

    /**
     * Rebuilds from the newest laserPathBytes when it runs, so several queued frames collapse into
     * one rebuild.
     */
    public class DealLaserPathTask implements Runnable {

        @Override
        public synchronized void run() {
            buildRoutePath(laserPathBytes);
        }
    }

    /**
     * Runs on a pool thread. It holds the view's lock while it rebuilds routePath, and drawPath
     * draws the route under the same lock.
     */
    public final synchronized void buildRoutePath(byte[] bytes) {
        try {
            // Skips the 13-byte header and reads 4 bytes per vertex: big-endian signed 16-bit x
            // and y in tenths of a map pixel. 0xFF 0xF6 gives 65526, which becomes -10, then -1.0.
            // Extra bytes that do not fill a vertex are ignored, and a null frame ends in the
            // catch.
            if (bytes.length <= 13) {
                return;
            }
            int start = 13; //路径数据起始位置
            if (routePath == null) {
                routePath = new Path();
            } else {
                routePath.reset();
            }
            if (routeBackupPath != null) {
                routeBackupPath = new Path();
            }
            int length = bytes.length - start;
            int end = length / 4;
            byte[] pathData = new byte[length];
            System.arraycopy(bytes, start, pathData, 0, length);
            for (int i = 0; i < end; i++) {
                // 每四个byte为一组，前两个byte为x，后两个byte为y（均放大了10倍）
                float bsX = (pathData[i * 4 + 1] & 0xff) + ((pathData[i * 4] << 8) & 0xff00);
                float bsY = (pathData[i * 4 + 3] & 0xff) + ((pathData[i * 4 + 2] << 8) & 0xff00);
                float x;
                float y;
                // 大于32767的值为负数
                if (bsX > 32767) {
                    x = (bsX - 65536) / 10 + (mapOffsetX + mapOriginX);
                } else {
                    x = bsX / 10 + (mapOffsetX + mapOriginX);
                }
                if (bsY > 32767) {
                    bsY -= 65536;
                }
                y = mapOffsetY + mapOriginY - bsY / 10;
                if (i == 0) {
                    routePath.moveTo(x, y);
                } else {
                    // A step of 15 px or more on either axis is drawn only up to the previous
                    // vertex, and a new sub-path starts at the new one.
                    if (isNearPoint((int) (x), (int) (y), lastDrawX, lastDrawY)) {
                        routePath.lineTo(x, y);
                    } else { //大的跳点
                        routePath.lineTo(lastDrawX, lastDrawY);
                        routePath.moveTo(x, y);
                    }
                }
                lastDrawX = (int) (x);
                lastDrawY = (int) (y);
                // The last vertex becomes the robot's position and, relative to centerX/Y, its
                // offset for the pose command.
                if (i == end - 1) {
                    currentX = UIUtils.getFloatToInt(x);
                    currentY = UIUtils.getFloatToInt(y);
                    poseOffsetX = UIUtils.getFloatToInt(x - centerX);
                    poseOffsetY = UIUtils.getFloatToInt(centerY - y);
                }
            }
            // The backup is the rebuilt path itself, so drawPath has a non-empty route when
            // routePath is reset by setIsDevicePositioning.
            routeBackupPath = routePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both axes must differ by less than 15 px.
     */
    public final boolean isNearPoint(int px, int py, int lastDrawX, int lastDrawY) {
        return Math.abs(px - lastDrawX) < 15 && Math.abs(py - lastDrawY) < 15;
    }

    /**
     * Draws and then reschedules itself every 20 ms until historyLoaded is set. Frames are skipped
     * during a pan or pinch and before the surface exists, so gestures are not overridden.
     */
    public class DrawMapPathRunnable implements Runnable {

        @Override
        public void run() {
            drawScheduled = true;
            if (!isTranslating && !scaling && surfaceReady) {
                // Gyroscope frames draw while there are points, plus one more frame after
                // clearPathData set pathVisible; the stored-history zoom is applied once about the
                // anchor.
                if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE && (points.size() > 0 || pathVisible)) {
                    applyFirstTranslate();
                    if (needsScale && historyLoaded) {
                        mapMatrix.postScale(scaleRatio, scaleRatio, originX, originY);
                        needsScale = false;
                    }
                    drawPath();
                } else if (robotType == IOTConfig.RobotType.LASER_TYPE) {
                    // The laser map's fitted zoom is applied once about the screen centre before
                    // the first translate, which relies on it.
                    if (needsResetScale && initialScale != 0f) {
                        scaleRatio = initialScale;
                        mapMatrix.postScale(scaleRatio, scaleRatio, centerX, centerY);
                        needsResetScale = false;
                    }
                    applyScaledTranslate();
                    drawPath();
                }
            }
            if (!historyLoaded) {
                handler.postDelayed(this, 20L);
            }
        }
    }

    /**
     * After a reset, moves the content's box centre onto the anchor: a centre at 600 with the
     * anchor at 540 shifts it by -60. After the reset the matrix is identity, so pre- and
     * post-translate give the same result.
     */
    public final void applyFirstTranslate() {
        if (needsFirstTranslate && mapCenterX != 0 && mapCenterY != 0) {
            needsFirstTranslate = false;
            resetMapMatrix();
            offsetX = originX - mapCenterX;
            offsetY = originY - mapCenterY;
            if (offsetX > 0) {
                mapMatrix.postTranslate(offsetX, 0);
            } else {
                mapMatrix.preTranslate(offsetX, 0);
            }
            if (offsetY > 0) {
                mapMatrix.postTranslate(0, offsetY);
            } else {
                mapMatrix.preTranslate(0, offsetY);
            }
        }
    }

    /**
     * Runs after the initial scale. A negative offset is pre-translated in map space and so gets
     * scaled by the zoom, while a positive one is post-translated in screen space and so is
     * multiplied by the zoom first; both move the map by zoom times the offset. At zoom 2, an
     * offset of 30 posts 60 and an offset of -30 pre-translates -30, which also ends up 60 px on
     * screen.
     */
    public final void applyScaledTranslate() {
        if (mapOffsetX >= 0 && mapOffsetY >= 0 && needsFirstTranslate && mapCenterX != 0 && mapCenterY != 0) {
            needsFirstTranslate = false;
            offsetX = originX - mapCenterX >= 0 ? UIUtils.getFloatToInt((originX - mapCenterX) * (scaleRatio)) : originX - mapCenterX;
            offsetY = originY - mapCenterY >= 0 ? UIUtils.getFloatToInt((originY - mapCenterY) * (scaleRatio)) : originY - mapCenterY;
            if (offsetX > 0) {
                mapMatrix.postTranslate(offsetX, 0);
            } else {
                mapMatrix.preTranslate(offsetX, 0);
            }
            if (offsetY > 0) {
                mapMatrix.postTranslate(0, offsetY);
            } else {
                mapMatrix.preTranslate(0, offsetY);
            }
        }
    }
}
