/*
 * Mirrors DeviceMapManagementViewModel's flow: getLaserMapData posts the saved map history and
 * sets visibleView, initLaserData downloads one entry, and buildMapInfo posts a MapInfoBean that
 * also carries a map id parsed from the entry's extend string and its file name. Unlike that
 * class, it looks up a sweeper kit instance on each call and has no cloud config step. It also
 * reads the payload length straight from the header, does no MapBeautify pass, and decodes one
 * cell per byte only for map type 1. getMapMainMaxXY finds a padded box, and the two
 * getCutMapDataXY overloads crop grids to it.
 */
package com.quatator.robotlife.ui.device.setting.map_management;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.quatator.library.base.BaseViewModel;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.Lz4Util;
import com.quatator.robotlife.bean.MapHouseBean;
import com.quatator.robotlife.bean.MapInfoBean;
import com.quatator.robotlife.PrefixedLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DeviceT1MapManagementViewModel extends BaseViewModel {

    public int reservedIntB;//保留
    public int reservedIntC;//保留
    public int reservedIntD;//保留
    public int reservedIntE;//保留
    public int mapDataCount;
    public MutableLiveData<List<String>> clearData = new MutableLiveData<>();
    public MutableLiveData<Boolean> visibleView = new MutableLiveData<>();
    public MutableLiveData<Boolean> mapBin = new MutableLiveData<>();
    public MutableLiveData<MapInfoBean> MapInfoBeanLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SweeperHistoryBean>> SweeperHistoryBeanLiveData = new MutableLiveData<>();

    public void getLaserMapData(String deviceId) {
        LogUtil.d("MainActivityK","mDeviceModel1:"+ "HHHHHCCC");
        // A fresh SDK instance is looked up on every call; nothing is cached in a field.
        IThingSweeperKit sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        sweeperKit.getSweeperMultiMapHistoryData(deviceId, 50, 0, new IThingResultCallback<SweeperHistory>() {
            @Override
            public void onSuccess(SweeperHistory sweeperHistory) {
                LogUtil.d("MainActivityK","getLaserMapData:"+new Gson().toJson(sweeperHistory));
                // An empty list hides the view and leaves both the posted list and mapDataCount
                // untouched.
                if (sweeperHistory != null && sweeperHistory.getDatas().size() > 0) {
                    mapDataCount = sweeperHistory.getDatas().size();
                    List<SweeperHistoryBean> datas = sweeperHistory.getDatas();
                    SweeperHistoryBeanLiveData.setValue(datas);
                    visibleView.setValue(true);
                } else {
                    visibleView.setValue(false);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                PrefixedLogger.log("getLaserMapData", errorMessage, "MainActivity");
                visibleView.setValue(false);
            }
        });
    }

    public int getMapDataCount() {
        return mapDataCount;
    }


    /**
     * Big-endian width at bytes 4–5 and height at bytes 6–7, masked because Byte is signed; fewer
     * than 8 bytes yields {0, 0}.
     */
    public int[] getWidthHeight(List<Byte> mapData) {
        int[] data = new int[2];
        if (mapData.size() >= 8) {
            int mapDataWidth = mapData.get(5) & 0xff;
            mapDataWidth = mapDataWidth + ((mapData.get(4) << 8) & 0xff00);
            int mapDataHeight = mapData.get(7) & 0xff;
            mapDataHeight = mapDataHeight + ((mapData.get(6) << 8) & 0xff00);
            data[0] = mapDataWidth;
            data[1] = mapDataHeight;
        }
        return data;
    }

    public void initLaserData(SweeperHistoryBean bean) {
        // A failed download and any exception thrown while starting it, including from the file
        // substring, both hide the view. file keeps the text after the first comma.
        try {
            IThingSweeperKit sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
            String file = bean.getFile().substring(bean.getFile().indexOf(",") + 1, bean.getFile().length());
            LogUtil.d("MainActivityA", "file:" + file);
            sweeperKit.getSweeperByteData(bean.getBucket(), file, new IThingByteDataListener() {
                @Override
                public void onSweeperByteData(byte[] bytes) {
                    buildMapInfo(bean, bytes);
                }

                @Override
                public void onFailure(int code, String error) {
                    visibleView.setValue(false);
                }
            });
        }catch (Exception e){
            visibleView.setValue(false);
        }
    }

    /**
     * 组装地图信息数据对象
     */
    private void buildMapInfo(SweeperHistoryBean bean, byte[] bytes) {

            // extend must contain a '.' or substring throws; id is only logged. mapId is the third
            // '_'-separated part when there are more than three parts, so "a_b_42_c.bin" gives 42;
            // otherwise it stays 0.
            String extend = bean.getExtend();
            String id = extend.substring(0, extend.indexOf("."));
            String[] parts = extend.split("_");
            LogUtil.d("MainActivityK", extend);
            LogUtil.d("MainActivityK", id);
            long mapId = 0;
            if (parts.length > 3) {
                mapId = Long.parseLong(parts[2]);
            }

            // The end of header plus payload is bytes 22–23 big-endian plus 24, so 0x01 and 0x00
            // give 280. When that passes the array's end, nothing is posted and visibleView is
            // left as it was.
            int ix = (bytes[22] << 8 & 0xff00) + (bytes[23] & 0xff);

            ix = ix + 24;
            if (ix > bytes.length) return;
            // bytes1 is header and payload; bytes2 is whatever follows and may be empty.
            byte[] bytes1 = Arrays.copyOfRange(bytes, 0, ix);
            byte[] bytes2 = new byte[bytes.length - ix];
            System.arraycopy(bytes, ix, bytes2, 0, bytes2.length);
            ArrayList<Byte> bytesList = new ArrayList<>();
            for (byte aByte : bytes) {
                bytesList.add(aByte);
            }
            // MapInfoBean also gets the file name, stripped the same way initLaserData strips it.
            String file = bean.getFile().substring(bean.getFile().indexOf(",") + 1, bean.getFile().length());
            MapInfoBean info = new MapInfoBean(mapId, bean.getTime(), bytesList, bytes1, bytes2, file);
            MapInfoBeanLiveData.setValue(info);
    }

    /**
     * 获取地图最近的数据 上下左右取值
     */
    public int[] getMapMainMaxXY(List<Byte> midHouseData, int width, int high) {
        // Returns {xMin, xMax, yMin, yMax} around cells valued 0 or 1, padded outward. With
        // missing or short data it returns the full unpadded extent; a single hit falls back to
        // 0..600, cut to the width or height.
        int[] xy = new int[4];
        xy[0] = 0;
        xy[1] = width - 1;
        xy[2] = 0;
        xy[3] = high - 1;
        if (midHouseData == null || midHouseData.size() < width * high) return xy;

        List<Integer> x = new ArrayList<>();
        List<Integer> y = new ArrayList<>();

        for (int i = 0; i < high; i++) {
            for (int j = 0; j < width; j++) {
                byte aByte = midHouseData.get(i * width + j);
                if (aByte == 0 || aByte == 1) {
                    x.add(j);
                    y.add(i);
                }
            }
        }
        int xMin;
        int xMax;
        if (x.size() > 1) {
            xMin = Collections.min(x);
            xMax = Collections.max(x);
        } else {
            xMin = 0;
            xMax = Math.min(600, width - 1);
        }
        int yMin;
        int yMax;
        if (y.size() > 1) {
            yMin = Collections.min(y);
            yMax = Collections.max(y);
        } else {
            yMin = 0;
            yMax = Math.min(600, high - 1);

        }

        xy[0] = shrinkMinCoordinate(xMin);
        xy[1] = expandMaxCoordinate(xMax, width);
        xy[2] = shrinkMinCoordinate(yMin);
        xy[3] = expandMaxCoordinate(yMax, high);

        return xy;
    }

    /**
     * Subtracts 8, 6, 5, 3 or 2 when the value exceeds that threshold, otherwise 1 from any
     * positive value, so 20 gives 12, 8 gives 2, 1 gives 0, and a non-negative input never drops
     * below 0.
     */
    private int shrinkMinCoordinate(int min) {
        if (min > 8) {
            return min - 8;
        } else if (min > 6) {
            return min - 6;
        } else if (min > 5) {
            return min - 5;
        } else if (min > 3) {
            return min - 3;
        } else if (min > 2) {
            return min - 2;
        } else if (min > 0) {
            return min - 1;
        }
        return min;
    }

    /**
     * Pads toward maxValue - 1 without passing it: with maxValue 100, 70 gives 78, 95 gives 98 and
     * 99 stays 99.
     */
    private int expandMaxCoordinate(int max, int maxValue) {
        int chaX = (maxValue - 1) - max;
        if (chaX > 8) {
            return max + 8;
        } else if (chaX > 6) {
            return max + 6;
        } else if (chaX > 5) {
            return max + 5;
        } else if (chaX > 3) {
            return max + 3;
        } else if (chaX > 2) {
            return max + 2;
        } else if (chaX > 0) {
            return max + 1;
        }
        return max;
    }

    /**
     * mapData needs at least 24 bytes, read before the try. The payload length is bytes 22–23
     * big-endian, used as is. If it exceeds the bytes after offset 24, the copy throws, the view
     * is hidden and both lists come back empty.
     */
    public MapHouseBean getOutputMapHouseData(List<Byte> mapData) {
        ArrayList<Byte> data = new ArrayList<>();
        ArrayList<Integer> mapFloorData = new ArrayList<>();

        byte mapType = mapData.get(0);
        //计算地图的长 和 宽
        int mapDataWidth = mapData.get(5) & 0xff;
        mapDataWidth = mapDataWidth + ((mapData.get(4) << 8) & 0xff00);
        int mapDataHeight = mapData.get(7) & 0xff;
        mapDataHeight = mapDataHeight + ((mapData.get(6) << 8) & 0xff00);
        int mapLenL = mapData.get(23) & 0xff;
        int mapLenX = mapData.get(22) & 0xff;
        mapLenX = mapLenX << 8 & 0xff00;
        mapLenX = mapLenX + mapLenL;

        int mapCount = mapDataWidth * mapDataHeight;
        try {
            if (mapData.size() > 24) {
                byte[] midHouseByte = new byte[mapLenX];
                for (int i = 0; i < midHouseByte.length; i++) {
                    midHouseByte[i] = mapData.get(i + 24);
                }
                int uncompressedSizeHint = 500000;
                //解压
                byte[] uncompressedData = Lz4Util.safeDecompressorByte(midHouseByte, uncompressedSizeHint);

                byte[] map = new byte[mapCount];

                // Only type 1 stores one cell per byte, with the low 2 bits as the cell and the
                // upper 6 bits as the floor value. Cells past the decompressed length stay 0 and
                // get no floor entry.
                if (mapType == (byte) 1) {
                    for (int i = 0; i < map.length; i++) {
                        if (i < uncompressedData.length) {
                            map[i] = (byte) (uncompressedData[i] & 0x3);
                            mapFloorData.add((uncompressedData[i] & 0xfc) >> 2);
                        }
                    }
                } else {
                    // Four 2-bit cells per byte, high bits first. realSize rounds up, and from the
                    // last byte only the cells that remain are unpacked.
                    int realSize = (map.length + 3) / 4;
                    // For example, 0xB4 unpacks to 2, 3, 1, 0, and 10 cells use 3 bytes, the last
                    // yielding only 2 cells.
                    for (int i = 0; i < realSize; i++) {
                        byte b = uncompressedData[i];
                        int k1 = (b & 0xC0) >> 6;
                        int k2 = (b & 0x30) >> 4;
                        int k3 = (b & 0xC) >> 2;
                        int k4 = b & 0x3;
                        if (i != realSize - 1) {
                            map[i * 4] = (byte) k1;
                            map[i * 4 + 1] = (byte) k2;
                            map[i * 4 + 2] = (byte) k3;
                            map[i * 4 + 3] = (byte) k4;
                        } else {
                            map[i * 4] = (byte) k1;
                            if (i * 4 + 1 < map.length) map[i * 4 + 1] = (byte) k2;
                            if (i * 4 + 2 < map.length) map[i * 4 + 2] = (byte) k3;
                            if (i * 4 + 3 < map.length) map[i * 4 + 3] = (byte) k4;
                        }
                    }
                }
                //地图数据
                for (int i = 0; i < mapCount; i++) {
                    data.add(map[i]);
                }
            }
        } catch (Exception e) {
            // A failure hides the view; data is filled only after decoding, so it stays empty.
            visibleView.setValue(false);
            e.printStackTrace();
        }
        return new MapHouseBean(data, mapFloorData);
    }

    /**
     * Crops the cells and their floor values to the inclusive box xy, given in getMapMainMaxXY's
     * order, and returns them row by row. width is the full grid's row length used for indexing,
     * and originalFloorData is indexed the same way. For example, xy {12, 78, 5, 60} gives 67
     * columns by 56 rows, or 3752 entries.
     */
    public MapHouseBean getCutMapDataXY(List<Integer> originalFloorData, List<Byte> midHouseData, int[] xy, int width) {
        ArrayList<Byte> dataList = new ArrayList<>();
        ArrayList<Integer> floorDataList = new ArrayList<>();
        if (midHouseData == null || midHouseData.size() < xy[1] * xy[3]) return new MapHouseBean(dataList, floorDataList);

        for (int y = xy[2]; y <= xy[3]; y++) {
            for (int x = xy[0]; x <= xy[1]; x++) {
                dataList.add(midHouseData.get(y * width + x));
                floorDataList.add(originalFloorData.get(y * width + x));
            }
        }
        return new MapHouseBean(dataList, floorDataList);
    }
    /**
     * Same crop without floor values, returning only the cells.
     */
    public List<Byte> getCutMapDataXY(List<Byte> midHouseData, int[] xy, int width) {
        ArrayList<Byte> dataList = new ArrayList<>();
        if (midHouseData == null || midHouseData.size() < xy[1] * xy[3]) return dataList;

        for (int y = xy[2]; y <= xy[3]; y++) {
            for (int x = xy[0]; x <= xy[1]; x++) {
                dataList.add(midHouseData.get(y * width + x));
            }
        }
        return dataList;
    }
}
