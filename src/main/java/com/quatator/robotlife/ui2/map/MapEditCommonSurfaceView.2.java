package com.quatator.robotlife.ui2.map;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.Log;
import android.view.SurfaceView;

import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.DotDataBean;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HouseBean;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.tuya.core.MapDataHelper;
import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper;
import com.quatator.robotlife.helper.MapAuxiliaryData;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.helper.SelectZoneHelper;
import com.quatator.robotlife.helper.ZoneMaxMinXY;
import com.quatator.robotlife.mapprocessor.FourColorHelper;
import com.quatator.robotlife.observable.BaseObserver;
import com.quatator.robotlife.ui2.detail.dialog.CleanCustomizationDialog;
import com.quatator.robotlife.uitils.LogUploadUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 通用地图编辑 SurfaceView
 */
public class MapEditCommonSurfaceView extends SurfaceView {
    public Disposable loadDisposable;
    public OnMapLoadedListener mapLoadedListener;
    public Disposable intervalDisposable;
    public int startY;
    public int startX;
    public int mapWidth;
    public int[] colorBuffer;
    public int mapHeight;
    public OnSectorEditChangedListener sectorEditListener;
    public Bitmap mapBitmap;
    public int surfaceWidth;
    public byte[] laserMapData;
    public byte[] laserPathData;
    public int surfaceHeight;
    // 画笔
    public Paint borderPaint;
    public Paint gridPaint;
    public Paint linePaint;
    public Paint strokePaint;
    public int[] sectorColors;
    public long lastUpdateTime;
    public int touchMode;
    public CallBack callBack;
    public Path mapPath;
    public SweeperDevice sweeperDevice;
    /**
     * 每格房间 ID 数组
     */
    public int[] roomIds2;
    public Disposable sectorDisposable;
    public Disposable cleanDisposable;
    public int edgeMargin = 20;
    public boolean isDrawing = false;
    public byte editModeValue = (byte) 0;
    public boolean autoScale = true;
    public int currentPointIndex = -1;
    public final List<DrawSquareBean> drawSquares = new ArrayList<>();
    public List<Integer> selectedRoomIds = new ArrayList<>();
    // 地图偏移
    public float mapOffsetX = 0f;
    public float mapOffsetY = 0f;
    public boolean drawEnabled = true;
    public float mapScale = 0f;
    public float baseScale = 3.2f;
    //图片的y轴偏移
    public int offsetY = 0;
    //图片的x轴偏移
    public int offsetX = 0;
    public int pressedY = -1;
    public final int handleRadius = UIUtils.dp2Px(20);
    public final int dotSize = UIUtils.dp2Px(4);
    public EditMode editMode = EditMode.PointCleaning;
    /**
     * Both sizes are still 0 when this initializer runs, so the grid starts empty until
     * decodeLaserMap replaces it.
     */
    public byte[] mapGrid = new byte[mapHeight * mapWidth];
    public final List<HouseBean> houseList = new ArrayList<>();
    public int canvasBackgroundColor;
    public int selectedSectorId;
    public int selectedZoneIndex;
    public int clickId;
    public boolean isEditable;
    public boolean isCleaningEnabled;
    public final List<CleaningCustomBean> cleaningCustomList;
    public final List<List<DotDataBean>> dotLists;
    public final List<DotDataBean> cleaningDots;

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

    public interface OnSectorEditChangedListener {
        void onSectorEditChanged();
    }

    public final void updateRealXRange(int width, int height) {
        // Room ids and cell types are read at the same index, so both arrays must match in length
        // and must not be empty.
        if (roomIds2 != null && roomIds2.length == mapGrid.length && mapGrid.length > 0) {
            for (int i = 0; i < houseList.size(); i++) {

                HouseBean houseBean = houseList.get(i);
                int minY = houseBean.getMinY();
                int maxY = houseBean.getMaxY();
                int minX = houseBean.getMinX();
                int maxX = houseBean.getMaxX();
                int id = houseBean.getId();
                List<Integer> list = new ArrayList<>();
                // A house whose bounds were never narrowed still has maxY 0 or minY height - 1, so
                // it has no cells and is skipped.
                if (maxY != 0 && minY != height - 1) {
                    // 取房间 y 轴中点所在的行
                    int rowStart = ((maxY - minY) / 2 + minY) * width;
                    int end = rowStart + maxX;
                    int index = minX + rowStart;
                    while (index <= end) {
                        byte cellValue = mapGrid[index];
                        if (roomIds2[index] == id && (cellValue == 0 || cellValue == 1)) {
                            int column = index % width;
                            list.add(column);
                        }
                        index++;
                    }
                    if (list.size() > 0) {
                        int min = Collections.min(list);
                        int max = Collections.max(list);
                        houseBean.setRealMinX(min);
                        houseBean.setRealMaxX(max);
                        houseList.set(i, houseBean);
                    }
                }
            }
        }
    }

    public final void addDivideZone(int width, int height) {
        Log.e("分割线", "addDivideZone");

        MapAuxiliaryData mapAuxiliaryData = new MapAuxiliaryData(
                width, height, offsetX, offsetY, mapScale, mapWidth, mapHeight, startX, startY, mapOffsetX, mapOffsetY);
        int selectZoneIndex = SelectZoneHelper.getInstance().getSelectZonePixelIndexNew(mapAuxiliaryData);
        if (selectZoneIndex != -1 && mapGrid.length >= mapWidth * mapHeight
                && roomIds2.length == mapWidth * mapHeight) {
            // A divide line can only start in a cell of type 0 that belongs to a room with id 5 to
            // 31. Any other tap adds nothing and does not notify the listener.
            if (mapGrid[selectZoneIndex] != (byte) 0) {
                return;
            }
            int zoneRoomId = roomIds2[selectZoneIndex];
            if (zoneRoomId >= 32 || zoneRoomId < 5) {
                return;
            }
            ZoneMaxMinXY zoneMaxMinAxisXY = MapScaleConversionHelper.getInstance().getZoneMaxMinAxisXY(
                    mapGrid, roomIds2, mapWidth, mapHeight, startX, startY, mapOffsetX, mapOffsetY, zoneRoomId);
            float maxY = zoneMaxMinAxisXY.getMaxY();
            if (maxY > 0) {
                float minY = zoneMaxMinAxisXY.getMinY();
                // The line is horizontal, at the zone's vertical midpoint rounded to zero
                // decimals. For example, minY 40 and maxY 61 give 50.5 before rounding.
                float y = (maxY - minY) / 2 + minY;
                float floatY = UIUtils.getFloatDecimal(y, 0);
                float[] lineMaxMinAxisX = SelectZoneHelper.getInstance().getLineMaxMinAxisX(
                        mapGrid, roomIds2, mapWidth, mapHeight, mapOffsetX, mapOffsetY, zoneRoomId, floatY);
                float[] arrayX = new float[2];
                float lineX1 = lineMaxMinAxisX[1];
                float lineX0 = lineMaxMinAxisX[0];
                // The scanned extent at that height is used only when it is at least 10 wide.
                // Otherwise the zone's full X bounds are used instead.
                if (lineX1 - lineX0 >= 10) {
                    arrayX[0] = lineX0;
                    arrayX[1] = lineX1;
                } else {
                    arrayX[0] = zoneMaxMinAxisXY.getMinX();
                    arrayX[1] = zoneMaxMinAxisXY.getMaxX();
                }
                if (arrayX[0] != arrayX[1]) {//找到对应房间的左右边界(y轴中点)
                    // The line reaches 5 units past each edge of the chosen extent.
                    drawSquares.add(new DrawSquareBean(arrayX[0] - 5, floatY, arrayX[1] + 5, floatY));
                } else {
                    drawSquares.add(new DrawSquareBean(zoneMaxMinAxisXY.getMinX(), floatY, zoneMaxMinAxisXY.getMaxX(), floatY));
                }
                if (sectorEditListener != null) {
                    sectorEditListener.onSectorEditChanged();
                }
            }
        }
    }

    public final void updateRealYRange(int width, int height) {
        if (roomIds2 != null && roomIds2.length == mapGrid.length && mapGrid.length > 0) {
            for (int i = 0; i < houseList.size(); i++) {
                HouseBean houseBean = houseList.get(i);
                int minY = houseBean.getMinY();
                int maxY = houseBean.getMaxY();
                int realMinX = houseBean.getRealMinX();
                int realMaxX = houseBean.getRealMaxX();
                int id = houseBean.getId();
                List<Integer> list = new ArrayList<>();
                if (maxY != 0 && minY != height - 1) {
                    if (realMaxX != 0 && realMinX != width - 1) {
                        // 取房间 x 轴中点所在的列
                        int middleX = (realMaxX - realMinX) / 2 + realMinX;
                        while (minY <= maxY) {
                            int index = minY * width + middleX;
                            byte cellValue = mapGrid[index];
                            if (roomIds2[index] == id && (cellValue == 0 || cellValue == 1)) {
                                list.add(minY);
                            }
                            minY++;
                        }
                        if (list.size() > 0) {
                            int min = Collections.min(list);
                            int max = Collections.max(list);
                            houseBean.setRealMinY(min);
                            houseBean.setRealMaxY(max);
                            houseList.set(i, houseBean);
                        }
                    }
                }
            }
        }

    }

    public final void removeInterval() {
        // Safe to call repeatedly; a null or already disposed interval is left alone.
        if (intervalDisposable != null && !intervalDisposable.isDisposed()) {
            intervalDisposable.dispose();
        }
    }

    public final void parseCleaningSequence() {
        String cleaningSequence = (String) sweeperDevice.getCleaningSequence().getValue();
        // At least 14 characters are needed. Characters 2 to 9 are read as four two-digit hex room
        // ids; for example, "0A" gives room 10. A non-hex pair throws NumberFormatException.
        if (cleaningSequence == null || cleaningSequence.length() < 14)
            return;
        String substring = cleaningSequence.substring(2, 10);
        for (int i = 0; i < substring.length() / 2; i++) {
            String substring1 = substring.substring(i * 2, (i + 1) * 2);
            int id = Integer.parseInt(substring1, 16);
            // Ids are appended and the list is never cleared here, so calling this again adds
            // duplicates.
            selectedRoomIds.add(id);
        }
    }

    public final Point toScreenPoint(int x, int y) {
        // The y axis is flipped around 255. For example, y 0 maps to 255 and y 255 maps to 0.
        return new Point(x, 255 - y);
    }

    public final void showCleanCustomDialog(CleaningCustomBean bean) {
        boolean isNeedHideMopTab = DeviceFunctionConfiguration.INSTANCE.isSweepMopIntegratedDevice(sweeperDevice.getModelName())
                && !DeviceFunctionConfiguration.INSTANCE.supportSweepOnlyModeTuya(sweeperDevice.getModelName());
        new CleanCustomizationDialog(getContext(), sweeperDevice, bean,
                DeviceFunctionConfiguration.INSTANCE.hideMoppingTab(sweeperDevice), clickId - 4, isNeedHideMopTab,
                DeviceFunctionConfiguration.INSTANCE.isSweepMopIntegratedDevice(sweeperDevice.getModelName()) ||
                        DeviceFunctionConfiguration.INSTANCE.supportSweepOnlyModeTuyaPro(sweeperDevice.getModelName()),
                this::applyCleaningCustom).show();
    }

    public final void runRenderMap() {
        Observable.create(emitter -> {
                    renderMapAsync(emitter);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                               @Override
                               public void onNext(Object o) {
                                   MapEditCommonSurfaceView.this.startInterval();
                                   // Only the first emission is handled. The stored subscription
                                   // is disposed right after it, so later emissions never reach
                                   // this observer.
                                   if (sectorDisposable != null && !sectorDisposable.isDisposed()) {
                                       sectorDisposable.dispose();
                                   }
                               }

                               @Override
                               public void onSubscribe(Disposable d) {
                                   // The subscription is kept here so that onNext, or code
                                   // outside, can dispose it.
                                   MapEditCommonSurfaceView.setSectorDisposable(MapEditCommonSurfaceView.this, d);
                               }
                           }
                );
    }

    public final void runSaveTask() {
        Observable.create(emitter -> {
                    renderCachedMapAsync(emitter);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                               @Override
                               public void onNext(Object o) {
                                   MapEditCommonSurfaceView.setZoomMode(MapEditCommonSurfaceView.this, true);
                                   // As with runRenderMap, the subscription ends after the first
                                   // result.
                                   if (cleanDisposable != null && !cleanDisposable.isDisposed()) {
                                       cleanDisposable.dispose();
                                   }
                               }

                               @Override
                               public void onSubscribe(Disposable d) {
                                   MapEditCommonSurfaceView.setCleanDisposable(MapEditCommonSurfaceView.this, d);
                               }
                           }
                );
    }

    public final void computeColors() {
        if (mapGrid == null) return;
        // The dot lists are rebuilt only on an editable pass. Setting isEditable to false after a
        // SectorDivide pass means the dots are collected once, not on every redraw.
        if (isEditable) {
            dotLists.clear();
            cleaningDots.clear();
        }
        // 有效区域的边界
        int minX = mapWidth - 1;
        int minY = mapHeight - 1;
        int maxX = 0;
        int maxY = 0;
        int colorIndex;
        Map<Integer, Integer> group = null;
        // Palette groups are computed only for divisional maps whose room array matches the grid.
        // Rooms missing from the group map fall back to palette index 0.
        if (LaserSweeperMapProtocolHelper.isDivisional(editModeValue)) {
            if (roomIds2 != null && roomIds2.length == mapGrid.length) {
                group = FourColorHelper.getFourColorMap(mapGrid, roomIds2, mapWidth, mapHeight, editModeValue);
                LogUtil.d("FourColorDiag", "MapEditCommonSurfaceView (CleanOrderActivity) fourColorMap: " + group);
            }
        }
        for (int i = 0; i < mapGrid.length; i++) {
            byte cellValue = mapGrid[i];
            if (cellValue == 0) {
                if (LaserSweeperMapProtocolHelper.isDivisional(editModeValue)) {
                    if (roomIds2 != null && roomIds2.length == mapGrid.length) {
                        final int roomId = roomIds2[i];
                        if (selectedZoneIndex != -1) {
                            clickId = roomIds2[selectedZoneIndex];
                        }
                        if (roomId < 32 && roomId >= 5) {
                            int q = 0;
                            if (group != null && group.containsKey(roomId)) {
                                q = group.get(roomId);
                            }
                            int col = FourColorHelper.COLOR_HIGHLIGHT[q];
                            int gray = FourColorHelper.COLOR_GRAY[q];
                            int selected = FourColorHelper.COLOR_SELECT[q];

                            boolean isDivideMap = editMode == EditMode.SectorDivide
                                    || editMode == EditMode.SectorMerge
                                    || editMode == EditMode.SelectZoneCleaning
                                    || editMode == EditMode.CleaningSequence;
                            // SectorNormal always shows the highlight colour. Otherwise rooms are
                            // grey, or shown in the selected colour, whenever cleaning is disabled
                            // or the mode works on room selection.
                            if ((!isCleaningEnabled || isDivideMap) && editMode != EditMode.SectorNormal) {
                                int colorCandidate = gray;
                                if (editMode == EditMode.SectorMerge
                                        || editMode == EditMode.SelectZoneCleaning
                                        || editMode == EditMode.CleaningSequence) {
                                    // Multi-room modes mark every room in selectedRoomIds. The
                                    // other modes mark only the room under clickId.
                                    if (selectedRoomIds != null && selectedRoomIds.contains(roomId)) {
                                        colorCandidate = selected;
                                    }
                                } else {
                                    colorCandidate = roomId == clickId ? selected : gray;
                                    // 清洁定制的颜色
                                    if (editMode == EditMode.CleaningCustomize) {
                                        for (CleaningCustomBean bean : cleaningCustomList) {
                                            // Only beans with clean mode 1 for this room change
                                            // the colour. They show as selected only while the
                                            // device's custom-cleaning switch is true. The first
                                            // matching bean wins.
                                            if (bean.getCleanMode() == 1 && roomId == bean.getHomeId()) {
                                                if (Boolean.TRUE.equals(sweeperDevice.getCleaningCustomSwitch().getValue())) {
                                                    colorCandidate = selected;
                                                } else {
                                                    colorCandidate = gray;
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                                colorIndex = colorCandidate;
                            } else {
                                colorIndex = col;
                            }
                        } else if (roomId == 0) {
                            colorIndex = -3684409;
                        } else {
                            colorIndex = -8459777;
                        }
                    } else {
                        colorIndex = -8459777;
                    }
                } else {
                    colorIndex = -8459777;
                }
                colorBuffer[i] = colorIndex;
            } else if (cellValue == 1) {
                colorIndex = -16696520;
                colorBuffer[i] = colorIndex;
            } else {
                // Any cell type other than 0 or 1 takes the canvas background colour.
                colorIndex = canvasBackgroundColor;
                colorBuffer[i] = colorIndex;
            }
            if (cellValue == 0 || cellValue == 1) {
                int cellX = i % mapWidth;
                int cellY = i / mapWidth;
                minX = Math.min(minX, cellX);
                maxX = Math.max(maxX, cellX);
                minY = Math.min(minY, cellY);
                maxY = Math.max(maxY, cellY);
                if (LaserSweeperMapProtocolHelper.isDivisional(editModeValue)) {
                    int roomId = roomIds2[i];
                    if (roomId < 32) {
                        if (isEditable) {
                            if (editMode == EditMode.SectorDivide) {
                                if (!dotLists.isEmpty()) {
                                    for (int j = 0; j < dotLists.size(); j++) {
                                        // Each inner list holds the cells of one room and is keyed
                                        // by the id of its first dot. A cell whose room has no
                                        // list yet starts a new list at the end.
                                        if (dotLists.get(j).get(0).getMapId() == roomId) {
                                            dotLists.get(j).add(new DotDataBean(roomId, cellX, cellY));
                                            break;
                                        } else if (j == dotLists.size() - 1) {
                                            List<DotDataBean> dotDataBeanList = new ArrayList<>();
                                            dotDataBeanList.add(new DotDataBean(roomId, cellX, cellY));
                                            dotLists.add(dotDataBeanList);
                                            break;
                                        }
                                    }
                                } else {
                                    List<DotDataBean> dotDataBeanList = new ArrayList<>();
                                    dotDataBeanList.add(new DotDataBean(roomId, cellX, cellY));
                                    dotLists.add(dotDataBeanList);
                                }
                            }
                        }
                    }
                    // Cells with room id 32 or above are kept apart in cleaningDots.
                    if (roomId >= 32) {
                        if (isEditable) {
                            if (editMode == EditMode.SectorDivide) {
                                cleaningDots.add(new DotDataBean(roomId, cellX, cellY));
                            }
                        }
                    }
                    expandHouseBounds(i, cellX, cellY);
                }
            }
        }
        if (editMode == EditMode.SectorDivide) {
            isEditable = false;
        }
        // The order matters. updateRealYRange picks its column from the realMinX/realMaxX values
        // that updateRealXRange has just written.
        updateRealXRange(mapWidth, mapHeight);
        updateRealYRange(mapWidth, mapHeight);
        MapDataHelper.Companion.updateRoomLabelPoints(houseList, mapGrid, roomIds2, mapWidth, mapHeight);
    }

    /**
     * Synchronized so that two decodes cannot interleave their writes to the shared grid and
     * buffers.
     */
    public final synchronized void decodeLaserMap(byte version, int mapOriginOffsetX, int mapOriginOffsetY, int width, int height, byte[] data) {
        //解码地图
        int mapArea = width * height;
        try {
            byte[] decoded = new byte[mapArea];

            colorBuffer = new int[mapArea];
            roomIds2 = new int[mapArea]; // 每像素房间 ID
            for (int j = 0; j < mapArea; j++) {
                // -1 marks cells that no data covers. In divisional maps, cells past data.length
                // keep -1 and cell type 0. In non-divisional maps every cell keeps -1.
                roomIds2[j] = -1;
            }
            HashSet<Integer> roomIds = new HashSet<>();
            boolean isDivision = LaserSweeperMapProtocolHelper.isDivisional(version);

            LogUploadUtils.d("[SectorEditL11] MapEditCommonSurfaceView dealLaserMap: version=" + version
                    + ", isDivisional=" + isDivision + ", datas.length=" + (data == null ? "null" : data.length)
                    + ", map_width=" + width + ", map_height=" + height);

            if (isDivision) {//带房间标志的地图解码
                LogUtil.d("ZN", "start>>>>>>>");
                for (int loop = 0; loop < mapArea; loop++) {
                    if (loop < data.length) {
                        int byteVal = data[loop];
                        // Each byte packs one cell: the top six bits are the room id and the low
                        // two bits are the cell type. For example, 0x15 gives room 5 and cell type
                        // 1. Masking with 0xFC also drops the sign bits that Java adds when it
                        // widens a negative byte.
                        int roomId = (byteVal & 0xFC) >> 2;
                        decoded[loop] = (byte) (byteVal & 3);
                        roomIds2[loop] = roomId;
                        // Only ids 5 to 31 become houses. The same range is treated as a room by
                        // computeColors and addDivideZone.
                        if (roomId < 32 && roomId >= 5) {
                            roomIds.add(roomId);
                        }
                    }
                }
                List<Integer> houseId = new ArrayList<>(roomIds);
                Collections.sort(houseId);
                LogUtil.d("ZN", this.getClass().getSimpleName() + " houseId:" + houseId);
            } else {
                // 每个字节存 4 个格子，每格 2 位
                int length = (mapArea + 3) / 4;
                for (int byteIndex = 0; byteIndex < length; byteIndex++) {
                    // Reading starts at data[1], so data[0] is never used as map content. Each
                    // byte holds four 2-bit cells, most significant pair first.
                    int source = byteIndex + 1;
                    if (source < data.length) {
                        int byteVal = data[source];
                        int val1 = (byteVal & 0xC0) >> 6;
                        int val2 = (byteVal & 0x30) >> 4;
                        int val3 = (byteVal & 0xC) >> 2;
                        int val4 = (byteVal & 3);
                        if (byteIndex != length - 1) {
                            int start = byteIndex * 4;
                            decoded[start] = (byte) val1;
                            decoded[start + 1] = (byte) val2;
                            decoded[start + 2] = (byte) val3;
                            decoded[start + 3] = (byte) val4;
                        } else {
                            decoded[byteIndex * 4] = (byte) val1;
                        }
                    }
                }
            }
            // The grid is reallocated only when the size changes. Otherwise it is overwritten in
            // place with the new decode.
            if (mapGrid == null || mapGrid.length != mapArea) {
                mapGrid = new byte[mapArea];
            }
            System.arraycopy(decoded, 0, mapGrid, 0, mapGrid.length);
            if (mapGrid.length != colorBuffer.length) {
                colorBuffer = new int[mapGrid.length];
            }
            houseList.clear();
            for (Integer id : roomIds) {
                // Bounds start inverted (minimum at the far edge, maximum at 0) so that cells
                // found later can narrow them. If a house keeps maxY 0 or minY height - 1,
                // updateRealXRange and updateRealYRange skip it.
                houseList.add(new HouseBean(id, width - 1, 0, height - 1, 0, width - 1, 0, height - 1, 0));
            }
            // 计算颜色缓冲区
            computeColors();

            // The scale is recomputed on the first load (when it is 0) and on every load while
            // autoScale is true. A manual zoom survives reloads only when autoScale is false.
            if (mapScale == 0 || this.autoScale) {
                baseScale = calcMapScale(mapGrid, width, height);
                mapScale = baseScale;
            }
            mapBitmap = Bitmap.createBitmap(colorBuffer, width, height, Bitmap.Config.ARGB_8888);
            if (mapLoadedListener != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is checked again on the UI thread, since it may be cleared
                        // before the posted runnable runs.
                        if (MapEditCommonSurfaceView.getMapLoadedListener(MapEditCommonSurfaceView.this) != null) {
                            mapLoadedListener.onMapLoaded();
                        }

                    }
                });
            }
        } catch (Exception e) {
            // Failures, including null data, are printed and swallowed. Fields replaced before the
            // failure, such as colorBuffer and roomIds2, keep their new values.
            e.printStackTrace();
        }
    }

}
