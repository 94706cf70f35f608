package com.quatator.robotlife.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.SurfaceView;
import androidx.core.content.res.a_2;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.Lz4Util;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HouseBean;
import com.quatator.robotlife.bean.PointBean;
import com.quatator.robotlife.mapprocessor.MapBeautify;
import com.quatator.robotlife.ui2.map.RoomInfoDrawer;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RobotMopMapSurfaceView extends SurfaceView {
    public int lastPointScreenX;
    public int lastPointScreenY;
    public Path historyPath;
    public Path displayPath;
    public int[] gridRoomIds;
    public boolean hasHistoryMarker;
    public boolean forbidZoneFlag;
    public boolean closePathAtEnd;
    public long lastDrawTime;
    public Canvas mapCanvas;
    public boolean isPathDataReady;
    public boolean drawFlag;
    public int viewWidth;
    public int viewHeight;
    public String devId;
    public int robotType;
    public int[] colorMap;
    public int[] roomLabelIndexes;
    public int touchDownX;
    public int touchDownY;
    public boolean hasPlanData;
    int lz4len;
    public int currentPointX;
    public Paint forbidFillPaint;
    public int mCurrentPointY;
    public Paint forbidStrokePaint;
    public int mapHeight2;
    public int mapCenterX;
    public Bitmap markerBitmap;
    public String deviceSubmodel = TuyaDeviceHandleUtils.getInstance().getSubmodel();
    public String deviceModelName = SharedPrefs.getInstance().getDeviceModelName();
    public String logTag = "RobotMapTextureView";
    public List<PointF> pathPoints = new ArrayList<>();
    public final int iconSize = UIUtils.dp2Px(16);
    public Matrix mapMatrix = new Matrix();
    public final List<PointBean> pointBeans = new ArrayList<>();
    public final List<DrawSquareBean> planSquares = new ArrayList<>();
    public List<PointF> markPoints = new ArrayList<>();
    public int cleaningMode = 0;
    public List<Integer> selectedRoomIds = new ArrayList<>();
    public final List<DrawSquareBean> cachedSquareBeans = new ArrayList<>();
    /**
     * -1 means the map origin is not yet known.
     */
    public int mapMinX = -1;
    public int mapMinY = -1;
    public int mapOffsetX = 0;
    public int mapOffsetY = 0;
    public byte[] rawMapBytes = new byte[0];
    public byte[] lastPathBytes = new byte[0];
    /**
     * -65536 means no marker yet; drawMarker checks for exactly this value.
     */
    public float markerX = -65536.0F;
    public float markerY = -65536.0F;
    public float mapScale = 3.2F;
    public float mapRotation = 0.0F;
    public int boundLeft = 0;
    public int boundTop = 0;
    public int boundRight = 0;
    public int boundBottom = 0;
    public int mapWidth = 601;
    public int mapHeight = 601;
    public final List<HouseBean> houseBeans = new ArrayList<>();
    public int lastTouchX = -1;
    public int lastTouchY = -1;
    public byte[] mapDataBytes = null;
    public boolean hasPendingConnect;
    public final List<CleaningCustomBean> customCleaningAreas;
    public boolean forbidEnabled;
    public boolean editMode;
    public boolean dirtyFlag;

    /**
     * Each byte becomes two lowercase hex digits, so {0x0A, (byte) 0xFF} gives "0aff" and an empty
     * array gives an empty string.
     */
    public String byteToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder("");
        for (byte b : bytes) {
            // Masking with 255 stops sign extension, so (byte) -1 gives "ff" rather than
            // "ffffffff".
            String hex = Integer.toHexString(b & 255);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            hexString.append(hex);
        }
        return hexString.toString().trim();
    }

    /**
     * 解析路径数据 byte[]
     */
    public final void parsePathData(byte[] pathDataBuffer) {
        try {
            // The 13-byte header must be followed by at least one byte; shorter or null buffers
            // are ignored.
            if (pathDataBuffer == null || pathDataBuffer.length <= 13) {
                return;
            }

            byte[] headerBytes = new byte[]{0, 0, 0, 1, 2, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0};
            // An exact match with this fixed 17-byte buffer is only a marker. For T1 other than
            // T1-oppo it sets hasHistoryMarker, and it never touches the current paths.
            if (pathDataBuffer.length == headerBytes.length && Arrays.equals(pathDataBuffer, headerBytes)) {
                if ("T1".equals(deviceModelName) && !"T1-oppo".equals(deviceSubmodel)) {
                    hasHistoryMarker = true;
                }
                return;
            } else {
                // For T1 other than T1-oppo while path data is ready, a buffer shorter than the
                // last accepted one is dropped, so the drawn path cannot shrink. When not ready,
                // the stored buffer is emptied so the next comparison starts from zero length.
                if ("T1".equals(SharedPrefs.getInstance().getDeviceModelName()) && !"T1-oppo".equals(deviceSubmodel) && isPathDataReady) {
                    if (pathDataBuffer.length < lastPathBytes.length) {
                        return;
                    }
                    lastPathBytes = pathDataBuffer;
                } else if ("T1".equals(SharedPrefs.getInstance().getDeviceModelName()) && !"T1-oppo".equals(deviceSubmodel)) {
                    if (lastPathBytes.length > 0) {
                        lastPathBytes = new byte[0];
                    }
                }
            }

            // The same Path object is reused and reset, so segments from the previous packet never
            // accumulate.
            if (historyPath == null) {
                historyPath = new Path();
            } else {
                historyPath.reset();
            }

            if (displayPath == null) {
                displayPath = new Path();
            }

            // Bytes 5 to 8 hold an unsigned 32-bit count. When mark points are present, it is the
            // number of path points, and the marks start right after them at byte 13 + 4 * count;
            // for example, a count of 100 puts the first mark at byte 413.
            long baseOffset = ByteDataUtils.readUint32(new byte[]{pathDataBuffer[5], pathDataBuffer[6], pathDataBuffer[7], pathDataBuffer[8]}, 0);
            // Bytes 11 and 12 give the number of mark points; zero means the buffer holds path
            // points only.
            byte[] lengthBytes = new byte[]{pathDataBuffer[11], pathDataBuffer[12]};
            lz4len = ByteDataUtils.byte2ToInt(lengthBytes);

            markPoints.clear();
            for (int j = 0; j < lz4len; j++) {
                // Each mark takes 4 bytes, so with a count of 100, mark 2 starts at byte 413 + 8 =
                // 421.
                int offset = j * 4 + (int) (13 + 4L * baseOffset);
                int x = (pathDataBuffer[offset] & 0xFF) << 8 | (pathDataBuffer[offset + 1] & 0xFF);
                int y = (pathDataBuffer[offset + 2] & 0xFF) << 8 | (pathDataBuffer[offset + 3] & 0xFF);
                // Coordinates are big-endian 16-bit two's complement, so 0xFFF6 becomes -10.
                if (x > 0x7FFF) x -= 0x10000;
                if (y > 0x7FFF) y -= 0x10000;
                markPoints.add(new PointF(x, y));
            }

            // Without marks, every 4 bytes after the 13-byte header are one point, and a trailing
            // remainder is dropped; 413 bytes give (413 - 13) / 4 = 100 points.
            int pointsNum = lz4len == 0 ? (pathDataBuffer.length - 13) / 4 : (int) baseOffset;
            pathPoints.clear();

            for (int j = 0; j < pointsNum; j++) {
                // 计算点的索引
                int index = 13 + j * 4;
                float x = ((pathDataBuffer[index] << 8) & 0xFF00) + ((pathDataBuffer[index + 1]) & 0xFF);
                float y = ((pathDataBuffer[index + 2] << 8) & 0xFF00) + ((pathDataBuffer[index + 3]) & 0xFF);

                // Raw values are tenths with y pointing up, while map space has y pointing down; a
                // raw x of 123 lands at mapMinX + mapOffsetX + 12.3.
                if (x > 0x7fff) x = a_2.a(x, 65536.0F, 10.0F, mapMinX + mapOffsetX);
                else x = mapMinX + mapOffsetX + x / 10f;
                // A raw y of 0xFFEC is -20, that is -2.0, so it lands 2.0 below the origin value
                // in raw terms, which is origin + 2.0 on screen.
                if (y > 0x7fff) y = mapMinY + mapOffsetY - (y - 0x10000) / 10f;
                else y = mapMinY + mapOffsetY - y / 10f;

                if (j == 0) {
                    historyPath.moveTo(x, y);
                } else {
                    // lastTouchX/Y still hold the previous point here. When isNearPoint rejects
                    // the step, the line ends at the previous point and restarts at this one, so
                    // the jump is not drawn; the same happens for the final point when
                    // closePathAtEnd is set.
                    if (isNearPoint((int) x, (int) y, lastTouchX, lastTouchY)) {
                        if ((closePathAtEnd && j == pointsNum - 1)) {
                            historyPath.lineTo(lastTouchX, lastTouchY);
                            historyPath.moveTo(x, y);
                        } else {
                            historyPath.lineTo(x, y);
                        }
                    } else {
                        historyPath.lineTo(lastTouchX, lastTouchY);
                        historyPath.moveTo(x, y);
                    }
                }

                lastTouchX = (int) x;
                lastTouchY = (int) y;

                pathPoints.add(new PointF(x, y));

                // The last point is kept both in map coordinates and relative to mapCenterX and
                // mapHeight2 with y inverted, the same frame appLocationToRobot works in.
                if (j == pointsNum - 1) {
                    currentPointX = UIUtils.getFloatToInt(x);
                    mCurrentPointY = UIUtils.getFloatToInt(y);

                    lastPointScreenX = UIUtils.getFloatToInt(x - mapCenterX);
                    lastPointScreenY = UIUtils.getFloatToInt(mapHeight2 - y);

                    LogUtil.d(logTag, "History Path - Last Point Raw Bytes: [" +
                            pathDataBuffer[index] + ", " +
                            pathDataBuffer[index + 1] + ", " +
                            pathDataBuffer[index + 2] + ", " +
                            pathDataBuffer[index + 3] + "], " +
                            "Converted mCurrentPointX: " + currentPointX + ", " +
                            "mCurrentPointY: " + mCurrentPointY);
                }
            }

            // From here on both fields refer to one Path object, so resetting historyPath also
            // clears what displayPath shows.
            displayPath = historyPath;
            if (dirtyFlag) {
                if (lz4len != 0) {
                    buildPaths();
                } else {
                    resetPaths();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void parseCompressedPathData(byte[] compressedData) {
        try {
            if (compressedData == null || compressedData.length <= 13) {
                return;
            }
            List<Integer> skipPathIndexList = new ArrayList<>();
            // 解压 LZ4 数据
            byte[] uncompressedData = Lz4Util.safeDecompressorByte(compressedData, 100000);

            // The decompressed layout needs a 1000-byte prefix: bytes 500 and 501 hold the
            // skip-range count, ranges start at 502, and path bytes start at 1000.
            if (uncompressedData == null || uncompressedData.length < 1000) {
                LogUploadUtils.d(" map manager in MapImpl.parseMapData, " + "safeDecompressorByte return ");
                return;
            }

            LogUploadUtils.d("history path original data skipPath = " + Arrays.toString(Arrays.copyOfRange(uncompressedData, 500, 1000)));
            int skipPoint = (uncompressedData[500] & 0xFF) * 256 + (uncompressedData[501] & 0xFF);
            // If the stated ranges run past the end of the data, none of them are used; a count of
            // 2 needs bytes 502 to 509.
            if (502 + skipPoint * 4 <= uncompressedData.length) {
                byte[] skipPath = Arrays.copyOfRange(uncompressedData, 502, 502 + skipPoint * 4);

                for (int p = 0; p < skipPath.length; p++) {
                    if ((p * 4 + 4) > skipPath.length) break;
                    // Each range is an inclusive start and end point index, so 10 and 12 add 10,
                    // 11 and 12. A line is not drawn into any of those indices.
                    int startX = (skipPath[p * 4] & 0xFF) * 256 + (skipPath[p * 4 + 1] & 0xFF);
                    int endY = (skipPath[p * 4 + 2] & 0xFF) * 256 + (skipPath[p * 4 + 3] & 0xFF);
                    for (int i = startX; i <= endY; i++) {
                        skipPathIndexList.add(i);
                    }
                }
                LogUploadUtils.d("history path data skipPathIndexList = " + skipPathIndexList.toString());
            }

            // 获取路径数据
            byte[] pathDataBuffer = Arrays.copyOfRange(uncompressedData, 1000, uncompressedData.length);

            if (historyPath == null) {
                historyPath = new Path();
            } else {
                historyPath.reset();
            }

            if (displayPath == null) {
                displayPath = new Path();
            }

            // 解析路径点
            int pointCount = pathDataBuffer.length / 2;
            pathPoints.clear();

            for (int j = 0; j < pointCount; j++) {
                int index = j * 2;
                // The signed byte is widened to 0..255, so -6 becomes 250.
                float x = pathDataBuffer[index] < 0 ? pathDataBuffer[index] + 256f : pathDataBuffer[index];
                float y = pathDataBuffer[index + 1] < 0 ? pathDataBuffer[index + 1] + 256f : pathDataBuffer[index + 1];
                pathPoints.add(new PointF(x, y));
            }

            // The robot position comes from the raw last point before pathBeautify. With exactly
            // 1000 decompressed bytes the list is empty, get throws, and the catch below absorbs
            // it.
            PointF lastPoint = pathPoints.get(pathPoints.size() - 1);
            currentPointX = UIUtils.getFloatToInt(mapOffsetX + lastPoint.x);
            mCurrentPointY = UIUtils.getFloatToInt(mapOffsetY + lastPoint.y);

            lastPointScreenX = UIUtils.getFloatToInt(lastPoint.x + mapOffsetX - mapCenterX);
            lastPointScreenY = UIUtils.getFloatToInt(mapHeight2 - lastPoint.y + mapOffsetY);

            // pathBeautify replaces the list; the offsets are added afterwards, directly on the
            // returned points.
            pathPoints = MapBeautify.pathBeautify(MapBeautify.rawBeautifiedMapBufTof, pathPoints, mapWidth, deviceModelName, deviceSubmodel);

            for (int k = 0; k < pathPoints.size(); k++) {
                PointF point = pathPoints.get(k);
                float x = point.x + mapOffsetX;
                float y = point.y + mapOffsetY;
                point.x = x;
                point.y = y;


                if (k == 0) {
                    historyPath.moveTo(x, y);
                } else {
                    if (isNearPoint((int) x, (int) y, lastTouchX, lastTouchY)) {
                        if ((closePathAtEnd && k == pointCount - 1) || skipPathIndexList.contains(k)) {
                            historyPath.lineTo(lastTouchX, lastTouchY);
                            historyPath.moveTo(point.x, point.y);
                        } else {
                            historyPath.lineTo(point.x, point.y);
                        }
                    } else {
                        historyPath.lineTo(lastTouchX, lastTouchY);
                        historyPath.moveTo(point.x, point.y);
                    }
                }

                lastTouchX = (int) point.x;
                lastTouchY = (int) point.y;
            }

            displayPath = historyPath;
            drawPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void drawForbidSquares(Canvas canvas) {
        for (DrawSquareBean drawSquareBean : cachedSquareBeans) {
            // Square coordinates are relative to the map origin with y pointing up; with an origin
            // y of 300, a top of 40 draws at 260.
            float left = drawSquareBean.getLeft() + (mapMinX + mapOffsetX);
            float right = drawSquareBean.getRight() + (mapMinX + mapOffsetX);
            float top = mapMinY + mapOffsetY - drawSquareBean.getTop();
            float bottom = mapMinY + mapOffsetY - drawSquareBean.getBottom();

            //长方形内填充颜色
            forbidFillPaint.setColor(getResources().getColor(R.color.color_forbid_square));
            //边框填充颜色
            forbidStrokePaint.setColor(getResources().getColor(R.color.color_forbid_stroke));

            canvas.drawRect(left, top, right, bottom, forbidFillPaint);
            canvas.drawRect(left, top, right, bottom, forbidStrokePaint);
        }
    }

    /**
     * 添加禁区
     */
    public void addForbidData(float left, float top, float right, float bottom) {
        // Non-laser robots accept forbidden areas only while forbidEnabled is set.
        if (robotType != IOTConfig.RobotType.LASER_TYPE && !forbidEnabled) {
            return;
        }
        if (cachedSquareBeans != null) {
            lastDrawTime = System.currentTimeMillis();
            DrawSquareBean drawSquareBean = new DrawSquareBean(left, top, right, bottom);
            cachedSquareBeans.add(drawSquareBean);
        }

        // A redraw happens only when plan data exists; otherwise the new square shows on the next
        // draw.
        if (hasPlanData) {
            drawPath();
        }
    }

    /**
     * 添加规划
     */
    public void addPlanData(float left, float top, float right, float bottom) {
        // Only laser robots keep plans, and nothing is redrawn here.
        if (robotType != IOTConfig.RobotType.LASER_TYPE) {
            return;
        }
        if (planSquares == null) {
            return;
        }

        lastDrawTime = System.currentTimeMillis();
        DrawSquareBean drawSquareBean = new DrawSquareBean(left, top, right, bottom);
        planSquares.add(drawSquareBean);
    }

    /**
     * 清除所有规划
     */
    public void clearPlanData() {
        if (robotType != IOTConfig.RobotType.LASER_TYPE) {
            return;
        }
        if (planSquares != null && planSquares.size() != 0) {
            planSquares.clear();
        }
    }

    /**
     * 清除所有禁区
     */
    public void clearForbidData() {
        if (robotType != IOTConfig.RobotType.LASER_TYPE) {
            return;
        }
        if (cachedSquareBeans != null && cachedSquareBeans.size() != 0) {
            cachedSquareBeans.clear();
        }
    }

    public void clearPathData() {
        // Only gyroscope robots clear here; forbidZoneFlag is set only when there were points to
        // remove.
        if (robotType != IOTConfig.RobotType.GYROSCOPE_TYPE) {
            return;
        }
        if (pointBeans != null && pointBeans.size() != 0) {
            forbidZoneFlag = true;
            pointBeans.clear();
        }
        if (mapMatrix != null) {
            mapMatrix.reset();
        } else {
            mapMatrix = new Matrix();
        }
    }

    public final void drawRoomInfos(Canvas canvas) {
        List<HouseBean> houseBeansDraw;
        // A copy is taken under the lock so drawing does not hold it. The grids must cover
        // mapWidth * mapHeight cells, which is 361201 at the default 601 by 601.
        synchronized (houseBeans) {
            if (!houseBeans.isEmpty()
                    && mapDataBytes != null && mapDataBytes.length >= mapWidth * mapHeight
                    && gridRoomIds != null && gridRoomIds.length == mapWidth * mapHeight) {
                houseBeansDraw = new ArrayList<>(houseBeans);
            } else {
                return;
            }
        }
        List<CleaningCustomBean> cleaningCustomBeans = null;
        // Modes 1 and 2 draw no subtitles, mode 3 uses the custom areas, and any other mode draws
        // nothing while the robot is working.
        switch (cleaningMode) {
            case 1:
            case 2:
                cleaningCustomBeans = new ArrayList<>();
                break;
            case 3:
                cleaningCustomBeans = customCleaningAreas;
                break;
            default:
                if (TuyaDeviceHandleUtils.getInstance().ismIsWorking()) {
                    return;
                } else {
                    cleaningCustomBeans = TuyaDeviceHandleUtils.getInstance().getPersonalizedCleaning();
                }
                break;
        }
        for (HouseBean houseBean : houseBeansDraw) {
            // 矩形的四个属性是房间的大小
            int id = houseBean.getId();
            int minX = houseBean.getRealMinX();
            int maxX = houseBean.getRealMaxX();
            int minY = houseBean.getRealMinY();
            int maxY = houseBean.getRealMaxY();

            float centerX;
            float centerY;
            centerX = mapOffsetX + minX + (maxX - minX) / 2f;
            centerY = mapOffsetY + minY + (maxY - minY) / 2f;

            // Rooms touching the map edge get -1 and are skipped. Otherwise the centre is the
            // midpoint, so minX 100 and maxX 141 give 120.5 plus the offset.
            if (maxX == 0 || minX == mapWidth - 1) {
                centerX = -1;
            } else if (minX == maxX) {
                centerX = mapOffsetX + minX;
            }
            if (maxY == 0 || minY == mapHeight) {
                centerY = -1;
            } else if (minY == maxY) {
                centerY = mapOffsetY + minY;
            }

            if (centerX == -1 || centerY == -1) {
                continue;
            }

            String subTitle = "";
            int realId = id;
            int roomType = 0;
            // Ids of 5 and above are shown as id - 5, so 7 shows as 2, but they are matched to a
            // home id by the raw id.
            if (id >= 5) {
                realId = id - 5;
                for (CleaningCustomBean cleaningCustomBean : cleaningCustomBeans) {
                    if (id == cleaningCustomBean.getHomeId()) {
                        subTitle = cleaningCustomBean.getRoomName();
                        roomType = cleaningCustomBean.getRoomType();
                        break;
                    }
                }
            }

            try {
                int color = colorMap != null && colorMap.length > 0 ? colorMap[0] : 0;
                int readColor = -1;
                switch (cleaningMode) {
                    case 1:
                    case 3:
                    case 2:
                        // Selected rooms pass 0 and others pass -1.
                        if (selectedRoomIds.contains(houseBean.getId())) {
                            readColor = 0;
                        }
                        RoomInfoDrawer.INSTANCE.drawRoomInfo(getContext(), canvas, centerX, centerY,
                                realId, readColor, color, "", 0, 0,
                                subTitle, roomType, false, true, getRoomInfoScale(), false);
                        break;
                    default:
                        int showTime = 0;
                        // A null or empty roomLabelIndexes throws; the catch is per room, so the
                        // other rooms still draw.
                        if (!"L7".equals(SharedPrefs.getInstance().getDeviceModelName())) {
                            showTime = roomLabelIndexes[0];
                        }
                        RoomInfoDrawer.INSTANCE.drawRoomInfo(getContext(), canvas, centerX, centerY,
                                realId, readColor, color, "x" + 0, showTime, 0,
                                subTitle, roomType, false, true, getRoomInfoScale());
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void drawPlanSquares(Canvas canvas) {
        for (DrawSquareBean drawSquareBean : planSquares) {
            float left = drawSquareBean.getLeft() + (mapMinX + mapOffsetX);
            float right = drawSquareBean.getRight() + (mapMinX + mapOffsetX);
            float top = mapMinY + mapOffsetY - drawSquareBean.getTop();
            float bottom = mapMinY + mapOffsetY - drawSquareBean.getBottom();

            //长方形内填充颜色
            int planSquareColor = getResources().getColor(R.color.color_plan_square);
            int planOkpSquareColor = getResources().getColor(R.color.color_plan_okp_square);
            PaintColorHelper.applyResourceColor(getResources(), R.color.color_plan_useer_square, planSquareColor, planOkpSquareColor, forbidFillPaint);
            //边框填充颜色
            int planStrokeColor = getResources().getColor(R.color.color_plan_stroke);
            int planOkpStrokeColor = getResources().getColor(R.color.color_plan_okp_stroke);
            PaintColorHelper.applyResourceColor(getResources(), R.color.color_plan_useer_stroke, planStrokeColor, planOkpStrokeColor, forbidStrokePaint);

            canvas.drawRect(left, top, right, bottom, forbidFillPaint);
            canvas.drawRect(left, top, right, bottom, forbidStrokePaint);
        }
    }

    /**
     * 屏幕点击坐标转成机器坐标，单位cm
     */
    public int[] appLocationToRobot(int x, int y) {
        // At mapScale 3.2, a tap 32 px right of mapCenterX gives 32 / 3.2 * 10 = 100 cm, and y
        // grows upward from mapHeight2.
        return new int[]{UIUtils.getFloatToInt((x - mapCenterX) / mapScale * 10f),
                UIUtils.getFloatToInt((mapHeight2 - y) / mapScale * 10f)};
    }

    public void checkConnectP2P(String devId) {
        // Non-P2P devices return before devId is stored, and hasPendingConnect stays unchanged.
        if (!TuyaDeviceHandleUtils.getInstance().isDeviceP2P()) {
            return;
        }
        this.devId = devId;
        startP2PConnect();
        hasPendingConnect = false;
    }

    // Draws the marker bitmap centred on the marker position once both it and the map origin are known.
    public final void drawMarker() {
        float markerX = this.markerX;
        float markerY = this.markerY;
        // -65536 marks an unset marker and -1 an unknown map origin; both must be set before
        // anything is drawn.
        if (markerX != -65536.0F && markerY != -65536.0F && mapMinX != -1 && mapMinY != -1) {
            int size = UIUtils.dp2Px(10);
            float x = markerX + (mapMinX + mapOffsetX);
            float y = mapMinY + mapOffsetY - markerY;
            float half = size / 2.0F;
            int left = UIUtils.getFloatToInt(x - half);
            int top = UIUtils.getFloatToInt(y - half);
            drawImage(mapCanvas, markerBitmap, left, top, size, size);
        }
    }
}
