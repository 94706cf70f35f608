/*
 * Draws a cleaning robot's map and route as a custom View, in one of two modes chosen by
 * robotType. In gyroscope mode, 3-byte x/y/z triples from cloud history pages and from a live
 * transfer channel are appended to pathPoints. onDraw then extends a relative trail from the
 * screen origin a few points per frame. In laser mode, a map payload is LZ4-decoded into a
 * 2-bit-per-pixel bitmap and a route payload into a Path, both off the UI thread, with the map's
 * offsets anchoring both to the origin. setDevice or one of the history entry points must run
 * first, because it supplies the Handler that drives the 100 ms redraw loop, and onDestroy stops
 * channels and that loop. Touch input pans and pinch-zooms one shared Matrix that onDraw applies
 * to everything.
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
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.calverex.loguploader.util.DebugLog;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.calverex.smart.android.sweeper.IThingCloudConfigCallback;
import com.calverex.smart.android.sweeper.IThingSweeperByteDataListener;
import com.calverex.smart.android.sweeper.bean.SweeperByteData;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.android.sweeper.bean.SweeperPathBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.TransferDataBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.home.sdk.callback.IThingTransferCallback;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.quatator.library.framwork.factory.ThreadPoolProxyFactory;
import com.quatator.library.framwork.net.LogAppender;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.Lz4Util;
import com.quatator.library.utils.ScreenUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.R;
import com.quatator.robotlife.airpurifier.AirPurifierLogger;
import com.quatator.robotlife.bean.HistoryRecordBean;
import com.quatator.robotlife.bean.PointBean;
import com.quatator.robotlife.mapprocessor.MapBeautify;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.uitils.iot.ThingUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RobotMapView extends View {

    private final String tag = "RobotMapView";
    private String devId;
    private int robotType;
    private Paint linePaint;

    /**
     * 行走线路Path
     */
    private Path trailPath;
    private Context context;
    /**
     * Screen anchor of the drawing; in gyroscope mode drawGyroscopePath moves it along as the pen
     * position, and updateOrigin puts it back at the start point.
     */
    private int originX, originY;

    private Handler handler;
    /**
     * Every gyroscope point received so far, from history and from live data alike; pathIndex
     * counts how many of them are already in trailPath.
     */
    private List<PointBean> pathPoints = new ArrayList<>();
    /**
     * Hex strings collected across paginated history requests, decoded together once the last page
     * arrives.
     */
    private List<String> hexPathList = new ArrayList<>();
    /**
     * Index of the next point to add to trailPath; it is reset to 0 when a clear is consumed in
     * onDraw.
     */
    private int pathIndex;

    /**
     * Live gyroscope data. The first 13 bytes are a header and points follow as 3-byte triples.
     * Any tail beyond a multiple of 3 bytes after the header is cut off. For 26 bytes, (26 - 13) %
     * 3 = 1, so 25 bytes are kept and bytes 13 to 24 give four points. Payloads of 13 bytes or
     * fewer are ignored.
     */
    IThingDataCallback<TransferDataBean> transferDataCallback = new IThingDataCallback<TransferDataBean>() {

        @Override
        public void onSuccess(TransferDataBean transferDataBean) {
            byte[] bytes = transferDataBean.getData();
            AirPurifierLogger.appendAndLog(new StringBuilder("onSuccess:"), bytes.length, tag);
            // Live points go into the same pathPoints list as history, so the drawn trail simply
            // continues from the last history point.
            if (bytes.length > 13) {
                if (((bytes.length - 13) % 3 != 0)) {
                    int len = bytes.length - (bytes.length - 13) % 3;
                    dealData(13, Arrays.copyOfRange(bytes, 0, len));
                } else {
                    dealData(13, bytes);
                }
            }
        }

        @Override
        public void onError(String code, String error) {
            BindLogger.logMessage("onError:", code, "--", error, tag);
        }
    };

    /**
     * Only logs the connection state; it is registered in startGyroscopeRegister and unregistered
     * in onDestroy.
     */
    IThingTransferCallback transferCallback = new IThingTransferCallback() {
        @Override
        public void onConnectError(String code, String error) {
            DebugLog.logDebug("mqtt connect error:", error, tag);
        }

        @Override
        public void onConnectSuccess() {
            L.d(tag, "mqtt connect success");
        }
    };

    /**
     * Pixels the pen moves per unit of gyroscope coordinate change. At a density of 3, 5 dp is 15
     * px, so a step of +2 in x moves the trail 30 px right.
     */
    private int scaleX, scaleY;

    {
        scaleX = UIUtils.dp2Px(5);
        scaleY = UIUtils.dp2Px(5);
    }

    /**
     * Used as the previous point for index 0, but that branch only moves to the origin, so these
     * values never shift the pen.
     */
    private int baseX = 128;
    private int baseY = 128;

    /**
     * Pan and zoom transform that onDraw concatenates before drawing anything; pinch and drag
     * steps accumulate in it through postScale and postTranslate.
     */
    Matrix matrix = new Matrix();

    /**
     * Pinch callbacks scale the shared matrix and raise isScaling, which blocks panning in
     * onTouchEvent and blocks redraws from mRunnable.
     */
    CustomScaleGestureDetector scaleGestureDetector = new CustomScaleGestureDetector(getContext(), new CustomScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public boolean onScale(CustomScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            LogUtil.d("detector", factor + "");
            // Scaling about the focus point keeps the content under the fingers in place while the
            // rest zooms around it.
            matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());

            postInvalidate();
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
    /**
     * isScaling and isDraug are read by mRunnable so that the periodic refresh pauses during a
     * gesture.
     */
    boolean isScaling;
    boolean isDraug;
    private int lastTouchX;
    private int lastTouchY;
    /**
     * Set once a second pointer is seen and cleared only on ACTION_DOWN, so it disables panning
     * for the rest of that gesture.
     */
    private boolean isMultiTouch;
    private Paint positionPaint;// 位置画笔
    private int touchDownX;
    private int touchDownY;
    private Paint laserPaint;// 雷达地图及行走线路画笔
    private Bitmap mapBitmap;// 地图bitmap
    private Bitmap currentPositionBitmap;// 当前位置图标
    private Bitmap rechargeBitmap;
    private int reserved;// 备用
    /**
     * Read from map header bytes 8 to 11 in tenths; drawLaserPath draws nothing while either value
     * is 0.
     */
    private int mapOffsetX = 0;// 地图偏移量x
    private int mapOffsetY = 0;// 地图偏移量y
    private int chargeX, chargeY;
    /**
     * True until the first loading cycle ends, so loadMap(true) and loadMap(false) from the laser
     * map path are sent only once.
     */
    private boolean mapLoading = true;
    private boolean showPosition = true;// 是否显示当前位置
    private Path laserPath;// 雷达扫地机行走线路Path


    private List<PointBean> mapPoints = new ArrayList<>();// 地图点集合
    private int currentPosX, currentPosY;// 当前位置XY
    /**
     * Uppercase lookup table for hexStringToBytes; that is why the input is uppercased before
     * lookup.
     */
    private String hexChars = "0123456789ABCDEF";
    private byte[] laserPathData;
    private byte[] laserMapData;
    /**
     * Last route point relative to the origin, with y positive upward, as written by
     * drawLaserPath.
     */
    private int poseOffsetX, poseOffsetY;// 位置偏移量XY
    private IThingSweeperKit sweeperKit;

    /**
     * Redraw loop that reschedules itself every 100 ms until onDestroy removes it. Gyroscope mode
     * invalidates only while undrawn points remain or a clear is pending; laser mode invalidates
     * on every tick. Both skip invalidation during a drag or pinch.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isDraug && !isScaling) {// 没有拖拽/放大缩小才刷新
                if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {//扫地机还没推完数据给app
                    if ((pathIndex < pathPoints.size() || isClear)) {
                        postInvalidate();
                    }
                } else if (robotType == IOTConfig.RobotType.LASER_TYPE) {// 雷达
                    postInvalidate();
                }
            }
            handler.postDelayed(this, 100);
        }
    };
    /**
     * Set by clearPathData and consumed by onDraw, which then wipes the trail and rewinds the pen.
     */
    private boolean isClear;
    /**
     * Reusable pixel buffer holding four entries per decompressed map byte; it is reallocated only
     * when too small.
     */
    private int[] colors;
    private CallBack callBack;
    /**
     * Set only by dealGyroscopeHistoryPath; it makes the last drawn point report loadMap(false).
     */
    private boolean historyModel;
    private boolean isDevicePause;
    /**
     * Triggers a single 3x zoom on the first laser frame that has a map bitmap.
     */
    boolean first = true;

    private float getMatrixScaleX() {
        return 2.0f;
    }

    public List<PointBean> getPathGyroscopeData() {
        return pathPoints;
    }


    /**
     * Raw bytes of the last accepted map payload, or null before any payload of at least 24 bytes.
     */
    public byte[] getLaserMapData() {
        if (laserMapData != null) {
            return laserMapData;
        }
        return null;
    }

    public byte[] getPathLaserData() {
        if (laserPathData != null) {
            return laserPathData;
        }
        return null;
    }

    /**
     * Stays {0, 0} until a route has arrived; after that it holds the map offset plus the last
     * pose offset, the same values dealLaserPoseData encodes.
     */
    public int[] getLaserLastPath() {
        int[] position = new int[2];
        if (laserPathData != null) {
            position[0] = mapOffsetX + poseOffsetX;
            position[1] = mapOffsetY + poseOffsetY;
        }
        return position;
    }

    public RobotMapView(Context context) {
        this(context, null);
    }

    public RobotMapView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the origin and paints are set up here; bitmaps, data sources and the redraw loop wait
     * for setDevice or a history entry point.
     */
    public RobotMapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        LogUtil.d("DeviceDetailActivity", "RobotMapView:init");
    }

    /**
     * 设置连接的设备
     */
    public void setDevice(String devId, int robotType, Handler handler, int historyModel, CallBack cb) {
        // robotType must be assigned before initBitmap, which picks icon sizes from it, and
        // handler before startDraw, which does nothing without it.
        this.callBack = cb;
        this.handler = handler;
        this.devId = devId;
        this.robotType = robotType;
        initBitmap();
        if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            // A historyModel above 0 replays history even when the last record is older than five
            // minutes (see getGyroscopeLastPath).
            loadGyroscopeHistory(historyModel);
        } else if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            initLaserConfig();
        }
        startDraw();
    }

    public void setDeviceStatus(boolean paused){
        this.isDevicePause = paused;
    }

    /**
     * Does nothing when no Handler has been supplied yet.
     */
    public void startDraw() {
        if (handler != null) {
            handler.post(mRunnable);
        }
    }

    private void initViews() {
        updateOrigin();
        initPaints();
    }

    private void loadGyroscopeHistory(int historyModel) {
        // Pages from an earlier load are dropped before fetching again from the first page, whose
        // start is the empty string.
        hexPathList.clear();
        getGyroscopeLastPath(historyModel, "");
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setColor(UIUtils.getColor(com.quatator.robotlife.R.color.color_cbeded));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(25F);
        linePaint.setStyle(Paint.Style.STROKE);
        PathEffect effect = new CornerPathEffect(10);
        linePaint.setPathEffect(effect);
        trailPath = new Path();

        laserPaint = new Paint();
        laserPaint.setColor(UIUtils.getColor(R.color.text_color_35bcfd));
        laserPaint.setAntiAlias(true);
        laserPaint.setStrokeWidth(2F);
        laserPaint.setStyle(Paint.Style.STROKE);
        PathEffect effect1 = new CornerPathEffect(1);
        laserPaint.setPathEffect(effect1);

        positionPaint = new Paint();
        positionPaint.setColor(UIUtils.getColor(R.color.color_35bcfd));
        positionPaint.setAntiAlias(true);
        positionPaint.setStrokeWidth(4F);
        positionPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * The start point is the horizontal center and the middle of the screen height minus 331 dp.
     * On a 1080x2340 screen at density 3, 331 dp is 993 px, so the origin is (540, 673).
     */
    private void updateOrigin() {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        originX = screenWidth / 2;
        originY = (screenHeight - UIUtils.dp2Px(331)) / 2;
    }

    /**
     * Returns 0 for '-' and (byte) -1 for any other character.
     */
    private byte indexOfDash(char l) {
        String dash = "-";
        return (byte) dash.indexOf(l);
    }

    /**
     * Decodes a resource with ARGB_8888 and a sample size of 5, so the bitmap is decoded below
     * full resolution.
     */
    private Bitmap decodeResourceScaled(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inJustDecodeBounds = false;
        options.inSampleSize = 5;
        return BitmapFactory.decodeResource(getResources(), resId, options);
    }

    /**
     * Laser icons stay full size because drawImage stretches them into 5 dp squares at draw time.
     * The gyroscope icon is prescaled to 16 dp so that onDraw can center it by subtracting 8 dp.
     */
    public void initBitmap() {
        if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            UIUtils.dp2Px(5);
            currentPositionBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_current_position);
            rechargeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_recharge_position);
        } else {
            int size = UIUtils.dp2Px(16);
            currentPositionBitmap = getNewBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_current_position), size, size);
        }
    }

    private void loadBitmap() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtil.d("DeviceDetailActivity", "RobotMapView:onDraw");
        canvas.save();
        // Everything below is drawn through the pan and zoom matrix, so markers and paths move
        // together with the map.
        canvas.concat(matrix);
        canvas.drawPath(trailPath, linePaint);
        if (robotType == IOTConfig.RobotType.LASER_TYPE && mapBitmap != null) {
            LogUtil.d("drawBitmap:---");
            // The map bitmap is placed so that its offset point (mapOffsetX, mapOffsetY) falls on
            // the origin.
            canvas.drawBitmap(mapBitmap, originX - mapOffsetX, originY - mapOffsetY, laserPaint);
            int markerSize = UIUtils.dp2Px(5);
            // With mapOffsetX 100 and chargeX 80, the charger marker is drawn at originX + 20. The
            // marker is skipped unless both map offsets are positive.
            if (mapOffsetY > 0 && mapOffsetX > 0)// 充电桩
                drawImage(canvas, rechargeBitmap, originX - chargeX + mapOffsetX, originY - chargeY + mapOffsetY, markerSize, markerSize);
            AirPurifierLogger.appendAndLog(new StringBuilder("onDraw--mMapOx:").append(mapOffsetX).append("--mMapOy:").append(mapOffsetY).append("--mChargeX：").append(chargeX).append("--mChargeY："), chargeY, tag);
            if (laserPath != null) {
                canvas.save();
                canvas.drawPath(laserPath, laserPaint);
                canvas.restore();

                if (showPosition) {
                    if (currentPositionBitmap != null) {
                        // The marker is a 5 dp square whose top-left is 2 dp up and left of the
                        // last route point.
                        drawImage(canvas, currentPositionBitmap, currentPosX - UIUtils.dp2Px(2), currentPosY - UIUtils.dp2Px(2), markerSize, markerSize);
                    } else {
                        canvas.drawCircle(currentPosX - 2, currentPosY + 2, 2, positionPaint);
                    }
                }
            }

            // The one-time 3x zoom about the origin runs on the first map frame; postInvalidate
            // redraws the frame with that zoom applied.
            if (first) {
                matrix.postScale(3F, 3F, originX, originY);
                postInvalidate();
                first = false;
            }
        }
        else {
            drawGyroscopePath(canvas);
            // After drawGyroscopePath, originX and originY hold the pen position, so the 16 dp
            // icon is centered on the latest point.
            if (pathPoints != null && pathPoints.size() > 0 && showPosition) {
                if (currentPositionBitmap != null) {
                    canvas.drawBitmap(currentPositionBitmap, originX - UIUtils.dp2Px(8), originY - UIUtils.dp2Px(8), linePaint);
                } else {
                    canvas.drawCircle(originX, originY, 2, positionPaint);
                }
            } else if (isClear) {
                isClear = false;
                canvas.save();
                trailPath.reset();
                canvas.drawColor(UIUtils.getColor(com.quatator.library.R.color.background), PorterDuff.Mode.CLEAR);
                canvas.drawColor(UIUtils.getColor(com.quatator.library.R.color.background), PorterDuff.Mode.SCREEN);
                canvas.restore();
                updateOrigin();
                pathIndex = 0;
            }
        }
        LogUtil.d(tag, "onDraw");
    }

    /**
     * Appends new points to the persistent trailPath, keeping the pen in originX and originY. Each
     * point moves the pen by its difference from the previous point times the scale. With scale 15
     * px, a step from (128,130) to (130,127) moves the pen +30 px in x and -45 px in y. Points
     * that did not fit in this frame are drawn on the next one, starting at pathIndex.
     */
    private void drawGyroscopePath(Canvas canvas) {
        long millis = System.currentTimeMillis();
        long ms = 0;
        while (pathIndex < pathPoints.size()) {
            // ms starts at 0, so the first point always passes. After that, ms holds the current
            // time, so drawing stops once about 5 ms have passed since this call began.
            if (ms - millis < 5) {
                int x = pathPoints.get(pathIndex).getX();
                int y = pathPoints.get(pathIndex).getY();
                int origin_x = pathIndex == 0 ? baseX : pathPoints.get(pathIndex - 1).getX();
                int oringin_y = pathIndex == 0 ? baseY : pathPoints.get(pathIndex - 1).getY();

                if (pathIndex == 0) {
                    /**
                     * move to the orgin point
                     */
                    trailPath.moveTo(originX, originY);
                } else {
                    originX += (x - origin_x) * scaleX;
                    originY += (y - oringin_y) * scaleY;
                    /**
                     * draw line to the new point
                     */
                    trailPath.lineTo(originX, originY);
                }
                canvas.save();
                canvas.drawPath(trailPath, linePaint);
                ms = System.currentTimeMillis();
                AirPurifierLogger.appendAndLog(new StringBuilder("mX:").append(originX).append("--mY:"), originY, tag);
                LogUtil.d(tag, "origin_x:" + pathPoints.get(pathIndex).getX()
                        + "--oringin_y:" + pathPoints.get(pathIndex).getY()
                        + "--count:" + pathIndex
                        + "--x:" + x
                        + "--y:" + y
                );
                canvas.restore();
                // Once the final known point is drawn, history playback reports loading finished
                // through the callback.
                if (pathIndex == pathPoints.size() - 1) {
                    if (historyModel && callBack != null) {

                        callBack.loadMap(false);
                    }
                    if (mapLoading) {
                        mapLoading = false;

                    }
                }
                pathIndex++;
            } else {
                break;
            }
        }
        LogUtil.d(tag, "size:" + pathPoints.size());
    }

    // 资源绘制
    public void drawImage(Canvas canvas, Bitmap bitmap, int x, int y, int w, int h) {
        // 绘图区域
        Rect dst = new Rect();
        dst.left = x;
        dst.top = y;
        dst.right = x + w;
        dst.bottom = y + h;
        canvas.drawBitmap(bitmap, null, dst, null);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LogUtil.d("DeviceDetailActivity", "RobotMapView:onLayout");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Two characters make one byte, high nibble first, and an odd trailing character is dropped.
     * For example, "0a1F" becomes {0x0A, 0x1F}. Null or empty input returns null.
     */
    public byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) ((byte) (hexChars.indexOf(hexString.charAt(pos)) << 4) | (byte) hexChars.indexOf(hexString.charAt(pos + 1)));
        }
        return d;
    }


    /**
     * Synchronized because it is fed both from SDK data callbacks and from history loading. Bytes
     * from offset onward are grouped into x, y, z triples of unsigned values from 0 to 255. Data
     * that arrives while the device is paused is dropped, not buffered. Callers pass a length that
     * leaves a whole number of triples after offset.
     */
    public synchronized void dealData(int offset, byte[] b) {
        if (isDevicePause) {
            return;
        }
        int count = 0;
        PointBean pointBean = null;
        for (int i = offset; i < b.length; i++) {
            if (count == 0) {
                pointBean = new PointBean();
                pathPoints.add(pointBean);
            }
            count++;
            int result = b[i];// Byte-Character以有符号的位方式发送即java int中Byte的转换会出现负数的情况
            // Java bytes are signed, so adding 256 restores the unsigned value; a byte of -56
            // becomes 200.
            if (result < 0) {
                result += 256;
            }
            if (count == 1) {
                pointBean.setX(result);
            } else if (count == 2) {
                pointBean.setY(result);
            } else if (count == 3) {
                pointBean.setZ(result);
                count = 0;
            }
        }
    }

    /**
     * Each byte becomes two lowercase hex digits; {0x01, 0xAB} gives "01ab".
     */
    public String byteToHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder("");
        //把字节数组中的字节转换成16进制
        for (int i = 0; i < buffer.length; i++) {
            String hex = Integer.toHexString(buffer[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex);
        }
        return sb.toString().trim();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Every event goes to the pinch detector first, so isScaling is current before the move
        // handling below reads it.
        scaleGestureDetector.onTouchEvent(event);
        if (event.getPointerCount() > 1) {
            isMultiTouch = true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                isMultiTouch = false;

                break;
            case MotionEvent.ACTION_MOVE:
                //缩放时不考虑move
                if (!isScaling) {
                    int dx = Math.abs(x - touchDownX);// 判断是否大于点击区域范围
                    int dy = Math.abs(y - touchDownY);
                    // Panning starts once the finger has moved more than 10 px on either axis
                    // from the down point. Once a second finger is seen, panning stays off until
                    // the next ACTION_DOWN.
                    if ((dx > 10 || dy > 10) && !isMultiTouch) {
                        // The step is measured from the previous move event, not from the down
                        // point, so the map follows the finger incrementally.
                        int offsetX = x - lastTouchX;
                        int offsetY = y - lastTouchY;
                        matrix.postTranslate(offsetX, offsetY);
                        isDraug = true;

                        postInvalidate();
                    }
                }
                // Updated on every move, even while scaling or under the 10 px threshold, so each
                // pan step is only the distance since the previous move.
                lastTouchX = x;
                lastTouchY = y;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the drag flag lets mRunnable resume periodic redraws.
                isDraug = false;
                break;

        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * History playback shows loading at once; drawGyroscopePath sends loadMap(false) when it draws
     * the last point, because historyModel is set before startDraw.
     */
    public void dealGyroscopeHistoryPath(List<String> list, Handler handler, int type, CallBack cb) {
        this.callBack = cb;
        this.handler = handler;
        this.robotType = type;
        cb.loadMap(true);
        this.showPosition = true;
        initBitmap();
        this.historyModel = true;
        dealGyroscopeLastPath(list);
        startDraw();
    }

    /**
     * Each chunk is cut to a multiple of 6 hex characters (3 bytes) before joining, so triples
     * never straddle chunk borders. A 10-character chunk keeps its first 6. An empty list yields
     * no bytes and adds no points.
     */
    public void dealGyroscopeLastPath(List<String> list) {
        String result1 = "";
        for (int i = 0; i < list.size(); i++) {
            String result = list.get(i);
            int mod = result.length() % 6;
            if (mod != 0) {
                result = result.substring(0, result.length() - mod);
            }
            result1 += result;
        }
        LogUtil.d("dealData", "hexString:" + result1);
        byte[] b = result1.isEmpty() ? new byte[0] : hexStringToBytes(result1);
        dealData(0, b);
    }

    /**
     * Same setup as setDevice but for one stored laser map, with no live channel opened.
     */
    public void dealLaserHistoryPath(byte[] bytes, Handler handler, int robotType, CallBack cb) {
        this.callBack = cb;
        this.handler = handler;
        this.robotType = robotType;
        this.showPosition = true;
        initBitmap();
        dealLaserMapData(bytes);
        startDraw();
    }

    /**
     * Header layout: byte 0 version, 1-2 map id, 3 type, 4-5 width, 6-7 height, 8-11 map offsets,
     * 14-17 charger position, 18-21 a big-endian length and 22-23 a little-endian LZ4 length,
     * followed by compressed data from byte 24. Offsets and charger values are in tenths; bytes
     * 0x03 0xE8 give 1000 / 10 = 100. Payloads under 24 bytes are ignored.
     */
    public void dealLaserMapData(byte[] bytes) {
        if (bytes == null || bytes.length < 24) {
            LogUtil.d(tag, "map-bytes-err");
            return;
        }
        boolean mapLoad = false;
        if (callBack != null && mapLoading) {
            mapLoad = true;
             callBack.loadMap(mapLoad);
        }
        laserMapData = bytes;
        int version = bytes[0];// 协议版本
        // Masking with 0xFF00 and 0xFF discards sign extension, so each pair reads as an unsigned
        // 16-bit value.
        int mapID = (bytes[1] << 8 & 0xFF00) + (bytes[2] & 0xFF);// 地图id
        int type = bytes[3];// 标记
        int map_width = (bytes[4] << 8 & 0xFF00) + (bytes[5] & 0xFF);// 地图宽度
        int map_height = (bytes[6] << 8 & 0xFF00) + (bytes[7] & 0xFF);// 地图高度
        // Offsets are written right here on the caller's thread, so a route that arrives while the
        // bitmap is still decoding already passes the zero-offset check in drawLaserPath.
        mapOffsetX = ((bytes[8] << 8 & 0xFF00) + (bytes[9] & 0xFF)) / 10;
        mapOffsetY = ((bytes[10] << 8 & 0xFF00) + (bytes[11] & 0xFF)) / 10;
        chargeX = ((bytes[14] << 8 & 0xFF00) + (bytes[15] & 0xFF)) / 10;
        chargeY = ((bytes[16] << 8 & 0xFF00) + (bytes[17] & 0xFF)) / 10;
        int len = (bytes[18] << 24 & 0xFF000000) + (bytes[19] << 16 & 0xFF0000) + (bytes[20] << 8 & 0xFF00) + (bytes[21] & 0xFF);

        // 低字节在前
        int lz4len = (bytes[22] & 0xFF) + (bytes[23] << 8 & 0xFF00);


        LogUtil.d(tag, "len:" + len + "--lz4len:" + lz4len + "--mMapOx:" + mapOffsetX + "--mMapOy:" + mapOffsetY + "--mChargeX：" + chargeX + "--mChargeY：" + chargeY);
        final int mapW = map_width;
        final int mapH = map_height;
        // Decoding runs on a pool thread; the bitmap it produces appears on the next redraw tick.
        ThreadPoolProxyFactory.createNormalThreadPoolProxy().execute(() -> {
            decodeLaserMap(bytes, mapW, mapH);// 异步解析地图
        });

        AirPurifierLogger.appendAndLog(new StringBuilder("version:").append(version)
                .append("-map_id:").append(mapID)
                .append("-type:").append(type)
                .append("-map_width:").append(map_width)
                .append("-map_height:")
                , map_height, tag);
    }

    /**
     * A 13-byte header carries the point count in bytes 5 to 8, big-endian, followed by 4 bytes
     * per point. A count that does not match the length is only logged and then clamped to what
     * fits: with 33 bytes at most 5 points fit, so a count of 7 or a negative count both become 5.
     */
    public void dealLaserPathData(byte[] bytes) {
        if (bytes == null || bytes.length < 13) {
            LogUtil.d(tag, "path-bytes-err");
            return;
        }
        laserPathData = bytes;
        int version = bytes[0];// 协议版本
        int grid_size = bytes[1];// 标记
        int update_type = (bytes[2] & 0xFF);// 更新类型
        int map_status = bytes[3];// 地图状态
        int robot_status = bytes[4];// 机器人状态
        int count = (bytes[5] << 24 & 0xFF000000) + (bytes[6] << 16 & 0xFF0000) + (bytes[7] << 8 & 0xFF00) + (bytes[8] & 0xFF);// 路线点数
        int cleaning_mode = bytes[9];// 清扫模式
        LogUtil.d(tag, "path-bytes:" + bytes.length + "--count:" + count);
        if (bytes.length != count * 4 + 13) {
            LogUtil.d(tag, "path-bytes-err");
        }
        int maxCount = (bytes.length - 13) / 4;
        final int pathCount = (count < 0 || count > maxCount) ? maxCount : count;

        ThreadPoolProxyFactory.createNormalThreadPoolProxy().execute(() -> {
            drawLaserPath(pathCount, bytes);
        });
    }

    /**
     * Builds the command "AA000516" followed by x and y as big-endian 16-bit hex and a checksum of
     * (0x16 + x + y) & 0xFF. For x 300 and y 200 this gives "AA000516012C00C8" plus "0a", since
     * 522 & 0xFF is 10. Nothing is sent until a route has arrived.
     */
    public void dealLaserPoseData() {
        if (laserPathData != null) {
            AirPurifierLogger.appendAndLog(new StringBuilder("dealLaserPoseData:--x:").append(poseOffsetX).append("--y:").append(poseOffsetY)
                    .append("--mMapOx:").append(mapOffsetX).append("--mMapOy"), mapOffsetY, tag);
            int poseX = mapOffsetX + poseOffsetX;
            int poseY = mapOffsetY + poseOffsetY;
            // 坐标按高字节在前写入
            byte[] xBytes = new byte[2];
            byte[] yBytes = new byte[2];
            xBytes[1] = (byte) (poseX & 0xFF);
            xBytes[0] = (byte) (poseX >> 8 & 0xFF);
            yBytes[1] = (byte) (poseY & 0xFF);
            yBytes[0] = (byte) (poseY >> 8 & 0xFF);
            String command = "AA000516" + byteToHex(xBytes) + byteToHex(yBytes)
                    + byteToHex(new byte[]{(byte) (Integer.parseInt("16", 16) + poseX + poseY & 0xFF)});
            LogUtil.d(tag, "dealLaserPoseData:" + command);
            sendLaserPose(command);
        }
    }

    /**
     * Returns without building anything until both map offsets are nonzero. Coordinates are
     * big-endian 16-bit values in tenths. Raw x 0xFF9C reads as 65436, becomes -100 after
     * subtracting 65536, and is drawn at originX - 10. Y is subtracted from originY because screen
     * y grows downward. The path is built locally and assigned at the end, so onDraw only sees
     * finished paths.
     */
    private void drawLaserPath(int count, byte[] bytes) {
        try {
            if (mapOffsetX == 0 || mapOffsetY == 0) {
                return;
            }
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                final int offset = 13;
                int step = 4;
                int x = (bytes[offset + i * step] << 8 & 0xFF00) + (bytes[offset + i * step + 1] & 0xFF);
                int y = (bytes[offset + i * step + 2] << 8 & 0xFF00) + (bytes[offset + i * step + 3] & 0xFF);
                if (x > Short.MAX_VALUE) {
                    x = originX + (x - 65536) / 10;
                } else {
                    x = originX + (x / 10);
                }
                if (y > Short.MAX_VALUE) {
                    y = originY - (y - 65536) / 10;
                } else {
                    y = originY - (y / 10);
                }
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                // The last point becomes the robot marker position and the pose that
                // dealLaserPoseData reports.
                if (i == count - 1) {
                    currentPosX = x;
                    currentPosY = y;
                    poseOffsetX = x - originX;
                    poseOffsetY = originY - y;
                }
                LogUtil.d(tag, "path-x:" + x + "--y:" + y + "--mMapOx:" + mapOffsetX + "--mMapOy:" + mapOffsetY + "--index:" + i);
            }
            laserPath = path;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pixel code 0 and code 1 each get their own color, and codes 2 and 3 share a third.
     */
    private void setPixelColor(int index, int value) {
        if (index == 0) {
            colors[value] = UIUtils.getColor(R.color.color_cbeded);
        } else if (index == 1) {
            colors[value] = UIUtils.getColor(R.color.text_color_1);
        } else {
            colors[value] = UIUtils.getColor(R.color.color_f9f9f9);
        }
    }

    /**
     * Decompresses everything after the 24-byte header with 100000 as the size argument, then
     * refines the result and turns it into the map bitmap. The finally block ends the loading
     * state even if any step throws.
     */
    private void decodeLaserMap(byte[] bytes, int map_width, int map_height) {
        try {
            byte[] target = new byte[bytes.length - 24];
            for (int i = 0; i < target.length; i++) {
                target[i] = bytes[24 + i];
            }
            byte[] byteBuff = Lz4Util.safeDecompressorByte(target, 100000);// 解析地图
            byteBuff = MapBeautify.mapBeautify(byteBuff, bytes[0], map_height, map_width, "", "");// 解析地图
            buildLaserMap(mapOffsetX, mapOffsetY, map_width, map_height, byteBuff);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (callBack != null && mapLoading) {
                mapLoading = false;
                boolean mapLoad = false;
                callBack.loadMap(mapLoad);
            }
        }
    }

    /**
     * 构建雷达地图
     */
    private void buildLaserMap(int mapOffsetX, int mapOffsetY, int map_width, int map_height, byte[] bytes) {
        // The size check uses long arithmetic so a large width times height cannot overflow. A
        // 100x100 map needs at least 2500 bytes, because each byte holds 4 pixels.
        AirPurifierLogger.appendAndLog(new StringBuilder("dealLaserMap-start-length:"), bytes.length, tag);
        if (map_width <= 0 || map_height <= 0 || (long) map_width * map_height > (long) bytes.length * 4) {
            LogUtil.d(tag, "dealLaserMap-size-err");
            return;
        }
        if (colors == null || colors.length < bytes.length * 4) {
            colors = new int[bytes.length * 4];
        }
        // 每个字节存4个像素，每个像素2位
        for (int i = 0; i < bytes.length; i++) {
            int k = 4 * i;
            // Two bits per pixel, most significant pair first: 0x9C (10 01 11 00) yields pixel
            // codes 2, 1, 3 and 0.
            int bit1 = (bytes[i] & (1 << 7)) >> 6 | (bytes[i] & (1 << 6)) >> 6;
            setPixelColor(bit1, k);
            int bit2 = (bytes[i] & (1 << 5)) >> 4 | (bytes[i] & (1 << 4)) >> 4;
            setPixelColor(bit2, (k + 1));
            int bit3 = (bytes[i] & (1 << 3)) >> 2 | (bytes[i] & (1 << 2)) >> 2;
            setPixelColor(bit3, (k + 2));
            int bit4 = (bytes[i] & (1 << 1)) | bytes[i] & 1;
            setPixelColor(bit4, k + 3);
        }
        // createBitmap reads the first width times height entries of colors row by row; a longer
        // buffer left from an earlier map is fine because the size check above passed.
        mapBitmap = Bitmap.createBitmap(colors, map_width, map_height, Bitmap.Config.ARGB_8888);
        LogUtil.d(tag, "dealLaserMap-end-length:" + bytes.length);
        PointBean pointBean = new PointBean();
        pointBean.setX(mapOffsetX);
        pointBean.setY(mapOffsetY);
        // One entry is added for each map that decodes successfully.
        mapPoints.add(pointBean);
    }

    /**
     * Scales the bitmap to exactly newWidth by newHeight, without keeping its aspect ratio.
     */
    public Bitmap getNewBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // 获得图片的宽，高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算缩放比例
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bm;
    }

    /**
     * First step of a chain: cloud config, then current record, then map bytes, then route bytes.
     * Each later callback keeps a reference to the one before it to reach sweeperKit and the
     * config url.
     */
    class CloudConfigCallback implements IThingCloudConfigCallback {
        private final IThingSweeperKit sweeperKit;

        CloudConfigCallback(IThingSweeperKit sweeperKit) {
            this.sweeperKit = sweeperKit;
        }

        @Override
        public void onConfigError(String code, String error) {
            BindLogger.logMessage("onConfigError:", code, "--", error, tag);
        }

        @Override
        public void onConfigSuccess(String url) {
            PrefixedLogger.log("onConfigSuccess:", url, tag);
            ThingUtils.getSweeperCurrentData(sweeperKit, devId, new SweeperPathResultCallback(this, url));
        }

    }

    class SweeperPathResultCallback implements IThingResultCallback<SweeperPathBean> {

        private final CloudConfigCallback cloudCallback;
        private final String url;

        SweeperPathResultCallback(CloudConfigCallback cloudCallback, String url) {
            this.cloudCallback = cloudCallback;
            this.url = url;
        }

        @Override
        public void onSuccess(SweeperPathBean result) {
            cloudCallback.sweeperKit.getCloudFileUrl(url, result.getMapPath());
            cloudCallback.sweeperKit.getSweeperByteData(url, result.getMapPath(), new MapByteDataListener(this, result));
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            BindLogger.logMessage("getSweeperCurrentData-onError:", errorCode, "--", errorMessage, tag);
        }
    }

    class MapByteDataListener implements IThingByteDataListener {

        private final SweeperPathResultCallback pathCallback;
        private final SweeperPathBean result;

        MapByteDataListener(SweeperPathResultCallback pathCallback, SweeperPathBean result) {
            this.pathCallback = pathCallback;
            this.result = result;
        }

        @Override
        public void onSweeperByteData(byte[] data) {
            dealLaserMapData(data);
            AirPurifierLogger.appendAndLog(new StringBuilder("onSweeperByteData-map:"), data.length, tag);
            // The route is requested only after the map bytes have been handled, and by then
            // dealLaserMapData has already set the offsets that drawLaserPath requires.
            pathCallback.cloudCallback.sweeperKit.getSweeperByteData(pathCallback.url, result.getRoutePath(), new PathByteDataListener(this));
        }

        @Override
        public void onFailure(int code, String error) {
            LogUtil.d(tag, "getSweeperCurrentData-onFailure:" + code + "--" + error);
        }
    }

    class PathByteDataListener implements IThingByteDataListener {

        private final MapByteDataListener mapListener;

        PathByteDataListener(MapByteDataListener mapListener) {
            this.mapListener = mapListener;
        }

        @Override
        public void onSweeperByteData(byte[] data) {
            dealLaserPathData(data);
            AirPurifierLogger.appendAndLog(new StringBuilder("onSweeperByteData-path:"), data.length, tag);
        }

        @Override
        public void onFailure(int code, String error) {
            LogUtil.d(tag, "getSweeperCurrentData-onFailure:" + code + "--" + error);
        }
    }

    /**
     * 初始化雷达机型 设备配置
     */
    public void initLaserConfig() {
        sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        requestCloudConfig(sweeperKit);
        startSweeperChannel(sweeperKit);
    }


    private void requestCloudConfig(IThingSweeperKit sweeperKit) {
        sweeperKit.updateCloudConfig(devId, new CloudConfigCallback(sweeperKit));
    }

    /**
     * Fetches the history list and loads only the map of its first record; no route is requested.
     */
    private void loadSweeperHistory(IThingSweeperKit sweeperKit) {
        ThingUtils.getSweeperHistoryData(sweeperKit, devId, new IThingResultCallback<SweeperHistory>() {
            @Override
            public void onSuccess(SweeperHistory result) {
                LogUtil.d(tag, "SweeperonSuccess:" + result.getDatas().size());
                List<SweeperHistoryBean> datas = result.getDatas();
                if (datas.size() > 0) {
                    SweeperHistoryBean bean = datas.get(0);
                    String fileUrl = sweeperKit.getCloudFileUrl(bean.getBucket(), bean.getFile());

                    sweeperKit.getSweeperByteData(bean.getBucket(), bean.getFile(), new IThingByteDataListener() {
                        @Override
                        public void onSweeperByteData(byte[] data) {

                            dealLaserMapData(data);
                            AirPurifierLogger.appendAndLog(new StringBuilder("onSweeperByteData:"), data.length, tag);
                        }

                        @Override
                        public void onFailure(int code, String error) {

                        }
                    });
                    PrefixedLogger.log("fileUrl:", fileUrl, tag);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                BindLogger.logMessage("SweeperonError:", errorCode, "--", errorMessage, tag);
            }
        });
    }

    /**
     * Frames for other devices are ignored. Type 0 is map data and any other type is treated as
     * route data.
     */
    private void startSweeperChannel(final IThingSweeperKit sweeperKit) {
        sweeperKit.startConnectSweeperByteDataChannel(new IThingSweeperByteDataListener() {
            @Override
            public void onFailure(int code, String error) {
                LogUtil.d(tag, "onFailure:" + code + "--" + error);
            }

            @Override
            public void onSweeperByteData(SweeperByteData result) {
                byte[] data = result.getData();
                if (devId.equals(result.getDevId())) {
                    int type = result.getType();
                    if (type == 0) {
                        dealLaserMapData(data);
                    } else {
                        dealLaserPathData(data);
                    }
                    LogUtil.d(tag, "onSweeperByteData:" + data.length + "---type:" + type);
                } else {
                    LogUtil.d(tag, "onSweeperByteData-other-id" + result.getDevId());
                }
            }
        });
    }

    /**
     * Gyroscope mode stops the transfer connection and unregisters both listeners, while laser
     * mode stops the sweeper channels. Nulling mRunnable makes a second call skip the removal.
     */
    public void onDestroy() {
        if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            ThingHomeSdk.getTransferInstance().stopConnect();
            ThingHomeSdk.getTransferInstance().unRegisterTransferDataListener(transferDataCallback);
            ThingHomeSdk.getTransferInstance().unRegisterTransferCallback(transferCallback);
        } else if (sweeperKit != null) {
            sweeperKit.stopConnectSweeperDataChannel();
            sweeperKit.stopConnectSweeperByteDataChannel();
        }
        if (handler != null && mRunnable != null) {
            handler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
    }

    /**
     * Stops only the redraw loop, for history playback where no data channel was opened.
     */
    public void onDestoryHistory() {
        if (handler != null && mRunnable != null) {
            handler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
    }

    /**
     * Called after history loading in every outcome, so live points are appended after any
     * replayed history.
     */
    public void startGyroscopeRegister() {
        LogUtil.d(tag, "startGyroscopeRegister");
        ThingHomeSdk.getTransferInstance().registerTransferDataListener(transferDataCallback);
        ThingHomeSdk.getTransferInstance().startConnect();
        ThingHomeSdk.getTransferInstance().registerTransferCallback(transferCallback);
    }

    /**
     * Only acts in gyroscope mode with points present. The actual wipe happens in onDraw, which
     * sees the empty list together with isClear.
     */
    public void clearPathData() {
        if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            if (pathPoints != null && pathPoints.size() != 0) {
                LogUtil.d(tag, "clearPathData");
                isClear = true;
                pathPoints.clear();
            }
        }
    }

    /**
     * Success and error results of the pose command are ignored.
     */
    private void sendLaserPose(String paramJson) {
        TuyaDeviceHandleUtils.getInstance().startLaserPose(paramJson, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String code, String error) {
            }
        });
    }

    /**
     * Requests pages of 500 records, passing each page's start row into the next request, and
     * collects all hex strings. After the last page, history is replayed only if historyModel is
     * above 0 or the last record ended at most five minutes ago. With endTime 1000 s, a current
     * time of 1250 replays and 1400 does not. The live channel is started in every outcome,
     * including a null result and an error.
     */
    public void getGyroscopeLastPath(int historyModel, String start) {
        HashMap<String, Object> pathMap = new HashMap<>();
        pathMap.put("devId", devId);
        pathMap.put("size", 500);
        pathMap.put("start", start);
        ThingHomeSdk.getRequestInstance().requestWithApiName("tuya.m.device.media.latest", "2.0", pathMap, HistoryRecordBean.class, new IThingDataCallback<HistoryRecordBean>() {
            @Override
            public void onSuccess(HistoryRecordBean result) {
                if (result != null && result.getDataList() != null) {
                    hexPathList.addAll(result.getDataList());
                    if (result.isHasNext()) {
                        getGyroscopeLastPath(historyModel, result.getStartRow());
                        return;
                    }
                    // 秒
                    long endSeconds = result.getEndTime() + 5 * 60L;
                    long now = System.currentTimeMillis() / 1000L;
                    if (historyModel > 0 || now <= endSeconds) {
                        if (hexPathList.size() > 0) {
                            // 处理扫地机的历史记录
                            dealGyroscopeLastPath(hexPathList);
                        }
                    }
                    LogUtil.d(tag, "getGyroscopeLastPath:" +
                            "onSuccess--" + JSON.toJSONString(result));
                    startGyroscopeRegister();
                } else {
                    startGyroscopeRegister();
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogAppender.appendAndLog(new StringBuilder("getGyroscopeLastPath:errorCode--").append(errorCode).append("---").append(errorMessage).append("--devid:"), devId, tag);
                startGyroscopeRegister();
            }
        });
    }

    public void initGyroscopePath(List<PointBean> list) {
        // An empty list leaves the current points unchanged; a non-empty one replaces the list
        // reference.
        if (list.size() > 0) {
            pathPoints = list;
        }
    }

    /**
     * loadMap(true) marks the start of loading and loadMap(false) its end.
     */
    public interface CallBack {
        void loadMap(boolean loading);
    }
}
