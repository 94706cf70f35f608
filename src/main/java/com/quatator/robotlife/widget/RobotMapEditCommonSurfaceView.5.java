package com.quatator.robotlife.widget;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.SurfaceView;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.dialog.CleaningCustomDialog;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Map editing surface that holds the drawn cleaning squares and barrier squares and checks them
 * against the charger, the robot pose and the map grid. Squares, offsetX/offsetY, the charger
 * offsets and the pose are all compared as one coordinate space.
 */
public class RobotMapEditCommonSurfaceView extends SurfaceView {

    /**
     * 绘制区域 Start
     */
    //航线方格
    public final List<DrawSquareBean> lineSquares = new ArrayList<>();
    //电子墙
    public final List<DrawSquareBean> barrierSquares = new ArrayList<>();

    public boolean enabled = true;

    public int centerX, centerY, chargeOffsetX, chargeOffsetY, //充电桩偏移
            lastDrawX = -65536, lastDrawY = -65536, //定位点坐标
            currentX, currentY, //坐标点
            offsetX = 0, offsetY = 0;

    public int translateX = 0;
    public int translateY = 0;

    //地图宽高及栅格数据
    public int mapWidth = 601;
    public int mapHeight = 601;
    /**
     * Sized once from the initial 601 x 601, so it holds 361201 bytes stored row by row. If
     * mapWidth or mapHeight change, this array must be replaced to match, or the index math below
     * reads the wrong cells.
     */
    public byte[] mapGrid = new byte[mapHeight * mapWidth];

    public float lastScale;
    public Paint fillPaint;
    public Paint strokePaint;

    public int selectedIndex;
    public boolean hasPendingPose;
    public int[] dotColors;

    public int[] roomColors;

    public CleaningCustomDialog cleaningDialog;

    public List<CleaningCustomBean> cleaningCustomList;

    public float zoomScale = 3.2F;

    public void initBitmap() {
        // Index order follows level 1 to 4, so a level value can be used directly as a position
        // here.
        dotColors = new int[]{
                R.mipmap.icon_level_1,
                R.mipmap.icon_level_2,
                R.mipmap.icon_level_3,
                R.mipmap.icon_level_4,
        };
        // Index order runs off, low, middle, high. Lookups by water level depend on this order.
        roomColors = new int[]{
                R.mipmap.icon_water_close,
                R.mipmap.icon_water_low,
                R.mipmap.icon_water_middle,
                R.mipmap.icon_water_high
        };
    }

    //定制化

    //刷新修改后的自定义洗地机数据
    public void initCleaningCustomData() {
        // Any parse failure, such as a string shorter than the room count promises, falls to the
        // catch. It reports the raw value and keeps whatever rooms were already added.
        try {
            // The list is emptied before either source refills it, so a reload never keeps old
            // rooms.
            if (cleaningCustomList != null && cleaningCustomList.size() > 0) {
                cleaningCustomList.clear();
            }
            int gearAmount = TuyaDeviceHandleUtils.getInstance().getWaterLevelCount();
            boolean supportRoomRename = TuyaDeviceHandleUtils.getInstance().isSupportRoomRename();
            // Devices with room rename take the personalized list as is and skip the hex string
            // entirely.
            if (supportRoomRename) {
                List<CleaningCustomBean> listUnName = TuyaDeviceHandleUtils.getInstance().getPersonalizedCleaning();
                cleaningCustomList.addAll(listUnName);
                return;
            }
            String cleaningCustomValue = TuyaDeviceHandleUtils.getInstance().getCleaningCustomValue();
            // Layout is hex text. Chars 8-9 give the room count, room records start at char 10,
            // and the last 2 chars are not room data. Each room takes 10 chars.
            if (!TextUtils.isEmpty(cleaningCustomValue) && cleaningCustomValue.length() > 12) {
                String roomAmountStr = cleaningCustomValue.substring(8, 10);
                int roomAmount = Integer.parseInt(roomAmountStr, 16);
                int allSurfaceStart = 10;
                // For example, 2 rooms need 20 chars of room data, so the whole value must be at
                // least 32 chars long.
                String roomInfoStr = cleaningCustomValue.substring(allSurfaceStart, cleaningCustomValue.length() - 2);
                for (int i = 0; i < roomAmount; i++) {
                    String roomHexInfo = roomInfoStr.substring(i * 10, i * 10 + 10);

                    String startX = roomHexInfo.substring(0, 2);
                    int startXValue = Integer.parseInt(startX, 16);

                    String startY = roomHexInfo.substring(2, 4);
                    int startYValue = Integer.parseInt(startY, 16);

                    String waterLevel = roomHexInfo.substring(4, 6);
                    String suctionForce = roomHexInfo.substring(6, 8);
                    String brushRode = roomHexInfo.substring(8, 10);
                    //查询档数自定义中是否包含旧系统的00档位
                    if (gearAmount == 3 && "00".equals(suctionForce)) {
                        // On three-gear devices a suction of "00" is stored as "02" instead.
                        suctionForce = "02";
                    }
                    // Argument order differs from the field order in the string. The brush field
                    // comes before water and suction here.
                    cleaningCustomList.add(new CleaningCustomBean(startXValue, startYValue, brushRode,
                            waterLevel, suctionForce));
                }
            }
        } catch (Exception e) {
            String deviceId = SharedPrefs.getInstance().getDeviceId();
            String cleaningCustomValue = TuyaDeviceHandleUtils.getInstance().getCleaningCustomValue();
            String error = e.toString();
            UIUtils.uploadDeviceInfo("Exception", "deviceId = " + deviceId + "; cleaningCustomValue = " + cleaningCustomValue + "; error = " + error);
        }
    }

    //判断所画区域是否包含充电桩
    public boolean isAreaContainChargeLocation() {
        // The charger sits at the map offset plus its own offset. The guard box reaches 10 units
        // each way, so a charger at (300, 300) gives 290..310 on both axes.
        int areaStartX = offsetX + chargeOffsetX;
        int areaStartY = offsetY + chargeOffsetY;

        //充电桩周围的约束区域
        float startX = areaStartX - 10;
        float endX = areaStartX + 10;
        float startY = areaStartY - 10;
        float endY = areaStartY + 10;
        for (DrawSquareBean bean : lineSquares) {
            float left = bean.getLeft();
            float top = bean.getTop();
            float right = bean.getRight();
            float bottom = bean.getBottom();
            // Edges count as inside (<=). A square touching the box border is treated as covering
            // the charger.
            boolean containLeftTop = startX <= left && left <= endX && startY <= top && top <= endY;
            boolean containLeftBottom = startX <= left && left <= endX && startY <= bottom && bottom <= endY;
            boolean containTopRight = startX <= right && right <= endX && startY <= top && top <= endY;
            boolean containRightBottom = startX <= right && right <= endX && startY <= bottom && bottom <= endY;
            // Despite its name, this catches a square that fully encloses the box.
            boolean containLeft = left <= startX && right >= endX && top <= startY && bottom >= endY;
            //横向跨过约束区域，上边或下边落在区域内
            boolean crossHorizontal = left <= startX && right >= endX
                    && (startY <= top && top <= endY || startY <= bottom && bottom <= endY);
            //纵向跨过约束区域，左边或右边落在区域内
            boolean crossVertical = top <= startY && bottom >= endY
                    && (startX <= left && left <= endX || startX <= right && right <= endX);


            // True on the first drawn square that touches the box. An empty list gives false.
            if (containLeftTop || containLeftBottom || containTopRight || containRightBottom || containLeft
                    || crossHorizontal || crossVertical) {
                return true;
            }

        }
        return false;
    }

    //禁区是否包含充电桩
    public boolean isContainChargeLocation() {
        int areaStartX = offsetX + chargeOffsetX;
        int areaStartY = offsetY + chargeOffsetY;

        //充电桩周围的约束区域
        float startX = areaStartX - 10;
        float endX = areaStartX + 10;
        float startY = areaStartY - 10;
        float endY = areaStartY + 10;

        // Same box and same tests as the drawn-area check, applied to barrier squares instead.
        for (DrawSquareBean bean : barrierSquares) {
            float left = bean.getLeft();
            float top = bean.getTop();
            float right = bean.getRight();
            float bottom = bean.getBottom();

            boolean containLeftTop = startX <= left && left <= endX && startY <= top && top <= endY;
            boolean containLeftBottom = startX <= left && left <= endX && startY <= bottom && bottom <= endY;
            boolean containTopRight = startX <= right && right <= endX && startY <= top && top <= endY;
            boolean containRightBottom = startX <= right && right <= endX && startY <= bottom && bottom <= endY;
            boolean containLeft = left <= startX && right >= endX && top <= startY && bottom >= endY;
            //横向跨过约束区域，上边或下边落在区域内
            boolean crossHorizontal = left <= startX && right >= endX
                    && (startY <= top && top <= endY || startY <= bottom && bottom <= endY);
            //纵向跨过约束区域，左边或右边落在区域内
            boolean crossVertical = top <= startY && bottom >= endY
                    && (startX <= left && left <= endX || startX <= right && right <= endX);

            if (containLeftTop || containLeftBottom || containTopRight || containRightBottom || containLeft
                    || crossHorizontal || crossVertical) {
                return true;
            }

        }
        return false;
    }

    //所画区域是否包含当前坐标
    public boolean isContainCurrentLocation() {
        for (int i = 0; i < barrierSquares.size(); i++) {
            DrawSquareBean bean = barrierSquares.get(i);
            float left = bean.getLeft();
            float top = bean.getTop();
            float right = bean.getRight();
            float bottom = bean.getBottom();
            // Strict bounds, so a point exactly on a barrier edge is not counted as inside.
            if (currentX > left && currentX < right) {
                if (currentY > top && currentY < bottom) {
                    return true;
                }
            }
        }
        return false;
    }

    //判断运行轨迹是否在禁区内
    public boolean isForbidZoneContainPose() {
        // Without a pose, nothing can be inside a barrier.
        if (lastDrawX != -65536 && lastDrawY != -65536) {

            for (int i = 0; i < barrierSquares.size(); i++) {
                DrawSquareBean bean = barrierSquares.get(i);
                float left = bean.getLeft();
                float top = bean.getTop();
                float right = bean.getRight();
                float bottom = bean.getBottom();

                if (lastDrawX > left && lastDrawX < right) {
                    if (lastDrawY > top && lastDrawY < bottom) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    //触摸点换算为地图坐标后是否落在禁区内
    public boolean isInForbidZone(int touchX, int touchY) {
        // Touch coordinates are first undone for pan and zoom, then moved into map space around
        // the center. Only after both steps are they comparable to square bounds.
        int[] offsetPoint = MapScaleConversionHelper.getInstance()
                .getOffsetConversion(touchX, touchY, translateX, translateY, zoomScale);
        float[] realPoint = MapScaleConversionHelper.getInstance()
                .getInMapRealAxisXY(offsetPoint[0], offsetPoint[1], centerX, centerY, zoomScale);
        float realX = realPoint[0];
        float realY = realPoint[1];
        for (int i = 0; i < barrierSquares.size(); i++) {
            float left = barrierSquares.get(i).getLeft();
            float top = barrierSquares.get(i).getTop();
            float right = barrierSquares.get(i).getRight();
            float bottom = barrierSquares.get(i).getBottom();
            // Unlike the pose checks, edges count here, so a tap on a barrier border hits it.
            if (realX >= left && realX <= right && realY >= top && realY <= bottom) {
                return true;
            }
        }
        return false;
    }

    //定位点所在地图格的值是否为0
    public boolean isNotPoseBlank() {
        int poseX = lastDrawX;
        int poseY = lastDrawY;
        int poseIndex = -1;
        // Finds the cell whose map-space position (offsetX + column, offsetY + row) equals the
        // pose. With offset 100 and pose (105, 102), that is row 2, column 5, index 2*601+5 =
        // 1207.
        for (int row = 0; row < mapHeight; row++) {
            for (int column = 0; column < mapWidth; column++) {
                if (offsetX + column == poseX && offsetY + row == poseY) {
                    poseIndex = mapWidth * row + column;
                    break;
                }
            }
        }
        // Returns false when the pose lies outside the map, including the -65536 marker. Otherwise
        // true only when that cell's byte is 0.
        return poseIndex != -1 && mapGrid[poseIndex] == 0;
    }

    //电子墙起始坐标，电子墙结束坐标，机器人当前坐标
    public boolean isForbidContainPose() {
        if (lastDrawX != -65536 && lastDrawY != -65536) {
            int UNIT_LENGTH = 6;
            // The pose is treated as a square dp2Px(6) wide, centered on the last drawn point.
            int space = UIUtils.dp2Px(UNIT_LENGTH);
            float areaStartX = lastDrawX - space / 2f;
            float areaStartY = lastDrawY - space / 2f;
            float areaEndX = lastDrawX + space / 2f;
            float areaEndY = lastDrawY + space / 2f;

            for (int i = 0; i < barrierSquares.size(); i++) {
                DrawSquareBean bean = barrierSquares.get(i);
                float left = bean.getLeft();
                float top = bean.getTop();
                float right = bean.getRight();
                float bottom = bean.getBottom();

                // Corner tests use strict bounds. A pose square that only touches a barrier edge
                // matches only in the exact alignment cases below.
                boolean contain1 = left < areaStartX && areaStartX < right && top < areaStartY && areaStartY < bottom;
                boolean contain2 = left < areaEndX && areaEndX < right && top < areaStartY && areaStartY < bottom;
                boolean contain3 = left < areaEndX && areaEndX < right && top < areaEndY && areaEndY < bottom;
                boolean contain4 = left < areaStartX && areaStartX < right && top < areaEndY && areaEndY < bottom;

                boolean contain5 = areaStartX < left && left < areaEndX && areaStartY < top && top < areaEndY;
                boolean contain6 = areaStartX < right && right < areaEndX && areaStartY < top && top < areaEndY;
                boolean contain7 = areaStartX < right && right < areaEndX && areaStartY < bottom && bottom < areaEndY;
                boolean contain8 = areaStartX < left && left < areaEndX && areaStartY < bottom && bottom < areaEndY;

                //左右对齐，区域上边在禁区内
                boolean surroundUp = left == areaStartX && right == areaEndX && top < areaStartY && areaStartY < bottom;
                //左右对齐，区域下边在禁区内
                boolean surroundBottom = left == areaStartX && right == areaEndX && top < areaEndY && areaEndY < bottom;
                //上下对齐，区域左边在禁区内
                boolean surroundLeft = top == areaStartY && bottom == areaEndY && left < areaStartX && areaStartX < right;
                //上下对齐，区域右边在禁区内
                boolean surroundRight = top == areaStartY && bottom == areaEndY && left < areaEndX && areaEndX < right;
                //中间插入
                boolean isIncludePose = left == areaStartX && right == areaEndX && top == areaStartY && bottom == areaEndY;

                if (contain1 || contain2 || contain3 || contain4
                        || contain5 || contain6 || contain7 || contain8
                        || surroundUp || surroundBottom || surroundLeft || surroundRight
                        || isIncludePose) {
                    return true;
                }
            }
        }
        return false;
    }

    //默认的最后运行点是否包含充电桩
    public boolean isDefaultPoseContainCharge() {
        // The same pose box test as the next method, but with a half-width of dp2Px(5) instead of
        // dp2Px(4). Changing either size changes when the pose counts as at the charger.
        int poseX = lastDrawX;
        int poseY = lastDrawY;

        int chargePointSize = 5;
        int cutX = chargeOffsetX;
        int cutY = chargeOffsetY;
        int areaStartX = offsetX + cutX - UIUtils.dp2Px(chargePointSize);
        int areaStartY = offsetY + cutY - UIUtils.dp2Px(chargePointSize);

        int areaEndX = offsetX + cutX + UIUtils.dp2Px(chargePointSize);
        int areaEndY = offsetY + cutY + UIUtils.dp2Px(chargePointSize);

        // Inclusive bounds, so a pose exactly on the box edge counts as at the charger.
        boolean containCharge = poseX >= areaStartX && poseX <= areaEndX && poseY >= areaStartY && poseY <= areaEndY;
        return containCharge;
    }

    //判断运行轨迹是否包含充电桩
    public boolean isPoseContainCharge() {
        int poseX = lastDrawX;
        int poseY = lastDrawY;

        int chargePointSize = 4;
        int cutX = chargeOffsetX;
        int cutY = chargeOffsetY;
        int areaStartX = offsetX + cutX - UIUtils.dp2Px(chargePointSize);
        int areaStartY = offsetY + cutY - UIUtils.dp2Px(chargePointSize);
        int areaEndX = offsetX + cutX + UIUtils.dp2Px(chargePointSize);
        int areaEndY = offsetY + cutY + UIUtils.dp2Px(chargePointSize);

        boolean containCharge = poseX >= areaStartX && poseX <= areaEndX && poseY >= areaStartY && poseY <= areaEndY;
        return containCharge;
    }

    //判断所画区域是否包含空白
    public boolean isPlanAreaContainBlank() {
        // The map covers offsetX..offsetX+mapWidth and offsetY..offsetY+mapHeight. End values are
        // exclusive in the cell loops below.
        int startX = offsetX;
        int endX = offsetX + mapWidth;

        int startY = offsetY;
        int endY = offsetY + mapHeight;

        for (int i = 0; i < lineSquares.size(); i++) {
            DrawSquareBean bean = lineSquares.get(i);
            float left = bean.getLeft();
            float top = bean.getTop();
            float right = bean.getRight();
            float bottom = bean.getBottom();

            // Bounds are rounded to whole cells before clamping and indexing.
            int realAreaStartX = UIUtils.getFloatToInt(left);
            int realAreaStartY = UIUtils.getFloatToInt(top);
            int realAreaEndX = UIUtils.getFloatToInt(right);
            int realAreaEndY = UIUtils.getFloatToInt(bottom);

            /*左右兼容*/
            if (realAreaStartX <= startX && realAreaEndX > startX) {
                realAreaStartX = startX;
            }
            if (realAreaEndX >= endX && realAreaStartX < endX) {
                realAreaEndX = endX;
            }


            /*上下兼容*/
            if (realAreaStartY <= startY && realAreaEndY > startY) {
                realAreaStartY = startY;
            }
            if (realAreaEndY >= endY && realAreaStartY < endY) {
                realAreaEndY = endY;
            }

            boolean widthStatus = realAreaStartX >= startX && realAreaEndX <= endX;
            boolean heightStatus = realAreaStartY >= startY && realAreaEndY <= endY;
            //区域超出地图或无地图数据时结束检查
            if (!widthStatus || !heightStatus || mapGrid == null) {
                break;
            }

            // Loop indices are relative to the map origin, so index stays within
            // mapWidth*mapHeight once the bounds above pass.
            for (int k = realAreaStartY - startY; k < realAreaEndY - startY; k++) {
                for (int j = realAreaStartX - startX; j < realAreaEndX - startX; j++) {
                    int index = k * mapWidth + j;
                    // A 0 byte is a blank cell. One such cell under any drawn square is enough to
                    // return true.
                    if (mapGrid[index] == (byte) 0) {
                        return true;
                    }
                }
            }


        }
        return false;
    }

    //判断所画区域是否全部在禁区内
    public boolean isPlanInForbidZone() {
        // Returns true as soon as any drawn square meets any barrier square by these tests, not
        // only when a square lies wholly inside one.
        for (int i = 0; i < lineSquares.size(); i++) {
            DrawSquareBean bean = lineSquares.get(i);
            float left = bean.getLeft();
            float top = bean.getTop();
            float right = bean.getRight();
            float bottom = bean.getBottom();

            for (int j = 0; j < barrierSquares.size(); j++) {
                DrawSquareBean item = barrierSquares.get(j);
                float itemLeft = item.getLeft();
                float itemTop = item.getTop();
                float itemRight = item.getRight();
                float itemBottom = item.getBottom();

                // Strict bounds throughout. Squares that share just one edge or corner do not
                // match unless both sides line up exactly, as in the edge cases.
                boolean containLeftTop = itemLeft < left && left < itemRight && itemTop < top && top < itemBottom;
                boolean containLeftBottom = itemLeft < left && left < itemRight && itemTop < bottom && bottom < itemBottom;
                boolean containRightTop = itemLeft < right && right < itemRight && itemTop < top && top < itemBottom;
                boolean containRightBottom = itemLeft < right && right < itemRight && itemTop < bottom && bottom < itemBottom;

                boolean leftContainItem = left < itemLeft && itemLeft < right && top < itemTop && itemTop < bottom;
                boolean rightContainItem = left < itemRight && itemRight < right && top < itemTop && itemTop < bottom;
                boolean topContainItem = left < itemLeft && itemLeft < right && top < itemBottom && itemBottom < bottom;
                boolean bottomContainItem = left < itemRight && itemRight < right && top < itemBottom && itemBottom < bottom;

                boolean leftEdge = itemLeft == left && itemRight == right && itemTop < top && top < itemBottom;
                boolean rightEdge = itemLeft == left && itemRight == right && itemTop < bottom && bottom < itemBottom;
                boolean topEdge = itemTop == top && itemBottom == bottom && itemLeft < left && left < itemRight;
                boolean bottomEdge = itemTop == top && itemBottom == bottom && itemLeft < right && right < itemRight;
                boolean containEdge = itemTop == top && itemBottom == bottom && itemLeft == left && itemRight == right;
                if (containLeftTop || containLeftBottom || containRightTop || containRightBottom
                        || leftContainItem || rightContainItem || topContainItem || bottomContainItem
                        || leftEdge || rightEdge || topEdge || bottomEdge || containEdge) {
                    return true;
                }

            }

        }
        return false;
    }

    //判断所画的区域是否全部在禁区内
    public boolean isForbidZoneContainAreaCleaning() {
        // The same overlap tests as the method above, but the loops are swapped. Barrier squares
        // are on the outside and the first match ends the search.
        for (int i = 0; i < barrierSquares.size(); i++) {
            boolean isContainArea = false;
            DrawSquareBean bean = barrierSquares.get(i);
            float left = bean.getLeft();
            float top = bean.getTop();
            float right = bean.getRight();
            float bottom = bean.getBottom();
            for (int j = 0; j < lineSquares.size(); j++) {
                DrawSquareBean areaBean = lineSquares.get(j);
                float areaLeft = areaBean.getLeft();
                float areaTop = areaBean.getTop();
                float areaRight = areaBean.getRight();
                float areaBottom = areaBean.getBottom();
                boolean containLeftTop = areaLeft < left && left < areaRight && areaTop < top && top < areaBottom;
                boolean containLeftBottom = areaLeft < left && left < areaRight && areaTop < bottom && bottom < areaBottom;
                boolean containRightTop = areaLeft < right && right < areaRight && areaTop < top && top < areaBottom;
                boolean containRightBottom = areaLeft < right && right < areaRight && areaTop < bottom && bottom < areaBottom;

                boolean leftContainItem = left < areaLeft && areaLeft < right && top < areaTop && areaTop < bottom;
                boolean rightContainItem = left < areaRight && areaRight < right && top < areaTop && areaTop < bottom;
                boolean topContainItem = left < areaLeft && areaLeft < right && top < areaBottom && areaBottom < bottom;
                boolean bottomContainItem = left < areaRight && areaRight < right && top < areaBottom && areaBottom < bottom;

                boolean leftEdge = areaLeft == left && areaRight == right && areaTop < top && top < areaBottom;
                boolean rightEdge = areaLeft == left && areaRight == right && areaTop < bottom && bottom < areaBottom;
                boolean topEdge = areaTop == top && areaBottom == bottom && areaLeft < left && left < areaRight;
                boolean bottomEdge = areaTop == top && areaBottom == bottom && areaLeft < right && right < areaRight;
                boolean containEdge = areaTop == top && areaBottom == bottom && areaLeft == left && areaRight == right;
                if (containLeftTop || containLeftBottom || containRightTop || containRightBottom
                        || leftContainItem || rightContainItem || topContainItem || bottomContainItem
                        || leftEdge || rightEdge || topEdge || bottomEdge || containEdge) {
                    isContainArea = true;
                    break;
                }
            }
            if (isContainArea) {
                return true;
            }
        }
        return false;
    }

}
