package com.quatator.robotlife.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import com.calverex.smart.android.sweeper.IThingCloudConfigCallback;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.HouseBean;
import com.quatator.robotlife.bean.HouseInfoBean;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.bean.MapInfoBean;
import com.quatator.robotlife.bean.PointBean;
import com.quatator.robotlife.device.tuya.core.MapDataHelper;
import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper;
import com.quatator.robotlife.mapprocessor.FourColorHelper;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Surface view that decodes map grid bytes and path bytes into a bitmap, room beans and Paths, and
 * redraws them from a handler loop.
 */
public class RobotMopMapSurfaceView extends SurfaceView {
    public String logTag = "RobotMapTextureView";

    public Bitmap mapBitmap;
    public List<PointF> pathPoints = new ArrayList<>();
    public final int iconSize = UIUtils.dp2Px(16);

    public Matrix mapMatrix = new Matrix();
    public volatile Path currentPath = new Path();
    public volatile Path cachedPath = new Path();
    public Path historyPath;
    public Path penDownPath;
    public Path displayPath;

    public Paint mapPaint;
    public Paint currentPaint;
    public Paint historyPaint;
    public Paint robotPaint;
    public Paint linePaint;

    public byte currentMode = 0;
    public byte drawMode = 2;
    public final List<PointBean> pointBeans = new ArrayList<>();
    public int mapMinX = -1;
    public int mapMinY = -1;
    public int mapOffsetX = 0;
    public int mapOffsetY = 0;
    public byte[] mapBytes = new byte[0];
    public float fillColor = -65536.0F;
    public float poseBaseY = -65536.0F;
    public boolean isFinished = false;
    public int mapCenterX;
    public int mapHeight2;
    public float mapScale = 3.2F;
    public float baseMapScale = 0.0F;
    public float initialMapScale;
    public int baseX = 0;
    public int baseY = 0;
    public int offsetX = 0;
    public int centerX;
    public int centerY;
    public int mapWidth = 601;
    public int mapHeight = 601;
    public int[] mapPixels;
    public int robotX;
    public int robotY;
    public int robotOffsetX;
    public int robotOffsetY;
    public int lastPathState = 0;
    public boolean isAutoRefresh = true;
    public boolean isAutoSave = true;
    public boolean isAutoDraw = true;
    public boolean isM3Device = SharedPrefs.getInstance().isM3();

    public final List<HouseBean> houseBeans = new ArrayList<>();
    public int lastMapId = -1;
    public int[] gridRoomIds;
    public int[] colorMap;

    public Map<Integer, Integer> colorIndexMap;
    public final int lightBlueColor = -8459777;
    public final int backgroundColor = getResources().getColor(com.quatator.library.R.color.white);
    public final int mediumBlueColor = -8459777;
    public final int greenColor = -16696520;
    public final int grayColor = -3684409;
    public final List<PointBean> markerPoints = new ArrayList<>();
    public byte[] mapDataBytes = null;
    public List<HouseInfoBean> houseInfoList = new ArrayList<>();
    public List<MapInfoBean> mapInfoList = new ArrayList<>();
    public int offsetPX = 0;
    public int offsetPY = 0;
    public final List<MapEditInfoBean> mapEditInfos = new ArrayList<>();
    public final List<MapEditInfoBean> addedEditInfos = new ArrayList<>();
    public final List<MapEditInfoBean> removedEditInfos = new ArrayList<>();
    public IThingSweeperKit sweeperKit;

    public boolean isPathVisible;
    public boolean isHistoryPathLoaded;
    public int hoverIndex;

    public Handler drawHandler;
    public DrawMapPathRunnable drawMapPathRunnable;
    public boolean isLimitWarningPending = true;
    public long lastDrawTime;
    public Bitmap chargerBitmap;
    public boolean hasPendingConnect = true;
    public final List<CleaningCustomBean> customCleaningAreas = new ArrayList<>();
    public String hexChars = "0123456789ABCDEF";
    public final String observerTokenKey = "observerSweeperDataByP2PToken";
    public final String connectTokenKey = "connectP2PToken";
    public boolean hasPendingMap = true;
    public boolean hasPendingPath = false;
    public boolean hasPendingPose = false;

    public MutableLiveData<Boolean> hasPathData = new MutableLiveData<>();

    public int robotType;
    public boolean isTranslateEnabled = true;
    public boolean forbidEnabled = false;
    public boolean dataReady = false;
    public boolean isRoomEditable = true;
    public boolean needsInitialScale = true;
    public boolean isEditing = false;
    boolean isCanScale = true;

    public boolean isMultiTouch;
    public boolean isSuspended;
    public boolean isBusy;
    public boolean forbidZoneFlag;
    public boolean blankCheckFlag;
    public boolean isDrawEnabled;

    public Context context;

    public RobotMopMapSurfaceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RobotMopMapSurfaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initMapView();
    }

    public final void decodeMapData(byte mapType, int pointX, int pointY, int width, int height, byte[] data) {
        // Centres the grid on centerX/centerY. With centerX 300 and width 200, mapOffsetX is 200.
        // Path points later add this offset.
        mapOffsetX = centerX - width / 2;
        mapOffsetY = centerY - height / 2;
        int size = width * height;
        // Allocated once here. It is resized further down whenever the cell count changes, so
        // createBitmap always gets exactly width*height pixels.
        if (mapPixels == null) {
            mapPixels = new int[size];
        }
        HashSet<Integer> roomIds = new HashSet<>();
        try {
            byte[] cells = new byte[size];
            boolean divisional = LaserSweeperMapProtocolHelper.isDivisional(mapType);
            boolean needReset = false;
            if (divisional) {
                // one byte per cell: room id in the upper 6 bits, cell type in the lower 2 bits
                gridRoomIds = new int[size];
                Arrays.fill(gridRoomIds, -1);
                for (int index = 0; index < size; index++) {
                    // A short data array leaves the remaining cells at 0 and their room id at -1.
                    if (index < data.length) {
                        byte value = data[index];
                        int roomId = (value & 0xfc) >> 2;
                        cells[index] = (byte) (value & 3);
                        gridRoomIds[index] = roomId;
                        // The 6-bit id spans 0..63, but only ids 5..31 become rooms. For example,
                        // byte 0x15 gives room 5 and cell type 1.
                        if (roomId >= 5 && roomId < 32) {
                            roomIds.add(roomId);
                        }
                    }
                }
            } else {
                // four 2-bit cells per byte
                int byteCount = (size + 3) / 4;
                // With forbidEnabled the count rounds down, so only whole groups of four are
                // unpacked. Otherwise it rounds up: size 10 reads 3 bytes.
                if (forbidEnabled) {
                    byteCount = size / 4;
                }
                for (int index = 0; index < byteCount; index++) {
                    // If data is shorter than byteCount, this throws. The catch below then routes
                    // to handleMapDataError.
                    byte value = data[index];
                    int cell0 = (value & 0xc0) >> 6;
                    int cell1 = (value & 0x30) >> 4;
                    int cell2 = (value & 0xc) >> 2;
                    int cell3 = value & 3;
                    // The last byte writes only its first cell. That keeps index*4 inside cells
                    // for any size, and its other three cells stay 0. Size 10 writes cell 8 and
                    // leaves 9 at 0.
                    if (index == byteCount - 1 && !forbidEnabled) {
                        cells[index * 4] = (byte) cell0;
                    } else {
                        int offset = index * 4;
                        cells[offset] = (byte) cell0;
                        cells[offset + 1] = (byte) cell1;
                        cells[offset + 2] = (byte) cell2;
                        cells[offset + 3] = (byte) cell3;
                    }
                }
            }
            byte[] current = mapDataBytes;
            // The buffer is reused while the size is unchanged. The copy always covers all cells.
            if (current == null || current.length != size) {
                mapDataBytes = new byte[size];
            }
            System.arraycopy(cells, 0, mapDataBytes, 0, mapDataBytes.length);
            if (LaserSweeperMapProtocolHelper.isDivisional(mapType)) {
                int[] ids = gridRoomIds;
                // The colour map is built only when the room-id grid matches the cell grid.
                // Otherwise the previous colorIndexMap stays in place.
                if (ids != null && ids.length == mapDataBytes.length) {
                    colorIndexMap = FourColorHelper.getFourColorMap(cells, ids, width, height, mapType);
                }
            }
            if (mapDataBytes.length != mapPixels.length) {
                mapPixels = new int[mapDataBytes.length];
            }
            ArrayList<HouseBean> list = new ArrayList<>();
            for (Integer roomId : roomIds) {
                int maxX = width - 1;
                int maxY = height - 1;
                list.add(new HouseBean(roomId.intValue(), maxX, 0, maxY, 0, maxX, 0, maxY, 0));
            }
            for (int index = 0; index < mapDataBytes.length; index++) {
                processMapCell(mapDataBytes[index], index, list);
            }
            // The offset data is read as [0] pivot x, [1] pivot y, [2] scale.
            float[] customOffsetData = getCustomOffsetData(mapDataBytes, width, height);
            updateRealXBounds(list, width, height);
            updateRealYBounds(list, width, height);
            MapDataHelper.Companion.updateRoomLabelPoints(list, mapDataBytes, gridRoomIds, width, height);
            // The swap of houseBeans happens under its own lock, so readers never see the list
            // half cleared.
            synchronized (houseBeans) {
                if (!houseBeans.isEmpty()) {
                    // keep the previous bounds of a room while it moved by no more than 3 cells
                    for (HouseBean bean : list) {
                        int id = bean.getId();
                        int oldIndex = findHouseIndex(houseBeans, id);
                        // Only rooms present in both the old and new lists are compared. A shift
                        // of 4 or more cells on either axis takes the new bounds.
                        if (oldIndex != -1) {
                            HouseBean oldBean = houseBeans.get(oldIndex);
                            int oldMinX = oldBean.getRealMinX();
                            int oldMinY = oldBean.getRealMinY();
                            int newMinX = bean.getRealMinX();
                            int newMinY = bean.getRealMinY();
                            if (Math.abs(oldMinX - newMinX) <= 3 && Math.abs(oldMinY - newMinY) <= 3) {
                                bean.setRealMinX(oldMinX);
                                bean.setRealMaxX(oldBean.getRealMaxX());
                                bean.setRealMinY(oldMinY);
                                bean.setRealMaxY(oldBean.getRealMaxY());
                            }
                        }
                    }
                }
                houseBeans.clear();
                houseBeans.addAll(list);
            }
            if (forbidEnabled) {
                float scale = customOffsetData[2];
                mapMatrix.postScale(scale, scale, customOffsetData[0], customOffsetData[1]);
            }
            baseX = UIUtils.getFloatToInt(customOffsetData[0]);
            baseY = UIUtils.getFloatToInt(customOffsetData[1]);
            float floatDecimal = UIUtils.getFloatDecimal(customOffsetData[2], 1);
            baseMapScale = floatDecimal;
            // The comparison uses the old mapScale, so it must run before mapScale is overwritten.
            // A scale change before the first finish never resets the matrix.
            if (mapScale != floatDecimal && isFinished) {
                needReset = true;
            }
            mapScale = floatDecimal;
            // Zero means unset, so this keeps the scale from the first successful decode only.
            if (initialMapScale == 0.0F) {
                initialMapScale = floatDecimal;
            }
            // The reset runs after mapScale holds the new value.
            if (needReset) {
                resetMapMatrix();
            }
            mapBitmap = Bitmap.createBitmap(mapPixels, width, height, Bitmap.Config.ARGB_8888);
            PointBean bean = new PointBean();
            bean.setX(pointX);
            bean.setY(pointY);
            // One marker is appended per decoded map. This method never clears the list.
            markerPoints.add(bean);
        } catch (Exception e) {
            LogUtil.d("MainActivityQ", "Exception:" + e.toString());
            e.printStackTrace();
            handleMapDataError();
        }
    }

    public final void updateCloudConfig(String config) {
        // The sweeper instance is fetched once and reused for later calls.
        if (sweeperKit == null) {
            sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        }
        sweeperKit.updateCloudConfig(config, new IThingCloudConfigCallback() {
            @Override
            public void onConfigError(String errorCode, String errorMessage) {
                // Errors are reported under code 10007 and logged. Success is only logged.
                UIUtils.uploadDeviceInfo("10007", "Map updateCloudConfig errorCode = " + errorCode + "; errorMessage = " + errorMessage);
                BindLogger.log("errorCode = ", errorCode, "; errorMessage = ", errorMessage, "updateCloudConfig");
            }

            @Override
            public void onConfigSuccess(String result) {
                LogUtil.d("initCloudConfig", "success");
            }
        });
    }

    public final void decodePathData(byte[] data) {
        try {
            // Payloads of 13 bytes or less are ignored, and the paths and robot position stay as
            // they were.
            if (data.length > 13) {
                // after a 13-byte header each point takes 4 bytes: big-endian signed x and y,
                // the lowest bit of each coordinate is a flag
                int length = data.length - 13;
                byte[] points = new byte[length];
                System.arraycopy(data, 13, points, 0, length);
                if (historyPath == null) {
                    historyPath = new Path();
                }
                if (penDownPath == null) {
                    penDownPath = new Path();
                }
                if (displayPath == null) {
                    displayPath = new Path();
                }
                // The incremental branch runs once historyPath already holds points. lastPathState
                // is the count of payload bytes already consumed.
                if (!historyPath.isEmpty() || length / 4 < 1) {
                    // only the points added since the last call are appended
                    int lastIndex = length / 4 - 1;
                    int newLength = length - lastPathState;
                    // A shorter payload than last time, or a single point, restarts from byte 0
                    // and resets both paths through the flags. For example, 400 consumed bytes
                    // followed by a 40-byte payload gives -360, so all 40 bytes are replayed.
                    if (newLength < 0 || lastIndex == 0) {
                        lastPathState = 0;
                        isAutoRefresh = true;
                        isAutoSave = true;
                        newLength = length;
                    }
                    byte[] newPoints = new byte[newLength];
                    System.arraycopy(points, lastPathState, newPoints, 0, newLength);
                    lastPathState = length;
                    // A trailing partial point (length not a multiple of 4) is dropped.
                    for (int index = 0; index < newLength / 4; index++) {
                        int offset = index * 4;
                        byte xHigh = newPoints[offset];
                        byte xLow = newPoints[offset + 1];
                        byte yHigh = newPoints[offset + 2];
                        byte yLow = newPoints[offset + 3];
                        int xFlag = (xLow & 1) == 1 ? 1 : 0;
                        int yFlag = (yLow & 1) == 1 ? 1 : 0;
                        // Example: bytes 0xFF 0x9D give rawX 65437, which is -99 signed and -9
                        // after the division by 10 (truncating toward zero). 0x9D is odd, so xFlag
                        // is 1.
                        int rawX = (xHigh << 8 & 0xff00) + (xLow & 0xff);
                        int rawY = (yHigh << 8 & 0xff00) + (yLow & 0xff);
                        String state = String.format(Locale.CHINA, "%s%s", Integer.valueOf(xFlag), Integer.valueOf(yFlag));
                        int x = mapMinX + mapOffsetX + (rawX > 32767 ? (rawX - 65536) / 10 : rawX / 10);
                        // y is subtracted, so a larger device y is drawn higher on the canvas.
                        int y = mapMinY + mapOffsetY - (rawY > 32767 ? (rawY - 65536) / 10 : rawY / 10);
                        if (isAutoRefresh) {
                            isAutoRefresh = false;
                            penDownPath.reset();
                        }
                        // Only points with the x flag set and the y flag clear extend penDownPath.
                        // Any other state breaks the stroke, so the next "10" point starts with
                        // moveTo.
                        if ("10".equals(state)) {
                            if (isAutoDraw) {
                                isAutoDraw = false;
                                penDownPath.moveTo(x, y);
                            } else {
                                penDownPath.lineTo(x, y);
                            }
                        } else {
                            isAutoDraw = true;
                        }
                        if (isAutoSave) {
                            isAutoSave = false;
                            historyPath.reset();
                            historyPath.moveTo(x, y);
                            Log.d("MainActivityX", " isResetPath=333333;");
                        } else {
                            Log.d("MainActivityX", " isResetPath=false;");
                            historyPath.lineTo(x, y);
                        }
                    }
                    // The robot position comes from the last whole point of the full payload, not
                    // only from the new points.
                    int lastOffset = lastIndex * 4;
                    int rawX = (points[lastOffset] << 8 & 0xff00) + (points[lastOffset + 1] & 0xff);
                    int rawY = (points[lastOffset + 2] << 8 & 0xff00) + (points[lastOffset + 3] & 0xff);
                    int x = mapMinX + mapOffsetX + (rawX > 32767 ? (rawX - 65536) / 10 : rawX / 10);
                    int y = mapMinY + mapOffsetY - (rawY > 32767 ? (rawY - 65536) / 10 : rawY / 10);
                    robotX = x;
                    robotY = y;
                    // The robot offset is measured from mapCenterX and mapHeight2, with y counted
                    // upward.
                    robotOffsetX = x - mapCenterX;
                    robotOffsetY = mapHeight2 - y;
                    return;
                }
                // Full rebuild: setting lastPathState to the whole length makes the next call
                // append only what follows. penDownPath is cleared only while isAutoRefresh is
                // set.
                historyPath.reset();
                lastPathState = length;
                for (int index = 0; index < length / 4; index++) {
                    int offset = index * 4;
                    byte xLow = points[offset + 1];
                    byte yLow = points[offset + 3];
                    byte xHigh = points[offset];
                    byte yHigh = points[offset + 2];
                    int xFlag = (xLow & 1) == 1 ? 1 : 0;
                    int yFlag = (yLow & 1) == 1 ? 1 : 0;
                    String state = String.format(Locale.CHINA, "%s%s", Integer.valueOf(xFlag), Integer.valueOf(yFlag));
                    int rawX = (xHigh << 8 & 0xff00) + (xLow & 0xff);
                    int rawY = (yHigh << 8 & 0xff00) + (yLow & 0xff);
                    int x = mapMinX + mapOffsetX + (rawX > 32767 ? (rawX - 65536) / 10 : rawX / 10);
                    int y = mapMinY + mapOffsetY - (rawY > 32767 ? (rawY - 65536) / 10 : rawY / 10);
                    if ("10".equals(state)) {
                        if (isAutoRefresh) {
                            isAutoRefresh = false;
                            isAutoDraw = false;
                            penDownPath.reset();
                            penDownPath.moveTo(x, y);
                        } else if (isAutoDraw) {
                            isAutoDraw = false;
                            penDownPath.moveTo(x, y);
                        } else {
                            penDownPath.lineTo(x, y);
                        }
                    } else {
                        isAutoDraw = true;
                    }
                    // The first point opens historyPath and clears isAutoSave, so later
                    // incremental calls continue it with lineTo.
                    if (index == 0) {
                        isAutoSave = false;
                        historyPath.moveTo(x, y);
                    } else {
                        historyPath.lineTo(x, y);
                    }
                    if (index == length / 4 - 1) {
                        robotX = x;
                        robotY = y;
                        robotOffsetX = x - mapCenterX;
                        robotOffsetY = mapHeight2 - y;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("MainActivityA", "exception:" + e.toString());
        }
    }

    /**
     * Euclidean distance between the two points.
     */
    public final float getDistance(PointF start, PointF end) {
        float x = start.x;
        float x1 = end.x;
        float y = start.y;
        float y1 = end.y;
        return (float) Math.sqrt((y - y1) * (y - y1) + (x - x1) * (x - x1));
    }

    public final void drawPaths(Canvas canvas) {
        if (currentPaint == null || historyPaint == null) {
            initPathPaints();
        }
        // The volatile paths are read once into locals, so a path swapped by another thread cannot
        // change between isEmpty and drawPath.
        Path cached = cachedPath;
        Path current = currentPath;
        if (!cached.isEmpty()) {
            canvas.drawPath(cached, historyPaint);
        }
        if (!current.isEmpty()) {
            canvas.drawPath(current, currentPaint);
        }
    }

    public class DealLaserMapTask implements Runnable {
        public DealLaserMapTask() {}

        @Override
        public synchronized void run() {
            RobotMopMapSurfaceView view = RobotMopMapSurfaceView.this;
            view.parseMapData(RobotMopMapSurfaceView.getMapBytes(view));
        }
    }

    public class DealLaserPathTask implements Runnable {
        public DealLaserPathTask() {}

        @Override
        public synchronized void run() {
            // The flag chooses between the compressed and the plain parser for the same mapBytes
            // buffer.
            if (RobotMopMapSurfaceView.isCompressedPath(RobotMopMapSurfaceView.this)) {
                parseCompressedPathData(mapBytes);
            } else {
                parsePathData(mapBytes);
            }
        }
    }

    public class DrawMapPathRunnable implements Runnable {
        public DrawMapPathRunnable() {}

        @Override
        public void run() {
            // dataReady is set on every tick, even when nothing is drawn.
            RobotMopMapSurfaceView.setDataReady(RobotMopMapSurfaceView.this, true);
            if (!isBusy && !blankCheckFlag && isDrawEnabled) {
                if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE
                        && (pointBeans.size() > 0 || forbidZoneFlag)) {
                    drawPath();
                } else if (robotType == IOTConfig.RobotType.LASER_TYPE) {
                    // The first non-zero base scale is applied once, pivoting on
                    // mapCenterX/mapHeight2. needsInitialScale then blocks repeats.
                    if (needsInitialScale && baseMapScale != 0.0F) {
                        mapScale = baseMapScale;
                        mapMatrix.postScale(mapScale, mapScale, mapCenterX, mapHeight2);
                        needsInitialScale = false;
                    }
                    initMapOffset();
                    // Laser drawing stops once 30 s pass without lastDrawTime being updated.
                    if (System.currentTimeMillis() - lastDrawTime < 30000L) {
                        drawPath();
                    }
                }
            }
            // The runnable reposts itself every 20 ms whatever the branch, so the loop runs until
            // it is removed from drawHandler.
            drawHandler.postDelayed(this, 20L);
        }
    }

    public interface mapDataCallBack {
        void mapData(boolean data);

        void mapVersion(boolean isNew);
    }

    public interface CallBack {
        void loadMap(boolean loadMap);
    }

    public interface MatrixCallback {
        void postScale(float scaleX, float scaleY, float pivotX, float pivotY);

        void postTranslate(int dx, int dy);
    }
}
