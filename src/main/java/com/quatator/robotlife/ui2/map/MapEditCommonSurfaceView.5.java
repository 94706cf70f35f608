package com.quatator.robotlife.ui2.map;

import android.graphics.Paint;
import android.graphics.RectF;
import android.view.SurfaceView;

import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HouseBean;
import com.quatator.robotlife.helper.MapScaleConversionHelper;

import java.util.ArrayList;
import java.util.List;

public class MapEditCommonSurfaceView extends SurfaceView {
    /**
     * 中心点位置
     */
    public int centerY;
    public int centerX;
    /**
     * 地图宽高
     */
    public int mapWidth;
    public int mapHeight;
    /**
     * 扫地机当前的位置坐标
     */
    public int currentX;
    public int currentY;
    /**
     * 绘图工具
     */
    public Paint linePaint;
    /**
     * 吸力档位图标
     */
    public int[] suctionIcons;
    /**
     * 水量档位图标
     */
    public int[] waterIcons;
    public Paint dividerPaint;
    public long lastUpdateTime;
    public Paint cleanPaint;
    public float lastZoomScale;
    /**
     * 地图区域中心点
     */
    public int pivotY;
    public int pivotX;
    public TimesRoomCallBack timesRoomCallBack;
    /**
     * 每个格子所属的房间编号
     */
    public int[] roomIds2;
    public boolean isDirty = false;
    /**
     * 自定义清扫区域列表
     */
    public final List<DrawSquareBean> drawSquares = new ArrayList<>();
    /**
     * 规划区域列表
     **/
    public final List<DrawSquareBean> planZones = new ArrayList<>();
    /**
     * 禁区列表
     **/
    public final List<DrawSquareBean> forbidZones = new ArrayList<>();
    public float mapOffsetX = 0.0F;
    public float mapOffsetY = 0.0F;
    /**
     * -65536 means no pose is known. getPoseXY and the forbidden-zone checks test for it.
     */
    public int poseX = -65536;
    public int poseY = -65536;
    /**
     * 机器人在地图上的位置
     */
    public float mapPoseX = -65536.0F;
    public float mapPoseY = -65536.0F;
    public float mapScale = 0.0F;
    /**
     * 用户是否修改过地图
     */
    public boolean editChanged = false;
    /**
     * 地图偏移
     */
    public int offsetY = 0;
    /**
     * 地图偏移
     */
    public int offsetX = 0;
    /**
     * Starts in PointCleaning, not None.
     */
    public EditMode editMode = EditMode.PointCleaning;
    /**
     * 初始像素矩阵小方格值
     **/
    public byte[] mapGrid = new byte[mapHeight * mapWidth];
    /**
     * 房间列表
     */
    public final List<HouseBean> houseList = new ArrayList<>();
    /**
     * 十六进制字符表
     * 这里要用大写
     */
    public String hexChars;
    public RectF areaRectF;
    /**
     * 是否锁定编辑
     */
    public boolean editLocked;
    /**
     * 是否已做过自定义清扫
     */
    public boolean customDataChanged;

    /**
     * 十六进制数据转字节数组
     *
     * @param hexString 十六进制字符串
     * @return 字节数组
     */
    public byte[] hexStringToBytes(String hexString) {
        // Null or empty input yields null, not an empty array.
        if (hexString == null || hexString.isEmpty()) {
            return null;
        }
        // 为保证大小写兼容性
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            // Each character's position in hexChars is its nibble value. For example, positions 1
            // and 10 give (1 << 4) | 10 = 26. An odd trailing character is dropped because the
            // length is halved with integer division.
            int high = hexChars.indexOf(hexString.charAt(i * 2)) << 4;
            int low = hexChars.indexOf(hexString.charAt(i * 2 + 1));
            result[i] = (byte) (high | low);
        }
        return result;
    }

    public List<DrawSquareBean> getPlanZoneData() {
        // Returns the live list, so changes by the caller alter what the view holds.
        return planZones;
    }

    /**
     * 获取自定义清扫区域数据
     */
    public List<DrawSquareBean> getZoneCustomData() {
        // Returns the live list, so changes by the caller alter what the view holds.
        return drawSquares;
    }

    /**
     * 两点是否足够接近
     */
    public final boolean isNearPoint(int x1, int y1, int x2, int y2) {
        // Both axes must be strictly under 15, so the test area is a square and a gap of exactly
        // 15 is not near.
        return Math.abs(x1 - x2) < 15 && Math.abs(y1 - y2) < 15;
    }

    /**
     * 检测指定点对于指定房间是否被占用
     */
    public final boolean isCellBlocked(float x, float y, int index) {
        // Returns true for "blocked". Missing data or a non-positive map size blocks every cell
        // rather than throwing.
        if (mapGrid == null || roomIds2 == null || mapWidth <= 0 || mapHeight <= 0) {
            return true;
        }
        // Converts view coordinates to a grid cell by subtracting the map offset and rounding to
        // the nearest cell. For example, x 120.6 with mapOffsetX 100 gives column 21.
        int realMapX = Math.round(x - mapOffsetX);
        int realMapY = Math.round(y - mapOffsetY);
        if (realMapX < 0 || realMapX >= mapWidth || realMapY < 0 || realMapY >= mapHeight) {
            return true;
        }
        int i = realMapY * mapWidth + realMapX;
        // Guards against a grid or room array shorter than mapWidth * mapHeight.
        if (i < 0 || i >= mapGrid.length || i >= roomIds2.length) {
            return true;
        }
        int val = mapGrid[i] & 0xFF;
        // Cell values of 2 and above block regardless of room.
        if (val >= 2) {
            return true;
        }
        int id = roomIds2[i];
        // Room ids 5 to 31 that differ from index belong to another room and block. Ids outside
        // that range fall through to the checks below.
        if (id != index && id >= 5 && id < 32) {
            return true;
        }

        if (val == 0 && id == index) {
            return false;
        }

        // A value-1 cell is usable only if none of its eight neighbours is blocked or off the map,
        // and at least one neighbour is a value-0 cell of the target room.
        if (val == 1) {
            boolean hasNeighborTarget = false;
            boolean hasNeighborObstacle = false;
            // 遍历周围8个格子
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    if (dx == 0 && dy == 0) continue; // 跳过自己
                    int nx = realMapX + dx;
                    int ny = realMapY + dy;
                    // 邻居越界也算作障碍
                    if (nx < 0 || nx >= mapWidth || ny < 0 || ny >= mapHeight) {
                        hasNeighborObstacle = true;
                        // This break leaves only the dx loop. The check after the inner loop ends
                        // the dy loop, so the scan stops at the first obstacle.
                        break;
                    }
                    int nIdx = ny * mapWidth + nx;
                    int nVal = mapGrid[nIdx] & 0xFF;
                    int nId = roomIds2[nIdx];
                    // 邻居是障碍物
                    if (nVal >= 2 || (nId >= 5 && nId < 32 && nId != index)) {
                        hasNeighborObstacle = true;
                    }
                    // 邻居是我们目标房间，可以连续走进来
                    else if (nVal == 0 && nId == index) {
                        hasNeighborTarget = true;
                    }
                }
                if (hasNeighborObstacle) {
                    break;
                }
            }
            // 条件1：周围有障碍物，直接判定为不可走
            if (hasNeighborObstacle) {
                return true;
            }
            // 条件2：周围没有我们的目标区域，是孤岛，判定为不可走
            return !hasNeighborTarget;
        }
        // Only a value-0 cell whose id differs from index reaches here, so this always yields
        // true.
        return id != index;
    }

    public void initBitmap() {
        // Ordered by level from low to super high. waterIcons starts with the close icon.
        suctionIcons = new int[]{R.mipmap.icon_suction_low_select, R.mipmap.icon_suction_mid_select,
                R.mipmap.icon_suction_high_select, R.mipmap.icon_suction_super_high_select};
        waterIcons = new int[]{R.mipmap.icon_water_close_m3, R.mipmap.icon_water_low_m3, R.mipmap.icon_water_middle_m3,
                R.mipmap.icon_water_high_m3};
    }

    /**
     * 根据地图区域计算中心点和地图偏移
     */
    public void initXY() {
        // A zero-width or zero-height area falls back to the view centre. areaRectF must be set
        // before this runs.
        if (areaRectF.width() != 0.0F) {
            pivotX = (int) areaRectF.centerX();
        } else {
            pivotX = getWidth() / 2;
        }
        if (areaRectF.height() != 0.0F) {
            pivotY = (int) areaRectF.centerY();
        } else {
            pivotY = getHeight() / 2;
        }
        centerY = pivotY;
        centerX = pivotX;
        if (areaRectF.width() != 0.0F) {
            // Centres the map inside the area. For example, width 1000, left 40 and mapWidth 400
            // give 500 - 200 + 40 = 340. Both offsets depend only on the width check, so a zero
            // width leaves both at their previous values.
            mapOffsetX = areaRectF.width() / 2.0F - mapWidth / 2.0F + areaRectF.left;
            mapOffsetY = areaRectF.height() / 2.0F - mapHeight / 2.0F + areaRectF.top;
        }
    }

    public boolean isForbidZoneContainPose() {
        // -65536 marks "no pose". The comparisons are strict, so a pose on a zone edge is not
        // inside.
        if (this.mapPoseX != -65536 && this.mapPoseY != -65536) {
            float poseX = this.mapPoseX;
            float poseY = this.mapPoseY;
            for (int i = 0; i < forbidZones.size(); i++) {
                float forbidLeft = forbidZones.get(i).getLeft();
                float forbidTop = forbidZones.get(i).getTop();
                float forbidRight = forbidZones.get(i).getRight();
                float forbidBottom = forbidZones.get(i).getBottom();
                //判断位姿是否在禁区内部
                if (poseX > forbidLeft && poseX < forbidRight && poseY > forbidTop && poseY < forbidBottom) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 禁区是否与任一规划区重叠
     */
    public boolean isForbidZoneContainAreaCleaning() {
        for (int i = 0; i < forbidZones.size(); i++) {
            //禁区
            float forbidLeft = forbidZones.get(i).getLeft();
            float forbidTop = forbidZones.get(i).getTop();
            float forbidRight = forbidZones.get(i).getRight();
            float forbidBottom = forbidZones.get(i).getBottom();

            for (int j = 0; j < planZones.size(); j++) {
                //规划区
                float planLeft = planZones.get(j).getLeft();
                float planTop = planZones.get(j).getTop();
                float planRight = planZones.get(j).getRight();
                float planBottom = planZones.get(j).getBottom();
                //禁区是否有一个角进入了规划区域内
                boolean isEnter = (planLeft < forbidLeft && forbidLeft < planRight && planTop < forbidTop && forbidTop < planBottom) ||
                        (planLeft < forbidRight && forbidRight < planRight && planTop < forbidTop && forbidTop < planBottom) ||
                        (planLeft < forbidRight && forbidRight < planRight && planTop < forbidBottom && forbidBottom < planBottom) ||
                        (planLeft < forbidLeft && forbidLeft < planRight && planTop < forbidBottom && forbidBottom < planBottom);
                //规划区是否有一个角进入了禁区内
                boolean isEnter2 = (forbidLeft < planLeft && planLeft < forbidRight && forbidTop < planTop && planTop < forbidBottom) ||
                        (forbidLeft < planRight && planRight < forbidRight && forbidTop < planTop && planTop < forbidBottom) ||
                        (forbidLeft < planRight && planRight < forbidRight && forbidTop < planBottom && planBottom < forbidBottom) ||
                        (forbidLeft < planLeft && planLeft < forbidRight && forbidTop < planBottom && planBottom < forbidBottom);
                //左右边重合时，上边或下边进入
                boolean enterLeftOrRight = planLeft == forbidLeft && planRight == forbidRight && (planTop < forbidTop && forbidTop < planBottom || planTop < forbidBottom && forbidBottom < planBottom);
                //上下边重合时，左边或右边进入
                boolean enterTopOrBottom = planTop == forbidTop && planBottom == forbidBottom && (planLeft < forbidLeft && forbidLeft < planRight || planLeft < forbidRight && forbidRight < planRight);
                //4个点是否和禁区点一样
                boolean isPointEq = planLeft == forbidLeft && planTop == forbidTop && planRight == forbidRight && planBottom == forbidBottom;

                if (isEnter || isEnter2 || enterLeftOrRight || enterTopOrBottom || isPointEq) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isPlanInForbidZone() {
        for (int i = 0; i < planZones.size(); i++) {
            //规划区
            float planLeft = planZones.get(i).getLeft();
            float planTop = planZones.get(i).getTop();
            float planRight = planZones.get(i).getRight();
            float planBottom = planZones.get(i).getBottom();

            for (int j = 0; j < forbidZones.size(); j++) {
                float forbidLeft = forbidZones.get(j).getLeft();
                float forbidTop = forbidZones.get(j).getTop();
                float forbidRight = forbidZones.get(j).getRight();
                float forbidBottom = forbidZones.get(j).getBottom();
                //判断禁区的四个点是否包含
                boolean isLeftTop = planLeft < forbidLeft && forbidLeft < planRight && planTop < forbidTop && forbidTop < planBottom;
                boolean isRightTop = planLeft < forbidRight && forbidRight < planRight && planTop < forbidTop && forbidTop < planBottom;
                boolean isRightBottom = planLeft < forbidRight && forbidRight < planRight && planTop < forbidBottom && forbidBottom < planBottom;
                boolean isLeftBottom = planLeft < forbidLeft && forbidLeft < planRight && planTop < forbidBottom && forbidBottom < planBottom;
                //是否有一个角进入了规划区域内
                boolean isEnter = isLeftTop || isRightTop || isRightBottom || isLeftBottom;
                //是否有一个角进入了禁区域内
                boolean isEnter2 = (forbidLeft < planLeft && planLeft < forbidRight && forbidTop < planTop && planTop < forbidBottom) ||
                        (forbidLeft < planRight && planRight < forbidRight && forbidTop < planTop && planTop < forbidBottom) ||
                        (forbidLeft < planRight && planRight < forbidRight && forbidTop < planBottom && planBottom < forbidBottom) ||
                        (forbidLeft < planLeft && planLeft < forbidRight && forbidTop < planBottom && planBottom < forbidBottom);
                //左右边重合或上下边重合时的进入
                boolean enterLeftOrRight = planLeft == forbidLeft && planRight == forbidRight && (forbidTop < planTop && planTop < forbidBottom || forbidTop < planBottom && planBottom < forbidBottom);
                boolean enterTopOrBottom = planTop == forbidTop && planBottom == forbidBottom && (forbidLeft < planLeft && planLeft < forbidRight || forbidLeft < planRight && planRight < forbidRight);
                //4个点是否和我禁区点一样
                boolean isPointEq = planLeft == forbidLeft && planTop == forbidTop && planRight == forbidRight && planBottom == forbidBottom;

                // The shared-edge cases here test the plan's edges against the forbidden zone's
                // span, the reverse of isForbidZoneContainAreaCleaning.
                if (isEnter || isEnter2 || enterLeftOrRight || enterTopOrBottom || isPointEq) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 机器人位姿方块是否与任一禁区重叠（位姿有效时）
     */
    public boolean isForbidContainPose() {
        if (mapPoseX != -65536.0F && mapPoseY != -65536.0F) {
            // The pose is a square of side dp2Px(6) centred on mapPose.
            float poseLeft = mapPoseX - UIUtils.dp2Px(6) / 2.0F;
            float poseTop = mapPoseY - UIUtils.dp2Px(6) / 2.0F;
            float poseRight = UIUtils.dp2Px(6) / 2.0F + mapPoseX;
            float poseBottom = UIUtils.dp2Px(6) / 2.0F + mapPoseY;
            for (int i = 0; i < forbidZones.size(); i++) {
                DrawSquareBean bean = forbidZones.get(i);
                if (isPoseRectOverlap(poseLeft, poseTop, poseRight, poseBottom,
                        bean.getLeft(), bean.getTop(), bean.getRight(), bean.getBottom())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 机器人位姿方块是否与任一禁区重叠
     */
    public boolean isPoseInForbidZone() {
        // Unlike isForbidContainPose, there is no -65536 check, so this also runs with the
        // placeholder pose.
        float poseLeft = mapPoseX - UIUtils.dp2Px(6) / 2.0F;
        float poseTop = mapPoseY - UIUtils.dp2Px(6) / 2.0F;
        float poseRight = UIUtils.dp2Px(6) / 2.0F + mapPoseX;
        float poseBottom = UIUtils.dp2Px(6) / 2.0F + mapPoseY;
        for (int i = 0; i < forbidZones.size(); i++) {
            float forbidLeft = forbidZones.get(i).getLeft();
            float forbidTop = forbidZones.get(i).getTop();
            float forbidRight = forbidZones.get(i).getRight();
            float forbidBottom = forbidZones.get(i).getBottom();
            if (isPoseRectOverlap(poseLeft, poseTop, poseRight, poseBottom,
                    forbidLeft, forbidTop, forbidRight, forbidBottom)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 位姿方块与禁区是否重叠
     */
    private static boolean isPoseRectOverlap(float poseLeft, float poseTop, float poseRight, float poseBottom,
                                             float forbidLeft, float forbidTop, float forbidRight, float forbidBottom) {
        // All tests are strict, so shapes that only touch at an edge do not overlap.
        boolean leftInX = forbidLeft < poseLeft && poseLeft < forbidRight;
        boolean topInY = forbidTop < poseTop && poseTop < forbidBottom;
        boolean rightInX = forbidLeft < poseRight && poseRight < forbidRight;
        boolean bottomInY = forbidTop < poseBottom && poseBottom < forbidBottom;
        //位姿是否有一个角进入了禁区内
        boolean isEnter = (leftInX && topInY) || (rightInX && topInY) || (rightInX && bottomInY) || (leftInX && bottomInY);
        boolean forbidLeftInX = poseLeft < forbidLeft && forbidLeft < poseRight;
        boolean forbidTopInY = poseTop < forbidTop && forbidTop < poseBottom;
        boolean forbidRightInX = poseLeft < forbidRight && forbidRight < poseRight;
        boolean forbidBottomInY = poseTop < forbidBottom && forbidBottom < poseBottom;
        //禁区是否有一个角进入了位姿内
        boolean isEnter2 = (forbidLeftInX && forbidTopInY) || (forbidRightInX && forbidTopInY)
                || (forbidRightInX && forbidBottomInY) || (forbidLeftInX && forbidBottomInY);
        // topInY and bottomInY test the pose square's edges against the forbidden zone. These
        // cases catch a square that shares the zone's side edges and sticks out above or below.
        boolean enterLeftOrRight = forbidLeft == poseLeft && forbidRight == poseRight && (topInY || bottomInY);
        boolean enterTopOrBottom = forbidTop == poseTop && forbidBottom == poseBottom && (leftInX || rightInX);
        boolean isPointEq = forbidTop == poseTop && forbidBottom == poseBottom && forbidLeft == poseLeft && forbidRight == poseRight;
        return isEnter || isEnter2 || enterLeftOrRight || enterTopOrBottom || isPointEq;
    }

    public float getScaleRatio() {
        return mapScale;
    }

    public boolean isEditLocked() {
        return editLocked;
    }

    /**
     * 是否可以分割
     */
    public boolean isCanSplit() {
        return isDirty;
    }

    public boolean isUserModified() {
        return editChanged;
    }

    public EditMode getmEditType() {
        return editMode;
    }

    public int[] getPoseXY() {
        int[] result = new int[2];
        // Returns {-1, -1} when no pose is set.
        if (poseX == -65536 || poseY == -65536) {
            result[0] = -1;
            result[1] = -1;
        } else {
            // A positive offset is added as is. Zero or negative offsets are first multiplied by
            // mapScale. For example, poseX 100, offsetX -20 and mapScale 1.5 give 100 - 30 = 70.
            if (offsetX > 0) {
                result[0] = poseX + offsetX;
            } else {
                result[0] = UIUtils.getFloatToInt(poseX + offsetX * mapScale);
            }
            if (offsetY > 0) {
                result[1] = poseY + offsetY;
            } else {
                result[1] = UIUtils.getFloatToInt(poseY + offsetY * mapScale);
            }
        }
        return result;
    }

    public int getRoomCount() {
        if (houseList == null) {
            return 0;
        } else {
            return houseList.size();
        }
    }

    /**
     * 点击位置是否靠近机器人位姿
     */
    public final boolean isNearPose(int x, int y) {
        // The touch point goes through the offset conversion, then into map coordinates around the
        // pivot with mapScale, before it is compared with mapPose.
        float[] results = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(x, y, offsetX, offsetY);
        float newX1 = results[0];
        float newY1 = results[1];
        float[] newxy = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(newX1, newY1, pivotX, pivotY, mapScale);
        float x1 = newxy[0];
        float y1 = newxy[1];
        //扩大坐标范围，以便可以点击到位
        boolean isTrueX = x1 <= mapPoseX + UIUtils.dp2Px(10) && x1 >= mapPoseX - UIUtils.dp2Px(10);
        boolean isTrueY = y1 <= mapPoseY + UIUtils.dp2Px(10) && y1 >= mapPoseY - UIUtils.dp2Px(10);
        return isTrueX && isTrueY;
    }

    /**
     * 是否和当前扫地机位置重叠
     */
    public boolean isContainCurrentLocation() {
        for (int i = 0; i < forbidZones.size(); i++) {
            //危险区
            float danL = forbidZones.get(i).getLeft();
            float danT = forbidZones.get(i).getTop();
            float danR = forbidZones.get(i).getRight();
            float danB = forbidZones.get(i).getBottom();
            // Uses currentX and currentY, not mapPose. The bounds are strict, so a position on a
            // zone edge is outside.
            if (currentX > danL && currentX < danR && currentY > danT && currentY < danB) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否在危险区域
     */
    public boolean isInForbidZone(int x, int y) {
        int[] newxy = MapScaleConversionHelper.getInstance().getOffsetConversion(x, y, offsetX, offsetY, mapScale);
        // centerX and centerY equal pivotX and pivotY after initXY.
        float[] values = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(newxy[0], newxy[1], centerX, centerY, mapScale);
        float x1 = values[0];
        float y1 = values[1];
        for (int i = 0; i < forbidZones.size(); i++) {
            float danL = forbidZones.get(i).getLeft();
            float danT = forbidZones.get(i).getTop();
            float danR = forbidZones.get(i).getRight();
            float danB = forbidZones.get(i).getBottom();
            // Bounds are inclusive here, so a point on a zone edge counts as inside, unlike the
            // pose checks.
            if (x1 >= danL && x1 <= danR && y1 >= danT && y1 <= danB) {
                return true;
            }
        }
        return false;

    }

    public boolean haveMadeCustomizedCleaning() {
        return customDataChanged;
    }

    public enum EditMode {
        None,
        PointCleaning,   // 点目标清扫
        PartCleaning,   // 局部清扫
        ForbidArea,     // 禁区编辑
        SelectZoneCleaning, // 选区清扫
        SectorNormal,   // 房间编辑普通
        SectorDivide,  // 房间编辑分割
        SectorMerge,   // 房间编辑合并
        CleaningCustomize, // 自定义清扫
        CleaningSequence, // 清扫顺序
        CleaningCustomizeDisplay, // 自定义清扫(显示模式)
    }
}
