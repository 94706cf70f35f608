/*
 * Renders a robot cleaner's map on a SurfaceView in one of two modes chosen by deviceType:
 * gyroscope devices plot a trail of squares from 3-byte grid points, and laser devices decode map
 * and path frames into mapBitmap and a Path. setDevice, or the dealGyroscopeHistoryPath and
 * dealLaserHistoryPath entry points, store the caller's Handler and CallBack and load the data.
 * onStartDraw then posts DrawMapPathRunnable, which repaints through drawPath every 20 ms. The
 * shared matrix carries pan and zoom from touch handling into drawing and is mirrored to a
 * MatrixCallback. offsetX, offsetY and scale turn touch coordinates back into map space for the
 * zone hit tests and for the hex commands sent through sendLaserCommand. onDestroy closes the data
 * channels and stops the redraw loop.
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
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.calverex.smart.android.sweeper.IThingSweeperByteDataListener;
import com.calverex.smart.android.sweeper.bean.SweeperByteData;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.TransferDataBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.home.sdk.callback.IThingTransferCallback;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.quatator.library.framwork.factory.ThreadPoolProxyFactory;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.Lz4Util;
import com.quatator.library.utils.ScreenUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HistoryRecordBean;
import com.quatator.robotlife.bean.PointBean;
import com.quatator.robotlife.mapprocessor.MapBeautify;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.uitils.iot.ThingUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.quatator.robotlife.widget.ChecksumHelper;
import app.logging.ErrorLogHelper;
import text.ConcatHelper;

public class RobotMapTextureView extends SurfaceView {
    /**
     * When true, drawPath draws the plan rectangles through drawPlanSquares; set by
     * setShowPlanSquare.
     */
    public boolean showPoseSquare;
    /**
     * When true, drawPath draws the forbidden rectangles through drawForbidSquares; set by
     * setShowForbidSquare.
     */
    public boolean showPoseSquare1;
    /**
     * Set as soon as a second pointer appears and cleared only on the next ACTION_DOWN, so panning
     * stays off for the rest of a gesture that ever had two fingers.
     */
    public boolean multiTouch;
    /**
     * Position of ACTION_DOWN, used by onTouchEvent for the 20-pixel threshold before a move
     * counts as a pan.
     */
    public int down_x;
    public int down_y;
    /**
     * Position of the previous move event; each pan step translates by the difference from it.
     */
    public int last_x;
    /**
     * Fixed screen anchor from initScreenOrigin; the map bitmap is centred on it and toScreenPoint
     * and computeRect undo zoom around it.
     */
    public int originY;
    public int last_y;
    public int originX;
    public String deviceId;
    /**
     * ARGB buffer that setMapPixelColor fills and decodeLaserMap turns into mapBitmap; it is
     * reused while large enough for the next map.
     */
    public int[] mapPixels;
    public int deviceType;
    public Bitmap mapBitmap;
    public Paint pointPaint;
    public int mCurrentLaserPointX;
    /**
     * Created once and queued again on every map frame, so each run decodes whatever laserMapData
     * holds when it starts.
     */
    public DealLaserMapTask laserMapTask;
    public int mCurrentLaserPointY;
    public DealLaserPathTask laserPathTask;
    /**
     * Latest laser path frame; while null, getLaserLastPath returns zeros and dealLaserPoseData
     * sends nothing.
     */
    public byte[] laserPathData;
    public MatrixCallback matrixCallback;
    public byte[] laserMapData;
    /**
     * In map management mode decodeLaserMap lowers centerY by 300, which moves the centred map 300
     * pixels further down.
     */
    public boolean mIsMapManagement;
    public Bitmap currentPositionBitmap;
    /**
     * Grid offset from header bytes 14–15 divided by 10; added to the charger position in drawPath
     * and in the charger hit tests.
     */
    public int mCurrentLaserOffsetX;
    public int mCurrentLaserOffsetY;
    public Bitmap rechargeBitmap;
    public Bitmap pointIconBitmap;
    public Paint pathPaint;
    /**
     * Screen offset of the last parsed path point from currentX (and, for Y, from currentY with up
     * positive), set by parseLaserPath.
     */
    public int laserPathOffsetX;
    public Paint thickIconPaint;
    public int laserPathOffsetY;
    public Paint fillPaint;
    /**
     * Caller-supplied Handler that runs the redraw loop; while it is null, onStartDraw posts
     * nothing.
     */
    public Handler handler;
    public Paint strokePaint;
    /**
     * Single redraw runnable; removed from the handler when the surface is destroyed and in
     * onDestroy and onDestroyHistory.
     */
    public DrawMapPathRunnable drawRunnable;
    public Paint squarePaint;
    public IThingSweeperKit sweeperKit;
    public Paint squareStrokePaint;
    public CallBack mCallBack;
    public Paint roundRectPaint;
    public Paint textPaint;
    /**
     * Set when clearPathData empties a non-empty gyroscope list, so the runnable redraws once more
     * with no points and drawPath's reset branch runs; drawPath clears it again there.
     */
    public boolean pathCleared;
    /**
     * In gyroscope mode, the running screen position of the newest trail point; in laser mode, the
     * anchor that path points and the charger position are measured from.
     */
    public int currentY;
    public int currentX;
    /**
     * While true, dealData and dealGyroscopeData drop incoming points.
     */
    public boolean deviceStatusPause;
    public boolean mIsLoadHistoryMap;
    public SurfaceHolder holder;
    /**
     * Number of points consumed so far; at 0 the next point takes startX/startY as its predecessor
     * and keeps the current screen position instead of stepping.
     */
    public int drawIndex;
    /**
     * Set once surfaceCreated has run; the redraw runnable draws nothing before that.
     */
    public boolean surfaceReady;
    /**
     * Canvas locked by the most recent drawPath or surfaceCreated; drawOtherSquares paints on it,
     * so it is only valid inside drawPath.
     */
    public Canvas mCanvas;
    public boolean surfaceDestroyed;
    public Path path;
    /**
     * True between onScaleBegin and onScaleEnd; blocks panning and pauses the redraw runnable.
     */
    public boolean scaling;
    public int pathSize;
    public boolean dragging;
    public boolean showPointSquare;
    public String logTag = "RobotMapTextureView";
    /**
     * Gyroscope grid points set by initGyroscopePath and consumed by drawHistoryPoints and
     * addNextGyroscopePoint from drawIndex onward.
     */
    public List<PointBean> mapPointsray = new ArrayList<>();
    /**
     * Hex strings gathered across the paged history requests; cleared by loadGyroscopeHistory
     * before the first page.
     */
    public List<String> historyRawList = new ArrayList<>();
    /**
     * Side length of each trail square; offsetLeft and offsetRight subtract and add half of it
     * around a point.
     */
    public final int squareSizeDefault = UIUtils.dp2Px(16);
    public Matrix matrix = new Matrix();
    /**
     * Screen pixels per grid unit of gyroscope motion; a point whose x is 2 more than its
     * predecessor moves currentX by 2 * stepX.
     */
    public int stepX = UIUtils.dp2Px(5);
    public int stepY = UIUtils.dp2Px(5);
    /**
     * Grid coordinate taken as the predecessor of the first point, so the trail starts at the
     * current screen position.
     */
    public int startX = 128;
    public int startY = 128;
    public int prevX = 128;
    public int prevY = 128;
    /**
     * Screen-space trail points that drawPointTrail paints; rebuilt by dealGyroscopeData and
     * appended to by dealData and the history replay methods.
     */
    public List<PointBean> mCurrentAllData = new ArrayList<>();
    /**
     * Plan rectangles in touch coordinates, added by addPlanData and drawn through computeRect.
     */
    public List<DrawSquareBean> mPlanSquareArray = new ArrayList<>();
    /**
     * 存放禁区数据
     */
    public String forbiddenStr = "";
    /**
     * Forbidden rectangles in touch coordinates, added by addForbidData; also used by
     * isInForbidZone and isPlanInForbidZone.
     */
    public List<DrawSquareBean> mForbiddenSquareArray = new ArrayList<>();

    /**
     * 陀螺仪回调
     */
    public IThingDataCallback<TransferDataBean> transferDataCallback = new IThingDataCallback<TransferDataBean>() {
        // A frame starts with a 16-bit little-endian point count; a count of 0 clears the trail,
        // and frames of 13 bytes or fewer with a non-zero count are ignored.
        @Override
        public void onSuccess(TransferDataBean transferDataBean) {
            byte[] data = transferDataBean.getData();
            // Example: data[0] = 0x05 and data[1] = 0x01 give 5 + 256 = 261.
            pathSize = (data[0] & 0xff) + ((data[1] << 8) & 0xff00);
            if (pathSize == 0) {
                clearPathData();
                return;
            }
            // The payload after the 13-byte header is cut to a multiple of 6 bytes; with 20
            // payload bytes, 2 are dropped, leaving 18 bytes that dealData reads as six 3-byte
            // points.
            if (data.length > 13) {
                int newByte = data.length - 13;
                newByte = newByte % 6;
                if (newByte != 0) {
                    data = Arrays.copyOfRange(data, 0, data.length - newByte);
                }
                dealData(13, data);
            }
        }

        @Override
        public void onError(String errorCode, String errorMessage) {

        }
    };
    /**
     * Registered and unregistered together with transferDataCallback; connection results are not
     * acted on.
     */
    public IThingTransferCallback transferCallback = new IThingTransferCallback() {
        @Override
        public void onConnectError(String errorCode, String errorMessage) {

        }

        @Override
        public void onConnectSuccess() {

        }
    };
    /**
     * Pinch zoom multiplies the matrix about the gesture focus, forwards the same factor to
     * matrixCallback and redraws at once instead of waiting for the runnable.
     */
    public ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float mSun = detector.getScaleFactor();
            matrix.postScale(mSun, mSun, detector.getFocusX(), detector.getFocusY());
            if (matrixCallback != null) {
                matrixCallback.postScale(mSun, mSun, detector.getFocusX(), detector.getFocusY());
            }
            LogUtil.d("MainActivityA", "");
            drawPath();
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            scaling = true;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            scaling = false;
        }
    });
    /**
     * Robot position from the map header divided by 10; -1 until a map frame arrives, and while
     * -1, drawPath skips the laser map and dealLaserPathData skips path parsing.
     */
    public int mCurrentLaserRobotX = -1;
    public int mCurrentLaserRobotY = -1;
    /**
     * 真实的位姿
     */
    public int poseX = -1;
    /**
     * 真实的位姿
     */
    public int poseY = -1;
    /**
     * notifyLoadFinished and dealHistoryLaserMapData report the end of loading only while this is
     * true, so they report it at most once.
     */
    public boolean firstLoad = true;
    /**
     * decodeLaserMap resets the matrix for a changed map only while this is true.
     */
    public boolean editSetting = false;
    /**
     * True from loadMap(true) until loadMap(false); notifyLoadFinished does nothing unless it is
     * set.
     */
    public boolean loadingMap = false;
    /**
     * 当前位置点
     */
    public boolean ismCurrentPoint = true;
    /**
     * Zoom factor used by every coordinate conversion; the runnable sets it to targetScale when it
     * applies the initial zoom, and resetMapMatrix restores it.
     */
    public float scale = 3.2F;
    public float targetScale = 3.2F;
    /**
     * Centre of the map's occupied cells in screen coordinates; applyCenterOffset moves this point
     * onto originX/originY.
     */
    public int centerX = 0;
    public int centerY = 0;
    /**
     * Translation applied by applyCenterOffset; hit tests and command builders remove it, using it
     * as-is when positive and multiplied by scale otherwise.
     */
    public int offsetY = 0;
    public int offsetX = 0;
    /**
     * Defaults to 601 and is overwritten from header bytes 4–5 of each map frame.
     */
    public int mapWidth = 601;
    public int mapHeight = 601;
    /**
     * Grid values after DividedMapView, used by the blank-cell checks; filled with 3 when no
     * usable map frame arrives.
     */
    public byte[] mapBytes = new byte[601 * 601];
    public List<PointBean> laserRobotPoints = new ArrayList<>();
    /**
     * Lookup for hexStringToBytes: a character's index in this string is its nibble value.
     */
    public String hexStr = "0123456789ABCDEF";
    /**
     * Set from the byte-channel callback: TRUE for a path frame longer than 13 bytes, FALSE
     * otherwise.
     */
    public MutableLiveData<Boolean> hasPathData = new MutableLiveData<>();
    public boolean isReal = true;
    /**
     * Keeps onStartDraw from posting a second copy of the runnable; cleared whenever the runnable
     * is removed.
     */
    public boolean drawScheduled = false;
    /**
     * applyCenterOffset runs once while this is true; resetMapMatrix and setFirstFirstTranslate
     * re-arm it.
     */
    public boolean needInitTranslate = true;
    /**
     * The runnable applies targetScale to the matrix once while this is true; setScaleRatio also
     * writes scale directly only while it is set.
     */
    public boolean needInitScale = true;
    /**
     * For history maps decodeLaserMap takes the zoom from the map's extent instead of
     * setScaleRatio.
     */
    public boolean isHistoryMap = false;
    /**
     * When false, onTouchEvent neither feeds the pinch detector nor pans.
     */
    boolean isCanScale = true;
    public Context context;

    /**
     * Receives every scale and pan applied to matrix, with the same arguments, so another view can
     * follow the map's transform.
     */
    public interface MatrixCallback {
        /**
         * 统一的Matrix缩放方法回调
         *
         * @param sx 缩放值X方向
         * @param sy 缩放值Y方向
         * @param px 缩放中心x
         * @param py 缩放中心y
         */
        void postScale(float sx, float sy, float px, float py);

        /**
         * 统一的Matrix偏移方法回调
         *
         * @param dx 缩放值X方向
         * @param dy 缩放值Y方向
         */
        void postTranslate(int dx, int dy);
    }

    /**
     * Told loadMap(true) when loading starts and loadMap(false) when the first draw or a failure
     * ends it.
     */
    public interface CallBack {
        /**
         * 加载地图
         *
         * @param isLoading 是否加载中
         */
        void loadMap(boolean isLoading);
    }

    public RobotMapTextureView(Context context) {
        this(context, null);
    }

    public RobotMapTextureView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * context must be set before initSurface, because initScreenOrigin passes this field to
     * ScreenUtils.
     */
    public RobotMapTextureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initSurface();
    }

    /**
     * Replays mapPointsray from drawIndex into mCurrentAllData and repaints the whole trail after
     * each point; the loop stops once about 10 ms have passed, so a later call resumes where
     * drawIndex stopped.
     */
    public final void drawHistoryPoints(Canvas canvas) {
        long ms1 = System.currentTimeMillis();
        long ms2 = 0L;
        while (drawIndex < mapPointsray.size() && ms2 - ms1 < 10L) {
            int pointX = mapPointsray.get(drawIndex).getX();
            int pointY = mapPointsray.get(drawIndex).getY();
            int cx;
            int cy;
            // The first point is paired with startX/startY and does not move currentX/currentY, so
            // it lands at the current screen position.
            if (drawIndex == 0) {
                cx = startX;
                cy = startY;
            } else {
                cx = mapPointsray.get(drawIndex - 1).getX();
                cy = mapPointsray.get(drawIndex - 1).getY();
            }
            if (drawIndex != 0) {
                // Example: predecessor (128, 128), point (130, 127) and step s move currentX by
                // +2s and currentY by -s.
                currentX = (pointX - cx) * stepX + currentX;
                currentY = (pointY - cy) * stepY + currentY;
            }
            PointBean bean = new PointBean(currentX, currentY);
            mCurrentAllData.add(bean);
            canvas.save();
            drawPointTrail(canvas);
            ms2 = System.currentTimeMillis();
            canvas.restore();
            // At the last point, history mode ends the loading indicator and firstLoad is cleared,
            // as in finishHistoryLoading.
            if (drawIndex == mapPointsray.size() - 1) {
                if (mIsLoadHistoryMap) {
                    if (mCallBack != null) {
                        mCallBack.loadMap(false);
                        loadingMap = false;
                    }
                }
                if (firstLoad) {
                    firstLoad = false;
                }
            }
            drawIndex++;
        }
    }

    public final byte charToByteValue(char c) {
        return (byte) "-".indexOf(c);
    }

    /**
     * Each call queues the same runnable again, so several frames in quick succession may all
     * decode the newest laserMapData.
     */
    public final void startLaserMapTask() {
        if (laserMapTask == null) {
            laserMapTask = new DealLaserMapTask();
        }
        ThreadPoolProxyFactory.createNormalThreadPoolProxy().execute(laserMapTask);
    }

    public final void startLaserPathTask() {
        if (laserPathTask == null) {
            laserPathTask = new DealLaserPathTask();
        }
        ThreadPoolProxyFactory.createNormalThreadPoolProxy().execute(laserPathTask);
    }

    /**
     * 按栅格值设置地图像素颜色：0 空白，1 障碍，其余为背景
     */
    public final void setMapPixelColor(byte value, int index) {
        // Indexes into mapPixels, which decodeLaserMap sizes to at least width * height before
        // getCustomOffsetData calls this.
        if (value == 0) {
            mapPixels[index] = UIUtils.getColor(R.color.color_map_background);
            return;
        }
        if (value == 1) {
            mapPixels[index] = UIUtils.getColor(R.color.text_color_1);
            return;
        }
        // Every value other than 0 and 1 gets the background colour, so those cells blend with the
        // cleared canvas.
        mapPixels[index] = UIUtils.getColor(com.quatator.library.R.color.background);
    }

    /**
     * Advances one point exactly like one pass of drawHistoryPoints but draws nothing; drawIndex
     * must be below mapPointsray.size().
     */
    public final void addNextGyroscopePoint(PointBean point) {
        int pointX = mapPointsray.get(drawIndex).getX();
        int pointY = mapPointsray.get(drawIndex).getY();
        int cx;
        int cy;
        if (drawIndex == 0) {
            cx = startX;
            cy = startY;
        } else {
            cx = mapPointsray.get(drawIndex - 1).getX();
            cy = mapPointsray.get(drawIndex - 1).getY();
        }
        if (drawIndex != 0) {
            currentX = (pointX - cx) * stepX + currentX;
            currentY = (pointY - cy) * stepY + currentY;
        }
        PointBean bean = new PointBean(currentX, currentY);
        mCurrentAllData.add(bean);
        drawIndex++;
    }

    /**
     * Unpacks a 2-bit-per-cell grid, passes it through DividedMapView, records the map centre and
     * colours, and builds mapBitmap; ending the loading indicator on success is left to drawPath.
     */
    public final void decodeLaserMap(int robotX, int robotY, int width, int height, byte[] data) {
        long totalSize = (long) width * height;
        // Needs ceil(width * height / 4) packed bytes; a 601 x 601 map has 361201 cells and so
        // needs 90301 bytes. totalSize is a long so the product cannot overflow in the check.
        if (width <= 0 || height <= 0 || data == null || (totalSize + 3) / 4 > data.length) {
            notifyLoadFinished();
            return;
        }
        if (mapPixels == null || mapPixels.length < width * height) {
            mapPixels = new int[width * height];
        }
        int size = width * height;
        try {
            // 每个字节打包 4 个 2 位的栅格值
            byte[] pixels = new byte[size];
            // Each packed byte holds four cells, high bits first: 0b01001011 yields 1, 0, 2, 3.
            int packedLength = (size + 3) / 4;
            for (int i = 0; i < packedLength; i++) {
                byte packed = data[i];
                int value1 = (packed & 0xc0) >> 6;
                int value2 = (packed & 0x30) >> 4;
                int value3 = (packed & 0xc) >> 2;
                int value4 = packed & 3;
                // For the last packed byte only its top two bits are stored, at i * 4, which is
                // always inside pixels because i * 4 is at most size - 1.
                if (i != packedLength - 1) {
                    int pos = i * 4;
                    pixels[pos] = (byte) value1;
                    pixels[pos + 1] = (byte) value2;
                    pixels[pos + 2] = (byte) value3;
                    pixels[pos + 3] = (byte) value4;
                } else {
                    pixels[i * 4] = (byte) value1;
                }
            }
            byte[] dividedMap = MapViewer.getInstance().DividedMapView(width, height, pixels);
            // The comparison runs before mapBytes is overwritten below; reversing the order would
            // always find the maps equal.
            boolean mapChanged = !Arrays.equals(mapBytes, dividedMap) && editSetting;
            if (dividedMap.length != mapBytes.length) {
                mapBytes = new byte[dividedMap.length];
            }
            System.arraycopy(dividedMap, 0, mapBytes, 0, dividedMap.length);
            // Besides the centre and zoom, this call colours mapPixels through setMapPixelColor,
            // so it must run before createBitmap.
            float[] customOffsetData = getCustomOffsetData(dividedMap, width, height);
            centerX = UIUtils.getFloatToInt(customOffsetData[0]);
            if (mIsMapManagement) {
                // Lowering centerY by 300 makes applyCenterOffset's dy 300 larger, shifting the
                // map down by that much.
                centerY = UIUtils.getFloatToInt(customOffsetData[1]) - 300;
            } else {
                centerY = UIUtils.getFloatToInt(customOffsetData[1]);
            }
            if (mapChanged) {
                resetMapMatrix();
            }
            // scale and targetScale both take the extent-based zoom, rounded by
            // UIUtils.getFloatDecimal to one decimal.
            if (isHistoryMap) {
                scale = targetScale = UIUtils.getFloatDecimal(customOffsetData[2], 1);
            }
            // createBitmap reads only the first width * height entries, so a larger buffer left
            // from an earlier map does no harm.
            mapBitmap = Bitmap.createBitmap(mapPixels, width, height, Bitmap.Config.ARGB_8888);
            PointBean bean = new PointBean();
            bean.setX(robotX);
            bean.setY(robotY);
            laserRobotPoints.add(bean);
        } catch (Exception e) {
            e.printStackTrace();
            notifyLoadFinished();
        }
    }

    /**
     * History is loaded whether or not the cloud config update succeeds.
     */
    public final void updateSweeperConfig(IThingSweeperKit sweeperKit) {
        sweeperKit.updateCloudConfig(deviceId, new IThingResultCallback<String>() {

            @Override
            public void onSuccess(String bucket) {
                loadSweeperHistory(sweeperKit);
            }

            @Override
            public void onError(String errorCode, String error) {
                BindLogger.logMessage("sweeperonError:", errorCode, "--", error, logTag);
                loadSweeperHistory(sweeperKit);
            }
        });
    }

    /**
     * Only the first history record is fetched; its bytes go through dealLaserMapData, the same
     * path as a live map frame. With an empty list nothing further happens.
     */
    public final void loadSweeperHistory(IThingSweeperKit sweeperKit) {
        ThingUtils.getSweeperHistoryData(sweeperKit, deviceId, new IThingResultCallback<SweeperHistory>() {
            @Override
            public void onSuccess(SweeperHistory sweeperHistory) {
                List<SweeperHistoryBean> sweeperHistoryList = sweeperHistory.getDatas();
                if (sweeperHistoryList.size() > 0) {
                    SweeperHistoryBean bean = sweeperHistoryList.get(0);
                    sweeperKit.getCloudFileUrl(bean.getBucket(), bean.getFile());
                    sweeperKit.getSweeperByteData(bean.getBucket(), bean.getFile(), new IThingByteDataListener() {
                        @Override
                        public void onSweeperByteData(byte[] bytes) {
                            dealLaserMapData(bytes);
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMessage) {

                        }
                    });
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                BindLogger.logMessage("SweeperonError:", errorCode, "--", errorMessage, logTag);
            }
        });
    }

    /**
     * Decodes a resource as ARGB_8888 with an inSampleSize of 5, so the bitmap is smaller than the
     * source image.
     */
    public final Bitmap decodeBitmapResource(int id) {
        // 获取资源图片
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inJustDecodeBounds = false;
        opt.inSampleSize = 5;
        return BitmapFactory.decodeResource(getResources(), id, opt);
    }

    /**
     * Moves a point toward originX/originY by (scale - 1) / scale of its distance, which equals
     * origin + (x - origin) / scale; with origin 500, scale 2 and x 700 the result is 600. This
     * undoes a zoom about the origin.
     */
    public final float[] toScreenPoint(float x, float y) {
        float x1, y1;
        if (x < originX) {
            x1 = x + (originX - x) * (scale - 1) / scale;
        } else if (x > originX) {
            x1 = x - (x - originX) * (scale - 1) / scale;
        } else {
            x1 = x;
        }
        if (y < originY) {
            y1 = y + (originY - y) * (scale - 1) / scale;
        } else if (y > originY) {
            y1 = y - (y - originY) * (scale - 1) / scale;
        } else {
            y1 = y;
        }
        return new float[]{x1, y1};
    }

    /**
     * 按地图有效范围计算初始缩放比例
     */
    public final float getScaleByMapSize(int size) {
        // Between 189 and 399 the zoom is 720 / size: 300 gives 2.4, 189 gives about 3.81 and 399
        // about 1.80.
        if (size >= 400) {
            return 2.0F;
        }
        if (size > 188) {
            return 600.0F / size * 1.2F;
        }
        return 3.2F;
    }

    /**
     * Undoes the zoom for a rectangle: the centre moves as in toScreenPoint and each side shrinks
     * by scale. With origin (500, 500), scale 2 and rect (600, 500, 800, 600), the centre (700,
     * 550) becomes (600, 525), the half sizes become 50 and 25, and the result is (550, 500, 650,
     * 550).
     */
    public final float[] computeRect(float left, float top, float right, float bottom) {

        float w = right - left;
        float h = bottom - top;

        //imgCoordX, imgCoordY为矩形中心点在矩形内的坐标
        float imgCoordX = left + w / 2;
        float imgCoordY = top + h / 2;

        //算出矩阵中心点到屏幕的距离
        float moveX;
        float moveY;

        if (imgCoordX < originX) {
            moveX = (originX - imgCoordX) * (scale - 1) / scale;
            imgCoordX = imgCoordX + moveX;
        } else if (imgCoordX > originX) {
            moveX = (imgCoordX - originX) * (scale - 1) / scale;
            imgCoordX = imgCoordX - moveX;
        }

        if (imgCoordY < originY) {
            moveY = (originY - imgCoordY) * (scale - 1) / scale;
            imgCoordY = imgCoordY + moveY;
        } else if (imgCoordY > originY) {
            moveY = (imgCoordY - originY) * (scale - 1) / scale;
            imgCoordY = imgCoordY - moveY;
        }

        //得到图片显示在屏幕时的X与Y
        float actualImgX = imgCoordX - (w / (scale * 2));
        float actualImgY = imgCoordY - (h / (scale * 2));

        return new float[]{actualImgX, actualImgY, (w / (scale * 2)) + imgCoordX, (h / (scale *
                2)) + imgCoordY};
    }

    /**
     * Same completion step that drawHistoryPoints runs at its last point.
     */
    public final void finishHistoryLoading() {
        if (mIsLoadHistoryMap) {
            if (mCallBack != null) {
                mCallBack.loadMap(false);
                loadingMap = false;
            }
        }
        if (firstLoad) {
            firstLoad = false;
        }
    }

    /**
     * Computes the screen origin and paints first, then hooks the surface lifecycle that gates
     * drawing.
     */
    public final void initSurface() {
        initScreenOrigin();
        initPaints();
        holder = getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                // lockCanvas can return null; drawColor then throws, the exception is printed, and
                // the finally block unlocks only a non-null canvas.
                mCanvas = holder.lockCanvas();
                try {
                    mCanvas.drawColor(UIUtils.getColor(com.quatator.library.R.color.background));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (mCanvas != null) {
                        holder.unlockCanvasAndPost(mCanvas);
                    }
                }
                //surfaceDestroyed 后回来每次都需要从新onStartDraw() 和 drawPath()
                if (surfaceDestroyed) {
                    drawPath();
                    onStartDraw();
                }
                surfaceDestroyed = false;
                surfaceReady = true;
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                //暂停绘制防止切换驱动
                if (handler != null && drawRunnable != null) {
                    handler.removeCallbacks(drawRunnable);
                    surfaceDestroyed = true;
                    drawScheduled = false;
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

            }
        });
        setFocusable(true);
        setKeepScreenOn(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Starts the paged history request with an empty start row; getGyroscopeLastPath opens the
     * live channel once paging ends.
     */
    public final void loadGyroscopeHistory(int historyGyroscope) {
        historyRawList.clear();
        getGyroscopeLastPath(historyGyroscope, "");
    }

    /**
     * Builds every Paint once; the trail, plan and icon paints get their colours from
     * PaintColorHelper.applyColor with three candidate colours each.
     */
    public final void initPaints() {
        //绿色填充
        fillPaint = new Paint();
        //绿色描边
        strokePaint = new Paint();
        PaintColorHelper.applyColor(getResources(), R.color.color_cbeded_useer,
                getResources().getColor(R.color.color_cbeded), getResources().getColor(R.color.color_cbeded_okp), fillPaint);
        fillPaint.setStyle(Paint.Style.FILL);

        PaintColorHelper.applyColor(getResources(), R.color.color_plan_useer_stroke,
                getResources().getColor(R.color.color_stroke), getResources().getColor(R.color.color_okp_stroke), strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1.5f);

        squarePaint = new Paint();
        squareStrokePaint = new Paint();
        PaintColorHelper.applyColor(getResources(), R.color.color_plan_useer_square,
                getResources().getColor(R.color.color_plan_square), getResources().getColor(R.color.color_plan_okp_square), squarePaint);
        squarePaint.setStyle(Paint.Style.FILL);

        PaintColorHelper.applyColor(getResources(), R.color.color_plan_useer_stroke,
                getResources().getColor(R.color.color_plan_stroke), getResources().getColor(R.color.color_plan_okp_stroke), squareStrokePaint);
        squareStrokePaint.setStyle(Paint.Style.STROKE);
        squareStrokePaint.setStrokeWidth(0.5f);

        roundRectPaint = new Paint();
        roundRectPaint.setColor(UIUtils.getColor(R.color.color_round_rect));

        roundRectPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(3);
        textPaint.setTextSize(6.8f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(UIUtils.getColor(R.color.white));

        // Wide anti-aliased stroke with rounded corners, used when drawing the gyroscope position
        // bitmap.
        thickIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PaintColorHelper.applyColor(getResources(), R.color.color_cbeded_useer,
                getResources().getColor(R.color.color_cbeded), getResources().getColor(R.color.color_cbeded_okp), thickIconPaint);
        thickIconPaint.setAntiAlias(true);
        thickIconPaint.setStrokeWidth(25f);
        thickIconPaint.setStyle(Paint.Style.STROKE);
        CornerPathEffect effect = new CornerPathEffect(10);
        thickIconPaint.setPathEffect(effect);

        // One-pixel white stroke used both for the laser path and as the paint for the map bitmap.
        pathPaint = new Paint();
        pathPaint.setColor(UIUtils.getColor(R.color.white));
        pathPaint.setAntiAlias(true);
        pathPaint.setStrokeWidth(1f);
        pathPaint.setStyle(Paint.Style.STROKE);
        CornerPathEffect effect1 = new CornerPathEffect(1);
        pathPaint.setPathEffect(effect1);

        pointPaint = new Paint();
        pointPaint.setColor(UIUtils.getColor(R.color.color_35bcfd));
        pointPaint.setAntiAlias(true);
        pointPaint.setStrokeWidth(4f);
        pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Sets the trail start and the zoom origin to the same point: horizontally centred, and
     * vertically centred in the height left after dp2Px(331). On a 1080 x 2340 screen where
     * dp2Px(331) is 993, this gives (540, 673).
     */
    public final void initScreenOrigin() {
        int w = ScreenUtils.getScreenWidth(context);
        int h = ScreenUtils.getScreenHeight(context);
        currentX = w / 2;
        currentY = (h - UIUtils.dp2Px(331)) / 2;
        originY = currentY;
        originX = currentX;
    }

    /**
     * Only laser devices store rectangles; coordinates stay in touch space and are converted
     * through computeRect at draw time.
     */
    public void addForbidData(float left, float top, float right, float bottom) {
        if (deviceType == IOTConfig.RobotType.LASER_TYPE) {
            if (mForbiddenSquareArray != null) {
                DrawSquareBean rectBean = new DrawSquareBean(left,
                        top,
                        right,
                        bottom);
                mForbiddenSquareArray.add(rectBean);
            }
        }
    }

    public void addPlanData(float left, float top, float right, float bottom) {
        if (deviceType == IOTConfig.RobotType.LASER_TYPE) {
            if (mPlanSquareArray != null) {
                DrawSquareBean rectBean = new DrawSquareBean(left,
                        top,
                        right,
                        bottom);
                mPlanSquareArray.add(rectBean);
            }
        }
    }

    // APP坐标转成激光板
    public int[] appLocationToRobot(int appx, int appy) {
        // Measures from currentX/currentY, removes the zoom, flips Y upward and multiplies by 10;
        // with currentX 540, scale 2 and appx 640, robotX is 50 and temp[0] is 500.
        // robotLocationToapp is the inverse.
        int[] temp = new int[2];
        float robotX = (appx - currentX) / scale;
        float robotY = (currentY - appy) / scale;
        temp[0] = UIUtils.getFloatToInt(robotX * 10);
        temp[1] = UIUtils.getFloatToInt(robotY * 10);
        LogUtil.d("MainActivityW", "robot_x:" + robotX + ",robot_y:" + robotY);
        return temp;
    }

    /**
     * With squareSizeDefault at 48 pixels, n = 100 gives 76.
     */
    public final float offsetLeft(int n) {
        return (float) (n - squareSizeDefault / 2);
    }

    /**
     * Two lowercase hex digits per byte: {0x01, 0xAB} gives "01ab"; an empty array gives "".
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

    public final float offsetRight(int n) {
        return (float) (n + squareSizeDefault / 2);
    }

    public void clearForbidData() {
        if (deviceType == IOTConfig.RobotType.LASER_TYPE) {
            if (mForbiddenSquareArray != null && mForbiddenSquareArray.size() != 0) {
                mForbiddenSquareArray.clear();
            }
        }
    }

    /**
     * Applies only to gyroscope devices; pathCleared is raised only when there were points to
     * clear, and the matrix is reset so the next trail starts unpanned and unzoomed.
     */
    public void clearPathData() {
        if (deviceType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            if (mapPointsray != null && mapPointsray.size() != 0) {
                pathCleared = true;
                mapPointsray.clear();
            }
            if (mCurrentAllData != null && mCurrentAllData.size() != 0) {
                mCurrentAllData.clear();
            }
            if (matrix != null) {
                matrix.reset();
            } else {
                matrix = new Matrix();
            }
        }
    }

    public void clearPlanData() {
        if (deviceType == IOTConfig.RobotType.LASER_TYPE) {
            if (mPlanSquareArray != null && mPlanSquareArray.size() != 0) {
                mPlanSquareArray.clear();
            }
        }
    }

    /**
     * Runs on a pool thread via DealLaserMapTask. Reads width and height big-endian from header
     * bytes 4–7, skips the 24-byte header, and passes the payload through
     * Lz4Util.safeDecompressorByte with a limit of 100000 and MapBeautify.mapBeautify before
     * decoding; the robot position comes from dealLaserMapData, not from this frame.
     */
    public final void decodeLaserMapBytes(byte[] mapData) {
        if (mapData != null && mapData.length > 24) {
            try {
                // Example: data[4] = 0x02 and data[5] = 0x59 give 512 + 89 = 601.
                mapWidth = (mapData[5] & 0xff) + ((mapData[4] << 8) & 0xff00);
                mapHeight = (mapData[7] & 0xff) + ((mapData[6] << 8) & 0xff00);
                int newByte = mapData.length - 24;
                byte[] realData = new byte[newByte];
                System.arraycopy(mapData, 24, realData, 0, newByte);
                byte[] beautifyMapDatas = MapBeautify.mapBeautify(Lz4Util.safeDecompressorByte(realData, 100000),
                        mapData[0], mapHeight, mapWidth, "", "");
                decodeLaserMap(mCurrentLaserRobotX, mCurrentLaserRobotY, mapWidth, mapHeight, beautifyMapDatas);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                notifyLoadFinished();
                return;
            }
        }
        // A null or header-only frame ends loading and marks every cell 3, which the blank checks
        // do not count as blank since they test for 0.
        notifyLoadFinished();
        Arrays.fill(mapBytes, (byte) 3);
    }

    /**
     * Skips the 13-byte header and appends one trail point per 3-byte group; a trailing partial
     * group is dropped. Bytes 0 and 1 are unsigned grid x and y, and the third byte is not read.
     * Synchronized with dealGyroscopeData so the two never interleave on shared state.
     */
    public synchronized void dealData(int size, byte[] data) {
        if (deviceStatusPause) {
            return;
        }
        byte[] mCurrentData = new byte[data.length - 13];
        System.arraycopy(data, 13, mCurrentData, 0, mCurrentData.length);
        int dataLength = mCurrentData.length / 3;
        for (int i = 0; i < dataLength; i++) {
            byte[] realData = new byte[3];
            System.arraycopy(mCurrentData, i * 3, realData, 0, 3);
            int index = drawIndex;
            if (index == 0) {
                prevX = startX;
                prevY = startY;
            }
            int cx = realData[0];
            int cy = realData[1];
            // Bytes are signed in Java, so 0x82 reads as -126 and becomes 130 after adding 256.
            if (cx < 0) {
                cx = cx + 256;
            }
            if (cy < 0) {
                cy = cy + 256;
            }
            if (index != 0) {
                currentX = (cx - prevX) * stepX + currentX;
                currentY = (cy - prevY) * stepY + currentY;
            }
            prevX = cx;
            prevY = cy;
            PointBean bean = new PointBean(currentX, currentY);
            mCurrentAllData.add(bean);
            drawIndex++;
        }
    }

    /**
     * 解析陀螺仪数据点
     *
     * @param data 点数据
     */
    public synchronized void dealGyroscopeData(byte[] data) {
        if (deviceStatusPause) {
            return;
        }
        int dataLength = data.length / 3;
        mCurrentAllData.clear();
        for (int i = 0; i < dataLength; i++) {
            byte[] realData = new byte[3];
            System.arraycopy(data, i * 3, realData, 0, 3);
            int index = drawIndex;
            if (index == 0) {
                prevX = startX;
                prevY = startY;
            }
            int cx = realData[0];
            int cy = realData[1];
            if (cx < 0) {
                cx = cx + 256;
            }
            if (cy < 0) {
                cy = cy + 256;
            }
            if (index != 0) {
                currentX = (cx - prevX) * stepX + currentX;
                currentY = (cy - prevY) * stepY + currentY;
            }
            prevX = cx;
            prevY = cy;
            PointBean bean = new PointBean(currentX, currentY);
            mCurrentAllData.add(bean);
            drawIndex++;
        }
    }

    //加载历史 ################################################

    public void dealGyroscopeHistoryPath(List<String> paths, Handler handler, int historyGyroscope, CallBack callBack) {
        this.mCallBack = callBack;
        this.handler = handler;
        deviceType = historyGyroscope;
        if (callBack != null) {
            callBack.loadMap(true);
            loadingMap = true;
        }
        ismCurrentPoint = true;
        initBitmap();
        mIsLoadHistoryMap = true;
        dealGyroscopeLastPath(paths);
        LogUtil.d("MainActivityA", "dealGyroscopeHistoryPath:hhhhh");
        drawPath();
    }

    /**
     * Each segment is cut to a multiple of 6 hex characters, that is whole 3-byte points:
     * "0A0B0C0D" becomes "0A0B0C". No data yields an empty array because hexStringToBytes returns
     * null for an empty string.
     */
    public void dealGyroscopeLastPath(List<String> realData) {
        String allStr = "";
        for (int i = 0; i < realData.size(); i++) {
            String segment = realData.get(i);
            if (segment.length() % 6 != 0) {
                segment = segment.substring(0, segment.length() - segment.length() % 6);
            }
            allStr = allStr.concat(segment);
        }
        byte[] bbb = allStr.isEmpty() ? new byte[0] : hexStringToBytes(allStr);
        dealGyroscopeData(bbb);
    }

    /**
     * Parses the header itself, including the robot position from bytes 8–11 and the grid offset
     * from bytes 14–17 (both divided by 10), then decodes on the calling thread. The first call
     * always ends the loading indicator, whether decoding succeeded or not.
     */
    public void dealHistoryLaserMapData(byte[] mapData) {
        if (mapData != null && mapData.length > 24) {
            try {
                mapWidth = (mapData[5] & 0xff) + ((mapData[4] << 8) & 0xff00);
                mapHeight = (mapData[7] & 0xff) + ((mapData[6] << 8) & 0xff00);
                // Example: data[8] = 0x0B and data[9] = 0xB8 give 3000, stored as 300.
                mCurrentLaserRobotX = ((mapData[9] & 0xff) + ((mapData[8] << 8) & 0xff00)) / 10;
                mCurrentLaserRobotY = ((mapData[11] & 0xff) + ((mapData[10] << 8) & 0xff00)) / 10;
                mCurrentLaserOffsetX = ((mapData[15] & 0xff) + ((mapData[14] << 8) & 0xff00)) / 10;
                mCurrentLaserOffsetY = ((mapData[17] & 0xff) + ((mapData[16] << 8) & 0xff00)) / 10;
                int newByte = mapData.length - 24;
                byte[] realData = new byte[newByte];
                System.arraycopy(mapData, 24, realData, 0, newByte);
                byte[] beautifyMapDatas = MapBeautify.mapBeautify(Lz4Util.safeDecompressorByte(realData, 100000),
                        mapData[0], mapHeight, mapWidth, "", "");
                decodeLaserMap(mCurrentLaserRobotX, mCurrentLaserRobotY, mapWidth, mapHeight, beautifyMapDatas);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mCallBack != null && firstLoad) {
                    firstLoad = false;
                    mCallBack.loadMap(false);
                }
            }
        } else {
            Arrays.fill(mapBytes, (byte) 3);
            if (mCallBack != null && firstLoad) {
                firstLoad = false;
                mCallBack.loadMap(false);
            }
        }
    }

    /**
     * Only stores the frame; it is not parsed, but it makes getLaserLastPath and dealLaserPoseData
     * treat a path as present.
     */
    public void dealHistoryLaserPathData(byte[] pathData) {
        this.laserPathData = pathData;
    }

    /**
     * Decodes the history map synchronously, then starts the redraw loop that applies the zoom and
     * centring and draws it.
     */
    public void dealLaserHistoryPath(byte[] mapData, Handler handler, int historyLaser, CallBack callBack) {
        this.mCallBack = callBack;
        this.handler = handler;
        deviceType = historyLaser;
        ismCurrentPoint = true;
        initBitmap();
        dealHistoryLaserMapData(mapData);
        onStartDraw();
    }
    //加载历史 ################################################

    /**
     * 激光地图数据
     *
     * @param data 数据
     */
    public void dealLaserMapData(byte[] data) {
        laserMapData = data;
        // The fields read here need 18 bytes; full decoding, which needs more than 24, happens on
        // the pool through startLaserMapTask.
        if (data != null && data.length >= 18) {
            byte indexSize = data[0];
            byte indexMHType = data[2];
            byte indexMWType = data[1];
            byte mapHeightLow = data[3];
            byte indexYType = data[5];
            byte indexXType = data[4];
            byte offsetYType = data[7];
            byte offsetXType = data[6];
            // Big-endian 16-bit value divided by 10: 0x0B, 0xB8 gives 3000 and then 300.
            mCurrentLaserRobotX = ((data[9] & 0xff) + ((data[8] << 8) & 0xff00)) / 10;
            mCurrentLaserRobotY = ((data[11] & 0xff) + ((data[10] << 8) & 0xff00)) / 10;
            byte spmiRobotXType = data[13];
            byte spmiRobotYType = data[12];

            //机器人位置在图像上的栅格偏移
            mCurrentLaserOffsetX = ((data[15] & 0xff) + ((data[14] << 8) & 0xff00)) / 10;
            mCurrentLaserOffsetY = ((data[17] & 0xff) + ((data[16] << 8) & 0xff00)) / 10;
            startLaserMapTask();
            return;
        }
        notifyLoadFinished();
    }

    /**
     * 激光点数据
     *
     * @param data 数据
     */
    public void dealLaserPathData(byte[] data) {
        laserPathData = data;
        byte indexSize = data[0];
        byte indexNum = data[2];
        byte indexPoseType = data[1];
        byte indexNumType = data[3];

        byte laserPathNumL = data[4];
        byte laserPathYType = data[8];
        byte laserPathLType = data[7];
        byte laserPathHType = data[6];
        byte laserPathNumH = data[5];

        byte laserTailNumL = data[10];
        byte laserPathXType = data[9];
        byte laserTailHType = data[12];
        byte laserTailNumH = data[11];

        // Path frames that arrive before any map frame are kept in laserPathData but not parsed.
        if (mCurrentLaserRobotX != -1 && mCurrentLaserRobotY != -1) {
            // 已转移到异步线程中处理
            startLaserPathTask();
        }
    }

    /**
     * Sends the last path point: robot position plus laserPathOffset, as 2-byte big-endian x and y
     * and a checksum byte (0x16 + x + y) & 0xff. With x = 300 and y = 200 the string is "012c" +
     * "00c8" + "0a".
     */
    public void dealLaserPoseData() {
        if (laserPathData != null) {
            int x = mCurrentLaserRobotX + laserPathOffsetX;
            int y = mCurrentLaserRobotY + laserPathOffsetY;
            byte[] bytesX = new byte[2];
            byte[] bytesY = new byte[2];
            bytesX[1] = (byte) (x & 0xff);
            bytesX[0] = (byte) ((x >> 8) & 0xff);
            bytesY[1] = (byte) (y & 0xff);
            bytesY[0] = (byte) ((y >> 8) & 0xff);
            sendLaserCommand("" + byteToHex(bytesX) + byteToHex(bytesY)
                    + byteToHex(new byte[]{(byte) ((Integer.parseInt("16", 16) + x + y) & 0xff)}));
        }
    }

    /**
     * The Rect is the destination: the whole bitmap is scaled into width x height at (top_x,
     * top_y); a null bitmap draws nothing.
     */
    public void drawImage(Canvas canvas, Bitmap ima, int top_x, int top_y, int width, int height) {
        Rect mSrcRect = new Rect(top_x, top_y, top_x + width, top_y + height);
        if (ima != null) {
            canvas.drawBitmap(ima, null, mSrcRect, null);
        }
    }

    /**
     * Paints one frame: clears to the background, applies matrix, and draws either the laser
     * layers or the gyroscope trail. The canvas is posted in the finally block on every path,
     * including the early return from the laser branch.
     */
    public void drawPath() {
        try {
            Canvas canvas = holder.lockCanvas();
            mCanvas = canvas;
            // A null canvas means the surface is not available; mCanvas is null too, so the
            // finally block posts nothing.
            if (canvas == null) {
                return;
            }
            LogUtil.d("MainActivityA", "");
            mCanvas.drawColor(UIUtils.getColor(com.quatator.library.R.color.background));
            mCanvas.concat(matrix);
            if (deviceType == IOTConfig.RobotType.LASER_TYPE) {
                if (mapBitmap != null && mCurrentLaserRobotX != -1) {
                    // Centres the bitmap on the origin: originX 540 and width 601 give a left edge
                    // of 239.5.
                    float cx = originX - mapWidth / 2f;
                    float cy = originY - mapHeight / 2f;
                    // Without valid dimensions, the default 601 x 601 grid's half size of 300.5 is
                    // used.
                    if (mapHeight <= 0 || mapWidth <= 0) {
                        cy = originY - 300.5f;
                        cx = originX - 300.5f;
                    }
                    //地图
                    mCanvas.drawBitmap(mapBitmap, cx, cy, pathPaint);
                    int size_image = UIUtils.dp2Px(4);
                    //充电桩
                    if (mCurrentLaserRobotY > 0 && mCurrentLaserRobotX > 0) {
                        // The charger sits at the anchor minus the robot position plus the grid
                        // offset: 540 - 300 + 280 = 520, then moved left by half the icon so the
                        // icon is centred.
                        int top_x = currentX - mCurrentLaserRobotX + mCurrentLaserOffsetX - size_image / 2;
                        int top_y = currentY - mCurrentLaserRobotY + mCurrentLaserOffsetY - size_image / 2;
                        drawImage(mCanvas, rechargeBitmap, top_x, top_y, size_image, size_image);
                    }
                    if (path != null) {
                        mCanvas.save();
                        // parseLaserPath resets and rebuilds path on a pool thread while holding
                        // this lock; drawing under the same lock keeps a half-built path off the
                        // screen.
                        synchronized (this) {
                            mCanvas.drawPath(path, pathPaint);
                        }
                        mCanvas.restore();
                        if (ismCurrentPoint) {
                            int top_x = mCurrentLaserPointX - size_image / 2;
                            int top_y = mCurrentLaserPointY - size_image / 2;
                            if (currentPositionBitmap != null) {
                                drawImage(mCanvas, currentPositionBitmap, top_x, top_y, size_image, size_image);
                            } else {
                                mCanvas.drawCircle(mCurrentLaserPointX, mCurrentLaserPointY, UIUtils.dp2Px(2), pointPaint);
                            }
                        }
                    }
                    if (showPoseSquare) {
                        drawPlanSquares(mCanvas);
                    }
                    if (showPoseSquare1) {
                        drawForbidSquares(mCanvas);
                    }
                    if (showPointSquare) {
                        drawOtherSquares();
                    }
                    // The first successful laser frame is where loading normally ends.
                    notifyLoadFinished();
                    return;
                }
            }
            LogUtil.d("MainActivityA", "");
            // Both branches draw the trail the same way and, while a callback is set, call
            // loadMap(false) on every pass.
            if (!mIsLoadHistoryMap && !surfaceDestroyed) {
                mCanvas.save();
                drawPointTrail(mCanvas);
                LogUtil.d("MainActivityA", "!mIsLoadHistoryMap &&1 mSurfaceIsDestroyed");
                mCanvas.restore();
                if (mCallBack != null) {
                    LogUtil.d("MainActivityA", "!!!mCallBack.loadMap(false);");
                    mCallBack.loadMap(false);
                    loadingMap = false;
                }
                if (firstLoad) {
                    firstLoad = false;
                }
            } else {
                mCanvas.save();
                drawPointTrail(mCanvas);
                mCanvas.restore();
                LogUtil.d("MainActivityA", "mIsLoadHistoryMap || mSurfaceIsDestroyed");
                if (mCallBack != null) {
                    LogUtil.d("MainActivityA", "!!!mCallBack.loadMap(false);");
                    mCallBack.loadMap(false);
                    loadingMap = false;
                }
                if (firstLoad) {
                    firstLoad = false;
                }
            }

            // With points present, the position marker goes at the newest point, offset by
            // dp2Px(8), which is half of the 16 dp bitmap from initBitmap.
            if (mCurrentAllData != null && mCurrentAllData.size() > 0 && ismCurrentPoint) {
                if (currentPositionBitmap != null) {
                    mCanvas.drawBitmap(currentPositionBitmap, currentX - UIUtils.dp2Px(8), currentY - UIUtils.dp2Px(8), thickIconPaint);
                } else {
                    mCanvas.drawCircle(currentX, currentY, 2, pointPaint);
                }
            } else {
                // With no points, the trail state is reset: the canvas is cleared, the origin
                // recomputed and drawIndex zeroed, so the next point starts again at the screen
                // origin.
                pathCleared = false;
                mCanvas.save();
                mCurrentAllData.clear();
                mCanvas.drawColor(UIUtils.getColor(com.quatator.library.R.color.background), PorterDuff.Mode.CLEAR);
                drawPointTrail(mCanvas);
                mCanvas.drawColor(UIUtils.getColor(com.quatator.library.R.color.background), PorterDuff.Mode.SCREEN);
                mCanvas.restore();
                initScreenOrigin();
                drawIndex = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyLoadFinished();
        } finally {
            if (mCanvas != null) {
                try {
                    holder.unlockCanvasAndPost(mCanvas);
                } catch (Exception e) {
                    // A failure to post is logged through ErrorLogHelper rather than thrown out of
                    // the draw loop.
                    ErrorLogHelper.logError(e, new StringBuilder("unlockCanvasAndPost: "), "drawMap");
                }
            }
        }
    }

    /**
     * Runs on a pool thread. It holds the view's lock while it rebuilds path, and drawPath draws
     * path under the same lock.
     */
    public final synchronized void parseLaserPath(byte[] data) {
        // After a 13-byte header each point takes 4 bytes: x high, x low, y high, y low, read as
        // signed 16-bit values in tenths of a pixel. Bytes 0xFF, 0x9C give 65436, which is -100,
        // then -10, so x = currentX - 10. Y grows upward, so it is subtracted from currentY. A
        // frame of 13 bytes or less leaves an empty path.
        try {
            if (path == null) {
                path = new Path();
            } else {
                path.reset();
            }
            if (data.length > 13) {
                int newByte = data.length - 13;
                byte[] realData = new byte[newByte];
                System.arraycopy(data, 13, realData, 0, newByte);
                int length4 = newByte / 4;
                for (int i = 0; i < length4; i++) {
                    int xStart = (realData[i * 4 + 1] & 0x000000ff) + ((realData[i * 4] << 8) &
                            0x0000ff00);
                    int yStart = (realData[i * 4 + 3] & 0x000000ff) + ((realData[i * 4 + 2] << 8)
                            & 0x0000ff00);
                    int x = xStart > 32767 ? currentX + (xStart - 65536) / 10 : currentX + xStart / 10;
                    int y = yStart > 32767 ? currentY - (yStart - 65536) / 10 : currentY - yStart / 10;
                    if (i == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                    // Overwritten on every point, so after the loop these hold the last point, the
                    // robot's current position.
                    mCurrentLaserPointX = x;
                    mCurrentLaserPointY = y;
                    laserPathOffsetX = x - currentX;
                    laserPathOffsetY = currentY - y;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each stored rectangle is converted through computeRect and drawn as a filled and outlined
     * box, with a 43 x 9 label pill centred 8 pixels below its bottom edge; the label uses w *
     * 0.05 and h * 0.05 rounded to one decimal.
     */
    public final void drawForbidSquares(Canvas canvas) {
        for (int i = 0; i < mForbiddenSquareArray.size(); i++) {
            float left = mForbiddenSquareArray.get(i).getLeft();
            float top = mForbiddenSquareArray.get(i).getTop();
            float right = mForbiddenSquareArray.get(i).getRight();
            float bottom = mForbiddenSquareArray.get(i).getBottom();
            float[] result = computeRect(left, top, right, bottom);
            left = result[0];
            top = result[1];
            right = result[2];
            bottom = result[3];
            float w = right - left;
            float h = bottom - top;
            float rectX = left + w / 2;
            // top + h / 2 + h / 2 is the bottom edge, so this is bottom + 8.
            float rectY = top + h / 2 + h / 2 + 8;

            // squarePaint and squareStrokePaint are shared; drawPlanSquares reapplies its own
            // colours on every call, so the drawing order does not leave plan squares in forbidden
            // colours.
            squarePaint.setColor(getResources().getColor(R.color.color_forbid_square));
            squareStrokePaint.setColor(getResources().getColor(R.color.color_forbid_stroke));
            canvas.drawRect(left, top, right, bottom, squarePaint);
            canvas.drawRect(left, top, right, bottom, squareStrokePaint);
            RectF rectFText = new RectF(rectX - 21.5f, rectY - 9 / 2.0f, rectX + 21.5f, rectY + 9 / 2.0f);
            canvas.drawRoundRect(rectFText, 25, 25, roundRectPaint);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Puts the text's vertical middle on the pill's centre: centerY plus half the font
            // height minus the descent.
            float baseLineY = rectFText.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            double heightD = UIUtils.getDoubleDecimal(h * 0.05, 1);
            double widthD = UIUtils.getDoubleDecimal(w * 0.05, 1);
            canvas.drawText(String.format(Locale.CHINA, "", widthD, heightD), rectFText.centerX(), baseLineY, textPaint);
        }
    }

    /**
     * Same layout as drawForbidSquares, with the plan colours reapplied for every rectangle.
     */
    public final void drawPlanSquares(Canvas canvas) {
        for (int i = 0; i < mPlanSquareArray.size(); i++) {
            float left = mPlanSquareArray.get(i).getLeft();
            float top = mPlanSquareArray.get(i).getTop();
            float right = mPlanSquareArray.get(i).getRight();
            float bottom = mPlanSquareArray.get(i).getBottom();
            float[] result = computeRect(left, top, right, bottom);
            left = result[0];
            top = result[1];
            right = result[2];
            bottom = result[3];
            float w = right - left;
            float h = bottom - top;
            float rectX = left + w / 2;
            float rectY = top + h / 2 + h / 2 + 8;

            PaintColorHelper.applyColor(getResources(), R.color.color_plan_useer_square,
                    getResources().getColor(R.color.color_plan_square), getResources().getColor(R.color.color_plan_okp_square), squarePaint);
            PaintColorHelper.applyColor(getResources(), R.color.color_plan_useer_stroke,
                    getResources().getColor(R.color.color_plan_stroke), getResources().getColor(R.color.color_plan_okp_stroke), squareStrokePaint);
            canvas.drawRect(left, top, right, bottom, squarePaint);
            canvas.drawRect(left, top, right, bottom, squareStrokePaint);
            RectF rectFText = new RectF(rectX - 21.5f, rectY - 9 / 2.0f, rectX + 21.5f, rectY + 9 / 2.0f);
            canvas.drawRoundRect(rectFText, 25, 25, roundRectPaint);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float baseLineY = rectFText.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            double heightD = UIUtils.getDoubleDecimal(h * 0.05, 1);
            double widthD = UIUtils.getDoubleDecimal(w * 0.05, 1);
            canvas.drawText(String.format(Locale.CHINA, "", widthD, heightD), rectFText.centerX(), baseLineY, textPaint);
        }
    }

    /**
     * 计算地图有效区域的中心点和建议的缩放比例
     *
     * @return {中心x, 中心y, 缩放比例}
     */
    public float[] getCustomOffsetData(byte[] mapData, int width, int height) {
        // In one pass, colours each mapPixels entry and collects the screen positions of cells
        // valued 0 or 1. The centre is the midpoint of their bounding box, and only the horizontal
        // span sets the zoom: x from 300 to 600 gives centre 450 and zoom 2.4. Cell (col, row)
        // sits at originX - width / 2 + col, so with originX 540 and width 601, col 0 is at 240.
        float[] result = new float[3];
        result[2] = 3.2F;
        ArrayList<Integer> xList = new ArrayList<>();
        ArrayList<Integer> yList = new ArrayList<>();
        if (mapData != null && mapData.length >= width * height) {
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int index = width * row + col;
                    byte value = mapData[index];
                    setMapPixelColor(value, index);
                    int pointX = originX - width / 2 + col;
                    int pointY = originY - height / 2 + row;
                    if (value == 0 || value == 1) {
                        xList.add(pointX);
                        yList.add(pointY);
                    }
                }
            }
            // With fewer than two such cells the centre falls back to currentX/currentY; when
            // mapData is too short the centre stays (0, 0), which applyCenterOffset ignores.
            if (xList.size() > 1) {
                int min = Collections.min(xList);
                int max = Collections.max(xList);
                if (min == max) {
                    result[0] = min;
                } else {
                    int span = max - min;
                    result[0] = span / 2.0F + min;
                    result[2] = getScaleByMapSize(span);
                }
            } else {
                result[0] = currentX;
            }
            if (yList.size() > 1) {
                int min = Collections.min(yList);
                int max = Collections.max(yList);
                if (min == max) {
                    result[1] = min;
                    return result;
                }
                result[1] = (max - min) / 2.0F + min;
                return result;
            }
            result[1] = currentY;
        }
        return result;
    }

    /**
     * Returns the command string last built by sendForbiddenCleanByMorePoints or given to
     * setForbidData.
     */
    public String getForbidData() {
        return forbiddenStr;
    }

    /**
     * Re-adds the centring offset to the stored rectangles: positive offsets as-is, others times
     * scale, so offsetX -50 at scale 2 moves each edge 100 left. This is the inverse of the
     * subtraction in the hit tests.
     */
    public List<DrawSquareBean> getForbidSquareData() {
        List<DrawSquareBean> result = new ArrayList<>();
        for (int i = 0; i < mForbiddenSquareArray.size(); i++) {
            float left = mForbiddenSquareArray.get(i).getLeft();
            float top = mForbiddenSquareArray.get(i).getTop();
            float right = mForbiddenSquareArray.get(i).getRight();
            float bottom = mForbiddenSquareArray.get(i).getBottom();

            left = offsetX > 0 ? left + offsetX : left + (offsetX * scale);
            right = offsetX > 0 ? right + offsetX : right + (offsetX * scale);
            top = offsetY > 0 ? top + offsetY : top + (offsetY * scale);
            bottom = offsetY > 0 ? bottom + offsetY : bottom + (offsetY * scale);

            result.add(new DrawSquareBean(left, top, right, bottom));
        }
        return result;
    }

    /**
     * Pages through history 500 rows at a time, appending each page and recursing with the
     * returned start row while more pages remain. On the last page the history is replayed if
     * historyGyroscope is positive or if the last record ended no more than 300 seconds ago
     * (endTime 1000 and now 1250 qualifies). Every ending, including errors, then opens the live
     * channel.
     */
    public void getGyroscopeLastPath(int historyGyroscope, String beginRow) {
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("devId", deviceId);
        postData.put("size", 500);
        postData.put("start", beginRow);
        ThingHomeSdk.getRequestInstance().requestWithApiName("tuya.m.device.media.latest", "2.0", postData, HistoryRecordBean.class, new IThingDataCallback<HistoryRecordBean>() {
            @Override
            public void onSuccess(HistoryRecordBean result) {
                if (result != null && result.getDataList() != null) {
                    historyRawList.addAll(result.getDataList());
                    if (result.isHasNext()) {
                        getGyroscopeLastPath(historyGyroscope, result.getStartRow());
                    } else {
                        long endTime = result.getEndTime() + 60 * 5;//5分钟误差
                        long currentTime = System.currentTimeMillis() / 1000;
                        if (historyGyroscope > 0 || currentTime <= endTime) {
                            if (historyRawList.size() > 0) {
                                dealGyroscopeLastPath(historyRawList);
                            }
                        }
                        startGyroscopeRegister();
                    }
                } else {
                    startGyroscopeRegister();
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                startGyroscopeRegister();
            }
        });
    }

    /**
     * 激光获取最后的路径
     */
    public int[] getLaserLastPath() {
        int[] position = new int[2];
        if (laserPathData != null) {
            position[0] = mCurrentLaserRobotX + laserPathOffsetX;
            position[1] = mCurrentLaserRobotY + laserPathOffsetY;
        }
        return position;
    }

    public byte[] getLaserMapData() {
        return laserMapData;
    }

    public MatrixCallback getMatrixCallback() {
        return matrixCallback;
    }

    /**
     * Scales to an exact size with filtering; a 96 x 96 source and a 48 x 48 target give factors
     * of 0.5.
     */
    public Bitmap getNewBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newBitmap;
    }

    public int[] getOffsetXY() {
        return new int[]{offsetX, offsetY};
    }

    /**
     * Returns the list itself, so changes made through it affect replay.
     */
    public List<PointBean> getPathGyroscopeData() {
        return mapPointsray;
    }

    public byte[] getPathLaserData() {
        return laserPathData;
    }

    public List<DrawSquareBean> getPlanSquareData() {
        List<DrawSquareBean> result = new ArrayList<>();
        for (int i = 0; i < mPlanSquareArray.size(); i++) {
            float left = mPlanSquareArray.get(i).getLeft();
            float top = mPlanSquareArray.get(i).getTop();
            float right = mPlanSquareArray.get(i).getRight();
            float bottom = mPlanSquareArray.get(i).getBottom();

            left = offsetX > 0 ? left + offsetX : left + (offsetX * scale);
            right = offsetX > 0 ? right + offsetX : right + (offsetX * scale);
            top = offsetY > 0 ? top + offsetY : top + (offsetY * scale);
            bottom = offsetY > 0 ? bottom + offsetY : bottom + (offsetY * scale);

            result.add(new DrawSquareBean(left, top, right, bottom));
        }
        return result;
    }

    /**
     * Applies the same offset rule as getForbidSquareData; an unset pose gives [-1, -1].
     */
    public int[] getPoseXY() {
        int[] result = new int[2];
        if (poseX != -1 && poseY != -1) {
            result[0] = offsetX > 0 ? poseX + offsetX : (UIUtils.getFloatToInt(offsetX * scale + poseX));
            result[1] = offsetY > 0 ? poseY + offsetY : (UIUtils.getFloatToInt(offsetY * scale + poseY));
            return result;
        }
        result[0] = -1;
        result[1] = -1;
        return result;
    }

    /**
     * 获取缩放比例
     *
     * @return 缩放比例
     */
    public float getScaleRatio() {
        return scale;
    }

    /**
     * 绘制位姿点图标
     */
    public final void drawOtherSquares() {
        // Draws the pose icon, dp2Px(10) square, centred on the pose after toScreenPoint. It
        // paints on mCanvas, so it must run inside drawPath after the matrix is applied.
        float left = poseX;
        float top = poseY;
        if (left != -1.0F && top != -1.0F) {
            int dimens = UIUtils.dp2Px(10);
            float[] point = toScreenPoint(left, top);
            float half = dimens / 2;
            int x = UIUtils.getFloatToInt(point[0] - half);
            int y = UIUtils.getFloatToInt(point[1] - half);
            drawImage(mCanvas, pointIconBitmap, x, y, dimens, dimens);
        }
    }

    /**
     * Reads two characters per byte after upper-casing, so lowercase input works, and a trailing
     * odd character is ignored: "1a" gives 0x1A. Null or empty input returns null.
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
            d[i] = (byte) ((byte) (hexStr.indexOf(hexString.charAt(pos)) << 4) | (byte) hexStr.indexOf(hexString.charAt(pos + 1)));
        }
        return d;
    }

    /**
     * 地图收集在线粒子绘制
     */
    public final void drawPointTrail(Canvas canvas) {
        // All outlines are drawn before any fill, so each fill covers the outlines of neighbouring
        // squares and overlapping squares merge into one band.
        for (int i = 0; i < mCurrentAllData.size(); i++) {
            canvas.drawRect(offsetLeft(mCurrentAllData.get(i).getX()), offsetLeft(mCurrentAllData.get(i).getY()), offsetRight(mCurrentAllData.get(i).getX()), offsetRight(mCurrentAllData.get(i).getY()), strokePaint);
        }
        for (int i = 0; i < mCurrentAllData.size(); i++) {
            canvas.drawRect(offsetLeft(mCurrentAllData.get(i).getX()), offsetLeft(mCurrentAllData.get(i).getY()), offsetRight(mCurrentAllData.get(i).getX()), offsetRight(mCurrentAllData.get(i).getY()), fillPaint);
        }
        LogUtil.d("MainActivityA", "mCurrentAllData.size()+" + mCurrentAllData.size());
    }

    /**
     * Laser icons are kept at full size and scaled into dp2Px(4) or dp2Px(10) rectangles when
     * drawn. The gyroscope marker is pre-scaled to 16 dp and drawn unscaled.
     * ColorUtils.setImageResource picks each icon from three variants.
     */
    public void initBitmap() {
        if (deviceType == IOTConfig.RobotType.LASER_TYPE) {
            pointIconBitmap = BitmapFactory.decodeResource(getResources(),
                    ColorUtils.setImageResource(R.mipmap.icon_point_this, R.mipmap.icon_point_this_okp, R.mipmap.icon_point_this_useer));
            currentPositionBitmap = BitmapFactory.decodeResource(getResources(),
                    ColorUtils.setImageResource(R.mipmap.icon_current_position, R.mipmap.icon_current_position_okp, R.mipmap.icon_current_position_useer));
            rechargeBitmap = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.icon_recharge_position);
            return;
        }
        int squarePlusSize = UIUtils.dp2Px(16);
        currentPositionBitmap = getNewBitmap(BitmapFactory.decodeResource(getResources(),
                ColorUtils.setImageResource(R.mipmap.icon_current_position, R.mipmap.icon_current_position_okp, R.mipmap.icon_current_position_useer)),
                squarePlusSize, squarePlusSize);
    }

    /**
     * An empty list is ignored and the previous points stay; a non-empty list is stored by
     * reference.
     */
    public void initGyroscopePath(List<PointBean> points) {
        if (points.size() > 0) {
            this.mapPointsray = points;
        }
    }

    /**
     * Reports loading only on the first load when it is not already in progress, then starts both
     * the history fetch and the live byte channel.
     */
    public void initLaserConfig() {
        sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        if (mCallBack != null && firstLoad && !loadingMap) {
            mCallBack.loadMap(true);
            loadingMap = true;
        }
        updateSweeperConfig(sweeperKit);
        startSweeperByteChannel(sweeperKit);
    }

    /**
     * 区域内是否包含充电位置
     *
     * @param list 区域
     * @return boolean
     */
    public boolean isContainChargeLocation(List<DrawSquareBean> list) {
        // Rectangles are in touch coordinates: the centring offset is removed, the zoom undone by
        // computeRect, and the result compared with the charger anchor from drawPath (without the
        // half-icon shift). The comparisons are strict, so a charger on an edge counts as outside.
        for (int i = 0; i < list.size(); i++) {
            float rectLeft = list.get(i).getLeft();
            float rectTop = list.get(i).getTop();
            float rectRight = list.get(i).getRight();
            float rectBottom = list.get(i).getBottom();
            // 比较 拖动后矩形A的位置
            float left = rectLeft - (offsetX > 0 ? offsetX : (offsetX * scale));
            float top = rectTop - (offsetY > 0 ? offsetY : (offsetY * scale));
            float right = rectRight - (offsetX > 0 ? offsetX : (offsetX * scale));
            float bottom = rectBottom - (offsetY > 0 ? offsetY : (offsetY * scale));
            float[] computeRect = computeRect(left, top, right, bottom);
            left = computeRect[0];
            top = computeRect[1];
            right = computeRect[2];
            bottom = computeRect[3];

            int currentXX = currentX - mCurrentLaserRobotX + mCurrentLaserOffsetX;
            int currentYY = currentY - mCurrentLaserRobotY + mCurrentLaserOffsetY;
            if (currentXX > left && currentXX < right && currentYY > top
                    && currentYY < bottom) {
                return true;
            }
        }
        return false;
    }

    /**
     * 区域内是否包含当前位置
     *
     * @param list 区域
     * @return boolean
     */
    public boolean isContainCurrentLocation(List<DrawSquareBean> list) {
        // Same rectangle conversion as isContainChargeLocation, tested against the last path point
        // from parseLaserPath.
        for (int i = 0; i < list.size(); i++) {
            float rectLeft = list.get(i).getLeft();
            float rectTop = list.get(i).getTop();
            float rectRight = list.get(i).getRight();
            float rectBottom = list.get(i).getBottom();
            // 比较 拖动后矩形A的位置
            float left = rectLeft - (offsetX > 0 ? offsetX : (offsetX * scale));
            float top = rectTop - (offsetY > 0 ? offsetY : (offsetY * scale));
            float right = rectRight - (offsetX > 0 ? offsetX : (offsetX * scale));
            float bottom = rectBottom - (offsetY > 0 ? offsetY : (offsetY * scale));
            float[] computeRect = computeRect(left, top, right, bottom);
            left = computeRect[0];
            top = computeRect[1];
            right = computeRect[2];
            bottom = computeRect[3];

            if (mCurrentLaserPointX > left && mCurrentLaserPointX < right && mCurrentLaserPointY >
                    top && mCurrentLaserPointY < bottom) {
                return true;
            }
        }
        return false;
    }

    /**
     * 区域清扫是否包含禁区
     *
     * @return boolean
     */
    public boolean isForbidZoneContainAreaCleaning(List<DrawSquareBean> list) {
        // Tests each given rectangle (offset removed, then computeRect) against every stored plan
        // rectangle (computeRect only). Overlap means a corner of either rectangle strictly inside
        // the other, or both left and right edges shared with one of the top or bottom edges
        // strictly inside (or the same with the axes swapped), or identical rectangles. break only
        // leaves the inner loop; the result stays true.
        boolean isInterLap = false;
        for (int i = 0; i < list.size(); i++) {
            DrawSquareBean rectBean = list.get(i);
            float rectLeft = rectBean.getLeft();
            float rectTop = rectBean.getTop();
            float rectRight = rectBean.getRight();
            float rectBottom = rectBean.getBottom();
            // 比较 拖动后矩形A的位置
            float left = rectLeft - (offsetX > 0 ? offsetX : (offsetX * scale));
            float top = rectTop - (offsetY > 0 ? offsetY : (offsetY * scale));
            float right = rectRight - (offsetX > 0 ? offsetX : (offsetX * scale));
            float bottom = rectBottom - (offsetY > 0 ? offsetY : (offsetY * scale));
            float[] computeRect = computeRect(left, top, right, bottom);
            left = computeRect[0];
            top = computeRect[1];
            right = computeRect[2];
            bottom = computeRect[3];
            //计算交集
            for (int j = 0; j < mPlanSquareArray.size(); j++) {
                DrawSquareBean squareBean = mPlanSquareArray.get(j);
                float[] computeRect1 = computeRect(squareBean.getLeft(), squareBean.getTop(), squareBean.getRight(), squareBean.getBottom());
                float planLeft = computeRect1[0];
                float planTop = computeRect1[1];
                float planRight = computeRect1[2];
                float planBottom = computeRect1[3];

                boolean a1 = planLeft < left && left < planRight;
                boolean a2 = planTop < top && top < planBottom;
                boolean a3 = planLeft < right && right < planRight;
                boolean a4 = planTop < bottom && bottom < planBottom;
                boolean c1 = a1 && a2;
                boolean c2 = a3 && a2;
                boolean c3 = a3 && a4;
                boolean c4 = a1 && a4;
                boolean b1 = left < planLeft && planLeft < right;
                boolean b2 = top < planTop && planTop < bottom;
                boolean b3 = left < planRight && planRight < right;
                boolean b4 = top < planBottom && planBottom < bottom;
                boolean d1 = b1 && b2;
                boolean d2 = b3 && b2;
                boolean d3 = b3 && b4;
                boolean d4 = b1 && b4;
                //包含
                boolean f1 = planLeft == left && planRight == right && a2;
                boolean f2 = planLeft == left && planRight == right && a4;
                boolean f3 = planTop == top && planBottom == bottom && a1;
                boolean f4 = planTop == top && planBottom == bottom && a3;
                boolean f5 = planTop == top && planBottom == bottom && planLeft == left && planRight == right;
                if (c1 || c2 || c3 || c4 || d1 || d2 || d3 || d4
                        || f1 || f2 || f3 || f4 || f5) {
                    isInterLap = true;
                    break;
                }
            }
        }
        return isInterLap;
    }

    /**
     * 禁区区域内是否包含位姿
     *
     * @param list 禁区区域
     * @return boolean
     */
    public boolean isForbidZoneContainPose(List<DrawSquareBean> list) {
        // The pose goes through toScreenPoint without removing the offset, while each rectangle
        // has the offset removed before computeRect.
        float[] poses = toScreenPoint(poseX, poseY);
        float poseScreenX = poses[0];
        float poseScreenY = poses[1];
        for (int i = 0; i < list.size(); i++) {
            DrawSquareBean rectBean = list.get(i);
            float rectLeft = rectBean.getLeft();
            float rectTop = rectBean.getTop();
            float rectRight = rectBean.getRight();
            float rectBottom = rectBean.getBottom();
            // 比较 拖动后矩形A的位置
            float left = rectLeft - (offsetX > 0 ? offsetX : (offsetX * scale));
            float top = rectTop - (offsetY > 0 ? offsetY : (offsetY * scale));
            float right = rectRight - (offsetX > 0 ? offsetX : (offsetX * scale));
            float bottom = rectBottom - (offsetY > 0 ? offsetY : (offsetY * scale));
            float[] computeRect = computeRect(left, top, right, bottom);
            left = computeRect[0];
            top = computeRect[1];
            right = computeRect[2];
            bottom = computeRect[3];
            if (poseScreenX > left && poseScreenX < right && poseScreenY > top && poseScreenY < bottom) {
                return true;
            }
        }
        return false;
    }

    /**
     * 点是否在禁区内
     *
     * @param location_x 当前app中的坐标x
     * @param location_y 当前app中的坐标y
     * @return boolean
     */
    public boolean isInForbidZone(int location_x, int location_y) {
        // The touch point has the offset removed and the zoom undone; stored forbidden rectangles
        // get computeRect only, and the test is strict on all four edges.
        int pX = offsetX > 0 ? location_x - offsetX : UIUtils.getFloatToInt((location_x - offsetX * scale));
        int pY = offsetY > 0 ? location_y - offsetY : UIUtils.getFloatToInt((location_y - offsetY * scale));
        float[] poses = toScreenPoint(pX, pY);
        float poseScreenX = poses[0];
        float poseScreenY = poses[1];

        for (int i = 0; i < mForbiddenSquareArray.size(); i++) {
            float left = mForbiddenSquareArray.get(i).getLeft();
            float top = mForbiddenSquareArray.get(i).getTop();
            float right = mForbiddenSquareArray.get(i).getRight();
            float bottom = mForbiddenSquareArray.get(i).getBottom();
            float[] computeRect = computeRect(left, top, right, bottom);
            left = computeRect[0];
            top = computeRect[1];
            right = computeRect[2];
            bottom = computeRect[3];
            if (poseScreenX > left && poseScreenX < right && poseScreenY > top && poseScreenY < bottom) {
                return true;
            }
        }
        return false;
    }

    /**
     * 点击位置在地图上是否为空白栅格
     */
    public boolean isNotPoseBlank(int topPointPosX, int topPointPosY) {
        // Finds the grid cell at the converted point by scanning every cell's screen position; the
        // hit is where col = targetX - (originX - mapWidth / 2). Returns true only when that cell
        // exists in mapBytes and holds 0; a point off the map gives false.
        int pX = offsetX > 0 ? topPointPosX - offsetX : UIUtils.getFloatToInt(topPointPosX - offsetX * scale);
        int pY = offsetY > 0 ? topPointPosY - offsetY : UIUtils.getFloatToInt(topPointPosY - offsetY * scale);
        float[] poses = toScreenPoint(pX, pY);
        int targetX = UIUtils.getFloatToInt(poses[0]);
        int targetY = UIUtils.getFloatToInt(poses[1]);

        int pointIndex = -1;
        for (int i = 0; i < mapHeight; i++) {
            for (int j = 0; j < mapWidth; j++) {
                int pointX = originX - mapWidth / 2 + j;
                int pointY = originY - mapHeight / 2 + i;
                if (pointX == targetX && pointY == targetY) {
                    pointIndex = mapWidth * i + j;
                    break;
                }
            }
        }

        return pointIndex != -1 && pointIndex < mapBytes.length && mapBytes[pointIndex] == 0;
    }

    /**
     * 区域内是否包含空白
     *
     * @param list 区域
     * @return boolean
     */
    public boolean isPlanAreaContainBlank(List<DrawSquareBean> list) {
        // Map bounds on screen: originX 540 and mapWidth 601 give 240 to 840.
        int mapLeft = originX - mapWidth / 2;
        int mapRight = mapWidth / 2 + originX;
        int mapTop = originY - mapHeight / 2;
        int mapBottom = mapHeight / 2 + originY;
        boolean containBlank = false;

        for (int i = 0; i < list.size(); i++) {
            DrawSquareBean rectBean = list.get(i);
            float rectLeft = rectBean.getLeft();
            float rectTop = rectBean.getTop();
            float rectRight = rectBean.getRight();
            float rectBottom = rectBean.getBottom();

            float computedLeft = rectLeft - (offsetX > 0 ? offsetX : (offsetX * scale));
            float computedTop = rectTop - (offsetY > 0 ? offsetY : (offsetY * scale));
            float computedRight = rectRight - (offsetX > 0 ? offsetX : (offsetX * scale));
            float computedBottom = rectBottom - (offsetY > 0 ? offsetY : (offsetY * scale));

            float[] computedRect = computeRect(computedLeft, computedTop, computedRight, computedBottom);

            int left = UIUtils.getFloatToInt(computedRect[0]);
            int top = UIUtils.getFloatToInt(computedRect[1]);
            int right = UIUtils.getFloatToInt(computedRect[2]);
            int bottom = UIUtils.getFloatToInt(computedRect[3]);

            boolean isLeftInside = left >= mapLeft && right <= mapRight;
            boolean isTopInside = top >= mapTop && bottom <= mapBottom;

            // 超出地图范围或没有地图数据时视为空白
            if (!isLeftInside || !isTopInside || mapBytes == null) {
                return true;
            }

            // Scans the rectangle's cells row by row; break leaves only the column loop, but
            // containBlank stays true.
            for (int j = top - mapTop; j < bottom - mapTop; j++) {
                for (int k = left - mapLeft; k < right - mapLeft; k++) {
                    int currentPoint = mapWidth * j + k;
                    if (currentPoint >= 0 && currentPoint < mapBytes.length && mapBytes[currentPoint] == 0) {
                        containBlank = true;
                        break;
                    }
                }
            }
        }
        return containBlank;
    }

    /**
     * 计划(区域)是否在禁区范围内
     *
     * @param list 被检测的区域
     * @return boolean
     */
    public boolean isPlanInForbidZone(List<DrawSquareBean> list) {
        // Same overlap rule as isForbidZoneContainAreaCleaning, but checked against the stored
        // forbidden rectangles.
        boolean isInterLap = false;
        for (int i = 0; i < list.size(); i++) {
            DrawSquareBean rectBean = list.get(i);
            float rectLeft = rectBean.getLeft();
            float rectTop = rectBean.getTop();
            float rectRight = rectBean.getRight();
            float rectBottom = rectBean.getBottom();
            // 比较 拖动后矩形A的位置
            float left = rectLeft - (offsetX > 0 ? offsetX : (offsetX * scale));
            float top = rectTop - (offsetY > 0 ? offsetY : (offsetY * scale));
            float right = rectRight - (offsetX > 0 ? offsetX : (offsetX * scale));
            float bottom = rectBottom - (offsetY > 0 ? offsetY : (offsetY * scale));
            float[] computeRect = computeRect(left, top, right, bottom);
            left = computeRect[0];
            top = computeRect[1];
            right = computeRect[2];
            bottom = computeRect[3];

            // 计算交集
            for (int j = 0; j < mForbiddenSquareArray.size(); j++) {
                DrawSquareBean squareBean = mForbiddenSquareArray.get(j);
                float[] computeRect1 = computeRect(squareBean.getLeft(), squareBean.getTop(), squareBean.getRight(), squareBean.getBottom());
                float planLeft = computeRect1[0];
                float planTop = computeRect1[1];
                float planRight = computeRect1[2];
                float planBottom = computeRect1[3];

                boolean a1 = planLeft < left && left < planRight;
                boolean a2 = planTop < top && top < planBottom;
                boolean a3 = planLeft < right && right < planRight;
                boolean a4 = planTop < bottom && bottom < planBottom;
                boolean c1 = a1 && a2;
                boolean c2 = a3 && a2;
                boolean c3 = a3 && a4;
                boolean c4 = a1 && a4;
                boolean b1 = left < planLeft && planLeft < right;
                boolean b2 = top < planTop && planTop < bottom;
                boolean b3 = left < planRight && planRight < right;
                boolean b4 = top < planBottom && planBottom < bottom;
                boolean d1 = b1 && b2;
                boolean d2 = b3 && b2;
                boolean d3 = b3 && b4;
                boolean d4 = b1 && b4;
                //包含
                boolean f1 = planLeft == left && planRight == right && a2;
                boolean f2 = planLeft == left && planRight == right && a4;
                boolean f3 = planTop == top && planBottom == bottom && a1;
                boolean f4 = planTop == top && planBottom == bottom && a3;
                boolean f5 = planTop == top && planBottom == bottom && planLeft == left && planRight == right;

                if (c1 || c2 || c3 || c4 || d1 || d2 || d3 || d4
                        || f1 || f2 || f3 || f4 || f5) {
                    isInterLap = true;
                    break;
                }
            }
        }
        return isInterLap;
    }

    /**
     * 位姿点是否在充电桩上
     *
     * @param location_x 当前app中的坐标x
     * @param location_y 当前app中的坐标y
     * @return boolean
     */
    public boolean isPoseContainCharge(int location_x, int location_y) {
        // The charger hit box is 5 x 5 pixels starting at the charger anchor, with both ends
        // included: an anchor of 520 accepts 520 to 525.
        int pX = offsetX > 0 ? location_x - offsetX : UIUtils.getFloatToInt((location_x - offsetX * scale));
        int pY = offsetY > 0 ? location_y - offsetY : UIUtils.getFloatToInt((location_y - offsetY * scale));
        float[] poses = toScreenPoint(pX, pY);
        int poseScreenX = UIUtils.getFloatToInt(poses[0]);
        int poseScreenY = UIUtils.getFloatToInt(poses[1]);
        int limiteX = currentX - mCurrentLaserRobotX + mCurrentLaserOffsetX;
        int limiteY = currentY - mCurrentLaserRobotY + mCurrentLaserOffsetY;

        return poseScreenX >= limiteX && poseScreenX <= limiteX + 5 && poseScreenY >= limiteY && poseScreenY <= limiteY + 5;
    }

    /**
     * 分区区域内是否包含充电位置
     *
     * @param list 区域
     * @return boolean
     */
    public boolean isZoningAreaContainCharge(List<DrawSquareBean> list) {
        // Same logic as isContainChargeLocation.
        for (int i = 0; i < list.size(); i++) {
            float rectLeft = list.get(i).getLeft();
            float rectTop = list.get(i).getTop();
            float rectRight = list.get(i).getRight();
            float rectBottom = list.get(i).getBottom();
            // 比较 拖动后矩形A的位置
            float left = rectLeft - (offsetX > 0 ? offsetX : (offsetX * scale));
            float top = rectTop - (offsetY > 0 ? offsetY : (offsetY * scale));
            float right = rectRight - (offsetX > 0 ? offsetX : (offsetX * scale));
            float bottom = rectBottom - (offsetY > 0 ? offsetY : (offsetY * scale));
            float[] computeRect = computeRect(left, top, right, bottom);
            left = computeRect[0];
            top = computeRect[1];
            right = computeRect[2];
            bottom = computeRect[3];

            int currentXX = currentX - mCurrentLaserRobotX + mCurrentLaserOffsetX;
            int currentYY = currentY - mCurrentLaserRobotY + mCurrentLaserOffsetY;
            if (currentXX > left && currentXX < right && currentYY > top
                    && currentYY < bottom) {
                return true;
            }
        }
        return false;
    }

    public final void notifyLoadFinished() {
        // Fires once: it needs firstLoad and loadingMap, and clears both.
        if (mCallBack != null && firstLoad && loadingMap) {
            firstLoad = false;
            mCallBack.loadMap(false);
            loadingMap = false;
        }
    }

    /**
     * 首次加载时把地图中心平移到屏幕中心
     */
    public final void applyCenterOffset() {
        // Needs a known robot position, the flag still set, and a non-zero centre. A positive
        // shift is post-applied, moving the screen by dx. A negative shift is pre-applied under
        // the zoom the runnable just set, so it moves the screen by dx * scale. This is why the
        // conversions use a positive offset as-is and multiply a non-positive one by scale: at
        // scale 2, dx = -50 moves the map 100 pixels left.
        if (mCurrentLaserRobotX > 0 && mCurrentLaserRobotY > 0 && needInitTranslate) {
            if (centerX != 0 && centerY != 0) {
                needInitTranslate = false;
                //移动结果
                int dx = originX - centerX;
                int dy = originY - centerY;
                offsetX = dx;
                offsetY = dy;
                if (dx > 0) {
                    matrix.postTranslate(dx, 0);
                } else {
                    matrix.preTranslate(dx, 0);
                }
                if (dy > 0) {
                    matrix.postTranslate(0, dy);
                    return;
                }
                matrix.preTranslate(0, dy);
            }
        }
    }

    /**
     * Frames for other devices are ignored; type 0 is a map frame, any other type a path frame.
     */
    public final void startSweeperByteChannel(IThingSweeperKit sweeperKit) {
        sweeperKit.startConnectSweeperByteDataChannel(new IThingSweeperByteDataListener() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                LogUtil.d(logTag, "onFailure:" + errorCode + "--" + errorMessage);
            }

            @Override
            public void onSweeperByteData(SweeperByteData sweeperByteData) {
                byte[] data = sweeperByteData.getData();
                if (deviceId.equals(sweeperByteData.getDevId())) {
                    if (sweeperByteData.getType() == 0) {
                        dealLaserMapData(data);
                        return;
                    }
                    dealLaserPathData(data);
                    if (data.length > 13) {
                        hasPathData.setValue(Boolean.TRUE);
                        return;
                    }
                    hasPathData.setValue(Boolean.FALSE);
                }
            }
        });
    }

    /**
     * Errors show the forbidden-zone error toast; success only logs.
     */
    public final void sendLaserCommand(String points) {
        TuyaDeviceHandleUtils.getInstance().startLaserPose(points, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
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
     * Closes the channel that matches the device type, then stops the redraw loop, clears the
     * trail and zones, resets the matrix and removes queued decode tasks from the pool.
     */
    public void onDestroy() {
        if (deviceType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            ThingHomeSdk.getTransferInstance().stopConnect();
            ThingHomeSdk.getTransferInstance().unRegisterTransferDataListener(transferDataCallback);
            ThingHomeSdk.getTransferInstance().unRegisterTransferCallback(transferCallback);
        } else {
            if (sweeperKit != null) {
                sweeperKit.stopConnectSweeperDataChannel();
                sweeperKit.stopConnectSweeperByteDataChannel();
            }
        }
        if (handler != null && drawRunnable != null) {
            handler.removeCallbacks(drawRunnable);
            drawRunnable = null;
            drawScheduled = false;
        }
        if (mCurrentAllData != null) {
            mCurrentAllData.clear();
        }
        if (mPlanSquareArray != null) {
            mPlanSquareArray.clear();
        }
        if (mForbiddenSquareArray != null) {
            mForbiddenSquareArray.clear();
        }
        if (matrix != null) {
            matrix.reset();
        }
        removeTask();
    }

    /**
     * Stops only the redraw loop; channels and data are left as they are.
     */
    public void onDestroyHistory() {
        //移除持续绘制
        if (handler != null && drawRunnable != null) {
            handler.removeCallbacks(drawRunnable);
            drawRunnable = null;
            drawScheduled = false;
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
     * Without a handler nothing is posted; drawScheduled keeps a second post from doubling the
     * redraw rate, since the runnable reposts itself.
     */
    public void onStartDraw() {
        if (handler != null) {
            if (drawRunnable == null) {
                drawRunnable = new DrawMapPathRunnable();
            }
            if (!drawScheduled) {
                handler.post(drawRunnable);
                drawScheduled = true;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed. A pan starts only after moving more than 20 pixels from the
        // down point with a single finger, and each step translates by the change since the
        // previous move event.
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (isCanScale) {
            scaleGestureDetector.onTouchEvent(event);
        }
        if (event.getPointerCount() > 1) {
            multiTouch = true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                down_x = x;
                down_y = y;
                multiTouch = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaling) {
                    int disX = Math.abs(x - down_x);
                    int disY = Math.abs(y - down_y);
                    if ((disX > 20 || disY > 20) && !multiTouch && isCanScale) {
                        int tranX = x - last_x;
                        int tranY = y - last_y;
                        //移动结果
                        matrix.postTranslate(tranX, tranY);
                        if (matrixCallback != null) {
                            matrixCallback.postTranslate(tranX, tranY);
                        }
                        dragging = true;
                        drawPath();
                    }
                }
                // Updated on every move, including moves below the threshold, so the first pan
                // step is measured from the previous event rather than from the down point.
                last_x = x;
                last_y = y;
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
        }
        return true;
    }

    public void removeTask() {
        if (laserMapTask != null) {
            ThreadPoolProxyFactory.createNormalThreadPoolProxy().remove(laserMapTask);
        }
        if (laserPathTask != null) {
            ThreadPoolProxyFactory.createNormalThreadPoolProxy().remove(laserPathTask);
        }
    }

    /**
     * For laser maps the zoom and centring are re-armed and scale restored to targetScale, so the
     * next runnable pass applies them to the fresh matrix.
     */
    public void resetMapMatrix() {
        if (matrix != null) {
            matrix.reset();
        } else {
            matrix = new Matrix();
        }
        if (deviceType == IOTConfig.RobotType.LASER_TYPE) {
            needInitScale = true;
            needInitTranslate = true;
            scale = targetScale;
        }
    }

    /**
     * Inverse of appLocationToRobot: robot (500, 500) at scale 2 with currentX 540 gives x = 50 *
     * 2 + 540 = 640.
     */
    public int[] robotLocationToapp(int robotX, int robotY) {
        return new int[]{UIUtils.getFloatToInt(robotX / 10f * scale + currentX),
                UIUtils.getFloatToInt(currentY - robotY / 10f * scale)};
    }

    /**
     * 获取多个点并准备发送
     */
    public void sendAreaCleanByMorePoints(List<List<int[]>> points) {
        // Each two-element point has the offset removed and is converted to robot units as 2-byte
        // big-endian hex; other points are skipped. Negative values use two's complement, so -100
        // becomes "ff9c". The command is "2801", the list count as one byte, "04", then the
        // coordinates.
        int size = points.size();
        String sx;
        if (size > 0) {
            String sximg_sub = "";
            int sum = 0;
            for (int i = 0; i < size; i++) {
                List<int[]> pp = points.get(i);
                for (int j = 0; j < pp.size(); j++) {
                    int[] pxy = pp.get(j);
                    if (pxy.length == 2) {
                        int px = offsetX > 0 ? pxy[0] - offsetX : UIUtils.getFloatToInt(pxy[0] - offsetX * scale);
                        int py = offsetY > 0 ? pxy[1] - offsetY : UIUtils.getFloatToInt(pxy[1] - offsetY * scale);
                        int[] robotPoint = appLocationToRobot(px, py);
                        int x = robotPoint[0];
                        int y = robotPoint[1];
                        byte[] bytesX = new byte[2];
                        byte[] bytesY = new byte[2];
                        bytesX[1] = (byte) (x & 0xff);
                        bytesX[0] = (byte) ((x >> 8) & 0xff);
                        bytesY[1] = (byte) (y & 0xff);
                        bytesY[0] = (byte) ((y >> 8) & 0xff);
                        String hexX = byteToHex(bytesX);
                        String hexY = byteToHex(bytesY);
                        sum = sum + x + y;
                        sximg_sub = ConcatHelper.concat(sximg_sub, hexX, hexY);
                    }
                }
            }
            String tail = byteToHex(new byte[]{});
            String byte_sbu_size = byteToHex(new byte[]{(byte) (size & 0xff)});
            sx = "" + byteToHex(new byte[]{}) + "2801" + byte_sbu_size + "04"
                    + sximg_sub + tail;
        } else {
            // With no lists the command is just the byte 28, "1c".
            sx = "" + byteToHex(new byte[]{(byte) 28});
        }
        sendLaserCommand(sx);
    }

    /**
     * 清扫禁区
     *
     * @param points 禁区坐标
     */
    public void sendForbiddenCleanByMorePoints(List<List<int[]>> points) {
        // Each list adds "0004" followed by its converted points. The command is the list count
        // byte, the body and a checksum byte, and it is kept in forbiddenStr for getForbidData.
        StringBuilder sx = new StringBuilder();
        int size = points.size();
        String command;
        if (size > 0) {
            int sum = 0;
            for (int i = 0; i < size; i++) {
                sx.append("0004");
                List<int[]> pp = points.get(i);
                for (int j = 0; j < pp.size(); j++) {
                    int[] pxy = pp.get(j);
                    if (pxy.length == 2) {
                        int px = offsetX > 0 ? pxy[0] - offsetX : UIUtils.getFloatToInt(pxy[0] - offsetX * scale);
                        int py = offsetY > 0 ? pxy[1] - offsetY : UIUtils.getFloatToInt(pxy[1] - offsetY * scale);
                        int[] robotPoint = appLocationToRobot(px, py);
                        int x = robotPoint[0];
                        int y = robotPoint[1];
                        byte[] bytesX = new byte[2];
                        byte[] bytesY = new byte[2];
                        bytesX[1] = (byte) (x & 0xff);
                        bytesX[0] = (byte) ((x >> 8) & 0xff);
                        bytesY[1] = (byte) (y & 0xff);
                        bytesY[0] = (byte) ((y >> 8) & 0xff);
                        String hexX = byteToHex(bytesX);
                        String hexY = byteToHex(bytesY);
                        sum = sum + x + y;
                        sx.append(hexX);
                        sx.append(hexY);
                    }
                }
            }
            int checksum = ChecksumHelper.sum(size, 4, Integer.parseInt("", 16) + size, sum);
            Log.d("MainActivityW", "sum:" + checksum);
            // Only the low 8 bits of the checksum are sent.
            String sumHex = byteToHex(new byte[]{(byte) (checksum & 0xff)});
            String sizeHex = byteToHex(new byte[]{(byte) (size & 0xff)});
            command = "" + byteToHex(new byte[]{}) + "" + sizeHex
                    + sx.toString() + sumHex;
            Log.d("MainActivityW", "sumDD:" + command);
            forbiddenStr = command;
        } else {
            // An empty list clears and hides the forbidden rectangles and sends an empty command.
            clearForbidData();
            setShowForbidSquare(false);
            command = "";
        }
        sendLaserCommand(command);
    }

    /**
     * 获取位姿点并准备发送
     */
    public void sendLaserByPoint(int locationX, int locationY) {
        // Removes the centring offset, converts to robot units and sends x, y and the (0x16 + x +
        // y) & 0xff checksum, as in dealLaserPoseData.
        locationX = offsetX > 0 ? locationX - offsetX : UIUtils.getFloatToInt(locationX - offsetX * scale);
        locationY = offsetY > 0 ? locationY - offsetY : UIUtils.getFloatToInt(locationY - offsetY * scale);

        int[] computeRobot = appLocationToRobot(locationX, locationY);
        int x = computeRobot[0];
        int y = computeRobot[1];
        byte[] bytesX = new byte[2];
        byte[] bytesY = new byte[2];
        bytesX[1] = (byte) (x & 0xff);
        bytesX[0] = (byte) ((x >> 8) & 0xff);
        bytesY[1] = (byte) (y & 0xff);
        bytesY[0] = (byte) ((y >> 8) & 0xff);

        String sx = "";
        sx = sx + byteToHex(bytesX);
        sx = sx + byteToHex(bytesY);

        int addH = Integer.parseInt("16", 16);
        byte[] byes_sum = new byte[1];
        byes_sum[0] = (byte) ((addH + x + y) & 0xff);
        sx = sx + byteToHex(byes_sum);
        sendLaserCommand(sx);
    }

    public void setCenterOffsetXY(int x, int y) {
        // (0, 0) becomes (300, 300), since applyCenterOffset skips a zero centre.
        if (x == 0 && y == 0) {
            centerX = 300;
            centerY = 300;
            return;
        }
        centerX = x;
        centerY = y;
    }

    /**
     * Main live entry point: stores the callback, handler and device, loads the icons for the
     * type, starts that type's history and live feed, and starts the redraw loop. initBitmap must
     * follow the type assignment because the type selects the icons.
     */
    public void setDevice(String devId, int type, Handler handler, int historyRecords, CallBack callBack) {
        this.mCallBack = callBack;
        this.handler = handler;
        deviceId = devId;
        deviceType = type;
        initBitmap();
        if (type == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            loadGyroscopeHistory(historyRecords);
        } else if (type == IOTConfig.RobotType.LASER_TYPE) {
            initLaserConfig();
        }
        onStartDraw();
    }

    public void setDeviceStatus(boolean isPause) {
        deviceStatusPause = isPause;
    }

    public void setEditSetting(boolean editSetting) {
        this.editSetting = editSetting;
    }

    public void setFirstFirstTranslate(boolean needInitTranslate) {
        this.needInitTranslate = needInitTranslate;
    }

    public void setForbidData(String forbidData) {
        this.forbiddenStr = forbidData;
    }

    public void setIsCanScale(boolean isCanScale) {
        this.isCanScale = isCanScale;
    }

    public void setIsHistoryMap(boolean isHistoryMap) {
        this.isHistoryMap = isHistoryMap;
    }

    public void setIsMapManagement(boolean mIsMapManagement) {
        this.mIsMapManagement = mIsMapManagement;
    }

    public void setMatrixCallback(MatrixCallback matrixCallback) {
        this.matrixCallback = matrixCallback;
    }

    public void setPoseXY(int poseX, int poseY) {
        this.poseX = poseX;
        this.poseY = poseY;
    }

    public void setScaleRatio(int sc) {
        // ratio = 100 / sc, rounded to two decimals and clamped to [2, 3.5], then times 1.2, so
        // targetScale lies in [2.4, 4.2]: sc = 40 gives 2.5 and then 3.0. scale changes
        // immediately only before the initial zoom has been applied.
        float ratio = UIUtils.getFloatDecimal((100f / sc), 2);
        if (ratio < 2) {
            ratio = 2f;
        } else if (!(ratio < 3.5)) {
            ratio = 3.5f;
        }
        float newScale = targetScale = 1.2f * ratio;
        if (needInitScale) {
            scale = newScale;
        }
    }

    public void setShowForbidSquare(boolean showPoseSquare1) {
        this.showPoseSquare1 = showPoseSquare1;
    }

    public void setShowPlanSquare(boolean showPlanSquare) {
        this.showPoseSquare = showPlanSquare;
    }

    public void setShowPointSquare(boolean showPointSquare) {
        this.showPointSquare = showPointSquare;
    }

    /**
     * 开始陀螺仪注册通道
     */
    public void startGyroscopeRegister() {
        // Registers the data listener, opens the connection and registers the connection callback;
        // onDestroy undoes all three for gyroscope devices.
        ThingHomeSdk.getTransferInstance().registerTransferDataListener(transferDataCallback);
        ThingHomeSdk.getTransferInstance().startConnect();
        ThingHomeSdk.getTransferInstance().registerTransferCallback(transferCallback);
    }

    public void sendLaserByPoint(int locationX, int locationY, float x, float y, float x1, float y1) {
        // Unlike the two-argument form, the location is converted without removing
        // offsetX/offsetY; the command layout and checksum are the same.
        int[] computeRobot = appLocationToRobot(locationX, locationY);
        int x2 = computeRobot[0];
        int y2 = computeRobot[1];
        byte[] bytesX = new byte[2];
        byte[] bytesY = new byte[2];
        bytesX[1] = (byte) (x2 & 0xff);
        bytesX[0] = (byte) ((x2 >> 8) & 0xff);
        bytesY[1] = (byte) (y2 & 0xff);
        bytesY[0] = (byte) ((y2 >> 8) & 0xff);

        String sx = "";
        sx = sx + byteToHex(bytesX);
        sx = sx + byteToHex(bytesY);

        int addH = Integer.parseInt("16", 16);
        byte[] byes_sum = new byte[1];
        byes_sum[0] = (byte) ((addH + x2 + y2) & 0xff);
        sx = sx + byteToHex(byes_sum);
        sendLaserCommand(sx);
    }

    /**
     * The single reused instance is synchronized on itself, so map decodes never overlap even if
     * the pool starts several runs.
     */
    public class DealLaserMapTask implements Runnable {

        @Override
        public synchronized void run() {
            decodeLaserMapBytes(laserMapData);
        }
    }

    /**
     * Runs parseLaserPath on the pool with whatever laserPathData holds when it starts; the
     * instance lock keeps runs of it from overlapping.
     */
    public class DealLaserPathTask implements Runnable {

        @Override
        public synchronized void run() {
            parseLaserPath(laserPathData);
        }
    }

    /**
     * Redraws every 20 ms while the surface is ready and no pan or pinch is in progress. Gyroscope
     * mode draws only when there are points or a clear is pending. Laser mode first applies the
     * initial zoom and centring once.
     */
    public class DrawMapPathRunnable implements Runnable {

        @Override
        public void run() {
            drawScheduled = true;
            if (!dragging && !scaling && surfaceReady) {
                if (deviceType == IOTConfig.RobotType.GYROSCOPE_TYPE && (mCurrentAllData.size() > 0 || pathCleared)) {
                    drawPath();
                } else if (deviceType == IOTConfig.RobotType.LASER_TYPE) {
                    if (needInitScale) {
                        float initScale = targetScale;
                        if (initScale != 0.0F) {
                            scale = initScale;
                            // scale is set to the same factor so the conversions match the matrix.
                            // The zoom is about currentX/currentY, which initScreenOrigin sets
                            // together with originX/originY, the point toScreenPoint and
                            // computeRect undo the zoom around.
                            matrix.postScale(initScale, initScale, currentX, currentY);
                            needInitScale = false;
                        }
                    }
                    applyCenterOffset();
                    drawPath();
                }
            }
            // Reposts even when nothing was drawn, so the loop runs until removeCallbacks stops
            // it.
            handler.postDelayed(this, 20L);
        }
    }
}
