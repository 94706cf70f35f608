package com.quatator.robotlife.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.ScreenUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.DotDataBean;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.TranslateBean;
import com.quatator.robotlife.dialog.CleaningCustomDialog;
import com.quatator.robotlife.dialog.RoomReNameDialog4OldVersion;
import com.quatator.robotlife.helper.MapAuxiliaryData;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.helper.SelectZoneHelper;
import com.quatator.robotlife.observable.BaseObserver;
import com.quatator.robotlife.ui2.settings.room_name.RoomReNameHelper;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 绘制机器人画地图
 */
public class RobotMapEditCommonSurfaceView extends SurfaceView {
    // 多指触摸
    public boolean isMultiTouch;
    // 按下时的坐标
    public int downX, downY;
    public int centerY, centerX;
    public int[] mapPixels; //地图像素颜色
    // 按下时间
    public long touchDownTime;
    public Paint fillPaint;
    public int scene; //地图类型
    public byte[] laserPathData;
    public byte[] laserMapData;
    public int chargeOffsetX, chargeOffsetY; //充电座位置: 转地图坐标后的值

    // 比例画刷
    public Paint dotPaint; //点
    public Paint forbidStrokePaint;
    public float zoomScale;
    public Paint linePaint; //分割线
    public Paint forbidPaint;
    // 是否发生了移动
    public boolean hasMoved;
    public Paint paint;
    public Paint pointPaint;
    public Paint labelBgPaint;
    public Paint boundaryPaint;
    public Paint fillPaint2;
    public CleaningCustomDialog cleaningDialog;
    public Paint forbidPaint2;
    public int customZoneIndex;
    public Paint gridPaint;
    public CallBack loadMapCallBack;
    public Paint dashPaint;
    // 开始移动的时间
    public long moveStartTime;
    public Paint arrowPaint;
    // 抬起时间
    public long touchUpTime;
    // 是否已记录开始移动的时间
    public boolean isMoveTimeRecorded;
    public int mapHeight2, mapWidth2;
    // 分割线两端坐标
    public int minLineX;
    public SurfaceHolder surfaceHolder;
    public int minLineY;
    public boolean isRoomsDirty; //房间是否一次性加载了
    public int maxLineX;
    public Canvas canvas;
    public int maxLineY;
    public boolean isPosting; //是否再次加载地图
    public LoadingCallBack loadingCallBack;
    public Disposable mapDisposable;
    public Disposable roomDisposable;
    public boolean isMoving; //是否移动地图
    public Disposable timerDisposable;
    public boolean isMapChanged; //是否移动地图
    public Context context;
    public Matrix matrix = new Matrix();
    public boolean enabled = true;
    // 按下时命中的元素类型与位置
    public int touchType = 0;
    public int touchPosition = -1;
    public final List<DrawSquareBean> customZones = new ArrayList<>();
    public final List<DrawSquareBean> lineSquares = new ArrayList<>();
    public final List<DrawSquareBean> barrierSquares = new ArrayList<>();
    //房间选中
    public List<Integer> selectedRoomIds = new ArrayList<>();
    public int offsetX = 0; //地图数据多出来的横坐标
    public int offsetY = 0; //地图数据多出来的纵坐标
    //机器人的位置
    public int lastDrawX = -65536; //上一次机器人图标的绘制坐标
    public int lastDrawY = -65536;
    public boolean isShowingPosition = true; //是否显示机器人当前位置
    public boolean isLoadPending = false; //地图是否加载
    public boolean isFirstLoad = true; //第一次加载还是多次加载图纸
    public boolean isDragging = false;
    public float mapScale = 3.2f; // 初始缩放
    public float baseScale = 3.2f; // 基础缩放比例
    public final RectF centerRect = new RectF(); //地图包裹框大小
    public int mapOffsetY = 0;
    public int mapOffsetX = 0;  //地图自带的地图偏移量
    public int mapWidth = 601;  //地图大小
    public int mapHeight = 601;
    public int lastPathY = -1;
    public final int handleSizePx = UIUtils.dp2Px(5);
    public int drawMode = 0;
    public final int defaultColor;
    public final int borderColor;
    public int selectedIndex;
    public int selectZonePixelIndex;
    public int clickId;
    public final CustomScaleGestureDetector scaleDetector;
    //点位坐标信息
    public List<List<DotDataBean>> dotDataGroups; //所有分组的点
    public List<DotDataBean> dotDataList; //机器人模式虚拟墙点位
    public List<DotDataBean> forbidDotList; //禁扫地图显示的点
    public List<DotDataBean> planDotList; //划区地图显示的点
    boolean isCanScale;
    public List<CleaningCustomBean> cleaningCustomList;

    public interface LoadingCallBack {

        void isShowLoading(boolean z);
    }

    /**
     * 机器人绘制跟禁区不能重合
     *
     */
    public boolean isPoseInForbidZone() {

        // The robot is treated as a square of side dp2Px(6) centred on the last drawn icon
        // position; for example, 6dp at density 3 gives 18px, so the edges sit 9px from the
        // centre.
        float left2 = lastDrawX - UIUtils.dp2Px(6) / 2f;
        float top2 = lastDrawY - UIUtils.dp2Px(6) / 2f;
        float right2 = lastDrawX + UIUtils.dp2Px(6) / 2f;
        float bottom2 = lastDrawY + UIUtils.dp2Px(6) / 2f;

        // Each barrier is tested for overlap with that square, and the first overlapping barrier
        // returns true. An empty barrier list returns false.
        for (int i = 0; i < barrierSquares.size(); i++) {
            float left = barrierSquares.get(i).getLeft();
            float top = barrierSquares.get(i).getTop();
            float right = barrierSquares.get(i).getRight();
            float bottom = barrierSquares.get(i).getBottom();

            // 判断机器人是否在区域内
            boolean topHasPoint = (left2 > left && left2 < right) ? true : false, bottomHasPoint = (top2 > top && top2 < bottom) ? true : false;
            boolean topHasPoint2 = (right2 > left && right2 < right) ? true : false, bottomHasPoint2 = (top2 > top && top2 < bottom) ? true : false;
            boolean topHasPoint3 = (right2 > left && right2 < right) ? true : false, bottomHasPoint3 = (bottom2 > top && bottom2 < bottom) ? true : false;
            boolean topHasPoint4 = (left2 > left && left2 < right) ? true : false, bottomHasPoint4 = (bottom2 > top && bottom2 < bottom) ? true : false;

            // 判断禁区的角是否在机器人区域内
            boolean topHasPoint6 = (left > left2 && left < right2) ? true : false, bottomHasPoint6 = (top > top2 && top < bottom2) ? true : false;
            boolean topHasPoint7 = (right > left2 && right < right2) ? true : false, bottomHasPoint7 = (top > top2 && top < bottom2) ? true : false;
            boolean topHasPoint8 = (right > left2 && right < right2) ? true : false, bottomHasPoint8 = (bottom > top2 && bottom < bottom2) ? true : false;
            boolean topHasPoint9 = (left > left2 && left < right2) ? true : false, bottomHasPoint9 = (bottom > top2 && bottom < bottom2) ? true : false;

            // A robot corner strictly inside the barrier, or a barrier corner strictly inside the
            // robot square, counts as overlap. Because every comparison is strict, squares that
            // only touch along an edge do not match here.
            boolean hasTopCrossing = topHasPoint && bottomHasPoint;
            boolean hasTopCrossing2 = topHasPoint2 && bottomHasPoint2;
            boolean hasBottomCrossing = topHasPoint3 && bottomHasPoint3;
            boolean hasBottomCrossing2 = topHasPoint4 && bottomHasPoint4;

            boolean hasTopCrossing3 = topHasPoint6 && bottomHasPoint6;
            boolean hasTopCrossing4 = topHasPoint7 && bottomHasPoint7;
            boolean hasBottomCrossing3 = topHasPoint8 && bottomHasPoint8;
            boolean hasBottomCrossing4 = topHasPoint9 && bottomHasPoint9;

            //边重合
            boolean istrue = left == left2 && right == right2 && (bottomHasPoint || bottomHasPoint3);
            boolean istrue2 = top == top2 && bottom == bottom2 && (topHasPoint || topHasPoint2);
            //四边都重合
            boolean istrue3 = left == left2 && right == right2 && top == top2 && bottom == bottom2;

            // The equal-edge tests cover the cases the strict corner tests miss, such as a barrier
            // exactly as wide as the robot square.
            if (hasTopCrossing || hasTopCrossing2 || hasBottomCrossing || hasBottomCrossing2 || hasTopCrossing3 || hasTopCrossing4 || hasBottomCrossing3 || hasBottomCrossing4 || istrue || istrue2 || istrue3) {
                return true;
            }

        }
        return false;
    }

    /**
     * 划区区域是否包含充电座
     */
    public boolean isZoningAreaContainCharge() {
        // No zones means false. The charger is inside if it lies strictly within any one zone.
        for (int i = 0; i < lineSquares.size(); i++) {
            float left = lineSquares.get(i).getLeft();
            float top = lineSquares.get(i).getTop();
            float right = lineSquares.get(i).getRight();
            float bottom = lineSquares.get(i).getBottom();

            // 判断充电座是否在区域内
            int targetX = offsetX + chargeOffsetX;
            // The charger position is shifted by offsetX/offsetY so it is in the same coordinates
            // as the zone squares. A charger lying exactly on a zone edge counts as outside.
            int targetY = offsetY + chargeOffsetY;
            if (targetX > left && targetX < right && targetY > top && targetY < bottom) {
                return true;
            }
        }
        return false;
    }

    public final void initSurface() {
        initScreenMetrics();
        initPaints();

        // 设置SurfaceView属性
        surfaceHolder = getHolder();

        surfaceHolder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                // lockCanvas can return null before the surface is usable. drawColor then throws,
                // the catch absorbs it, and the finally block only unlocks a canvas that was
                // actually locked.
                canvas = holder.lockCanvas();
                try {
                    canvas.drawColor(defaultColor);
                } catch (Exception e1) {
                    e1.printStackTrace();
                } finally {
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
                // These flags let the next draw rebuild the matrix and reload rooms on the new
                // surface.
                isRoomsDirty = true;
                isDragging = true;
                Log.d("MainActivityS", "isCanvas=true");
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                // Surface销毁后重建时重新绘制地图
                if (isPosting) {
                    onStartDrawMap();
                }
                // A redraw here happens only after surfaceDestroyed has set isPosting, so the
                // first creation does not trigger onStartDrawMap from this callback.
                isPosting = false;
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                // This marks that the surface must be redrawn when it comes back.
                isPosting = true;
            }
        });
        // 允许SurfaceView获取焦点，才能接收触摸事件
        setFocusable(true);
        setKeepScreenOn(true);//保持屏幕长亮
        setFocusableInTouchMode(true);
    }

    // ========== 初始化方法 ==========
    public final void initPaints() {
        //点位图标
        dotPaint = new Paint();
        forbidStrokePaint = new Paint();
        //虚线画笔
        linePaint = new Paint();
        dotPaint.setColor(getResources().getColor(com.quatator.library.R.color.color_main));
        dotPaint.setStyle(Paint.Style.FILL);
        forbidStrokePaint.setColor(getResources().getColor(com.quatator.library.R.color.color_main));
        forbidStrokePaint.setStyle(Paint.Style.STROKE);
        forbidStrokePaint.setStrokeWidth(0.5f);
        linePaint.setColor(getResources().getColor(R.color.color_9EA2A8));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.5f);
        // The dash pattern is 8px drawn and 4px skipped.
        linePaint.setPathEffect(new DashPathEffect(new float[]{8, 4}, 0));

        //红色虚线画笔
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.red));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setPathEffect(new DashPathEffect(new float[]{4, 2}, 0));
        labelBgPaint = new Paint();
        labelBgPaint.setColor(UIUtils.getColor(R.color.color_round_rect));
        labelBgPaint.setStyle(Paint.Style.FILL);
        fillPaint2 = new Paint();
        fillPaint2.setColor(UIUtils.getColor(R.color.color_1AFFFFFF));
        fillPaint2.setStyle(Paint.Style.FILL);
        forbidPaint2 = new Paint();
        forbidPaint2.setStyle(Paint.Style.FILL);
        forbidPaint2.setStrokeWidth(3);//设置画笔宽度
        forbidPaint2.setTextSize(6.8f); //默认px
        forbidPaint2.setTextAlign(Paint.Align.CENTER);
        forbidPaint2.setColor(getResources().getColor(R.color.white)); //关键词颜色
        // Letter spacing is in ems, so 0.2 adds a fifth of the text size between letters.
        forbidPaint2.setLetterSpacing(0.2f); //间距

        boundaryPaint = new Paint();
        boundaryPaint.setColor(UIUtils.getColor(R.color.white));
        boundaryPaint.setAntiAlias(true); //设置抗锯齿
        boundaryPaint.setStrokeWidth(1f); //设置画笔宽度

        boundaryPaint.setStyle(Paint.Style.STROKE); //设置画笔样式为描边
        CornerPathEffect pathEffect = new CornerPathEffect(1); //设置圆角角度
        boundaryPaint.setPathEffect(pathEffect); //给画笔添加落笔效果

        fillPaint = new Paint();
        fillPaint.setColor(getResources().getColor(R.color.color_35bcfd));
        fillPaint.setAntiAlias(true); //设置抗锯齿
        fillPaint.setStrokeWidth(4); //设置画笔宽度
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE); //设置有填充的描边

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.FILL);
        gridPaint.setStrokeWidth(5);
        gridPaint.setTextSize(5f); //默认px
        gridPaint.setTextAlign(Paint.Align.CENTER);
        gridPaint.setColor(UIUtils.getColor(R.color.text_color_1)); //关键词颜色

        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setStyle(Paint.Style.FILL);
        dashPaint.setStrokeWidth(5);
        dashPaint.setTextSize(5f); //默认px
        dashPaint.setTextAlign(Paint.Align.CENTER);
        dashPaint.setColor(UIUtils.getColor(R.color.white)); //关键词颜色
        arrowPaint = new Paint();
        arrowPaint.setStrokeWidth(2.5f);
        arrowPaint.setColor(borderColor);


        forbidPaint = new Paint();
        forbidPaint.setColor(UIUtils.getColor(R.color.red));
        forbidPaint.setAntiAlias(true); //设置抗锯齿
        forbidPaint.setStrokeWidth(2); //设置画笔宽度
        forbidPaint.setStyle(Paint.Style.STROKE); //设置画笔样式为描边
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(UIUtils.getColor(R.color.red));
        pointPaint.setStyle(Paint.Style.FILL);

    }


    public final void initScreenMetrics() {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        // The pivot is half the screen, raised by 56dp. For example, 1080x2340 at density 3 gives
        // mapWidth2 = 540 and mapHeight2 = 1170 - 168 = 1002.
        mapWidth2 = screenWidth / 2;
        mapHeight2 = screenHeight / 2 - UIUtils.dp2Px(56);
        centerY = mapHeight2;
        centerX = mapWidth2;
    }

    public final boolean isForbidDotAt(int x, int y) {
        for (DotDataBean dot : forbidDotList) {
            // Stored dots carry no offset, so the offset is removed from x and y before comparing.
            if (dot.getDotX() == x - offsetX && dot.getDotY() == y - offsetY) return true;
        }
        return false;
    }

    public final boolean isPointInHandle(float centerX, float centerY, float x, float y) {
        // The hit box is a square of side handleSizePx centred on the handle, with left/top
        // exclusive and right/bottom inclusive. For example, 5dp at density 3 is 15px, or 7.5px on
        // each side.
        boolean left = x > centerX - handleSizePx / 2f;
        boolean right = x <= centerX + handleSizePx / 2f;
        boolean top = y > centerY - handleSizePx / 2f;
        boolean bottom = y <= centerY + handleSizePx / 2f;

        return left && right && top && bottom;
    }

    public final boolean isCloseTo(int x1, int y1, int x2, int y2) {
        // Both axes must differ by at most 14px.
        return Math.abs(x1 - x2) < 15 && Math.abs(y1 - y2) < 15;
    }

    public void onDestroy() {
        // Subscriptions are disposed before release and before the lists are cleared, so no
        // pending result is delivered into a cleared view.
        if (mapDisposable != null && !mapDisposable.isDisposed()) {
            mapDisposable.dispose();
        }
        if (roomDisposable != null && !roomDisposable.isDisposed()) {
            roomDisposable.dispose();
        }
        release();

        if (lineSquares != null) {
            lineSquares.clear();
        }
        if (barrierSquares != null) {
            barrierSquares.clear();
        }
        if (matrix != null) {
            matrix.reset();
        }
    }

    public void onDrawMapPathRunnable() {
        // The matrix is rebuilt only when the user has not panned or zoomed, so a manual view
        // survives redraws. Scaling pivots on mapWidth2/mapHeight2.
        if (!isMapChanged && !isMoving && isRoomsDirty) {
            resetMapMatrix();
            matrix.postScale(mapScale, mapScale, mapWidth2, mapHeight2);
            centerMap();
        }
        drawPath();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //保存分割线
    public void onSaveDivideLine() {

        //房间ID小于5或大于等于32 都是不能划分区的
        if (clickId < 5 || clickId >= 32) {
            ToastUtils.show(UIUtils.getString(R.string.text_mop_device_dividing_area_tips));
            return;
        }
        // Both ends at x = 0 is taken to mean that no divide line has been drawn yet.
        if (minLineX == 0 && maxLineX == 0) {
            ToastUtils.show(UIUtils.getString(R.string.text_map_dividing_fail_tips));
            return;
        }
        //分割线
        int[] points = new int[4];
        // Screen coordinates are converted to robot coordinates before packing.
        int[] posInfo = appLocationToRobot(minLineX, minLineY);
        int[] posInfo2 = appLocationToRobot(maxLineX, maxLineY);
        points[0] = posInfo[0];
        points[1] = posInfo[1];
        points[2] = posInfo2[0];
        points[3] = posInfo2[1];
        StringBuilder hex = new StringBuilder();
        for (int value : points) {
            byte[] int2BytesRes = new byte[2];
            // Each value is packed as two bytes, high byte first, so 300 becomes 01 2C. Values are
            // cut to 16 bits, so -1 becomes FF FF.
            int2BytesRes[1] = (byte) (value & 0xFF);
            int2BytesRes[0] = (byte) ((value >> 8) & 0xFF);
            hex.append(byteToHex(int2BytesRes));
        }

        // 数据长度（字节数）
        int targetLength = 10;
        // The length is one command byte, one room byte and 8 coordinate bytes. Prefixing "0"
        // gives two hex digits only while the length is below 16.
        String hexString = "0" + Integer.toHexString(targetLength);
        String value2 = Integer.toHexString(clickId);
        // The room id is padded to two hex digits; clickId 6 becomes "06".
        if (clickId < 0x0010) {
            value2 = "0" + value2;
        }
        String str = "1C" + value2 + hex.toString();
        // The checksum covers only the command, room id and coordinates, not the AA00 header or
        // the length.
        String checkSum = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(str));
        // The frame is header, length, 1C, room, four 16-bit coordinates, then checksum.
        String mapData = "AA00" + hexString + "1C" + value2 + hex.toString() + checkSum;

        if (loadingCallBack != null) loadingCallBack.isShowLoading(true);
        sendLaserPose(mapData);

    }

    public void onStartDrawMap() {
        // onSubscribe runs synchronously on the subscribing thread, so the map is drawn before the
        // io emission arrives.
        Observable.create((ObservableOnSubscribe<Object>) e -> {
                    e.onNext(1);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // 订阅时先绘制地图
                        onDrawMapPathRunnable();
                        // onNext disposes this subscription after the single emission.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Object s) {
                        // This runs on the main thread because of observeOn.
                        notifyMapLoaded();
                        //关闭定时器
                        if (timerDisposable != null && !timerDisposable.isDisposed()) {
                            timerDisposable.dispose();
                        }
                    }
                });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The scale detector sees every event, including ones handled below, so pinch tracking
        // stays continuous.
        if (isCanScale) {
            scaleDetector.onTouchEvent(event);
        }
        if (event.getPointerCount() > 1) {
            // This stays true until the next ACTION_DOWN, so a single finger left over after a
            // pinch does not pan the map.
            isMultiTouch = true;
        }
        // getAction is compared unmasked, so extra fingers' pointer down/up events match none of
        // the branches.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
            isMultiTouch = false;
            float[] offsetConversionMapValue = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(x, y, mapOffsetX, mapOffsetY, mapScale);
            MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(offsetConversionMapValue[0], offsetConversionMapValue[1], mapWidth2, mapHeight2, mapScale);
            TranslateBean bean = getTouchTranslateBean(x, y);
            touchType = bean.getType();
            touchPosition = bean.getPosition();
            touchDownTime = Calendar.getInstance().getTimeInMillis();
            // A hit on an element selects it and redraws at once, before any move.
            if (touchPosition != -1) {
                selectedIndex = touchPosition;
                drawPath();
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // A touch counts as a click if nothing moved, or if the first move came less than
            // 250ms before release.
            long upTime = touchUpTime = System.currentTimeMillis();
            // 未移动或移动时间很短时按点击处理
            if (!hasMoved || upTime - moveStartTime < 250L) {
                // Zone picking works only while no custom zone exists.
                if (drawMode == 6 && customZones.size() == 0) {
                    MapAuxiliaryData data = new MapAuxiliaryData(x, y, mapOffsetX, mapOffsetY, mapScale,
                            mapWidth, mapHeight, centerX, centerY, offsetX, offsetY);
                    selectZonePixelIndex = SelectZoneHelper.getInstance().getSelectZonePixelIndexNew(data);
                    updateClickId(x, y);
                    parseMapData(laserMapData);
                    for (List<DotDataBean> list : dotDataGroups) {
                        // The first group whose first dot belongs to the clicked room is used, so
                        // each group must be non-empty.
                        if (list.get(0).getMapId() != clickId) {
                            continue;
                        }
                        planDotList.clear();
                        forbidDotList.clear();
                        planDotList.addAll(list);
                        forbidDotList.addAll(list);
                        // The forbidden set is the room's dots plus the wall dots.
                        forbidDotList.addAll(dotDataList);
                        StringBuilder builder = new StringBuilder("pointData = ");
                        builder.append(list).append("; barrierDataList = ");
                        builder.append(dotDataList).append("; dotData = ");
                        LogUtil.d("pointData", builder.append(forbidDotList.size()).toString());
                        break;
                    }
                    drawPath();
                } else if (drawMode == 8) {
                    MapAuxiliaryData data = new MapAuxiliaryData(x, y, mapOffsetX, mapOffsetY, mapScale,
                            mapWidth, mapHeight, centerX, centerY, offsetX, offsetY);
                    selectZonePixelIndex = SelectZoneHelper.getInstance().getSelectZonePixelIndexNew(data);
                    parseMapData(laserMapData);
                    drawPath();
                    // Only a pixel hit on room ids 1 to 31 opens the dialog.
                    if (selectZonePixelIndex != -1 && clickId > 0 && clickId < 32) {
                        int index = 0;
                        // Without a matching home id, entry 0 is used; with several matches, the
                        // last one wins.
                        for (int i = 0; i < cleaningCustomList.size(); i++) {
                            if (clickId == cleaningCustomList.get(i).getHomeId()) {
                                index = i;
                            }
                        }
                        showCleaningCustomDialog(cleaningCustomList != null && cleaningCustomList.size() > 0
                                ? cleaningCustomList.get(index) : null);
                    }
                } else if (drawMode == 7 || drawMode == 5 || drawMode == 9) {
                    //房间选中/取消选中
                    int roomId = getRoomIdAt(x, y);
                    // A room id of 0 means the touch hit no room.
                    if (roomId != 0) {
                        if (selectedRoomIds != null && selectedRoomIds.size() > 0) {
                            // Tapping a selected room removes it; otherwise it is appended after
                            // the whole list has been checked.
                            for (int i = 0; i < selectedRoomIds.size(); i++) {
                                if (roomId == selectedRoomIds.get(i)) {
                                    selectedRoomIds.remove(i);
                                    break;
                                }
                                if (i == selectedRoomIds.size() - 1) {
                                    // Merge mode keeps at most two rooms, so a third is refused
                                    // with a toast.
                                    if (drawMode == 7 && selectedRoomIds.size() >= 2) {
                                        ToastUtils.showToast(UIUtils.getString(R.string.text_room_merge_tips));
                                        break;
                                    }
                                    selectedRoomIds.add(roomId);
                                    break;
                                }
                            }
                        } else {
                            selectedRoomIds.add(roomId);
                        }
                    }
                    parseMapData(laserMapData);
                    drawPath();
                } else if (drawMode == 11) {
                    //房间重命名
                    final int roomId = getRoomIdAt(x, y);
                    if (roomId != 0) {
                        RoomReNameDialog4OldVersion dialog = new RoomReNameDialog4OldVersion(getContext(), roomId);
                        dialog.setOnRoomRenameListener(new RoomReNameDialog4OldVersion.OnRoomRenameListener() {
                            @Override
                            public void onRoomRename(int type, @NotNull String name) {
                                cleaningCustomList = RoomReNameHelper.INSTANCE.modifyRoomInfo(cleaningCustomList,
                                        roomId, name, type, 1);
                                drawPath();
                            }
                        });
                        dialog.show();
                    }
                }
            }
            // Gesture state is reset on every release so the next touch starts clean.
            hasMoved = false;
            isMoveTimeRecorded = false;
            isMapChanged = false;
            // 双击删除
            if (Calendar.getInstance().getTimeInMillis() - touchDownTime < 200L && drawMode == 2 && touchType == 7) {
                // Removal fires when release comes within 200ms of press, in mode 2, on an element
                // of hit type 7.
                removeForbidSquare(touchPosition);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (!isMoveTimeRecorded) {
                moveStartTime = System.currentTimeMillis();
                isMoveTimeRecorded = true;
            }
            hasMoved = true;
            // A single-finger move is forwarded for panning or editing.
            if (!isMultiTouch) {
                onTouchMove(x, y);
            }
        }
        return true;
    }
}
