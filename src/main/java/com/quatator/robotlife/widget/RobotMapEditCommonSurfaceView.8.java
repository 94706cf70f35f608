package com.quatator.robotlife.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.SurfaceView;
import androidx.annotation.Nullable;
import com.quatator.library.utils.Lz4Util;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.DotDataBean;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HouseBean;
import com.quatator.robotlife.dialog.CleaningCustomDialog;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.mapprocessor.MapBeautify;
import com.quatator.robotlife.ui2.map.RoomInfoDrawer;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RobotMapEditCommonSurfaceView extends SurfaceView {

    public int centerX;
    public int centerY;

    public Matrix matrix = new Matrix();
    public float zoomScale;

    public boolean enabled = true;
    // 地图类型，取自地图数据的首字节
    public byte mapType = 0;

    /**
     * 选中分区的ID集合
     */
    public List<Integer> selectRoomIds = new ArrayList<>();
    public final List<DrawSquareBean> lineSquares = new ArrayList<>();
    public final List<DrawSquareBean> barrierSquares = new ArrayList<>();
    /**
     * -1 marks the base as unset. setPoseXY draws nothing until both are set.
     */
    public int baseX = -1, baseY = -1;
    public int offsetX = 0, offsetY = 0;
    public int rechargeIcon = R.mipmap.icon_recharge_position;

    public boolean isMapChanged;
    public boolean isRouteDirty;
    public int currentX, currentY;
    /**
     * -65536 is the "no position yet" sentinel for the pose and the last drawn point.
     */
    public int poseX = -65536, poseY = -65536, lastDrawX = -65536, lastDrawY = -65536;//机器真实位置
    // 路径最后一点相对于画布中心的坐标
    public int robotPoseX, robotPoseY;
    public boolean lineMode = false;
    public boolean isMoving,
            isDragging = false;
    public int lastTouchX, lastTouchY;
    //地图比例
    public float baseScale = 3.2f, mapScale = 3.2f;
    public int centerOffsetX = 0;
    //画布偏移Y
    public int mapOffsetY = 0;
    //画布偏移X
    public int mapOffsetX = 0;
    /*
    路径上一点X
    */
    public int lastIndex = -1;
    public int lastPathY = -1;
    public int mapWidth = 601;
    public int mapHeight = 601;
    public int drawMode = 0;
    /**
     * This relies on declaration order: mapWidth and mapHeight are already 601 here, so the grid
     * starts with 361201 cells.
     */
    public byte[] mapGrid = new byte[mapHeight * mapWidth];
    public final List<HouseBean> houseList = new ArrayList<>();
    public Paint dotPaint, linePaint, arrowPaint, labelBgPaint,
            routePaint, forbidStrokePaint;
    public final int blueColor = -8459777;
    public final int cellSize = -16696520;
    /**
     * These initialisers run right after super() in the three-argument constructor, so
     * getResources() already has the view's context.
     */
    public final int defaultColor = getResources().getColor(com.quatator.library.R.color.white);
    public final int borderColor = getResources().getColor(ColorUtils.setColor(R.color.color_plan_stroke, R.color.color_plan_okp_stroke, R.color.color_plan_useer_stroke));
    public final int forbidStrokeColor = getResources().getColor(R.color.color_forbid_stroke);
    public final int fillColor = getResources().getColor(ColorUtils.setColor(R.color.color_plan_square, R.color.color_plan_okp_square
            , R.color.color_plan_useer_square));
    public final int forbidSquareColor = getResources().getColor(R.color.color_forbid_square);
    public int bigOrSmallIconRes = ColorUtils.setImageResource(R.mipmap.icon_bigorsamll, R.mipmap.icon_bigorsamll_okp, R.mipmap.icon_bigorsamll_useer);
    public int lastRotation = -1;
    public boolean hasPendingPose;
    public int customZoneIndex = -1;
    public int clickId = -1;
    public int mapHeight2;
    public MatrixCallback matrixCallback;
    public int mapWidth2;
    public SelectRoomCallBack selectRoomCallBack;

    public int[] dotIds;
    public int[] roomColors, dotColors;
    public CleaningCustomDialog cleaningDialog;

    public boolean canScroll = true;
    public final CustomScaleGestureDetector scaleDetector;
    public String hexDigits = "0123456789ABCDEF";
    public Path path;
    public final int mapBackgroundColor = getResources().getColor(R.color.color_map_background);

    public String deviceModelName = "T1";
    public boolean highlightOnly = true;

    boolean isCanScale = true;
    public boolean canTranslate = true;

    public List<CleaningCustomBean> cleaningCustomList = new ArrayList<>();
    public List<DotDataBean> dotDataList = new ArrayList<>();
    public List<List<DotDataBean>> dotDataGroups = new ArrayList<>();
    public List<DotDataBean> forbidDotList = new ArrayList<>();
    public List<DotDataBean> planDotList = new ArrayList<>();
    public List pendingRoomList = new ArrayList<>();
    public List pendingDataList = new ArrayList<>();

    public interface MatrixCallback {
        void postScale(float sx, float sy, float px, float py);

        void postTranslate(int newMapOffsetX, int newMapOffsetY);
    }

    public interface CallBack {
        void loadMap(boolean isSuccess);
    }

    public interface TimesRoomCallBack {
        void timesRoom(Bitmap bitmap, int timesRoomId, String roomName);
    }

    public interface SelectRoomCallBack {
        void selectRoom(boolean isLightUp);
    }

    public interface removeForbidCallback {
        void removeForbid(boolean isRemove);
    }

    public interface LoadingCallBack {
        void isShowLoading(boolean isShow);
    }

    public RobotMapEditCommonSurfaceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        initView();
    }

    public RobotMapEditCommonSurfaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new CustomScaleGestureDetector(getContext(), new CustomScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(CustomScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                float newScale = getMapScale(RobotMapEditCommonSurfaceView.this) * scaleFactor;

                // Zoom is clamped to 0.65x–2.5x of baseScale. With the default 3.2 that is 2.08 to
                // 8.0. Out-of-range steps are dropped completely, and true is still returned.
                if (newScale >= baseScale * 0.65 && newScale <= baseScale * 2.5) {
                    // 以 (mapWidth2, mapHeight2) 为支点缩放
                    matrix.postScale(scaleFactor, scaleFactor, mapWidth2, mapHeight2);

                    mapScale = newScale;
                    // The offsets are scaled by the same factor so they stay in step with the
                    // scaled matrix.
                    mapOffsetX = UIUtils.getFloatToInt(mapOffsetX * scaleFactor);
                    mapOffsetY = UIUtils.getFloatToInt(mapOffsetY * scaleFactor);

                    if (matrixCallback != null) {
                        matrixCallback.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                    }

                    // 执行一次重绘即可
                    drawPath();
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(CustomScaleGestureDetector detector) {
                setMoving(RobotMapEditCommonSurfaceView.this, true);
                return true;
            }

            @Override
            public void onScaleEnd(CustomScaleGestureDetector detector) {
                setMoving(RobotMapEditCommonSurfaceView.this, false);
            }
        });

        this.context = context;
        initView();
    }

    public Context context;

    /**
     * This measures the perpendicular distance to the infinite line through the two ends, not to
     * the segment. For example, A(0,0), B(10,0), P(20,0.3) gives distance 0.3 and returns true
     * even though P is past B.
     */
    public static boolean isPointOnLine(float px, float py, float startX, float startY, float endX, float endY) {
        // 向量 AB
        float abX = endX - startX;
        float abY = endY - startY;
        // 向量 AP
        float apX = px - startX;
        float apY = py - startY;

        // 叉积 (AB x AP)，等于0代表点在直线上
        float cross = abX * apY - abY * apX;

        // 线段退化为一点时，按点距判断
        if (Math.abs(abX * abX + abY * abY) == 0) {
            return Math.abs(px - startX) < 0.5f && Math.abs(py - startY) < 0.5f;
        }

        // 允许 0.5 的误差
        double distance = Math.abs(cross) / Math.sqrt(abX * abX + abY * abY);
        return distance < 0.5;
    }

    /**
     * Moves a plan rectangle by the drag delta, converted to map coordinates, and keeps its width
     * and height. Indices at or beyond the list size are ignored.
     */
    public final void movePlanSquare(int x, int y, int index) {
        if (lineSquares.size() > index) {
            DrawSquareBean drawSquareBean = lineSquares.get(index);
            float left = drawSquareBean.getLeft();
            float top = drawSquareBean.getTop();
            float right = drawSquareBean.getRight();
            float bottom = drawSquareBean.getBottom();
            float wx = (right - left) / 2;
            float hy = (bottom - top) / 2;
            float[] conversionMapValue = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(x, y, mapOffsetX, mapOffsetY, mapScale);
            float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(conversionMapValue[0], conversionMapValue[1], mapWidth2, mapHeight2, mapScale);

            // lastTouchX and lastTouchY must hold the previous touch point before the first call,
            // because the delta is measured from them.
            float[] conversionMapValue2 = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(lastTouchX, lastTouchY, mapOffsetX, mapOffsetY, mapScale);
            float[] inMapRealAxisXY2 = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(conversionMapValue2[0], conversionMapValue2[1], mapWidth2, mapHeight2, mapScale);
            // 实时位移量
            float dx = inMapRealAxisXY[0] - inMapRealAxisXY2[0];
            float dy = inMapRealAxisXY[1] - inMapRealAxisXY2[1];

            // 更新中心点坐标
            float newCX = left + wx + dx;
            float newCY = top + hy + dy;

            drawSquareBean.setLeft(newCX - wx);
            drawSquareBean.setRight(newCX + wx);
            drawSquareBean.setTop(newCY - hy);
            drawSquareBean.setBottom(newCY + hy);

            lineSquares.set(index, drawSquareBean);
            lastTouchX = x;
            lastTouchY = y;
            drawPath();
        }

    }

    public final void parsePathData(byte[] data) {
        try {
            // 1. 基础长度校验：数据长度小于或等于偏移量则不处理
            if (data.length <= 13) return;

            // 2. 提取路径点数据（从索引 13 开始到末尾）
            int pathLength = data.length - 13;
            byte[] pathBytes = new byte[pathLength];
            System.arraycopy(data, 13, pathBytes, 0, pathLength);

            // 3. 过滤无效路径：如果路径仅包含 4 个 0 字节，视为无路径
            byte[] emptyPathIndicator = {0, 0, 0, 0};
            // Exactly one all-zero point means "no path". The old path is left as it was, not
            // cleared.
            if (pathLength == 4 && Arrays.equals(pathBytes, emptyPathIndicator)) {
                return;
            }

            // 4. 初始化绘图对象：重置或新建路径对象与缓冲区
            if (path == null) {
                path = new Path();
            } else {
                path.reset();
            }
            if (pathBuffer == null) {
                pathBuffer = new Path();
            }

            // 5. 循环处理每一个 4 字节的坐标点
            for (int i = 0; i < pathLength / 4; i++) {
                int baseIdx = i * 4;

                // 6. 解析 X 轴坐标（高低字节合并）并处理补码符号
                int xLow = (pathBytes[baseIdx + 1] & 0xFF);
                int xHigh = (pathBytes[baseIdx] << 8 & 0xFF00);
                float screenX = xLow + xHigh;
                // Turns the unsigned value into a signed one. For example, 0xFF 0x9C gives 65436,
                // which becomes -100, or -10.0 cells.
                if (screenX > 32767) screenX -= 65536;
                screenX = screenX / 10.0f + (baseX + offsetX);

                // 7. 解析 Y 轴坐标（高低字节合并）并处理补码符号
                int yLow = (pathBytes[baseIdx + 3] & 0xFF);
                int yHigh = (pathBytes[baseIdx + 2] << 8 & 0xFF00);
                float rawY = yLow + yHigh;
                if (rawY > 32767) rawY -= 65536;
                // 8. 坐标系转换：根据地图偏移量计算屏幕 Y 坐标
                float screenY = (baseY + offsetY) - rawY / 10.0f;

                // 9. 绘制路径：连接或断开另起一段
                if (i == 0) {
                    // 第一个点：直接移动画笔
                    path.moveTo(screenX, screenY);
                } else if (!isLineClear((int) screenX, (int) screenY, lastIndex, lastPathY)) {
                    // 与上一点不能相连：移动画笔，另起一段
                    path.moveTo(screenX, screenY);
                } else {
                    // 正常点：连接到当前点
                    path.lineTo(screenX, screenY);
                }

                // 10. 存储当前点位供下一次计算使用
                lastIndex = (int) screenX;
                lastPathY = (int) screenY;

                // 11. 处理最后一个点
                if (i == pathLength / 4 - 1) {
                    currentX = UIUtils.getFloatToInt(screenX);
                    currentY = UIUtils.getFloatToInt(screenY);

                    // 12. 转换并存储最后一点相对坐标
                    robotPoseX = UIUtils.getFloatToInt(screenX - mapWidth2);
                    robotPoseY = UIUtils.getFloatToInt(mapHeight2 - screenY);
                }
            }

            // 13. 最终同步：将完成的路径数据同步至缓冲区
            pathBuffer = path;

        } catch (Exception e) {
            // 14. 异常捕获：打印堆栈以便调试
            e.printStackTrace();
        }
    }

    public final void parseMapData(byte[] data) {
        // With no usable payload the grid is filled with 3 and the load callback still fires.
        // Width, height and offsets keep their previous values.
        if (data == null || data.length <= 24) {
            notifyMapLoadedCallback();
            Arrays.fill(mapGrid, (byte) 3);
            return;
        }
        try {
            // 1. 提取地图类型标记
            mapType = data[0];

            // 2. 计算地图宽度：将高/低字节合并为 16 位无符号整型
            mapWidth = (data[5] & 0xFF) + (data[4] << 8 & 0xFF00);
            // 3. 计算地图高度：将高/低字节合并为 16 位无符号整型
            mapHeight = (data[7] & 0xFF) + (data[6] << 8 & 0xFF00);
            // 4. 计算 X 轴屏幕偏移量：使地图在当前画布中水平居中
            offsetX = centerX - mapWidth / 2;
            // 5. 计算 Y 轴屏幕偏移量：使地图在当前画布中垂直居中
            offsetY = centerY - mapHeight / 2;
            // 6. 分离 LZ4 压缩体：索引 24 之后的数据即为压缩内容
            byte[] compressedPayload = new byte[data.length - 24];
            System.arraycopy(data, 24, compressedPayload, 0, compressedPayload.length);

            // 7. 执行解压与美化：调用 LZ4 解压并通过 MapBeautify 处理地图数据
            byte[] decompressedData = MapBeautify.mapBeautify(Lz4Util.safeDecompressorByte(compressedPayload, 500000)
                    , mapType, mapHeight, mapWidth,
                    "", "");

            // 8. 交由重载的 parseMapData 处理解压后的数据
            parseMapData(mapType, baseX, baseY, mapWidth, mapHeight, decompressedData);

        } catch (Exception e) {
            // 9. 异常捕获：记录堆栈信息并触发加载结束回调
            e.printStackTrace();
            // On failure mapType, mapWidth, mapHeight and the offsets may already hold the new
            // header values while mapGrid is still the old one.
            notifyMapLoadedCallback();
        }
    }

    public Path pathBuffer;

    public final void drawRoomInfos(Canvas canvas) {
        // 1. 校验：如果没有房间或地图网格尺寸不匹配，则不执行绘制
        if (houseList.size() <= 0
                || mapGrid.length < mapWidth * mapHeight
                || dotIds == null || dotIds.length != mapWidth * mapHeight) {
            return;
        }

        // 2. 遍历所有区域
        for (HouseBean bean : houseList) {
            // 清理过期的选中状态
            if (selectRoomIds != null && houseList.size() < selectRoomIds.size()) {
                selectRoomIds.clear();
            }
            //房间ID
            int roomId = bean.getId();

            // 3. 计算房间绘制锚点（默认取包围盒中心点）
            int minX = bean.getRealMinX();
            int maxX = bean.getRealMaxX();
            int minY = bean.getRealMinY();
            int maxY = bean.getRealMaxY();
            //房间中心
            float drawX = (minX + offsetX) + (maxX - minX) / 2f;
            float drawY = (minY + offsetY) + (maxY - minY) / 2f;

            // 4. 边界过滤：如果中心点坐标异常（位于地图边界外），则跳过
            if (maxX == 0 || minX == mapWidth - 1) {
                drawX = -1;
            } else if (minX == maxX) {
                drawX = minX + offsetX;
            }

            if (maxY == 0 || minY == mapHeight) {
                drawY = -1;
            } else if (minY == maxY) {
                drawY = minY + offsetY;
            }

            if (drawX == -1 || drawY == -1) continue;

            // 5. 读取分区的定制清扫设置
            boolean isCustom = false;
            int medium = 0;
            int mode = 0;
            int mapDotNumber = 0;
            String roomName = "";
            int tag = 0;
            int roomType = 0;
            int waterColor = 0;
            // Ids below 5 never get custom settings. The label shows id-5, while matching against
            // cleaningCustomList uses the unchanged id.
            if (roomId >= 5) {
                roomId -= 5;
                for (CleaningCustomBean dataBean : cleaningCustomList) {
                    if (bean.getId() == dataBean.getHomeId()) {
                        isCustom = dataBean.getCleanMode() == 1 && TuyaDeviceHandleUtils.getInstance().getCleanCustomSwitchBoolean();
                        // These strings must parse as integers: this loop is outside the try
                        // below. suction-1 indexes dotColors, and the water level indexes
                        // roomColors.
                        medium = Integer.parseInt(dataBean.getSuctionLevel()) - 1;
                        mode = Integer.parseInt(dataBean.getWaterLevel());
                        mapDotNumber = Integer.parseInt(dataBean.getCleanCount());
                        tag = TuyaDeviceHandleUtils.getInstance().getWaterChoice() ? 1 : 0;
                        roomType = dataBean.getRoomType();
                        roomName = dataBean.getRoomName();
                        break;
                    }
                }
            }

            try {
                boolean drawPattern = false;

                // Modes 0, 6, 7 and 11 draw plain labels, and 8 and 10 add custom-clean details.
                // Modes 5 and 9 draw selection labels. Any other mode draws no labels.
                if (drawMode == 10 || drawMode == 8 || drawMode == 0
                        || drawMode == 6 || drawMode == 7 || drawMode == 11) {
                    drawPattern = true;
                    if (!"L7".equals(SharedPrefs.getInstance().getDeviceModelName())) {
                        waterColor = roomColors[mode];
                    }
                }
                if (drawPattern) {
                    if (drawMode == 0 || drawMode == 6 || drawMode == 7 || drawMode == 11) {
                        RoomInfoDrawer.INSTANCE.drawRoomInfo(getContext(), canvas, drawX, drawY, roomId, -1, 0, "", waterColor, 0, roomName, roomType, false, true, getRoomInfoScale());
                    } else if (drawMode == 8 || drawMode == 10) {
                        if (isCustom) {
                            //定制清扫--吸力
                            RoomInfoDrawer.INSTANCE.drawRoomInfo(getContext(), canvas, drawX, drawY, roomId, -1, dotColors[medium], "x" + mapDotNumber, waterColor, tag, roomName, roomType, true, false, getRoomInfoScale());
                        } else {
                            RoomInfoDrawer.INSTANCE.drawRoomInfo(getContext(), canvas, drawX, drawY, roomId, -1, 0, "", waterColor, 0, roomName, roomType, true, true, getRoomInfoScale());
                        }
                    }
                } else if (drawMode == 5 || drawMode == 9) {
                    int sIndex = -1;
                    // 6. 执行点亮逻辑判断
                    if (selectRoomIds != null && selectRoomIds.isEmpty()) {
                        if (selectRoomCallBack != null) {
                            selectRoomCallBack.selectRoom(false);
                        }
                    } else {
                        if (selectRoomCallBack != null) {
                            selectRoomCallBack.selectRoom(true);
                        }
                        for (int i = 0; i < selectRoomIds.size(); i++) {
                            int selectId = selectRoomIds.get(i);
                            // 判定当前房间ID是否存在于选中列表中
                            if (bean.getId() == selectId) {
                                // 7. 更新点亮索引：实现选中后的标签高亮效果
                                if (drawMode == 9) {
                                    // In mode 9 the label shows the room's 1-based position in
                                    // selection order. In mode 5 a selected room gets 0, and an
                                    // unselected one keeps -1.
                                    sIndex = i + 1;
                                } else if (drawMode == 5) {
                                    sIndex = 0;
                                }
                                break;
                            }
                        }
                    }
                    RoomInfoDrawer.INSTANCE.drawRoomInfo(getContext(), canvas, drawX, drawY, roomId, sIndex, dotColors[medium], "", 0, 0, roomName, roomType, false, true, getRoomInfoScale(), drawMode == 5 && sIndex == -1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each arm runs dp2Px(2) inward and 1.25 px past the corner, so the two strokes overlap and
     * form a closed corner.
     */
    public final void drawCornerMarks(Canvas canvas, float left, float top, float right, float bottom, int color) {
        arrowPaint.setColor(color);

        // 左上角
        canvas.drawLine(left, top - 1.25f, left, top + UIUtils.dp2Px(2), arrowPaint); // 垂直线
        canvas.drawLine(left - 1.25f, top, left + UIUtils.dp2Px(2), top, arrowPaint); // 水平线

        // 右上角
        canvas.drawLine(right - UIUtils.dp2Px(2), top, right + 1.25f, top, arrowPaint); // 水平线
        canvas.drawLine(right, top - 1.25f, right, top + UIUtils.dp2Px(2), arrowPaint); // 垂直线

        // 右下角
        canvas.drawLine(right, bottom - UIUtils.dp2Px(2), right, bottom + 1.25f, arrowPaint); // 垂直线
        canvas.drawLine(right + 1.25f, bottom, right - UIUtils.dp2Px(2), bottom, arrowPaint); // 水平线

        // 左下角
        canvas.drawLine(left + UIUtils.dp2Px(2), bottom, left + 1.25f, bottom, arrowPaint); // 水平线
        canvas.drawLine(left, bottom + 1.25f, left, bottom - UIUtils.dp2Px(2), arrowPaint); // 垂直线
    }

    public final void drawForbidSquares(Canvas canvas) {

        // lastRotation is set only once, to the last index, the first time squares exist while it
        // is still -1.
        if (barrierSquares.size() > 0 && lastRotation == -1) {
            lastRotation = barrierSquares.size() - 1;
        }
        for (int i = 0; i < barrierSquares.size(); i++) {
            DrawSquareBean squareBean = barrierSquares.get(i);
            // 绘制禁区矩形：填充与描边
            float left = squareBean.getLeft();
            float top = squareBean.getTop();
            float right = squareBean.getRight();
            float bottom = squareBean.getBottom();
            dotPaint.setColor(forbidSquareColor);
            forbidStrokePaint.setColor(forbidStrokeColor);
            labelBgPaint.setColor(UIUtils.getColor(R.color.color_round_rect_bg));
            // The fill is drawn first so the stroke stays visible on top.
            canvas.drawRect(left, top, right, bottom, dotPaint);
            canvas.drawRect(left, top, right, bottom, forbidStrokePaint);
        }
    }

    /**
     * Converts map coordinates, with Y up and origin at base, into canvas coordinates. For
     * example, base (300,300), offset (0,0) and top 20 give top 280. The beans are changed in
     * place, so passing the same beans again shifts them twice. This needs baseX and offsetX set
     * first.
     */
    public void addPlanData(List<DrawSquareBean> mapGridDrawInfoList) {
        lineSquares.clear();
        for (int i = 0; i < mapGridDrawInfoList.size(); i++) {
            DrawSquareBean drawSquareBean = mapGridDrawInfoList.get(i);
            float left = drawSquareBean.getLeft();
            float top = drawSquareBean.getTop();
            float right = drawSquareBean.getRight();
            float bottom = drawSquareBean.getBottom();
            drawSquareBean.setLeft(left + (baseX + offsetX));
            drawSquareBean.setTop((baseY + offsetY) - top);
            drawSquareBean.setRight(right + (baseX + offsetX));
            drawSquareBean.setBottom((baseY + offsetY) - bottom);
            lineSquares.add(drawSquareBean);
        }
    }

    /**
     * Uses the same in-place map-to-canvas conversion as addPlanData.
     */
    public void addForbidData(List<DrawSquareBean> mapGridDrawInfoList) {
        barrierSquares.clear();
        for (int i = 0; i < mapGridDrawInfoList.size(); i++) {
            DrawSquareBean drawSquareBean = mapGridDrawInfoList.get(i);
            float left = drawSquareBean.getLeft();
            float top = drawSquareBean.getTop();
            float right = drawSquareBean.getRight();
            float bottom = drawSquareBean.getBottom();
            drawSquareBean.setLeft(left + (baseX + offsetX));
            drawSquareBean.setTop((baseY + offsetY) - top);
            drawSquareBean.setRight(right + (baseX + offsetX));
            drawSquareBean.setBottom((baseY + offsetY) - bottom);
            barrierSquares.add(drawSquareBean);
        }
    }

    public void setPoseXY(float deviceX, float deviceY) {
        this.poseX = UIUtils.getFloatToInt(deviceX);
        this.poseY = UIUtils.getFloatToInt(deviceY);
        // A pose of exactly (0,0) is treated as no pose.
        boolean isZero = poseX == 0 && poseY == 0;
        // 判断是否不处于初始状态（即：都不是 -65536）
        boolean notNull = (poseX != -65536)
                && (poseY != -65536)
                && (baseX != -1)
                && (baseY != -1)
                && !isZero;
        if (notNull) {
            // 计算最终实际绘制位置
            lastDrawX = baseX + offsetX + poseX;
            lastDrawY = baseY + offsetY - poseY;
        } else {
            // 初始状态：一律强制回归默认值
            lastDrawX = -65536;
            lastDrawY = -65536;
        }
    }
}
