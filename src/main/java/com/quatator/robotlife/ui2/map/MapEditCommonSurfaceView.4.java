package com.quatator.robotlife.ui2.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HouseBean;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.mapprocessor.MapBeautify;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.MapCompressor;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import logging.ExceptionLogHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SurfaceView that draws the map bitmap, charger, robot, path, zones and room info under one
 * zoom/pan matrix, and exports the edited map as compressed bytes.
 */
public class MapEditCommonSurfaceView extends SurfaceView {
    public int lastMapSize;
    public int mapWidth;
    public int mapHeight;
    public Bitmap mapBitmap;
    public Paint gridPaint;
    public int currentX;
    public int currentY;
    public byte[] laserPathData;
    public byte[] laserMapData;
    public int chargeX;
    public MatrixCallback matrixCallback;
    public int chargeY;
    public Paint fillPaint;
    public Paint strokePaint;
    public Paint borderPaint;
    public Paint linePaint;
    public int[] roomIds;
    public Paint dividerPaint;
    public long lastDrawTime;
    public Paint backgroundPaint;
    public Paint cleanPaint;
    public Paint shadowPaint;
    public Paint pathPaint;
    public Paint borderPaint2;
    public int chargerOffsetX;
    public float lastScale;
    public Paint textPaint;
    public int chargerOffsetY;
    public Paint borderPaint3;
    public Paint areaPaint;
    public int pivotY;
    public int pivotX;
    public Path mapPath;
    public TimesRoomCallBack timesRoomCallBack;
    public SurfaceHolder surfaceHolder;
    public SweeperDevice sweeperDevice;
    public boolean isCanvasReady;
    public Canvas canvas;
    public byte[] cachedMap;
    public boolean isDrawing;
    public int[] roomIds2;
    public int allowedColor = Color.parseColor("#34C759");
    public int forbidColor = Color.parseColor("#CC000A");
    public boolean isEditing = false;
    public Matrix drawMatrix = new Matrix();
    public String forbidData = "";
    public byte editModeValue = 0;
    public final List<DrawSquareBean> planZones = new ArrayList<>();
    public final List<DrawSquareBean> forbidZones = new ArrayList<>();
    public List<Integer> selectedRoomIds = new ArrayList<>();
    /**
     * -1 means no laser origin yet; drawPath draws only the background while laserX is -1.
     */
    public int laserX = -1;
    public int laserY = -1;
    public float mapOffsetX = 0.0F;
    public float mapOffsetY = 0.0F;
    public final int robotIconRes = R.mipmap.icon_robot;
    public final int chargerIconRes = R.mipmap.icon_charger;
    public int touchPointX = -65536;
    public int touchPointY = -65536;
    public float touchDistance = -65536.0F;
    public boolean drawEnabled = true;
    public boolean isDragMode = false;
    public float mapScale = 0.0F;
    public float maxScale = 3.2F;
    public int offsetY = 0;
    public int offsetX = 0;
    public final int dotSize = UIUtils.dp2Px(4);
    public EditMode editMode = EditMode.PointCleaning;
    /**
     * Field initializers run in order, so mapWidth and mapHeight are still 0 here and this starts
     * as a zero-length array; findLargestRoomId finds no foreground until it is replaced.
     */
    public byte[] mapGrid = new byte[mapHeight * mapWidth];
    public final List<HouseBean> houseList = new ArrayList<>();
    public int canvasBackgroundColor;
    public final int areaColor;
    public int clickId;
    public final List<CleaningCustomBean> cleaningCustomList;
    public byte[] extraMapData;
    public byte[] editedMapData;

    /**
     * Of these modes, drawPath checks only SectorDivide, which adds the custom-zone overlay.
     */
    public enum EditMode {
        None,
        PointCleaning,
        PartCleaning,
        ForbidArea,
        SelectZoneCleaning,
        SectorNormal,
        SectorDivide,
        SectorMerge,
        CleaningCustomize,
        CleaningSequence,
        CleaningCustomizeDisplay
    }

    public enum MapDrawingState {
        None,
        Start,
        Parsing,
        Drawing
    }

    public final void initPaints() {
        fillPaint = new Paint();
        strokePaint = new Paint();
        borderPaint = new Paint();

        fillPaint.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main));
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(0.5f);

        //绘制地图边框
        borderPaint.setColor(UIUtils.getColor(R.color.color_9EA2A8));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.5f);
        borderPaint.setPathEffect(new DashPathEffect(new float[]{8, 4}, 0));

        linePaint = new Paint();
        linePaint.setColor(UIUtils.getColor(R.color.red));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f);
        linePaint.setPathEffect(new DashPathEffect(new float[]{3, 3}, 0));

        backgroundPaint = new Paint();
        backgroundPaint.setColor(UIUtils.getColor(R.color.color_round_rect));
        backgroundPaint.setStyle(Paint.Style.FILL);

        //绘制半透明背景
        shadowPaint = new Paint();
        // ARGB white with alpha 0x1A, about 10% opacity.
        shadowPaint.setColor(0x1AFFFFFF);
        shadowPaint.setStyle(Paint.Style.FILL);

        borderPaint2 = new Paint();
        borderPaint2.setStyle(Paint.Style.FILL);
        borderPaint2.setStrokeWidth(3);
        borderPaint2.setTextSize(6.8f);
        borderPaint2.setTextAlign(Paint.Align.CENTER);
        borderPaint2.setColor(UIUtils.getColor(R.color.white));
        borderPaint2.setLetterSpacing(0.2f);


        //绘制路径画笔
        pathPaint = new Paint();
        pathPaint.setColor(UIUtils.getColor(R.color.white));
        pathPaint.setAntiAlias(true);
        pathPaint.setStrokeWidth(1f);
        pathPaint.setStyle(Paint.Style.STROKE);
        CornerPathEffect cornerPathEffect = new CornerPathEffect(1);
        pathPaint.setPathEffect(cornerPathEffect);

        gridPaint = new Paint();
        // 设置画笔的颜色
        gridPaint.setColor(UIUtils.getColor(R.color.color_35bcfd));
        // 抗锯齿
        gridPaint.setAntiAlias(true);
        // 设置画笔笔触的宽度
        gridPaint.setStrokeWidth(4);
        gridPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//创建画笔
        textPaint.setStyle(Paint.Style.FILL); //设置paint的填充风格
        textPaint.setStrokeWidth(5); //设置绘制时笔在粗细
        textPaint.setTextSize(5);//设置文字的大小
        textPaint.setTextAlign(Paint.Align.CENTER);//设置文字的对齐方式
        textPaint.setColor(UIUtils.getColor(R.color.text_color_1)); //设置画笔的颜色


        borderPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);//创建画笔
        borderPaint3.setStyle(Paint.Style.FILL); //设置paint的填充风格
        borderPaint3.setStrokeWidth(5); //设置绘制时笔在粗细
        borderPaint3.setTextSize(5);//设置文字的大小
        borderPaint3.setTextAlign(Paint.Align.CENTER);//设置文字的对齐方式
        borderPaint3.setColor(UIUtils.getColor(R.color.white)); //设置画笔的颜色

        areaPaint = new Paint();
        areaPaint.setStrokeWidth(2.5f);
        areaPaint.setColor(areaColor);


        dividerPaint = new Paint();
        dividerPaint.setColor(UIUtils.getColor(R.color.red));
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(2.5f);
        dividerPaint.setStyle(Paint.Style.STROKE);

        cleanPaint = new Paint();
        cleanPaint.setAntiAlias(true);
        cleanPaint.setColor(UIUtils.getColor(R.color.red));
        cleanPaint.setStyle(Paint.Style.FILL);

        try {
            allowedColor = UIUtils.getColor(R.color.color_split_valid); // 表示允许
            forbidColor = UIUtils.getColor(R.color.color_split_invalid); // 表示禁止
        } catch (Exception e) {
            allowedColor = Color.parseColor("#008ea8"); // 表示允许
            forbidColor = UIUtils.getColor(R.color.red); // 表示禁止
        }
    }

    public void drawPath() {
        try {
            // lockCanvas returns null while the surface does not exist; the finally block only
            // posts a canvas that was actually locked.
            canvas = surfaceHolder.lockCanvas();
            if (canvas == null) {
                return;
            }
            // The background is drawn before concat so it fills the whole surface regardless of
            // zoom or pan.
            canvas.drawColor(canvasBackgroundColor);

            //地图缩放和偏移
            canvas.concat(drawMatrix);

            // Returning here still runs the finally block, so the background is posted and
            // mapDrawingState is reset.
            if (mapBitmap == null || laserX == -1) {
                //机器上传空数据，不绘制
                return;
            }
            canvas.drawBitmap(mapBitmap, mapOffsetX, mapOffsetY, pathPaint);
            boolean isNotDock = true;

            //定位异常时会检查该值
            if (chargeX == 999 && chargeY == 999 || chargeX == 0 && chargeY == 0) {
                isNotDock = false;
            }
            //BRIROLIN 平台定位异常时不展示充电桩图标
            if (sweeperDevice != null) {
                if (sweeperDevice.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                    // On BRIROLIN, (255, 255) also means no charger position.
                    if (chargeX == 0xff && chargeY == 0xff) {
                        isNotDock = false;
                    }
                }
            }
            //绘制充电桩
            if (laserY >= 0 && laserX >= 0) {
                // Icon side length; BRIROLIN uses 70% of dotSize. The (int) cast below truncates,
                // e.g. 12 px becomes 8.4 and is drawn as 8 px.
                float val = dotSize;
                if (sweeperDevice != null && sweeperDevice.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                    val = dotSize * 0.7f;
                }
                // Top-left corner that centres the icon on the charger point: chargeX 50, offset
                // 0, val 8.4 gives 45.8.
                float v = chargeX + mapOffsetX - val / 2;
                float v1 = chargeY + mapOffsetY - val / 2;
                if (isNotDock) {
                    drawImage(canvas, RoomInfoDrawer.INSTANCE.decodeBitmapNoScale(getResources(), chargerIconRes), UIUtils.getFloatToInt(v), UIUtils.getFloatToInt(v1), (int) val, (int) val);
                }
            }
            if (mapPath != null) {
                canvas.save();
                canvas.drawPath(mapPath, pathPaint);
                canvas.restore();
                //绘制扫地机机器人
                if (drawEnabled) {
                    float v = currentX;
                    float v1 = currentY;
                    int dp4 = UIUtils.dp2Px(4);
                    /**
                     * 机器人定位异常时无法和点充电桩的位置对齐，作修正模糊并且展示在充电桩位置
                     */
                    if (isNotDock && ((Math.abs(v - chargeX + mapOffsetX) < 5 && Math.abs(v1 - chargeY + mapOffsetY) < 5) || Boolean.TRUE.equals(sweeperDevice.isOnChargingPile().getValue()))) {
                        v = chargeX + mapOffsetX + dp4 - 3f;
                        v1 = chargeY + mapOffsetY;
                    }
                    // dotSize / 2 is integer division, so an odd size is off-centre by half a
                    // pixel.
                    drawImage(canvas, RoomInfoDrawer.INSTANCE.decodeBitmapNoScale(getResources(), robotIconRes), (int) (v - dotSize / 2), (int) (v1 - dotSize / 2), dotSize, dotSize);
                }
            }
            //绘制地图方块
            drawSquares(canvas);
            if (timesRoomCallBack != null) {
                StringBuilder result = new StringBuilder();
                // Each id becomes at least two hex digits: 5 gives "05", 26 gives "1a"; ids above
                // 255 give longer groups. The callback runs on every frame.
                for (int ed : selectedRoomIds) {
                    String back = Integer.toHexString(ed);
                    if (back.length() <= 1) {
                        back = "0" + back;
                    }
                    result.append(back);
                }
                timesRoomCallBack.timesRoom(mapBitmap, selectedRoomIds.size(), result.toString());
            }
            if (editMode == EditMode.SectorDivide) {
                //启用分区
                drawCustomZones(canvas);
            }
            //绘制房间信息
            drawRoomInfos(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                try {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    ExceptionLogHelper.log(e, new StringBuilder("unlockCanvasAndPost: "), "drawMap");
                }
            }
            // Reset on every exit path, including early returns and exceptions.
            mapDrawingState = MapDrawingState.None;
        }
    }


    public MapDrawingState mapDrawingState;

    public interface MatrixCallback {
        void postScale(float scaleX, float scaleY, float pivotX, float pivotY);

        void postTranslate(int x, int y);
    }

    /**
     * Must run before any draw: it creates the paints and registers the surface callbacks.
     */
    public final void initView() {
        initPaints();
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                MapEditCommonSurfaceView.setCanvas(MapEditCommonSurfaceView.this, holder.lockCanvas());

                try {
                    canvas.drawColor(canvasBackgroundColor);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
                // A draw requested before the surface existed is carried out now, once directly
                // and again on the main looper.
                if (isDrawing) {
                    drawPath();
                    onStartDrawMap();
                    new Handler(Looper.getMainLooper()).post(() -> drawPath());

                }
                isDrawing = false;
                // Set only after the first background frame has been posted.
                isCanvasReady = true;
                isDragMode = true;
                Log.d("MainActivityS", "isCanvas=true");
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                MapEditCommonSurfaceView.setScaling(MapEditCommonSurfaceView.this, true);
            }
        });
        setFocusable(true);
        setKeepScreenOn(true);
        /**
         * 使SurfaceView获取焦点
         **/
        setFocusableInTouchMode(true);
    }


    /**
     * Returns a new array on each call, so callers cannot change the offsets through it.
     */
    public int[] getOffsetXY() {
        return new int[]{offsetX, offsetY};
    }

    public float[] getMapOxyOffset() {
        return new float[]{mapOffsetX, mapOffsetY};
    }

    public MatrixCallback getMatrixCallback() {
        return matrixCallback;
    }

    /**
     * Converts each plan zone from map units to screen pixels and returns a new list; planZones
     * itself is unchanged.
     */
    public List<DrawSquareBean> getPlanSquareData() {
        // 返回转换为屏幕坐标后的新列表
        List<DrawSquareBean> tarSquares = new ArrayList<>();
        for (int i = 0; i < planZones.size(); i++) {
            DrawSquareBean planZone = planZones.get(i);
            float lefts = planZone.getLeft();
            float tops = planZone.getTop();
            float rights = planZone.getRight();
            float bottoms = planZone.getBottom();
            float lastX, lastY;
            float[] floats;
            // The map point is the laser origin plus the bitmap offset. Top is subtracted, so map
            // y grows opposite to screen y. The point is scaled about the pivot first; the pan
            // offset is applied after.
            floats = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(laserX + mapOffsetX + lefts, laserY + mapOffsetY - tops, pivotX, pivotY, this.mapScale);
            lastX = floats[0];
            lastY = floats[1];
            float xlx, xly;
            floats = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(laserX + mapOffsetX + rights, laserY + mapOffsetY - bottoms, pivotX, pivotY, this.mapScale);
            xlx = floats[0];
            xly = floats[1];
            int[] ints = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(lastX, lastY, offsetX, offsetY, this.mapScale);
            int[] ints2 = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(xlx, xly, offsetX, offsetY, this.mapScale);
            int left = ints[0];
            int top = ints[1];
            int right = ints2[0];
            int bottom = ints2[1];
            DrawSquareBean sourceDrawSquare = new DrawSquareBean(left, top, right, bottom);
            tarSquares.add(sourceDrawSquare);
        }
        return tarSquares;
    }

    public List<DrawSquareBean> getForbidZoneData() {
        // Returns the live list, not a copy; changes by the caller show up on the next draw.
        return forbidZones;
    }

    public List<DrawSquareBean> getForbidSquareData() {
        List<DrawSquareBean> forbidSquares = new ArrayList<>();
        for (int i = 0; i < forbidZones.size(); i++) {
            DrawSquareBean forbidZone = forbidZones.get(i);
            float lefts = forbidZone.getLeft();
            float tops = forbidZone.getTop();
            float rights = forbidZone.getRight();
            float bottoms = forbidZone.getBottom();
            float lastX, lastY;
            float[] floats;
            floats = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(laserX + mapOffsetX + lefts, laserY + mapOffsetY - tops, pivotX, pivotY, this.mapScale);
            lastX = floats[0];
            lastY = floats[1];
            float xlx, xly;
            floats = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(laserX + mapOffsetX + rights, laserY + mapOffsetY - bottoms, pivotX, pivotY, this.mapScale);
            xlx = floats[0];
            xly = floats[1];
            int[] ints = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(lastX, lastY, offsetX, offsetY, this.mapScale);
            int[] ints2 = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(xlx, xly, offsetX, offsetY, this.mapScale);
            int left = ints[0];
            int top = ints[1];
            int right = ints2[0];
            int bottom = ints2[1];
            DrawSquareBean sourceDrawSquare = new DrawSquareBean(left, top, right, bottom);
            forbidSquares.add(sourceDrawSquare);
        }
        return forbidSquares;
    }

    /**
     * 返回机器人历史行走路径
     */
    public byte[] getPathLaserData() {
        return laserPathData;
    }

    public byte[] getLaserMapData() {
        return laserMapData;
    }


    public String getForbidData() {
        return forbidData;
    }

    public List<Integer> getMapIdList() {
        // Also the live list that drawPath encodes for timesRoomCallBack.
        return selectedRoomIds;
    }

    public int getClickId() {
        return clickId;
    }

    /**
     * 获取房间信息，用于房间相关参数配置
     * @return cleaningCustomList 房间集合
     */
    public List<CleaningCustomBean> getCleaningCustomData() {
        return cleaningCustomList;
    }

    public int getCanvasBackgroundColor() {
        return canvasBackgroundColor;
    }


    public byte[] getFinalEditedMapData() {
        // Edited data takes priority over cachedMap. It is copied so that writing byte 0 below
        // leaves the source unchanged.
        byte[] value = editedMapData == null ? cachedMap : editedMapData;
        if (value != null) {
            try {
                byte[] dataToCompress = Arrays.copyOf(value, value.length);
                // Byte 0 carries the edit mode; an empty array throws here and the method returns
                // null.
                dataToCompress[0] = editModeValue;
                LogUploadUtils.d("dataToCompress size : " + dataToCompress.length);
                byte[] extra = extraMapData;
                if (extra == null) {
                    extra = new byte[0];
                }
                // Fixed 512-byte buffer for room connection points, passed to the compressor with
                // the map and extra data.
                byte[] connectData = new byte[512];
                MapBeautify.getRoomConnectPoints(dataToCompress, mapWidth, mapHeight, connectData);
                return MapCompressor.compressMapRleLz4(dataToCompress, extra, connectData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null when there is no map data or any step throws.
        return null;
    }

    /**
     * 判断触摸点是否落在给定地图点附近
     */
    public final boolean isPointNear(float mapX, float mapY, float touchX, float touchY) {
        // 16 dp of screen converted to map units: 48 px at scale 2 gives 24, a box ±12 around the
        // point. If mapScale is still 0 the radius is infinite and every finite touch counts as
        // near.
        float touchRadius = UIUtils.dp2Px(16) / this.mapScale;
        float temp1 = mapX - touchRadius / 2;
        float temp2 = mapX + touchRadius / 2;
        // The lower edge is exclusive and the upper edge inclusive on both axes.
        boolean xInRange = touchX > temp1 && touchX <= temp2;
        temp1 = mapY - touchRadius / 2;
        temp2 = mapY + touchRadius / 2;
        boolean yInRange = touchY > temp1 && touchY <= temp2;
        return xInRange && yInRange;
    }


    /**
     * 查找占比最大的房间ID（前景最大房间）
     *
     * @return 占比最大的房间ID（5..31），如果不存在则返回-1
     */
    public int findLargestRoomId() {
        if (mapGrid == null || this.roomIds2 == null || houseList == null || houseList.isEmpty()) {
            return -1;
        }
        int resultId = -1;
        int maxArea = -1;
        int mx = -1;
        // 遍历所有房间ID（5..31）
        for (HouseBean room : houseList) {
            int id = room.getId();
            // Only ids 5 to 31 take part; other ids in houseList are ignored.
            if (id < 5 || id >= 32) continue;

            int minX = room.getMinX();
            int maxX = room.getMaxX();
            int minY = room.getMinY();
            int maxY = room.getMaxY();
            if (minX > maxX || minY > maxY) {
                continue;
            }
            int foreArea = 0;//前景面积
            for (int y = minY; y <= maxY; y++) {
                int rowBase = y * mapWidth;
                for (int x = minX; x <= maxX; x++) {
                    // Row-major index; cells outside either array are skipped instead of throwing.
                    int idx = rowBase + x;
                    if (idx < 0 || idx >= this.roomIds2.length || idx >= mapGrid.length) {
                        continue;
                    }
                    int gridVal = mapGrid[idx] & 0xFF;
                    // A cell counts as foreground only when its unsigned grid value is 0 to 2 and
                    // its room id matches.
                    if (this.roomIds2[idx] == id && gridVal <= 2) {
                        foreArea++;
                    }
                }
            }
            // 只考虑前景面积>0的房间
            if (foreArea <= 0) continue;

            // No +1, so a room one cell tall or wide has area 0: x 10..14 and y 3..5 give 4 × 2 =
            // 8.
            int rectArea = (maxX - minX) * (maxY - minY);
            // 比较逻辑：
            // 1. 如果前景面积更大，选择这个房间
            // 2. 如果前景面积相等且矩形面积更大，选择这个房间
            // 3. 如果前景面积和矩形面积都相等，选择ID更小的房间
            boolean shouldSelect = false;
            // maxArea starts at -1 and foreArea is at least 1, so the first qualifying room is
            // always taken.
            if (foreArea > maxArea) {
                shouldSelect = true;
            } else if (foreArea == maxArea) {
                if (rectArea > mx) {
                    shouldSelect = true;
                } else if (rectArea == mx) {
                    // ID更小
                    if (resultId == -1 || id < resultId) {
                        shouldSelect = true;
                    }
                }
            }
            if (shouldSelect) {
                maxArea = foreArea;
                mx = rectArea;
                resultId = id;
            }
        }
        return resultId;
    }

    public int[] getLaserLastPath() {
        int[] laser = new int[2];
        if (laserPathData != null) {
            // Laser origin shifted by the charger offset; {0, 0} when there is no path data.
            laser[0] = laserX + chargerOffsetX;
            laser[1] = laserY + chargerOffsetY;
        }
        return laser;
    }

    /**
     * 将位图缩放到指定宽高
     */
    public Bitmap getNewBitmap(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Separate factors per axis, so aspect ratio is not kept: 200×100 to 400×300 gives 2.0 and
        // 3.0.
        float scaleWidth = ((float) w) / width;
        float scaleHeight = ((float) h) / height;
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // filter=true gives bilinear smoothing when scaling.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newBitmap;
    }
}
