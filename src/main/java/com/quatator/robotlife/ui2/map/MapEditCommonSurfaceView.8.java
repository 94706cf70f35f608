package com.quatator.robotlife.ui2.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.SurfaceView;
import com.quatator.library.utils.Lz4Util;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HouseBean;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.mapprocessor.MapBeautify;
import com.quatator.robotlife.uitils.LogUploadUtils;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MapEditCommonSurfaceView extends SurfaceView {
    public boolean mapReady;
    public Path displayPath;
    public int centerY;
    public int centerX;
    public int mapWidth;
    public int mapHeight;
    public int currentX;
    public int currentY;
    public byte[] mapBytes;
    public Paint fillPaint;
    public Paint strokePaint;
    public Paint linePaint;
    public Paint borderPaint;
    public int[] sectorIds;
    public int[] roomIds;
    public long lastDrawTime;
    public Paint backgroundPaint;
    public int chargerOffsetX;
    public int chargerOffsetY;
    public int pivotY;
    public int pivotX;
    public SelectRoomCallBack selectRoomCallback;
    public Path mapPath;
    public SweeperDevice sweeperDevice;
    public boolean isDrawing;
    public Canvas canvas;
    public byte[] cachedMap;
    public boolean isCanvasReady;
    public int[] roomIds2;
    public Disposable disposable;
    public LocalEditChangedListener localEditChangedListener;
    public int padding = 20;
    public boolean isInitialized = false;
    public byte editModeValue = 0;
    // 标志位：是否有未保存的编辑
    public boolean hasUnsavedEdits = false;
    public final List<DrawSquareBean> forbidZones = new ArrayList<>();
    public List<Integer> selectedRoomIds = new ArrayList<>();
    public int laserX = -1;
    public int laserY = -1;
    public float mapOffsetX = 0.0F;
    public float mapOffsetY = 0.0F;
    public float lastTouchDistance = -65536.0F;
    public float mapScale = 0.0F;
    public int pressedX = -1;
    public int pressedY = -1;
    public EditMode editMode = EditMode.PointCleaning;
    /**
     * mapHeight and mapWidth are still zero when this initializer runs, so the array starts empty.
     * It must be replaced before drawRoomInfos passes its length check.
     */
    public byte[] mapGrid = new byte[mapHeight * mapWidth];
    public final List<HouseBean> houseList = new ArrayList<>();
    public final int forbidStrokeColor;
    public final int fillColor;
    public int lastSquareIndex;
    public int clickId;
    public final List<CleaningCustomBean> cleaningCustomList;
    public byte[] extraMapData;
    public byte[] editedMapData;
    public boolean autoPartitionEnabled;
    public MapDrawingState mapDrawingState;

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

    public interface LocalEditChangedListener {
        void onLocalEditChanged(boolean changed);
    }

    public enum MapDrawingState {
        None,
        Start,
        Parsing,
        Drawing
    }

    public interface SelectRoomCallBack {
        void selectRoom(boolean selected);
    }

    public final void parseMapData(byte[] mapData) {
        mapDrawingState=MapDrawingState.Parsing;
        // The first 24 bytes are the header, so anything that short carries no grid.
        if (mapData == null || mapData.length <= 24) {
            loadMapIfReady();
            Arrays.fill(mapGrid, (byte) 3);
            return;
        }

        try {
            if(isPartitionSupported()) {
                // Header type 1 or 3 discards any pending local edit. Any other type is adopted
                // only while no local edit is pending, so a type set to 1 or 3 locally survives
                // later maps of type 0 or 2.
                byte mapType = mapData[0];
                if (mapType == 1 || mapType == 3) {
                    hasUnsavedEdits = false;
                    editedMapData = null;
                    editModeValue = mapType;
                } else {
                    if(!hasUnsavedEdits)
                        editModeValue = mapType;
                }
            }else{
                editModeValue = mapData[0];
            }
            // Width is a big-endian 16-bit value in header bytes 4 and 5. The mask drops the sign
            // extension of the shifted byte, so 0x81 0x40 gives 0x8140 = 33088, not a negative
            // number.
            mapWidth = (mapData[5] & 0xff) + (mapData[4] << 8 & 0x0000FF00);
            mapHeight = (mapData[7] & 0xff) + (mapData[6] << 8 & 0x0000FF00);
            // Centers the map on the view. For example, centerX 540 and width 320 give offset 380.
            mapOffsetX = centerX - (mapWidth / 2);
            mapOffsetY = centerY - (mapHeight / 2);

            // The payload after the header is LZ4 data. Decompression is capped at 500 * 1000
            // bytes.
            byte[] modeMapData = new byte[mapData.length - 24];
            System.arraycopy(mapData, 24, modeMapData, 0, modeMapData.length);
            byte[] decompressedData = Lz4Util.safeDecompressorByte(modeMapData, 500 * 1000);

            if (isPartitionSupported()) {
                byte[] cachedMapData = decompressedData;
                boolean partitionGenerated = false;
                // 如果有未保存的编辑且已有缓存地图，优先使用缓存
                if (hasUnsavedEdits && cachedMap != null) {
                    // flip and tofMapBeautify are called for their effect on the array they are
                    // given. Working on a copy keeps cachedMap unflipped for the next parse.
                    byte[] temp=Arrays.copyOf(cachedMap, cachedMap.length);
                    MapBeautify.flip(temp, mapWidth, mapHeight);
                    MapBeautify.tofMapBeautify(temp, mapWidth, mapHeight);
                    byte[] postData = MapBeautify.postprocessMapFromJni(temp,editModeValue, mapHeight, mapWidth,sweeperDevice.getModelName());
                    decodeLaserMap(editModeValue, laserX, laserY, mapWidth, mapHeight, postData);
                    return;
                } else {
                    // 生成默认地图
                    cachedMapData= MapBeautify.preprocessMapForJni(cachedMapData, editModeValue, mapHeight, mapWidth,sweeperDevice.getModelName());

                    // 如果启用自动分区且满足条件 (编辑状态为0或2)
                    if (autoPartitionEnabled && (editModeValue == 0 || editModeValue == 2)) {
                        // 使用返回值而不是修改传入的参数
                        byte[] partitionMapData = MapBeautify.mapPartition(cachedMapData, mapWidth, mapHeight);
                        // 检查生成的分区地图数据是否有效
                        if (partitionMapData != null && partitionMapData.length > 0) {
                            // A successful partition moves type 0 to 1 and type 2 to 3. It also
                            // sets hasUnsavedEdits, so later incoming maps take the cached branch
                            // above until a type 1 or 3 map arrives.
                            editModeValue = (byte) (editModeValue == 0 ? 1 : 3);
                            extraMapData = partitionMapData;
                            hasUnsavedEdits = true;
                            editedMapData=cachedMapData;
                            partitionGenerated = true;
                        }
                    }


                    // 更新缓存
                    cachedMap = cachedMapData;


                    // 触发本地编辑状态更新
                    if (partitionGenerated) {
                        // The listener is told only when this parse generated a partition, and
                        // always with false.
                        if (localEditChangedListener != null) {
                            localEditChangedListener.onLocalEditChanged(false);
                        }
                    }

                    byte[] temp=Arrays.copyOf(cachedMap, cachedMap.length);
                    MapBeautify.flip(temp, mapWidth, mapHeight);
                    MapBeautify.tofMapBeautify(temp, mapWidth, mapHeight);
                    byte[] postData = MapBeautify.postprocessMapFromJni(temp,editModeValue, mapHeight, mapWidth,sweeperDevice.getModelName());
                    decodeLaserMap(editModeValue, laserX, laserY, mapWidth, mapHeight, postData);
                }
            } else {
                byte[] beautifiedData = MapBeautify.mapBeautify(decompressedData, editModeValue, mapHeight, mapWidth, "", "");
                decodeLaserMap(editModeValue, laserX, laserY, mapWidth, mapHeight, beautifiedData);
            }

        } catch (Exception e) {
            LogUploadUtils.d("[SectorEditL11] MapEditCommonSurfaceView onDealLaserMapData exception: " + e.getMessage());
            e.printStackTrace();
            loadMapIfReady();
        }
    }

    public final void parsePathData(byte[] pathData) {
        try {
            // A null array throws into the catch below. Short or single all-zero payloads return
            // early and keep the previous path.
            if (pathData.length <= 13) {
                return;
            }
            // Each point takes 4 bytes after the 13-byte header. Leftover bytes fewer than 4 are
            // ignored.
            int pathDataLength = pathData.length - 13;
            byte[] pathBytes = new byte[pathDataLength];
            System.arraycopy(pathData, 13, pathBytes, 0, pathBytes.length);
            byte[] emptyPathBytes = new byte[]{0, 0, 0, 0};
            if (pathBytes.length == 4 && Arrays.equals(pathBytes, emptyPathBytes)) {
                return;
            }

            if (mapPath == null) {
                mapPath = new Path();
            } else {
                // displayPath refers to this same object after the first parse, so resetting it
                // here also empties the displayed path until parsing ends.
                mapPath.reset();
            }
            if (displayPath == null) {
                displayPath = new Path();
            }

            // 计算路径点数量
            int pathCount = pathDataLength / 4;
            float baseX = mapOffsetX + laserX;
            float baseY = mapOffsetY + laserY;

            for (int i = 0; i < pathCount; i++) {
                // 解析路径点坐标
                int offset = i * 4;
                int x = (pathData[13 + offset + 1] & 0xFF) + ((pathData[13 + offset] << 8) & 0xFF00);
                int y = (pathData[13 + offset + 3] & 0xFF) + ((pathData[13 + offset + 2] << 8) & 0xFF00);

                // 处理负数坐标
                if (x > 32767) x = x - 65536;
                // Converts to signed 16-bit. For example, 0xFF 0xF6 reads as 65526, then -10, then
                // -1.0 after scaling.
                if (y > 32767) y = y - 65536;

                // 计算实际坐标
                float x1 = baseX + (x / 10f);
                // Device y grows upward, screen y downward, hence the subtraction. A raw 250 moves
                // 25.0 from the base.
                float y1 = baseY - (y / 10f);

                if (i == 0) {
                    mapPath.moveTo(x1, y1);
                } else {

                    // pressedX and pressedY hold the previous point, starting at -1 and carrying
                    // over between calls. Points not near it start a new subpath, so jumps are not
                    // drawn. While returning to charge, the final point is not joined.
                    if (isNearPoint((int) x1, (int) y1, pressedX, pressedY)) {
                        if (sweeperDevice.getStatus().getValue().isReturnCharging() && i == pathCount - 1) {
                            mapPath.moveTo(x1, y1);
                        } else {
                            mapPath.lineTo(x1, y1);
                        }
                    } else {
                        mapPath.moveTo(x1, y1);
                    }
                }

                // 记录上一个点
                pressedX = (int) x1;
                pressedY = (int) y1;

                // 如果是最后一个点，更新当前位置及偏移
                if (i == pathDataLength / 4 - 1) {
                    currentX = UIUtils.getFloatToInt(x1);
                    currentY = UIUtils.getFloatToInt(y1);
                    chargerOffsetX = UIUtils.getFloatToInt(x1 - pivotX);
                    chargerOffsetY = UIUtils.getFloatToInt(pivotY - y1);
                }
            }

            displayPath = mapPath;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void drawSquares(Canvas canvas) {
        if (!forbidZones.isEmpty()) {
            if (lastSquareIndex == -1) {
                // Points at the newest zone only when the index is unset (-1) and zones exist.
                lastSquareIndex = forbidZones.size() - 1;
            }
        }
        for (int i = 0; i < forbidZones.size(); i++) {
            DrawSquareBean square = forbidZones.get(i);
            float left  = square.getLeft();
            float top  = square.getTop();
            float right = square.getRight();
            float bottom = square.getBottom();

            fillPaint.setColor(fillColor);
            strokePaint.setColor(forbidStrokeColor);
            // Divided by mapScale so the outline stays 1dp on screen once the canvas is scaled.
            strokePaint.setStrokeWidth(UIUtils.dp2Px(1) / mapScale);
            backgroundPaint.setColor(UIUtils.getColor(R.color.color_round_rect_bg));

            canvas.drawRect(left, top, right, bottom, fillPaint);
            canvas.drawRect(left, top, right, bottom, strokePaint);
        }
    }

    /**
     * 绘制房间信息和选择状态
     */
    public final void drawRoomInfos(Canvas canvas) {
        if (houseList.isEmpty() || mapGrid == null || roomIds2 == null) {
            return;
        }

        // 确保mapGrid和roomIds2的长度匹配
        if (mapGrid.length < mapWidth * mapHeight || roomIds2.length != mapWidth * mapHeight) {
            return;
        }

        for (HouseBean house : houseList) {
            // Drops the whole selection when more ids are selected than rooms exist.
            if (selectedRoomIds != null && houseList.size() < selectedRoomIds.size() ) {
                selectedRoomIds.clear();
            }


            int homeId = house.getId();
            int minX = house.getRealMinX();
            int maxX = house.getRealMaxX();
            int minY = house.getRealMinY();
            int maxY = house.getRealMaxY();
            // Labels go at the bounding-box center. For example, minX 10, maxX 30 and offset 100
            // give 120.
            float drawX = minX + mapOffsetX + (maxX - minX) / 2f;
            float drawY = minY + mapOffsetY + (maxY - minY) / 2f;

            // Rooms touching the left or right edge get -1 and are skipped. The top/bottom check
            // does the same for y.
            if (maxX == 0 || minX == mapWidth - 1) {
                drawX = -1;
            } else {
                if (minX == maxX) {
                    drawX = minX + mapOffsetX;
                }
            }
            if (maxY == 0 || minY == mapHeight) {
                drawY = -1;
            } else {
                if (minY == maxY) {
                    drawY = minY + mapOffsetY;
                }
            }

            if (drawX != -1 && drawY != -1) {
                // Check if room has custom settings
                int cleanTimes = 1;
                int suctionLevel = 0;
                int waterLevel = -1;
                int customCleanCount = 0;
                String roomName = "";
                boolean isFastCleanSet = false;
                int voiceVocal = 0;
                int areaId = homeId;

                // Ids below 5 keep their own id and ignore custom settings.
                if (homeId >= 5) {
                    areaId = homeId - 5; // Convert to 0-based room index
                    for (CleaningCustomBean bean : cleaningCustomList) {
                        if (homeId == bean.getHomeId()) {
                            isFastCleanSet = bean.getCleanMode() == 1;
                            // Levels are stored 1-based and become indexes into sectorIds. A
                            // non-numeric level or count throws out of this method, because the
                            // try starts below.
                            suctionLevel = Integer.parseInt(bean.getSuctionLevel()) - 1;
                            waterLevel = Integer.parseInt(bean.getWaterLevel());
                            cleanTimes = Integer.parseInt(bean.getCleanCount());
                            voiceVocal = bean.getMoppingMode();
                            customCleanCount = bean.getRoomType();
                            roomName = bean.getRoomName();
                            break;
                        }
                    }
                }

                try {
                    // Levels outside the lookup arrays draw as 0.
                    int serverSuctionLevel = (sectorIds != null && suctionLevel >= 0 && suctionLevel < sectorIds.length)
                            ? sectorIds[suctionLevel] : 0;
                    int serverWaterLevel = (roomIds != null && waterLevel >= 0 && waterLevel < roomIds.length)
                            ? roomIds[waterLevel] : 0;

                    // These modes draw their own form and skip the remaining modes via continue.
                    if (editMode == EditMode.CleaningCustomizeDisplay || editMode == EditMode.CleaningCustomize || editMode == EditMode.SectorNormal || editMode == EditMode.SectorDivide || editMode == EditMode.SectorMerge) {
                        if (editMode == EditMode.SectorNormal) {
                            RoomInfoDrawer.INSTANCE.drawRoomInfo(
                                    getContext(), canvas, drawX, drawY, areaId,
                                    -1, 0, "", 0, 0, roomName, customCleanCount, false, true, getRoomInfoScale()
                            );
                        } else if (editMode == EditMode.SectorMerge) {

                            boolean enable = selectedRoomIds != null && selectedRoomIds.contains(house.getId());
                            RoomInfoDrawer.INSTANCE.drawRoomInfo(
                                    getContext(), canvas, drawX, drawY, areaId,
                                    enable ? 0 : -1, 0, "", 0, 0, roomName, customCleanCount, false, true, getRoomInfoScale(), !enable
                            );
                        }else if(editMode == EditMode.SectorDivide){
                            // Only a clicked id from 5 to 31 is highlighted.
                            boolean enable = house.getId() == clickId && clickId >= 5 && clickId < 32;
                            RoomInfoDrawer.INSTANCE.drawRoomInfo(
                                    getContext(), canvas, drawX, drawY, areaId,
                                    enable ? 0:-1, 0, "", 0, 0, roomName, customCleanCount, false, true, getRoomInfoScale(), !enable
                            );
                        } else {
                            if (isFastCleanSet) {
                                RoomInfoDrawer.INSTANCE.drawRoomInfo(
                                        getContext(), canvas, drawX, drawY, areaId,
                                        -1, serverSuctionLevel, "x" + cleanTimes,
                                        serverWaterLevel, voiceVocal, roomName, customCleanCount, true, false, getRoomInfoScale()
                                );
                            } else {
                                // In CleaningCustomizeDisplay, a room without fast-clean settings
                                // gets no label.
                                if (editMode == EditMode.CleaningCustomize) {
                                    RoomInfoDrawer.INSTANCE.drawRoomInfo(
                                            getContext(), canvas, drawX, drawY, areaId,
                                            -1, 0, "",
                                            serverWaterLevel, voiceVocal, roomName, customCleanCount, true, true, getRoomInfoScale()
                                    );
                                }
                            }
                        }
                        continue;
                    }

                    if (editMode == EditMode.SelectZoneCleaning) {
                        boolean isEnable = false;
                        if (!selectedRoomIds.isEmpty()) {
                            // With a selection present and no custom suction, the device default
                            // wind gear is shown instead.
                            if (suctionLevel == 0) {
                                int level = sweeperDevice.getDeviceValueWindGear().getValue().getDefaultLevel();
                                serverSuctionLevel = (sectorIds != null && level >= 0 &&  level < sectorIds.length)
                                        ? sectorIds[level] : 0;
                            }
                            for (int j = 0; j < selectedRoomIds.size(); j++) {
                                if (house.getId() == selectedRoomIds.get(j)) {
                                    isEnable = true;
                                    break;
                                }
                            }
                        }
                        RoomInfoDrawer.INSTANCE.drawRoomInfo(
                                getContext(), canvas, drawX, drawY, areaId,
                                isEnable ? 0 : -1, serverSuctionLevel, "x" + cleanTimes,
                                serverWaterLevel, voiceVocal, roomName, customCleanCount, false, !isFastCleanSet,
                                getRoomInfoScale(),!isEnable
                        );
                        continue;
                    }

                    if (editMode == EditMode.CleaningSequence) {
                        int isflag = -1;
                        if (!selectedRoomIds.isEmpty()) {
                            // Fires once per room on every draw while the list is non-empty.
                            if (selectRoomCallback != null) selectRoomCallback.selectRoom(true);
                            for (int j = 0; j < selectedRoomIds.size(); j++) {
                                if (house.getId() == selectedRoomIds.get(j)) {
                                    // The 1-based position in the selection is the room's cleaning
                                    // order. It stays -1 when the room is unselected.
                                    isflag = j + 1;
                                    break;
                                }
                            }
                        } else {
                            if (selectRoomCallback != null) selectRoomCallback.selectRoom(false);
                        }
                        RoomInfoDrawer.INSTANCE.drawRoomInfo(
                                getContext(), canvas, drawX, drawY, areaId,
                                isflag, 0, "",
                                0, 0, roomName, customCleanCount, false, true, getRoomInfoScale(), isflag == -1
                        );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
