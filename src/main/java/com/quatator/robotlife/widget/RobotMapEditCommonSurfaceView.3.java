package com.quatator.robotlife.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.SurfaceView;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.ScreenUtils;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.DotDataBean;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HouseBean;
import com.quatator.robotlife.bean.TranslateBean;
import com.quatator.robotlife.device.tuya.core.MapDataHelper;
import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper;
import com.quatator.robotlife.dialog.CleaningCustomDialog;
import com.quatator.robotlife.helper.MapAuxiliaryData;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.helper.SelectZoneHelper;
import com.quatator.robotlife.mapprocessor.FourColorHelper;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Holds the grid, the region ids and the zone lists used for editing. parseMapDotData rebuilds the
 * map arrays and buildMapColors recolors them.
 */
public class RobotMapEditCommonSurfaceView extends SurfaceView {

    public int centerY; // 地图中心点y （默认为坐标系中心点）
    public int centerX; // 地图中心点x（默认为坐标系中心点）
    public int[] mapPixels; // 地图像素
    public Bitmap mapBitmap; // 地图图像
    public byte[] laserPathData; // 地图轨迹坐标数据
    public byte[] laserMapData; // 地图信息
    public int poseX;
    public int poseY;
    public Bitmap backgroundBitmap; // 地图背景
    public Paint linePaint; // 轨迹画笔
    public float zoomScale; // 缩放比例
    public Paint dotPaint; // 轨迹坐标画笔
    public boolean hasPendingPose;
    public Paint fillPaint2; // 填充画笔
    public CleaningCustomDialog cleaningDialog; // 清洁定制弹框
    public Paint dashPaint; // 虚线框画笔
    public Paint forbidPaint2; // 禁区画笔
    public int mapHeight2;
    public int mapWidth2;
    public int lastDrawX;
    /**
     * Same layout as mapGrid; -1 marks a cell with no region.
     */
    public int[] dotIds; // 地图点所属区域ID
    public LoadingCallBack loadingCallBack;
    public SelectRoomCallBack selectRoomCallBack; // 房间编辑回调
    public Context context; // 上下文
    public String submodel = TuyaDeviceHandleUtils.getInstance().getSubmodel(); //型号
    public Matrix matrix = new Matrix(); //矩阵
    public boolean isShowingPosition = true; // 是否展示中心点图标
    public byte mapType = 0; // 服务器地图类型
    public int drawMode2 = 0;
    public final List<DrawSquareBean> customZones = new ArrayList<>(); // 自定义区域形状数据
    public final List<DrawSquareBean> lineSquares = new ArrayList<>(); // 虚拟墙形状数据
    public final List<DrawSquareBean> barrierSquares = new ArrayList<>(); // 禁区形状数据
    public List<Integer> selectedRoomIds = new ArrayList<>(); // 已选房间id
    public int baseX = -1; // 轨迹坐标基于地图最小x坐标偏移量
    public int baseY = -1; // 基于地图最小y坐标偏移量
    public int offsetX = 0; // 基于地图中心点x平移距离
    public int offsetY = 0; // 基于地图中心点y平移距离
    public int currentPositionIcon = ColorUtils.setImageResource(
            R.mipmap.icon_current_position,
            R.mipmap.icon_current_position_okp,
            R.mipmap.icon_current_position_useer
    ); // 当前位置图标
    public int rechargeIcon = R.mipmap.icon_recharge_position; // 充电位置图标
    public int pointIcon = ColorUtils.setImageResource(
            R.mipmap.icon_point_this,
            R.mipmap.icon_point_this_okp,
            R.mipmap.icon_point_this_useer
    ); // 选择一个点的标记
    public int zoneColor = 0xFFFF0000;
    public int planColor = 0xFFFF0000;
    public int forbidColor = 0xFFFF0000;
    public boolean enabled = true;
    public boolean isZoomed = false;
    public float mapScale = 3.2F; // 地图缩放比例
    public float baseScale = 3.2F; // 基准缩放比例
    public int centerOffsetX = 0;
    public int mapOffsetY = 0; // 地图偏移量y
    public int mapOffsetX = 0; // 地图偏移量x
    public int mapWidth = 601; // 地图宽度
    public int mapHeight = 601; // 地图高度
    public final int dotRadius = UIUtils.dp2Px(4); // 点图标半径
    public int drawMode = 0; // 当前绘制模式
    /**
     * Sized for the default 601 × 601 grid; parseMapDotData reallocates it only when the size
     * differs.
     */
    public byte[] mapGrid = new byte[mapHeight * mapWidth]; //地图点数组
    public final List<HouseBean> houseList = new ArrayList<>(); //房间点数组
    public final int borderColor;
    public final int defaultColor;
    public final int blueColor;
    public int bigOrSmallIconRes;
    public int lastRotation;
    public int customZoneIndex; // 自定义框当前下标
    public int clickId; //点击id
    public boolean isEditable2;
    public boolean highlightOnly; // 是否保持高亮
    public final int mapBackgroundColor;
    public String deviceModelName;  //设备型号
    public List<List<DotDataBean>> dotDataGroups; //房间点数组（按区域ID分组）
    public List<DotDataBean> dotDataList; //区域ID不小于32的点
    public List<CleaningCustomBean> cleaningCustomList; //清洁定制数组

    public interface CallBack {
        void loadMap(boolean success);
    }

    public interface SelectRoomCallBack {
        void selectRoom(boolean cleanSetting);
    }

    /**
     * Fills mapPixels from mapGrid: 0 is free space, 1 is an obstacle, any other value gets the
     * default color. Region colors apply only for divisional maps whose dotIds matches the grid.
     * mapPixels must be at least as long as mapGrid.
     */
    public final void buildMapColors() {
        if (mapGrid == null) {
            return;
        }
        // Bounds start inverted (min at the far edge, max at 0) so the first free or obstacle cell
        // sets both; with no such cell they stay inverted.
        int minX = mapWidth - 1;
        int minY = mapHeight - 1;
        int maxX = 0;
        int maxY = 0;

        Map<Integer, Integer> fourColorMap = null;
        if (LaserSweeperMapProtocolHelper.isDivisional(mapType)) {
            // A size mismatch leaves fourColorMap null, so every room falls back to palette index
            // 0.
            if (dotIds != null && dotIds.length == mapGrid.length) {
                fourColorMap = FourColorHelper.getFourColorMap(mapGrid, dotIds, mapWidth, mapHeight, mapType);
            }
        }

        for (int i = 0; i < mapGrid.length; i++) {
            byte dot = mapGrid[i];
            // 设置主要颜色
            if (dot == 0) {
                int color = deviceModelName.equals(SharedPrefs.getInstance().getDeviceModelName()) ? mapBackgroundColor : 0xFF7EE9FF;
                if (LaserSweeperMapProtocolHelper.isDivisional(mapType) && dotIds != null && dotIds.length == mapGrid.length) {
                    int mapId = dotIds[i];
                    // customZoneIndex is a grid cell index, -1 meaning no selection; the clicked
                    // room id is read from that cell.
                    if (customZoneIndex != -1) {
                        clickId = dotIds[customZoneIndex];
                    }
                    // Ids 5–31 are rooms colored from the four-color palette; id 0 is painted
                    // gray, and any other id keeps the base free-space color.
                    if (mapId >= 5 && mapId < 32) {
                        int index = 0;
                        if (fourColorMap != null && fourColorMap.containsKey(mapId)) {
                            index = fourColorMap.get(mapId);
                        }
                        int highlightColor = FourColorHelper.COLOR_HIGHLIGHT[index];
                        int grayColor = FourColorHelper.COLOR_GRAY[index];
                        color = FourColorHelper.COLOR_SELECT[index];
                        if (highlightOnly) {
                            color = highlightColor;
                        } else if (drawMode == 7 || drawMode == 5 || drawMode == 9) {
                            // 未选中的房间显示灰色
                            int roomColor = grayColor;
                            // In modes 5, 7 and 9 a room keeps its palette color only if its id is
                            // in selectedRoomIds; all others turn gray.
                            for (int selectedId : selectedRoomIds) {
                                if (mapId == selectedId) {
                                    roomColor = color;
                                    break;
                                }
                            }
                            color = roomColor;
                        } else {
                            int roomColor = grayColor;
                            // Otherwise only the clicked room keeps its color. In mode 8 a room
                            // whose cleaning setting has cleanMode 1 also keeps it, even when not
                            // clicked.
                            if (mapId == clickId && clickId < 32 && clickId >= 5) {
                                roomColor = color;
                            }
                            // 已启用清洁定制的房间保持选中颜色
                            boolean customEnabled = false;
                            if (drawMode == 8) {
                                // cleaningCustomList must be set before drawing in mode 8.
                                for (CleaningCustomBean cleaningCustomBean : cleaningCustomList) {
                                    if (cleaningCustomBean.getCleanMode() == 1 && mapId == cleaningCustomBean.getHomeId()) {
                                        customEnabled = true;
                                        break;
                                    }
                                }
                            }
                            if (!customEnabled) {
                                color = roomColor;
                            }
                        }
                    } else if (mapId == 0) {
                        color = 0xFFC7C7C7;
                    }
                }
                mapPixels[i] = color;
            } else if (dot == 1) {  // 障碍物使用醒目颜色
                mapPixels[i] = 0xFF013B38;
            } else {
                mapPixels[i] = defaultColor;
            }

            // 统计地图边界并收集房间点
            if (dot == 0 || dot == 1) {
                // Row-major layout: i = y × mapWidth + x, e.g. with width 601, i = 1203 gives x =
                // 1, y = 2.
                int x = i % mapWidth;
                int y = i / mapWidth;

                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);

                if (LaserSweeperMapProtocolHelper.isDivisional(mapType)) {
                    // dotIds must be filled here; parseMapDotData allocates it before calling this
                    // method.
                    int mapId = dotIds[i];
                    if (mapId < 32) {
                        if (isEditable2 && drawMode == 6) {
                            // Groups points by region id. Each group is created with one point, so
                            // get(0) always exists and carries the group's id; an id matching no
                            // group starts a new group at the end.
                            if (dotDataGroups.size() != 0) {
                                for (int j = 0; j < dotDataGroups.size(); j++) {
                                    if (dotDataGroups.get(j).get(0).getMapId() == mapId) {
                                        dotDataGroups.get(j).add(new DotDataBean(mapId, x, y));
                                        break;
                                    } else if (j == dotDataGroups.size() - 1) {
                                        List<DotDataBean> dotDataBeans = new ArrayList<>();
                                        dotDataBeans.add(new DotDataBean(mapId, x, y));
                                        dotDataGroups.add(dotDataBeans);
                                        break;
                                    }
                                }
                            } else {
                                List<DotDataBean> dotDataBeans = new ArrayList<>();
                                dotDataBeans.add(new DotDataBean(mapId, x, y));
                                dotDataGroups.add(dotDataBeans);
                            }

                        }
                    }
                    // Ids of 32 and above go to the flat dotDataList instead of a group.
                    if (mapId >= 32) {
                        if (isEditable2 && drawMode == 6) {
                            dotDataList.add(new DotDataBean(mapId, x, y));
                        }
                    }
                    expandHouseBounds(i, x, y);
                }
            }
        }
        // Collection runs for one pass only: mode 6 clears isEditable2, so later redraws don't
        // append the same points again.
        if (drawMode == 6) {
            isEditable2 = false;
        }
        updateHouseRealX(mapWidth, mapHeight);
        updateHouseRealY(mapWidth, mapHeight);
        MapDataHelper.Companion.updateRoomLabelPoints(houseList, mapGrid, dotIds, mapWidth, mapHeight);
    }

    /**
     * Reuses one dialog instance, reloading it with the given bean.
     */
    public final void showCleaningCustomDialog(CleaningCustomBean cleaningCustomBean) {
        if (cleaningDialog == null) {
            cleaningDialog = new CleaningCustomDialog(context, cleaningCustomBean);
        } else {
            cleaningDialog.initDialogData(cleaningCustomBean);
        }
        cleaningDialog.showDialog(new CleaningCustomDialog.CallBack() {
            @Override
            public void onCallBack(boolean isOk, String currentClean, String suctionLevel, String waterLevel) {
                if (isOk) {
                    // Only the bean whose homeId equals clickId is updated. cleanMode 1 is what
                    // buildMapColors reads in mode 8 to keep that room colored.
                    for (CleaningCustomBean cleaningCustomBean : cleaningCustomList) {
                        if (cleaningCustomBean.getHomeId() != clickId)
                            continue;
                        if (selectRoomCallBack != null)
                            selectRoomCallBack.selectRoom(true);
                        cleaningCustomBean.setCleanMode(1);
                        cleaningCustomBean.setCleanCount(currentClean);
                        cleaningCustomBean.setSuctionLevel(suctionLevel);
                        cleaningCustomBean.setWaterLevel(waterLevel);
                        break;
                    }
                    // Re-parses the stored map so the new clean setting shows in the colors.
                    parseMapData(laserMapData);
                    drawPath();
                }
            }
        });
    }

    /**
     * 提取房间点坐标数据
     *
     * @param mapType    地图数据类型
     * @param robotX     机器人坐标X
     * @param robotY     机器人坐标Y
     * @param mapWidth   地图宽度
     * @param mapHeight  地图高度
     * @param mapDotData 地图点数据
     */
    public final void parseMapDotData(byte mapType, int robotX, int robotY, int mapWidth, int mapHeight, byte[] mapDotData) {
        // 提取房间点数据
        int totalSize = mapWidth * mapHeight;
        // Any exception is only printed. mapPixels and dotIds may already be replaced while
        // mapBitmap keeps its previous image.
        try {
            byte[] gridData = new byte[totalSize];
            HashSet<Integer> allIds = new HashSet<>();
            mapPixels = new int[totalSize];
            dotIds = new int[totalSize];
            // Cells the data doesn't reach keep region -1 and grid value 0.
            Arrays.fill(dotIds, -1); // 默认无区域ID
            HashSet<Integer> houseIds = new HashSet<>();
            if (LaserSweeperMapProtocolHelper.isDivisional(mapType)) {
                // 高6位为区域ID，低2位为点数据
                for (int i = 0; i < totalSize; i++) {
                    // Byte 0 of mapDotData is skipped; cell i is read from byte i + 1.
                    if (i + 1 < mapDotData.length) {
                        // E.g. byte 0x29 (00101001) gives region 10 and dot value 1.
                        byte dotByte = mapDotData[i + 1];
                        int regionId = (dotByte & 0xFC) >> 2; // 提取高6位区域ID
                        int dotValue = dotByte & 0x03;        // 提取低2位点数据
                        gridData[i] = (byte) dotValue;
                        dotIds[i] = regionId;
                        if (regionId >= 5 && regionId <= 32) { // 房间ID范围为5-32
                            houseIds.add(regionId);
                        }
                        allIds.add(regionId);
                    }
                    List<Integer> list = new ArrayList<>(allIds);
                    Collections.sort(list);
                }
            } else {
                // 每字节存储4个点数据
                int pointCount = (totalSize + 3) / 4; // 计算需要的字节数（向上取整）

                // For the default 601 × 601 map, 361201 cells need (361201 + 3) / 4 = 90301 bytes.
                // Since 361201 = 4 × 90300 + 1, the last byte carries exactly one cell.
                for (int i = 0; i < pointCount; i++) {
                    if (i + 1 < mapDotData.length) {
                        byte byteData = mapDotData[i + 1];

                        // 从每个字节中提取4个2位的点数据
                        int p1 = (byteData & 0xC0) >> 6; // 11000000 取最高2位
                        int p2 = (byteData & 0x30) >> 4; // 00110000 取次高2位
                        int p3 = (byteData & 0x0C) >> 2; // 00001100 取次低2位
                        int p4 = (byteData & 0x03);      // 00000011 取最低2位
                        // 将4个点数据存入gridData，最后一个字节只取第一个点
                        if (i != pointCount - 1) {
                            gridData[i * 4] = (byte) p1;
                            gridData[i * 4 + 1] = (byte) p2;
                            gridData[i * 4 + 2] = (byte) p3;
                            gridData[i * 4 + 3] = (byte) p4;
                        } else {
                            gridData[i * 4] = (byte) p1;
                        }
                    }
                }
            }
            // mapGrid is reallocated only when the size changes; otherwise it is overwritten in
            // place.
            if (mapGrid == null || mapGrid.length != totalSize) {
                mapGrid = new byte[totalSize];
            }
            System.arraycopy(gridData, 0, mapGrid, 0, mapGrid.length);
            if (mapGrid.length != mapPixels.length) {
                mapPixels = new int[mapGrid.length];
            }
            houseList.clear();
            // 创建房间坐标信息点列表
            for (int houseId : houseIds) {
                // Each house is seeded with mapWidth - 1 / 0 and mapHeight - 1 / 0 pairs, the same
                // inverted start as the bounds in buildMapColors, so expandHouseBounds can narrow
                // them.
                HouseBean house = new HouseBean(houseId, mapWidth - 1, 0, mapHeight - 1, 0, mapWidth - 1, 0, mapHeight - 1, 0);
                houseList.add(house);
            }
            // Must follow the mapGrid copy and the houseList rebuild, since buildMapColors reads
            // both.
            buildMapColors();
            // Bitmap.createBitmap needs mapPixels to hold at least mapWidth × mapHeight colors.
            mapBitmap = Bitmap.createBitmap(mapPixels, mapWidth, mapHeight, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendLaserPose(String key) {
        TuyaDeviceHandleUtils.getInstance().startLaserPose(key, new TuyaDeviceHandleUtils.IDeviceHandelResult() {

            @Override
            public void onError(String s, String s1) {
                if (loadingCallBack != null) {
                    RobotMapEditCommonSurfaceView.this.loadingCallBack.isShowLoading(false);
                }
            }

            @Override
            public void onSuccess() {
                // In edit mode 6, a successful pose command is followed by turnOffCleaning.
                if (drawMode == 6) {
                    turnOffCleaning();
                }
                LogUtil.d("MainActivity", "app发送指令给服务器成功vvvv");
            }
        });
    }

    /**
     * Decodes at the resource's own density with scaling off, so the bitmap keeps the file's pixel
     * size instead of being scaled to the screen density.
     */
    public final Bitmap loadScaledBitmap(Resources res, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        TypedValue value = new TypedValue();
        res.openRawResource(resId, value);
        options.inTargetDensity = value.density;
        options.inScaled = false; // 防止自动缩放
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Finds the forbidden zone under a touch. Type 7 is the top-left button, 10 the bottom-right
     * button, 12 the zone body and 0 none; the index is -1 when nothing is hit.
     */
    public final TranslateBean hitTestForbidZone(int x, int y) {
        // Starting at size makes the first check the current zone (lastRotation, or the last zone
        // if it is -1), so it wins over zones beneath it. After a miss the scan walks from the
        // last zone down to 0.
        int position = barrierSquares.size();
        while (true) {
            int type = 0;
            if (position >= 0 && barrierSquares.size() > 0) {
                DrawSquareBean drawSquareBean;
                if (barrierSquares.size() == position)
                    drawSquareBean = lastRotation != -1 ? barrierSquares.get(lastRotation) : barrierSquares.get(position - 1);
                else
                    drawSquareBean = barrierSquares.get(position);
                float left = drawSquareBean.getLeft();
                float top = drawSquareBean.getTop();
                float right = drawSquareBean.getRight();
                float buttom = drawSquareBean.getBottom();
                // The hit area reaches 20 map units past each edge so the corner buttons can be
                // touched.
                float startY1 = top - 20;
                float startX1 = left - 20;
                float[] offsetConversionMapValue = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(x, y, mapOffsetX, mapOffsetY, mapScale);
                float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(offsetConversionMapValue[0], offsetConversionMapValue[1], mapWidth2, mapHeight2, mapScale);
                float touchX = inMapRealAxisXY[0];
                float touchY = inMapRealAxisXY[1];
                // 是否落在禁区（含按钮外扩范围）内
                boolean inRangeX = touchX >= startX1 && touchX <= right + 20;
                boolean inRangeY = touchY >= startY1 && touchY <= buttom + 20;
                // The button checks don't depend on inRangeX or inRangeY.
                if (isInTopLeftButton(startX1, startY1, touchX, touchY)) {
                    type = 7;
                } else if (isInBottomRightButton(right + 20, buttom + 20, inMapRealAxisXY[0], inMapRealAxisXY[1])) {
                    type = 10;
                } else {
                    if (!inRangeX || !inRangeY) {
                        position--;
                        continue;
                    }
                    type = 12;
                }
            } else {
                position = -1;
            }
            // A hit on the first check reports lastRotation rather than position.
            return new TranslateBean(type, position == barrierSquares.size() ? lastRotation : position);
        }
    }

    /**
     * Returns the index of the last house with this id, or -1.
     */
    public final int indexOfHouse(int id) {
        int index = -1;
        for (int i = 0; i < houseList.size(); i++) {
            HouseBean houseBean = houseList.get(i);
            if (houseBean.getId() == id) {
                index = i;
            }
        }
        return index;
    }

    /**
     * 获取点击位置所在的房间id
     *
     * @param x 点击x
     * @param y 点击y
     */
    public final int getSelectZoneId(int x, int y) {

        MapAuxiliaryData mapInfo = new MapAuxiliaryData(x, y, mapOffsetX, mapOffsetY, mapScale, mapWidth, mapHeight, centerX, centerY, offsetX, offsetY);
        int pixelIndex2 = SelectZoneHelper.getInstance().getSelectZonePixelIndexNew(mapInfo);
        // Returns 0 when the touch is off the map, the grid isn't loaded, the cell isn't free
        // space, or its region id is 32 or more. Otherwise it returns the raw region id, which is
        // -1 for cells without data.
        int cid = 0;
        if (pixelIndex2 != -1 && mapGrid.length >= mapWidth * mapHeight && dotIds != null && dotIds.length == mapWidth * mapHeight) {
            if (mapGrid[pixelIndex2] == 0) {
                cid = dotIds[pixelIndex2];
                if (cid >= 32) {
                    return 0;
                }
            }
        }
        return cid;
    }

    /**
     * Moves a point toward (centerX, centerY) so its distance becomes distance / mapScale. E.g.
     * centerX 300, x 100, mapScale 2: 100 + 200 × 1/2 = 200, now 100 from center. A point on the
     * center stays put; mapScale must not be 0.
     */
    public final float[] adjustForScale(float newX, float newY) {
        if (newX < centerX) {
            newX += (centerX - newX) * (mapScale - 1) / mapScale;
        } else if (newX > centerX) {
            newX -= (newX - centerX) * (mapScale - 1) / mapScale;
        }
        if (newY < centerY) {
            newY += (centerY - newY) * (mapScale - 1) / mapScale;
        } else if (newY > centerY) {
            newY -= (newY - centerY) * (mapScale - 1) / mapScale;
        }
        return new float[]{newX, newY};
    }

    public void addDefaultForbidZone() {
        // Runs only in mode 2 with no zone yet, adding a 10 × 10 square centered on the converted
        // (mapWidth2, mapHeight2) point.
        if (barrierSquares.size() == 0 && drawMode == 2){
            float[] offsetConversionMapValue = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(mapWidth2, mapHeight2, mapOffsetX, mapOffsetY, mapScale);
            float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(offsetConversionMapValue[0], offsetConversionMapValue[1], mapWidth2, mapHeight2, mapScale);
            DrawSquareBean drawSquareBean = new DrawSquareBean(inMapRealAxisXY[0]-5,inMapRealAxisXY[1]-5,inMapRealAxisXY[0]+5,inMapRealAxisXY[1]+5);
            barrierSquares.add(drawSquareBean);
            if (barrierSquares.size() > 0){
                // Marks the new zone as current so hitTestForbidZone checks it first.
                lastRotation = barrierSquares.size() - 1;
            }
            drawPath();
        }
    }

    public void addForbidData(float x1, float y1, float x2, float y2) {
        if (barrierSquares != null) {
            barrierSquares.add(new DrawSquareBean(x1, y1, x2, y2));
        }
    }

    public void addForbidZone() {
        // At most 8 forbidden zones.
        if (barrierSquares.size() < 8 && drawMode == 2){
            float[] offsetConversionMapValue = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(mapWidth2, mapHeight2, mapOffsetX, mapOffsetY, mapScale);
            float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(offsetConversionMapValue[0], offsetConversionMapValue[1], mapWidth2, mapHeight2, mapScale);
            DrawSquareBean drawSquareBean = new DrawSquareBean(inMapRealAxisXY[0]-5,inMapRealAxisXY[1]-5,inMapRealAxisXY[0]+5,inMapRealAxisXY[1]+5);
            barrierSquares.add(drawSquareBean);
            if (barrierSquares.size() > 0){
                lastRotation = barrierSquares.size() - 1;
            }
            drawPath();
        }
    }

    public void addPlanData(float x1, float y1, float x2, float y2) {
        if (lineSquares != null) {
            lineSquares.add(new DrawSquareBean(x1, y1, x2, y2));
        }
    }

    /**
     * Screen y grows downward while robot y grows upward, hence the flipped subtraction. E.g.
     * baseY 300, offsetY 0, appY 280 gives 20 before the ×10 conversion.
     */
    public int[] appLocationToRobot(float appX, float appY) {
        int[] coordinates = new int[2];

        // 反向计算x轴
        float adjustedX = appX - (baseX + offsetX);

        // 反向计算y轴
        float adjustedY = (baseY + offsetY) - appY;
        // 转换为扫地机坐标单位（乘以10）
        coordinates[0] = UIUtils.getFloatToInt(adjustedX * 10);
        coordinates[1] = UIUtils.getFloatToInt(adjustedY * 10);

        return coordinates;
    }

    /**
     * Shifts a rect into base-offset coordinates with y flipped. E.g. base (300, 300), offset 0,
     * (10, 20)-(30, 40) gives [310, 280, 330, 260]. The half-height is -10, so index 1 holds the
     * larger y.
     */
    public final float[] toMapRect(float x1, float y1, float x2, float y2) {
        // x1,y1应始终是左上角坐标，x2,y2始终是右下角坐标
        //左上
        float leftTopX = x1 + (baseX + offsetX);
        float leftTopY = (baseY + offsetY) - y1;
        //右下
        float rightBottomX = x2 + (baseX + offsetX);
        float rightBottomY = (baseY + offsetY) - y2;

        //中心点
        float newLeftTopX = leftTopX + (rightBottomX - leftTopX) / 2;
        float newLeftTopY = leftTopY + (rightBottomY - leftTopY) / 2;
        //半宽、半高
        float newRightBottomX = (rightBottomX - leftTopX) / 2;
        float newRightBottomY = (rightBottomY - leftTopY) / 2;
        //重新计算左上、右下坐标
        float[] coordinates = new float[4];
        coordinates[0] = newLeftTopX - newRightBottomX;
        coordinates[1] = newLeftTopY - newRightBottomY;
        coordinates[2] = newLeftTopX + newRightBottomX;
        coordinates[3] = newLeftTopY + newRightBottomY;
        return coordinates;
    }

    public String byteToHex(byte[] bin) {
        String s = "";
        String tmp = "";
        for (int n = 0; n < bin.length; n++) {
            // Masking with 0xFF keeps a negative byte to two digits, e.g. (byte) 0xFF gives "ff",
            // not "ffffffff"; {0x0A, 0xFF} becomes "0aff".
            tmp = (Integer.toHexString(bin[n] & 0XFF));
            if (tmp.length() == 1) {
                s += "0" + tmp;
            } else {
                s += tmp;
            }
        }
        return s.trim();
    }

    /**
     * Maps up to 188 wide keep the default 3.2, which also avoids dividing by zero. Wider maps fit
     * the screen width less 20dp, rounded to 3 decimals, and a result of 1.5 or more is reduced by
     * 1. E.g. 1040 / 400 = 2.6 gives 1.6, while 1040 / 800 = 1.3 stays.
     */
    public final float calcWidthScale(int width) {
        int screenWidth = ScreenUtils.getScreenWidth(context) - UIUtils.dp2Px(20);
        if (width > 188) {
            float scale = UIUtils.getFloatDecimal(screenWidth * 1.0F / width, 3);
            return scale >= 1.5 ? scale - 1.0F : scale;
        }
        return 3.2F;
    }

    public void clearForbidData() {
        if (barrierSquares != null && barrierSquares.size() != 0) {
            barrierSquares.clear();
        }
    }

    public void clearPathData() {
        if (matrix != null) {
            matrix.reset();
        } else {
            matrix = new Matrix();
        }
    }

    public void clearPlanData() {
        if (lineSquares != null && lineSquares.size() != 0) {
            lineSquares.clear();
        }
    }

    public void clearZoneCustomData() {
        // -1 marks no selected zone or room; buildMapColors skips the clickId lookup for it.
        customZoneIndex = -1;
        clickId = -1;
        customZones.clear();
    }

    /**
     * Same rule as calcWidthScale, with 56dp taken off the screen height.
     */
    public final float calcHeightScale(int height) {
        int screenHeight = ScreenUtils.getScreenHeight(context) - UIUtils.dp2Px(56);
        if (height > 188) {
            float scale = UIUtils.getFloatDecimal(screenHeight * 1.0F / height, 3);
            return scale >= 1.5 ? scale - 1.0F : scale;
        }
        return 3.2F;
    }

    public void dealLaserMapData(byte[] reportData) {
        this.laserMapData = reportData;
        // A null report skips parsing but still notifies the load callback.
        if (this.laserMapData != null) {
            loadMapData();
        } else {
            notifyMapLoadedCallback();
        }
    }

    public void dealLaserPathData(byte[] laserPathResp) {
        this.laserPathData = laserPathResp;
        // -1 is the initial value of baseX and baseY; until both are set, the path isn't saved and
        // only isZoomed is raised.
        if (baseX != -1 && baseY != -1) {
            saveMapData();
        } else {
            isZoomed = true;
        }
    }
}
