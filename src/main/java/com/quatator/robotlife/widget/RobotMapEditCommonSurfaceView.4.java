package com.quatator.robotlife.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.TranslateBean;
import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper;
import com.quatator.robotlife.dialog.CleaningCustomDialog;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.ui2.map.MapMathUtils;
import com.quatator.robotlife.ui2.map.RoomInfoDrawer;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import androidx.appcompat.graphics.drawable.a_2;
import logutil.ExceptionLogHelper;

import java.util.ArrayList;
import java.util.List;

/*
 * Surface view that draws a robot map and lets the user edit zones on it.
 */
public class RobotMapEditCommonSurfaceView extends SurfaceView {

    public long lastDrawTime;
    public MatrixCallback matrixCallback;
    public byte[] laserMapData;
    public byte[] laserPathData;
    public int laserOffsetX, laserOffsetY, chargeOffsetX, chargeOffsetY;
    public SurfaceHolder surfaceHolder;
    public String submodel = TuyaDeviceHandleUtils.getInstance().getSubmodel();
    public Canvas canvas;
    public Paint linePaint;
    public Paint pointPaint;
    public Path path;
    public Matrix matrix = new Matrix();
    public Paint boundaryPaint;
    public Bitmap mapBitmap;
    public String forbidData = "";
    public int mapCenterX, mapCenterY;
    public boolean enabled = true;
    public byte mapType = 0;
    /**
     * 全屋建图、自定义区域、禁区、限定区域
     */
    public final List<DrawSquareBean> customZones = new ArrayList<>();
    public final List<DrawSquareBean> lineSquares = new ArrayList<>();
    public final List<DrawSquareBean> barrierSquares = new ArrayList<>();
    public List<Integer> selectedRoomIds = new ArrayList<>();
    public int currentX, currentY;
    public int currentPositionIcon = ColorUtils.setImageResource(R.mipmap.icon_current_position, R.mipmap.icon_current_position_okp,
            R.mipmap.icon_current_position_useer);
    public int rechargeIcon = R.mipmap.icon_recharge_position;
    public int baseX = -1, baseY = -1, offsetX = 0, offsetY = 0;
    public int centerX, centerY;
    public int clickId;
    public int touchIndex;
    public CleaningCustomDialog cleaningDialog;
    public Paint fillPaint2;
    public Paint forbidPaint;
    public int selectedIndex;
    public boolean isDragging2;
    /**
     * -65536 marks a coordinate that has not been received yet.
     */
    public int poseX = -65536, poseY = -65536, lastDrawX = -65536, lastDrawY = -65536;
    public TimesRoomCallBack timesRoomCallback;
    public removeForbidCallback forbidCallback;
    public boolean hasPendingPose;
    public boolean isRouteDirty;
    public boolean isShowingPosition = true;

    public float zoomScale;
    public float mapScale = 3.2F;
    public List<CleaningCustomBean> cleaningCustomList;
    public int mapOffsetY = 0;
    public int mapOffsetX = 0;

    /**
     * 601 is the default map size. drawPath centres the bitmap on half of it.
     */
    public int mapWidth = 601, mapHeight = 601;
    public final int dotRadius = UIUtils.dp2Px(4);
    public int drawMode = 0;
    public String hexDigits;

    public int[] getMapOxyOffset() {
        return new int[]{offsetX, offsetY};
    }

    public MatrixCallback getMatrixCallback() {
        return matrixCallback;
    }

    public void drawImage(Canvas canvas, Bitmap bitmap, int x, int y, int width, int height) {
        // Rect(left, top, right, bottom) 包含宽高信息
        Rect dest = new Rect(x, y, x + width, y + height);
        // A null bitmap is skipped silently. The destination rect is built from size, so right = x
        // + width and bottom = y + height.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, dest, null);
        }
    }

    public void drawMap() {
        drawPath();
    }

    public void drawPath() {
        try {
            // lockCanvas can return null before the surface exists. The early return still runs
            // finally, but finally skips the unlock because canvas is null.
            canvas = surfaceHolder.lockCanvas();
            if (canvas == null) return;
            canvas.drawColor(UIUtils.getColor(com.quatator.library.R.color.white));
            // The matrix is applied once here, so the bitmap, icons, path and zones below are all
            // drawn in map space and follow pan and zoom together.
            canvas.concat(matrix);
            if (mapBitmap != null && baseX != -1) {
                // 计算半宽高（整数运算）
                offsetX = (centerX - mapWidth / 2);
                offsetY = (centerY - mapHeight / 2);
                if (mapHeight <= 0 || mapWidth <= 0) {
                    offsetX = centerX - 300;
                    offsetY = centerY - 300;
                }
                if ("T1".equals(SharedPrefs.getInstance().getDeviceModelName()) && !"T1-oppo".equals(submodel)) {
                    canvas.drawBitmap(mapBitmap, offsetX + 1, offsetY, boundaryPaint);//画地图
                } else {
                    if (LaserSweeperMapProtocolHelper.isDivisional(mapType)) {
                        canvas.drawBitmap(mapBitmap, offsetX + (4 - this.zoomScale), offsetY, boundaryPaint);//画地图
                    } else {
                        canvas.drawBitmap(mapBitmap, offsetX + 4, offsetY, boundaryPaint);//画地图
                    }
                }

                if (baseY >= 0 && baseX >= 0) {
                    int left = MapMathUtils.offsetToInt(dotRadius, 2.0F, (float) (chargeOffsetX + offsetX));
                    int top = MapMathUtils.offsetToInt(dotRadius, 2.0F, (float) (chargeOffsetY + offsetY));
                    // A charger offset of (999, 999) or (0, 0) is treated as "no charger", and no
                    // icon is drawn.
                    if (chargeOffsetX == 999 && chargeOffsetY == 999 || chargeOffsetX == 0 && chargeOffsetY == 0) {
                        // 不画充电桩
                    } else {
                        drawImage(canvas, RoomInfoDrawer.INSTANCE.decodeBitmapNoScale(getResources(), rechargeIcon), left, top, dotRadius, dotRadius);
                    }
                }

                if (path != null) {
                    canvas.save();
                    canvas.drawPath(path, boundaryPaint);//画路线
                    canvas.restore();
                    if (isShowingPosition) {
                        int drawX = currentX - dotRadius / 2;
                        int drawY = currentY - dotRadius / 2;
                        drawImage(canvas, RoomInfoDrawer.INSTANCE.decodeBitmapNoScale(getResources(), currentPositionIcon), drawX, drawY, dotRadius, dotRadius);
                    }
                }
                if (drawMode == 5) {
                    drawForbidSquares(canvas);
                    if (timesRoomCallback != null) {
                        // Each room id becomes at least two hex characters, so ids 3 and 18 give
                        // "0312". Ids above 255 produce more than two characters.
                        StringBuilder str = new StringBuilder();
                        for (Integer item : selectedRoomIds) {
                            String oneStr = Integer.toHexString(item);
                            if (oneStr.length() <= 1) oneStr = "0" + oneStr;
                            str.append(oneStr);
                        }
                        timesRoomCallback.timesRoom(mapBitmap, selectedRoomIds.size(), str.toString());
                    }
                }

                if (drawMode == 6) {
                    drawWallLines(canvas);
                }

                // Room info is drawn last so it sits above the path and zone overlays in these
                // modes.
                if (drawMode == 0 || drawMode == 5 || drawMode == 8 || drawMode == 9 || drawMode == 10 || drawMode == 7 || drawMode == 6 || drawMode == 11) {
                    // 房间信息
                    drawRoomInfos(canvas);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                try {
                    // A failure while posting is logged rather than thrown, so a bad frame does
                    // not stop later draws.
                    surfaceHolder.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    ExceptionLogHelper.logException(e, new StringBuilder("unlockCanvasAndPost: "), "drawMap");
                }
            }
        }
    }

    // 将屏幕上的矩形转换为地图上的实际矩形（以中心点换算）
    public final float[] getMapRealSquare(float left, float top, float right, float bottom) {
        float width = right - left;
        float height = bottom - top;
        float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance()
                .getInMapRealAxisXY(width / 2.0F + left, height / 2.0F + top, centerX, centerY, this.mapScale);
        float realX = inMapRealAxisXY[0];
        float realY = inMapRealAxisXY[1];
        float scale = this.mapScale;
        return new float[]{realX - width / (scale * 2.0F), realY - height / (scale * 2.0F), width / (scale * 2.0F) + realX, height / (scale * 2.0F) + realY};
    }

    public final TranslateBean hitTestPlanZone(int currentX, int currentY) {
        int areaIndex = -1;
        int areaType = 0;
        // The scan runs from the last zone back, so the most recently added zone is hit first. The
        // corner test runs before the body test, so a touch near the right-bottom corner reports 4
        // even when it is also inside the body.
        for (int i = lineSquares.size() - 1; i >= 0; i--) {
            DrawSquareBean plan = lineSquares.get(i);
            float left = plan.getLeft();
            float top = plan.getTop();
            float right = plan.getRight();
            float bottom = plan.getBottom();
            float[] oxySc = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(currentX, currentY, mapOffsetX, mapOffsetY, mapScale);
            float[] axisXY = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(oxySc[0], oxySc[1], mapCenterX, mapCenterY, mapScale);
            float x = axisXY[0];
            float y = axisXY[1];
            // The body hit area is the rectangle grown by 20 map units on every side.
            boolean xTf = x >= left - 20.0F && x <= right + 20.0F;
            boolean yTf = y >= top - 20.0F && y <= bottom + 20.0F;
            if (isWithinRange(right + 20.0F, bottom + 20.0F, x, y)) {
                areaType = 4;
            } else if (xTf && yTf) {
                areaType = 6;
            } else {
                continue;
            }
            areaIndex = i;
            break;
        }
        return new TranslateBean(areaType, areaIndex);
    }

    public final TranslateBean hitTestZoneCustom(int currentX, int currentY) {
        int areaIndex = -1;
        int areaType = 0;
        for (int i = customZones.size() - 1; i >= 0; i--) {
            DrawSquareBean plan = customZones.get(i);
            float left = plan.getLeft();
            float top = plan.getTop();
            float right = plan.getRight();
            float bottom = plan.getBottom();

            float[] oxySc = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(currentX, currentY, mapOffsetX, mapOffsetY, mapScale);
            float[] axisXY = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(oxySc[0], oxySc[1], mapCenterX, mapCenterY, mapScale);
            // 找到角点
            float[] topL0 = getCornerPoints(left, right, top, bottom, 16, "left");
            float[] topR0 = getCornerPoints(left, right, top, bottom, 16, "right");
            // 边缘四个点
            float[] topE1 = getSideEdgePoints(left, right, top, bottom, 10, "left");
            float[] topE2 = getSideEdgePoints(left, right, top, bottom, 10, "right");
            // 两端的小边线
            float[] leftS = getSideEdgePoints(left, right, top, bottom, 8, "left");
            float[] rightS = getSideEdgePoints(left, right, top, bottom, 8, "right");
            // 角点处的边线
            float[] handleLR = getSideEdgePoints(topL0[0], topR0[0], topL0[1], topR0[1], 8, "left");
            float[] handleRR = getSideEdgePoints(topL0[0], topR0[0], topL0[1], topR0[1], 8, "right");
            float x = axisXY[0];
            float y = axisXY[1];

            // 大块四条边
            boolean tP = a_2.a(y, topE1[1], topE2[1] - topE1[1], (x - topE1[0]) * (topE2[0] - topE1[0])) >= 0.0F;
            boolean rP = a_2.a(y, topE2[1], topE2[3] - topE2[1], (x - topE2[0]) * (topE2[2] - topE2[0])) >= 0.0F;
            boolean bP = a_2.a(y, topE2[3], topE1[3] - topE2[3], (topE1[2] - topE2[2]) * (x - topE2[2])) >= 0.0F;
            boolean lP = a_2.a(y, topE1[3], topE1[1] - topE1[3], (x - topE1[2]) * (topE1[0] - topE1[2])) >= 0.0F;

            // 左侧小块四条边
            boolean leftEdge0 = a_2.a(y, handleLR[1], leftS[1] - handleLR[1], (x - handleLR[0]) * (leftS[0] - handleLR[0])) >= 0.0F;
            boolean leftEdge1 = a_2.a(y, leftS[1], leftS[3] - leftS[1], (x - leftS[0]) * (leftS[2] - leftS[0])) >= 0.0F;
            boolean leftEdge2 = a_2.a(y, leftS[3], handleLR[3] - leftS[3], (x - leftS[2]) * (handleLR[2] - leftS[2])) >= 0.0F;
            boolean leftEdge3 = a_2.a(y, handleLR[3], handleLR[1] - handleLR[3], (x - handleLR[2]) * (handleLR[0] - handleLR[2])) >= 0.0F;

            // 右侧小块四条边
            boolean rightEdge0 = a_2.a(y, rightS[1], handleRR[1] - rightS[1], (x - rightS[0]) * (handleRR[0] - rightS[0])) >= 0.0F;
            boolean rightEdge1 = a_2.a(y, handleRR[1], handleRR[3] - handleRR[1], (x - handleRR[0]) * (handleRR[2] - handleRR[0])) >= 0.0F;
            boolean rightEdge2 = a_2.a(y, handleRR[3], rightS[3] - handleRR[3], (x - handleRR[2]) * (rightS[2] - handleRR[2])) >= 0.0F;
            boolean rightEdge3 = a_2.a(y, rightS[3], rightS[1] - rightS[3], (x - rightS[2]) * (rightS[0] - rightS[2])) >= 0.0F;

            // The first matching zone, scanning from the end of the list, wins. With no match the
            // result is type 0, index -1.
            if (leftEdge0 && leftEdge1 && leftEdge2 && leftEdge3) {
                areaType = 13;
            } else if (rightEdge0 && rightEdge1 && rightEdge2 && rightEdge3) {
                areaType = 14;
            } else if (tP && rP && bP && lP) {
                areaType = 15;
            } else {
                continue;
            }
            areaIndex = i;
            break;
        }
        return new TranslateBean(areaType, areaIndex);
    }

    public byte[] hexStringToBytes(String hexString) {
        // A null or empty string gives null, not an empty array.
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();//把所有的16进制字符都转换成大写形式
        int length = hexString.length() / 2;//这里必须除以二。16进制字符串的每两个字符起来才能转换成十进制
        char[] chars = hexString.toCharArray();//把16进制字符串转换成字符数组
        byte[] resultByte = new byte[length];
        for (int i = 0; i < length; i++) {
            // Each output byte joins two input characters, the first as the high nibble. The
            // length is rounded down, so "ABC" yields one byte and the trailing character is
            // dropped. Input is upper-cased first, so letter lookups only succeed if hexDigits
            // holds upper-case characters.
            resultByte[i] = (byte) ((byte) (hexDigits.indexOf(chars[i * 2]) << 4)
                    | (byte) hexDigits.indexOf(chars[i * 2 + 1]));
        }
        return resultByte;
    }

    // 两端外延的点
    public final float[] getCornerPoints(float left, float right, float top, float bottom, int pullInNum, String direction) {
        float[] result = new float[2];
        // This moves the point pullInNum units outward along the rectangle's diagonal. For width
        // 30, height 40 and pull 16, the diagonal is 50, so x moves by 9.6 and y by 12.8. A
        // zero-size rectangle divides 0 by 0 and gives NaN. Any direction other than "left" or
        // "right" returns {0, 0}.
        float num = Math.abs(right - left);
        float num2 = Math.abs(bottom - top);
        double num5 = Math.sqrt(num2 * num2 + num * num);
        float num6 = (pullInNum * num / (float) num5);
        float num7 = (pullInNum * num2 / (float) num5);
        if ("left".equals(direction)) {
            result[0] = left - num6;
            result[1] = top < bottom ? top - num7 : top + num7;
        } else if ("right".equals(direction)) {
            result[0] = right + num6;
            result[1] = top < bottom ? bottom + num7 : bottom - num7;
        }
        return result;
    }

    //     边的某点
    public final float[] getSideEdgePoints(float left, float right, float top, float bottom, int pullInNum, String direction) {
        // The width and height are swapped relative to getCornerPoints, so the segment runs
        // perpendicular to the diagonal, centred on the chosen corner. For width 30, height 40 and
        // pull 10, x spreads by ±8 and y by ±6.
        float num = Math.abs(right - left);
        float num2 = Math.abs(bottom - top);
        double num5 = Math.sqrt(num2 * num2 + num * num);
        float num6 = pullInNum * num2 / (float) num5;
        float num7 = pullInNum * num / (float) num5;

        float resultLeft = 0, resultTop = 0, resultRight = 0, resultBottom = 0;
        if ("left".equals(direction)) {
            resultLeft = left - num6;
            resultRight = left + num6;
            resultTop = top < bottom ? top + num7 : top - num7;
            resultBottom = top < bottom ? top - num7 : top + num7;
        } else if ("right".equals(direction)) {
            resultLeft = right - num6;
            resultRight = right + num6;
            resultTop = top < bottom ? bottom + num7 : bottom - num7;
            resultBottom = top < bottom ? bottom - num7 : bottom + num7;
        }
        return new float[]{resultLeft, resultTop, resultRight, resultBottom};
    }

    public String getForbidData() {
        return forbidData;
    }

    public int[] getCurrentPointXY() {
        int[] xy = new int[2];
        // With fewer than 4 bytes of path data, the -65536 sentinel is returned instead of a
        // screen point.
        if (laserPathData == null || laserPathData.length < 4) {
            xy[0] = -65536;
            xy[1] = -65536;
        } else {
            float[] mapToScreenAxisXY = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(currentX, currentY, centerX, centerY, mapScale);
            int[] screenAxisXY = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(mapToScreenAxisXY[0], mapToScreenAxisXY[1], mapOffsetX, mapOffsetY, mapScale);
            xy[0] = screenAxisXY[0];
            xy[1] = screenAxisXY[1];
        }
        return xy;
    }

    public Bitmap getNewBitmap(Bitmap bm, int newWidth, int newHeigth) {
        // 获得图片的宽高.
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeigth) / height;
        // 取得想要缩放的matrix参数.
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片.
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    public List<DrawSquareBean> getForbidSquareData() {
        // 禁区转换为屏幕坐标
        List<DrawSquareBean> list = new ArrayList<>();
        for (int i = 0; i < barrierSquares.size(); i++) {
            DrawSquareBean item = barrierSquares.get(i);
            float itemLeft = item.getLeft();
            float itemTop = item.getTop();
            float itemRight = item.getRight();
            float itemBottom = item.getBottom();
            // The y value is subtracted from baseY + offsetY, so the map's y axis points the
            // opposite way to the screen's. Each corner is converted on its own, and the result is
            // in screen pixels.
            float[] mapToScreenAxisXY = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(itemLeft + (baseX + offsetX), baseY + offsetY - itemTop, mapCenterX, mapCenterY, mapScale);
            float[] endXY = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(itemRight + (baseX + offsetX), baseY + offsetY - itemBottom, mapCenterX, mapCenterY, mapScale);
            int[] screenAxisXY = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(mapToScreenAxisXY[0], mapToScreenAxisXY[1], mapOffsetX, mapOffsetY, mapScale);
            int[] screenAxisXY1 = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(endXY[0], endXY[1], mapOffsetX, mapOffsetY, mapScale);
            DrawSquareBean bean = new DrawSquareBean(screenAxisXY[0], screenAxisXY[1], screenAxisXY1[0], screenAxisXY1[1]);
            list.add(bean);
        }
        return list;
    }

    public List<DrawSquareBean> getForbidZoneData() {
        // This returns the live list, so changes made by the caller change what this view holds
        // and draws.
        return barrierSquares;
    }

    public List<DrawSquareBean> getPlanSquareData() {
        //全屋建图分割、日常禁区
        List<DrawSquareBean> list = new ArrayList<>();
        for (int i = 0; i < lineSquares.size(); i++) {
            DrawSquareBean item = lineSquares.get(i);
            float itemLeft = item.getLeft();
            float itemTop = item.getTop();
            float itemRight = item.getRight();
            float itemBottom = item.getBottom();
            // 线条在原始地图上的位置
            float[] mapToScreenAxisXY = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(itemLeft + (baseX + offsetX), baseY + offsetY - itemTop, mapCenterX, mapCenterY, mapScale);
            float[] endXY = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(itemRight + (baseX + offsetX), baseY + offsetY - itemBottom, mapCenterX, mapCenterY, mapScale);
            int[] screenAxisXY = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(mapToScreenAxisXY[0], mapToScreenAxisXY[1], mapOffsetX, mapOffsetY, mapScale);
            int[] screenAxisXY1 = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(endXY[0], endXY[1], mapOffsetX, mapOffsetY, mapScale);
            DrawSquareBean bean = new DrawSquareBean(screenAxisXY[0], screenAxisXY[1], screenAxisXY1[0], screenAxisXY1[1]);
            list.add(bean);
        }
        return list;
    }

    public List<DrawSquareBean> getPlanZoneData() {
        return lineSquares;
    }

    public List<DrawSquareBean> getZoneCustomData() {
        return customZones;
    }

    public List<CleaningCustomBean> getCleaningCustomData() {
        return cleaningCustomList;
    }

    public byte[] getPathLaserData() {
        return laserPathData;
    }

    public int getClickId() {
        return clickId;
    }

    public byte[] getLaserMapData() {
        return laserMapData;
    }

    public int[] getLaserLastPath() {
        int[] result = new int[2];
        // Without path data this returns {0, 0}. A zero offset on both axes returns the base point
        // itself.
        if (laserPathData != null) {
            if (laserOffsetX == 0 && laserOffsetY == 0) {
                result[0] = baseX;
                result[1] = baseY;
            } else {
                result[0] = baseX + laserOffsetX;
                result[1] = baseY + laserOffsetY;
            }
        }
        return result;
    }

    public List<Integer> getMapIdList() {
        return selectedRoomIds;
    }

    /**
     * 获取地图偏移量x,y
     */
    public int[] getOffsetXY() {
        return new int[]{mapOffsetX, mapOffsetY};
    }

    /**
     * 获取机器人位置信息
     */
    public int[] getPoseXY() {
        int[] poseXY = new int[2];
        // -65536 marks an unknown pose, and callers receive (-1, -1) for it. A positive offset is
        // added as-is. A zero or negative offset is scaled first, so with offset -10 and scale 3.2
        // the result is poseX - 32.
        if (poseX == -65536 || poseY == -65536) {
            poseXY[0] = -1;
            poseXY[1] = -1;
        } else {
            poseXY[0] = mapOffsetX > 0 ? poseX + mapOffsetX : UIUtils.getFloatToInt(poseX + mapOffsetX * mapScale);
            poseXY[1] = mapOffsetY > 0 ? poseY + mapOffsetY : UIUtils.getFloatToInt(poseY + mapOffsetY * mapScale);
        }
        return poseXY;
    }

    /**
     * 获取未处理前机器人实际地理信息位置
     */
    public int[] getRealPoseXY() {
        return new int[]{lastDrawX, lastDrawY};
    }

    public float getScaleRatio() {
        return mapScale;
    }

    public interface MatrixCallback {
        void postScale(float sx, float sy, float px, float py);

        void postTranslate(int dx, int dy);
    }
}
