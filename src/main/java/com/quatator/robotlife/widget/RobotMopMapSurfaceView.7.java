package com.quatator.robotlife.widget;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.calverex.smart.optimus.sweeper.api.IThingSweeperP2P;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds map, track and zone state, and converts view taps and drawn rectangles into map cells for
 * zone, blank and charger checks. P2P connection retries are posted to the main looper.
 */
public class RobotMopMapSurfaceView extends SurfaceView {
    public boolean nullMapData;
    public boolean dirtyFlag;
    public boolean closePathAtEnd;
    public long lastDrawTime;
    public boolean blankCheckFlag;
    public boolean forbidZoneFlag;
    public IThingSweeperP2P sweeperP2P;
    public String devId;
    public int[] colorMap;
    public int gridOffsetX;
    public int gridOffsetY;
    public boolean isFallbackMap;
    int lz4len;
    public int drawCount;
    public Paint paint;
    public int chargeX;
    public int chargeY;
    public int mapHeight2;
    public int mapCenterX;
    public Map<Integer, Integer> colorIndexMap;
    public Paint linePaint;
    public String deviceModelName = SharedPrefs.getInstance().getDeviceModelName();
    public String logTag = "RobotMapTextureView";
    Handler handler = new Handler(Looper.getMainLooper());
    public List<PointF> pathPoints = new ArrayList<>();
    public final int dotSizePx = UIUtils.dp2Px(5);
    public int initialWidth = 128;
    public int initialHeight = 128;
    public volatile Path currentPath = new Path();//清扫轨迹path
    public volatile Path cachedPath = new Path();//标记状态为1的轨迹path
    public final List<DrawSquareBean> planSquares = new ArrayList<>();
    public List<PointF> markPoints = new ArrayList<>();//轨迹点序号与标记状态
    public final List<DrawSquareBean> cachedSquareBeans = new ArrayList<>();
    public int mapMinX = -1;
    public int mapMinY = -1;
    public int mapOffsetX = 0;
    public int mapOffsetY = 0;
    public byte[] mapBytes = new byte[0];
    public byte[] pathBytes = new byte[0];
    /**
     * Read as the pose x value by isForbidZoneContainPose.
     */
    public float fillColor = -65536.0F;
    public float poseBaseY = -65536.0F;//坐标基础y值
    public boolean isAutoRefresh = true;
    public boolean isInitialized = true;
    public float mapScale = 3.2F;//缩放比例
    public int offsetY = 0;//X Y轴移动距离
    public int offsetX = 0;
    public int mapWidth = 601;
    public int mapHeight = 601;
    public int lastPathState = 0;
    public boolean fitToView = true;
    /**
     * Row-major, with mapWidth bytes per row and index 0 at (mapOffsetX, mapOffsetY). A 0 byte
     * counts as blank in the checks below.
     */
    public byte[] mapDataBytes = null;
    public boolean hasPendingMap;
    public boolean dataReady;
    public boolean hasPlanData;

    /**
     * The parameter hides the field. The argument rectangles are in view pixels and are converted
     * to map coordinates, while this.planSquares goes through toMapRect only. If either list is
     * empty, the result is false.
     */
    public boolean isForbidZoneContainAreaCleaning(List<DrawSquareBean> planSquares) {
        boolean contain = false;
        for (DrawSquareBean planSquare : planSquares) {
            //要规划的区域 映射区域位置
            float aLeft = planSquare.getLeft();
            float aTop = planSquare.getTop();
            float aRight = planSquare.getRight();
            float aBottom = planSquare.getBottom();
            float[] offsetConversion = MapScaleConversionHelper.getInstance().getOffsetConversion(aLeft, aTop, offsetX, offsetY, mapScale);
            float[] offsetConversion2 = MapScaleConversionHelper.getInstance().getOffsetConversion(aRight, aBottom, offsetX, offsetY, mapScale);
            float[] aRealMapRect = toRealMapRect(offsetConversion[0], offsetConversion[1], offsetConversion2[0], offsetConversion2[1]);
            float aRealLeft = aRealMapRect[0];
            float aRealTop = aRealMapRect[1];
            float aRealRight = aRealMapRect[2];
            float aRealBottom = aRealMapRect[3];
            for (int i = 0; i < this.planSquares.size(); i++) {
                //禁区 映射区域位置
                DrawSquareBean limitSquare = this.planSquares.get(i);
                float[] bPrint = toMapRect(limitSquare.getLeft(), limitSquare.getTop(), limitSquare.getRight(), limitSquare.getBottom());
                float bLeft = bPrint[0];
                float bTop = bPrint[1];
                float bRight = bPrint[2];
                float bBottom = bPrint[3];
                if (isRectOverlap(aRealLeft, aRealTop, aRealRight, aRealBottom, bLeft, bTop, bRight, bBottom)) {
                    contain = true;
                    // This leaves only the inner loop. The outer loop keeps running, but contain
                    // cannot turn false again.
                    break;
                }
            }
        }
        return contain;
    }

    /**
     * Here the argument rectangles are the zones, converted from view pixels. The robot pose comes
     * from fillColor and poseBaseY.
     */
    public boolean isForbidZoneContainPose(List<DrawSquareBean> planSquares) {
        float absoluteX = fillColor;
        float absoluteY = poseBaseY;
        // Pose to map cell: x adds the map origin, and y is mirrored around it. A poseBaseY of 3
        // with mapMinY 50 and mapOffsetY 0 gives 47.
        float newX = absoluteX + (mapMinX + mapOffsetX);
        float newY = mapMinY + mapOffsetY - absoluteY;
        for (int i = 0; i < planSquares.size(); i++) {
            //禁区 映射区域位置
            DrawSquareBean limitSquare = planSquares.get(i);
            float bLeft = limitSquare.getLeft();
            float bTop = limitSquare.getTop();
            float bRight = limitSquare.getRight();
            float bBottom = limitSquare.getBottom();
            float[] offsetConversion = MapScaleConversionHelper.getInstance().getOffsetConversion(bLeft, bTop, offsetX, offsetY, mapScale);
            float[] offsetConversion2 = MapScaleConversionHelper.getInstance().getOffsetConversion(bRight, bBottom, offsetX, offsetY, mapScale);
            float[] bRealMapRect = toRealMapRect(offsetConversion[0], offsetConversion[1], offsetConversion2[0], offsetConversion2[1]);
            bLeft = bRealMapRect[0];
            bTop = bRealMapRect[1];
            bRight = bRealMapRect[2];
            bBottom = bRealMapRect[3];

            //机器人位置是否在要规划的区域内
            boolean planPoseContain = false;
            // Strict bounds, so a pose exactly on a zone edge counts as outside.
            if (newX > bLeft && newX < bRight) {
                if (newY > bTop && newY < bBottom) {
                    planPoseContain = true;
                }
            }
            if (planPoseContain) {
                return true;
            }
        }
        return false;
    }

    /**
     * The tap goes through the int overload of getOffsetConversion and then getInMapRealAxisXY.
     * Zones in cachedSquareBeans go through toMapRect only and are tested with strict bounds.
     */
    public boolean isInForbidZone(int x, int y) {
        // 点击点位 映射到地图坐标
        float tapX = x;
        float tapY = y;
        int[] offsetConversion3 = MapScaleConversionHelper.getInstance().getOffsetConversion((int) tapX, (int) tapY, offsetX, offsetY, mapScale);
        float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance()
                .getInMapRealAxisXY(
                        offsetConversion3[0],
                        offsetConversion3[1],
                        mapCenterX,
                        mapHeight2,
                        mapScale);
        tapX = inMapRealAxisXY[0];
        tapY = inMapRealAxisXY[1];

        for (int i = 0; i < cachedSquareBeans.size(); i++) {
            //禁区 映射区域位置
            float bLeft = cachedSquareBeans.get(i).getLeft();
            float bTop = cachedSquareBeans.get(i).getTop();

            float bRight = cachedSquareBeans.get(i).getRight();
            float bBottom = cachedSquareBeans.get(i).getBottom();
            float[] matrix = toMapRect(bLeft, bTop, bRight, bBottom);
            bLeft = matrix[0];
            bTop = matrix[1];
            bRight = matrix[2];
            bBottom = matrix[3];
            if (tapX > bLeft && tapX < bRight) {
                if (tapY > bTop && tapY < bBottom) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only when the tapped view position maps onto a map cell whose byte is 0. A tap outside
     * the map gives false.
     */
    public boolean isNotPoseBlank(int x, int y) {
        // 点击点位 映射到地图坐标
        float tapX = x;
        float tapY = y;

        int[] offsetConversion3 = MapScaleConversionHelper.getInstance().getOffsetConversion((int) tapX, (int) tapY, offsetX, offsetY, mapScale);
        float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance()
                .getInMapRealAxisXY(
                        offsetConversion3[0],
                        offsetConversion3[1],
                        mapCenterX,
                        mapHeight2,
                        mapScale);

        int ix = UIUtils.getFloatToInt(inMapRealAxisXY[0]);
        int iy = UIUtils.getFloatToInt(inMapRealAxisXY[1]);
        int colorIndex = -1;

        // mapDataBytes 记录的是目前地图的数据，下标相对于地图左上角
        for (int i = 0; i < mapHeight; i++) {//y轴
            for (int i1 = 0; i1 < mapWidth; i1++) {//x轴
                int mapX = mapOffsetX + i1;
                int mapY = mapOffsetY + i;
                if (mapX == ix && mapY == iy) {
                    // Row-major index. With mapWidth 601, cell (mapOffsetX+10, mapOffsetY+2) is
                    // 601*2+10 = 1212. The break leaves only the column loop.
                    colorIndex = mapWidth * i + i1;
                    break;
                }
            }
        }
        return colorIndex != -1 && mapDataBytes[colorIndex] == 0;
    }

    public boolean isNullMapData() {
        return nullMapData;
    }

    /**
     * Returns false as soon as any rectangle reaches past the map bounds or mapDataBytes is null.
     * Otherwise returns true when some covered cell is 0. An empty list gives false.
     */
    public boolean isPlanAreaContainBlank(List<DrawSquareBean> planSquares) {
        int minX = mapOffsetX;
        int maxX = mapWidth + minX;
        int minY = mapOffsetY;
        int maxY = mapHeight + minY;
        boolean blankFlag = false;
        for (DrawSquareBean planSquare : planSquares) {
            //要规划的区域 映射区域位置
            float aLeft = planSquare.getLeft();
            float aTop = planSquare.getTop();
            float aRight = planSquare.getRight();
            float aBottom = planSquare.getBottom();
            float[] offsetConversion = MapScaleConversionHelper.getInstance().getOffsetConversion(aLeft, aTop, offsetX, offsetY, mapScale);
            float[] offsetConversion2 = MapScaleConversionHelper.getInstance().getOffsetConversion(aRight, aBottom, offsetX, offsetY, mapScale);
            float[] aRealMapRect = toRealMapRect(offsetConversion[0], offsetConversion[1], offsetConversion2[0], offsetConversion2[1]);

            int a1 = UIUtils.getFloatToInt(aRealMapRect[0]);
            int a2 = UIUtils.getFloatToInt(aRealMapRect[1]);
            int a3 = UIUtils.getFloatToInt(aRealMapRect[2]);
            int a4 = UIUtils.getFloatToInt(aRealMapRect[3]);
            //规划区域是否在地图范围内
            boolean contain1 = a1 >= minX && a3 <= maxX;
            boolean contain2 = a2 >= minY && a4 <= maxY;
            if (contain1 && contain2 && mapDataBytes != null) {
                // Shift to array coordinates. With mapOffsetX 100, a left of 105 and a right of
                // 110 scan columns 5 to 9.
                int left = a1 - minX;
                int top = a2 - minY;
                int right = a3 - minX;
                int bottom = a4 - minY;
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        int index = mapWidth * y + x;
                        if (mapDataBytes[index] == 0) {
                            blankFlag = true;
                            break;
                        }
                    }
                }
                continue;
            }
            return false;
        }
        return blankFlag;
    }

    /**
     * Same test as isForbidZoneContainAreaCleaning, but against cachedSquareBeans.
     */
    public boolean isPlanInForbidZone(List<DrawSquareBean> planSquares) {
        boolean contain = false;
        for (DrawSquareBean planSquare : planSquares) {
            //要规划的区域 映射区域位置
            float aLeft = planSquare.getLeft();
            float aTop = planSquare.getTop();
            float aRight = planSquare.getRight();
            float aBottom = planSquare.getBottom();
            float[] offsetConversion = MapScaleConversionHelper.getInstance().getOffsetConversion(aLeft, aTop, offsetX, offsetY, mapScale);
            float[] offsetConversion2 = MapScaleConversionHelper.getInstance().getOffsetConversion(aRight, aBottom, offsetX, offsetY, mapScale);
            float[] aRealMapRect = toRealMapRect(offsetConversion[0], offsetConversion[1], offsetConversion2[0], offsetConversion2[1]);
            float aRealLeft = aRealMapRect[0];
            float aRealTop = aRealMapRect[1];
            float aRealRight = aRealMapRect[2];
            float aRealBottom = aRealMapRect[3];
            for (DrawSquareBean limitSquare : cachedSquareBeans) {
                //禁区 映射区域位置
                float[] bPrint = toMapRect(limitSquare.getLeft(), limitSquare.getTop(), limitSquare.getRight(), limitSquare.getBottom());
                float bLeft = bPrint[0];
                float bTop = bPrint[1];
                float bRight = bPrint[2];
                float bBottom = bPrint[3];
                if (!isRectOverlap(aRealLeft, aRealTop, aRealRight, aRealBottom, bLeft, bTop, bRight, bBottom)) {
                    continue;
                }
                contain = true;
                break;
            }
        }
        return contain;
    }

    public boolean isPoseContainCharge(int x, int y) {
        // 点击点位 映射到地图坐标
        float tapX = x;
        float tapY = y;

        int[] offsetConversion3 = MapScaleConversionHelper.getInstance().getOffsetConversion((int) tapX, (int) tapY, offsetX, offsetY, mapScale);
        float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance()
                .getInMapRealAxisXY(
                        offsetConversion3[0],
                        offsetConversion3[1],
                        mapCenterX,
                        mapHeight2,
                        mapScale);
        int ix = UIUtils.getFloatToInt(inMapRealAxisXY[0]);
        int iy = UIUtils.getFloatToInt(inMapRealAxisXY[1]);

        // 充电桩 映射区域位置
        int bLeft = mapOffsetX + chargeX;
        int bTop = mapOffsetY + chargeY;
        return ix >= bLeft && ix <= bLeft + 5 && iy >= bTop && iy <= bTop + 5;
    }

    public boolean isZoningAreaContainCharge(List<DrawSquareBean> planSquares) {
        for (int i = 0; i < planSquares.size(); i++) {
            //要规划的区域 映射区域位置
            float bLeft = planSquares.get(i).getLeft();
            float bTop = planSquares.get(i).getTop();
            float bRight = planSquares.get(i).getRight();
            float bBottom = planSquares.get(i).getBottom();
            float[] offsetConversion = MapScaleConversionHelper.getInstance().getOffsetConversion(bLeft, bTop, offsetX, offsetY, mapScale);
            float[] offsetConversion2 = MapScaleConversionHelper.getInstance().getOffsetConversion(bRight, bBottom, offsetX, offsetY, mapScale);
            float[] bRealMapRect = toRealMapRect(offsetConversion[0], offsetConversion[1], offsetConversion2[0], offsetConversion2[1]);
            bLeft = bRealMapRect[0];
            bTop = bRealMapRect[1];
            bRight = bRealMapRect[2];
            bBottom = bRealMapRect[3];

            // 充电桩 映射区域位置
            float cLeft_x = (mapOffsetX + chargeX);
            float cTop_y = (mapOffsetY + chargeY);

            //要规划的区域 是否包含充电桩
            if (cLeft_x > bLeft && cLeft_x < bRight) {
                if (cTop_y > bTop && cTop_y < bBottom) {
                    return true;
                }
            }
        }
        return false;
    }

    // 规划区(a)与禁区(b)是否相交：任一角点落入对方内部，或两边重合且另一方向有边落入
    private static boolean isRectOverlap(float aLeft, float aTop, float aRight, float aBottom,
                                         float bLeft, float bTop, float bRight, float bBottom) {
        //规划区的各边是否落在禁区内
        boolean contain1 = bLeft < aLeft && aLeft < bRight;
        boolean contain2 = bTop < aTop && aTop < bBottom;
        boolean contain3 = bLeft < aRight && aRight < bRight;
        boolean contain4 = bTop < aBottom && aBottom < bBottom;

        //禁区的各边是否落在规划区内
        boolean contain5 = aLeft < bLeft && bLeft < aRight;
        boolean contain6 = aTop < bTop && bTop < aBottom;
        boolean contain7 = aLeft < bRight && bRight < aRight;
        boolean contain8 = aTop < bBottom && bBottom < aBottom;

        // Strict comparisons mean rectangles that only share an edge do not overlap. Identical
        // rectangles are caught by the last clause.
        boolean sameLeftRightEdge = bLeft == aLeft && bRight == aRight;
        boolean sameTopBottomEdge = bTop == aTop && bBottom == aBottom;

        return (contain1 && contain2) ||
                (contain3 && contain2) ||
                (contain3 && contain4) ||
                (contain1 && contain4) ||
                (contain5 && contain6) ||
                (contain7 && contain6) ||
                (contain7 && contain8) ||
                (contain5 && contain8) ||
                (sameLeftRightEdge && contain2) ||
                (sameLeftRightEdge && contain4) ||
                (sameTopBottomEdge && contain1) ||
                (sameTopBottomEdge && contain3) ||
                (sameTopBottomEdge && sameLeftRightEdge);
    }

    /**
     * Rebuilds the track into two paths: currentPath holds every point, cachedPath only the
     * stretches whose mark state is 1. A zero lz4len or an empty point list clears both.
     */
    public final void buildPaths() {
        if (lz4len == 0 || pathPoints == null || pathPoints.isEmpty()) {
            resetPaths();
            return;
        }

        Path mainPath = new Path();
        Path secondaryPath = new Path();

        // Maps a track point index to its mark state. If markPoints repeats an index, the later
        // entry wins.
        Map<Integer, Integer> markIndexMap = new HashMap<>();
        if (markPoints != null) {
            for (PointF mp : markPoints) {
                markIndexMap.put((int) mp.x, (int) mp.y);
            }
        }
        // With closePathAtEnd and more than three points, the last three points are only moved to,
        // never joined by lines. With three or fewer points, nothing is excluded.
        int extraMoveStart = -1;
        if (closePathAtEnd && pathPoints.size() > 3) {
            extraMoveStart = pathPoints.size() - 3;
        }

        PointF lastPoint = null;
        PointF lastCurrentPoint = null;
        boolean lastDrawState = false;
        // 标记状态沿用到下一个有标记的点
        int currentDrawState = 0;

        int lastIndex = -1;
        for (int i = 0; i < pathPoints.size(); i++) {
            PointF point = pathPoints.get(i);
            // Null points and the origin (0,0) are skipped without updating lastIndex, so a
            // skipped point widens the index gap checked below.
            if (point == null || (point.x == 0.0F && point.y == 0.0F)) continue;

            Integer markState = markIndexMap.get(i);
            if (markState != null) {
                currentDrawState = markState;
            }
            Integer lastMarkState = lastIndex >= 0 ? markIndexMap.get(lastIndex) : null;
            // The previous point's own mark takes priority over the carried state. The line breaks
            // when the current state differs from that mark.
            int lastDrawState2 = lastMarkState != null ? lastMarkState : currentDrawState;
            // A new contour starts when the previous drawn point is not near, or when more than
            // one point was skipped. For example, a point drawn at index 5 and then one at index 8
            // gives a gap of 3.
            boolean tooFarFromLast = lastPoint == null || !isNearPointF(point, lastPoint) || (i - lastIndex) > 2;
            boolean stateChanged = currentDrawState != lastDrawState2;
            boolean shouldMove = tooFarFromLast || stateChanged;

            if ((extraMoveStart >= 0 && i >= extraMoveStart) || shouldMove) {
                mainPath.moveTo(point.x, point.y);
            } else {
                mainPath.lineTo(point.x, point.y);
            }
            if (currentDrawState == 1) {
                float distancePx = 0;
                if (lastCurrentPoint != null) {
                    distancePx = distanceBetween(point, lastCurrentPoint);
                }
                boolean isFarFromLastCurrent = distancePx > UIUtils.dp2Px(10);
                // The state-1 path breaks on entering state 1, on a jump of more than 10 dp from
                // its previous state-1 point, and wherever the main path breaks.
                boolean shouldStartNewSubpath = !lastDrawState || isFarFromLastCurrent || shouldMove;

                if (shouldStartNewSubpath) {
                    secondaryPath.moveTo(point.x, point.y);
                    lastDrawState = true;
                } else {
                    secondaryPath.lineTo(point.x, point.y);
                }
                lastCurrentPoint = point;
            } else {
                lastDrawState = false;
            }
            // The final point gets a zero-length segment onto itself, then a move 0.1 px away, so
            // it ends its own contour in both paths.
            if (closePathAtEnd && i == pathPoints.size() - 1) {
                mainPath.lineTo(point.x, point.y);
                mainPath.moveTo(point.x + 0.1f, point.y + 0.1f);
                if (currentDrawState == 1) {
                    secondaryPath.lineTo(point.x, point.y);
                    secondaryPath.moveTo(point.x + 0.1f, point.y + 0.1f);
                }
            }
            lastIndex = i;
            lastPoint = point;
        }
        // Both paths are built in locals and published by single assignments to the volatile
        // fields. A reader sees either the old path or the new one, never a half-built path.
        currentPath = mainPath;
        cachedPath = secondaryPath;
    }

    /**
     * Synchronized on this view, so concurrent calls run one at a time. Does nothing for non-P2P
     * devices or an empty devId.
     */
    public final synchronized void startP2PConnect() {
        if (!TuyaDeviceHandleUtils.getInstance().isDeviceP2P()) {
            return;
        }

        if (TextUtils.isEmpty(devId)) {
            return;
        }

        // Must be set before connecting, because both retry schedulers skip while it is false.
        hasPendingMap = true;
        lastDrawTime = System.currentTimeMillis();

        if (sweeperP2P == null) {
            sweeperP2P = getSweeperP2PSafely(devId);
        }

        // Read once into a local so the null check and the calls below use the same instance.
        IThingSweeperP2P sweeperP2P = this.sweeperP2P;
        if (sweeperP2P == null) {
            return;
        }
        if (sweeperP2P.checkP2PActive()) {
            observerSweeperDataByP2P();
        } else {
            connectDevice(devId);
        }
    }

    public final void scheduleConnectRetry(String targetDevId, long delayMs, String trigger) {
        if (!hasPendingMap || !isDeviceOnline()) {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.scheduleConnectRetry skip, source:" + trigger + ", devId:" + targetDevId);
            return;
        }
        // Drops any retry still waiting, so at most one connect retry is queued. The token is
        // matched by identity, and both uses are the same interned literal.
        handler.removeCallbacksAndMessages("connectP2PToken");
        Message msg = Message.obtain(handler, new Runnable() {
            @Override
            public void run() {
                // Checked again when the delay expires, since state can change while the message
                // waits.
                if (!RobotMopMapSurfaceView.isRetryEnabled(RobotMopMapSurfaceView.this)) return;

                LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.scheduleConnectRetry execute, devId:" + targetDevId);
                // Uses the devId captured at scheduling time, not the current field.
                RobotMopMapSurfaceView.this.connectDevice(targetDevId);
            }
        });
        msg.obj = "connectP2PToken";
        handler.sendMessageDelayed(msg, delayMs);
    }

    public final void scheduleObserverRetry(long delayMs, String trigger) {
        if (!hasPendingMap || !isDeviceOnline()) {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.scheduleObserverRetry skip, source:" + trigger + ", devId:" + devId);
            return;
        }

        handler.removeCallbacksAndMessages("observerSweeperDataByP2PToken");
        Message msg = Message.obtain(handler, new Runnable() {
            @Override
            public void run() {
                if (!RobotMopMapSurfaceView.isRetryEnabled(RobotMopMapSurfaceView.this)) {
                    return;
                }

                // Reads the session when the message fires: observe if it is active, otherwise
                // reconnect with the devId current at that moment.
                IThingSweeperP2P sweeperP2P = RobotMopMapSurfaceView.this.sweeperP2P;
                if (sweeperP2P != null && sweeperP2P.checkP2PActive()) {
                    RobotMopMapSurfaceView.this.observerSweeperDataByP2P();
                    return;
                }
                RobotMopMapSurfaceView view = RobotMopMapSurfaceView.this;
                view.connectDevice(view.devId);
            }
        });
        msg.obj = "observerSweeperDataByP2PToken";
        handler.sendMessageDelayed(msg, delayMs);
    }

    /**
     * Returns 0 for '-' and -1 for any other char.
     */
    public final byte dashIndexOf(char c) {
        return (byte) "-".indexOf(c);
    }

    /**发送清扫模式指令，成功后更新当前模式**/
    public final void sendCleanModeCommand(String cmd, String finalDeviceModelName) {
        TuyaDeviceHandleUtils.getInstance().sendCleanModeDataN3(cmd, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                // On error, only a toast is shown and the stored mode stays as it was.
                ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
            }

            @Override
            public void onSuccess() {
                RobotMopMapSurfaceView.this.setDeviceCleanMode(finalDeviceModelName);
                LogUtil.d("MainActivity", "app发送指令给服务器成功");
            }
        });
    }

    /**
     * The literals must match the tokens used when scheduling, or the queued retries stay pending.
     */
    public final void cancelPendingRetries() {
        handler.removeCallbacksAndMessages("connectP2PToken");
        handler.removeCallbacksAndMessages("observerSweeperDataByP2PToken");
    }
}
