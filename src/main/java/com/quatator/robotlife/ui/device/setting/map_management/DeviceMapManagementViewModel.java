/*
 * Loads a device's saved map history through the sweeper kit SDK and turns downloaded map bytes
 * into grids for the map management screen, reporting through LiveData fields. initCloudConfig
 * refreshes the cloud config and, only on success, calls getLaserMapData, which posts the history
 * list and sets visibleView. initLaserData downloads one entry's bytes, and buildMapInfo posts
 * them as a MapInfoBean. getOutputMapHouseData decompresses and unpacks the payload into one byte
 * per cell, and getMapMainMaxXY with the two coordinate helpers finds a padded box around cells
 * valued 0 or 1. The loading methods share sweeperKit, created on first use.
 */
package com.quatator.robotlife.ui.device.setting.map_management;

import androidx.lifecycle.MutableLiveData;

import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.calverex.smart.android.sweeper.IThingCloudConfigCallback;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.quatator.library.base.BaseViewModel;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.Lz4Util;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.bean.MapHouseBean;
import com.quatator.robotlife.bean.MapInfoBean;
import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.mapprocessor.MapBeautify;
import com.quatator.robotlife.uitils.ByteDataUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DeviceMapManagementViewModel extends BaseViewModel {

    /**
     * Created by whichever loading method runs first, then reused by the others.
     */
    public IThingSweeperKit sweeperKit;
    public int reservedIntB;//保留
    public int reservedIntC;//保留
    public int reservedIntD;//保留
    public int reservedIntE;//保留
    /**
     * Size of the last non-empty history list; an empty or failed load keeps the previous value.
     */
    public int mapDataCount;
    public MutableLiveData<List<String>> clearData = new MutableLiveData<>();
    /**
     * Set true only after a non-empty history arrives; set false on an empty history and on any
     * failed config update, load, download or decode.
     */
    public MutableLiveData<Boolean> visibleView = new MutableLiveData<>();
    public MutableLiveData<Boolean> mapBin = new MutableLiveData<>();
    public MutableLiveData<MapInfoBean> MapInfoBeanLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SweeperHistoryBean>> SweeperHistoryBeanLiveData = new MutableLiveData<>();

    public void getLaserMapData(String deviceId) {
        if (sweeperKit == null) {
            sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        }

        sweeperKit.getSweeperMultiMapHistoryData(deviceId, 50, 0, new IThingResultCallback<SweeperHistory>() {
            @Override
            public void onSuccess(SweeperHistory sweeperHistory) {
                // An empty list is handled like a failure: the view is hidden, and neither the
                // posted list nor mapDataCount changes.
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

    public void initCloudConfig(String deviceId) {
        if (sweeperKit == null) {
            sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        }
        // History is fetched only after the cloud config update succeeds; on error the view is
        // hidden and the code and message are sent through UIUtils.uploadDeviceInfo.
        sweeperKit.updateCloudConfig(deviceId, new IThingCloudConfigCallback() {
            @Override
            public void onConfigError(String errorCode, String errorMessage) {
                visibleView.setValue(false);
                UIUtils.uploadDeviceInfo("10007",
                        "MapManagement updateCloudConfig errorCode = " + errorCode + "; errorMessage = " + errorMessage);
            }

            @Override
            public void onConfigSuccess(String result) {
                getLaserMapData(deviceId);
            }
        });
    }

    public int getMapDataCount() {
        return mapDataCount;
    }


    /**
     * Width is read big-endian from bytes 4–5 and height from bytes 6–7, masked with 0xff because
     * Byte is signed, so 0x01 and 0x90 give 256 + 144 = 400. Lists shorter than 8 bytes yield {0,
     * 0}.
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
        if (sweeperKit == null) {
            sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        }
        // Keeps the text after the first comma, so "a,b" becomes "b"; with no comma indexOf
        // returns -1 and the whole value is used.
        String file = bean.getFile().substring(bean.getFile().indexOf(",") + 1, bean.getFile().length());
        PrefixedLogger.log("file:", file, "MainActivityA");
        // An exception thrown while starting the download is swallowed and leaves visibleView
        // unchanged; only the listener's onFailure hides the view.
        try {
            sweeperKit.getSweeperByteData(bean.getBucket(), file, new IThingByteDataListener() {
                @Override
                public void onSweeperByteData(byte[] bytes) {
                    buildMapInfo(bean, bytes);
                }

                @Override
                public void onFailure(int code, String error) {
                    visibleView.setValue(false);
                    LogUtil.d("MainActivityA", "onFailure:" + error);
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * 组装地图信息数据对象
     */
    private void buildMapInfo(SweeperHistoryBean bean, byte[] bytes) {
        // bytes must hold at least 24 entries. The payload length is built from bytes 22 and 23,
        // passed through checkMapByteData with the total size, and then 24 is added, so ix marks
        // the end of header plus payload.
        int ix = ByteDataUtils.byte2ToInt(new byte[]{bytes[23], bytes[22]});

        ix = ByteDataUtils.checkMapByteData(bytes.length, ix) + 24;

        // bytes1 covers header and payload, and copyOfRange zero-fills it if ix runs past the
        // array. bytes2 holds whatever trails the payload and stays empty when nothing does.
        byte[] bytes1 = Arrays.copyOfRange(bytes, 0, ix);
        byte[] bytes2 = new byte[0];
        if (bytes.length > ix) {
            bytes2 = Arrays.copyOfRange(bytes, ix, bytes.length);
        }
        ArrayList<Byte> bytesList = new ArrayList<>();
        for (byte aByte : bytes) {
            bytesList.add(aByte);
        }
        MapInfoBean info = new MapInfoBean(bean.getId(), bean.getTime(), bytesList, bytes1, bytes2);
        MapInfoBeanLiveData.setValue(info);
    }

    /**
     * 获取地图最近的数据 上下左右取值
     */
    public int[] getMapMainMaxXY(List<Byte> midHouseData, int width, int high) {
        // The result order is {xMin, xMax, yMin, yMax}. With null data or fewer than width*high
        // cells, the full extent is returned without padding.
        int[] xy = new int[4];
        xy[0] = 0;
        xy[1] = width - 1;
        xy[2] = 0;
        xy[3] = high - 1;
        if (midHouseData == null || midHouseData.size() < width * high) return xy;

        List<Integer> x = new ArrayList<>();
        List<Integer> y = new ArrayList<>();

        // Row-major scan, so cell (j, i) sits at i*width + j. Only cells valued 0 or 1 set the
        // bounds, and x and y grow together, so their sizes always match.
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
        // One match counts as none. The fallback range is 0..600, cut to the width or height.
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

        // Each bound is padded outward but kept within 0..size-1. For example, with width 100 and
        // hits spanning x 20..70, the box becomes 12..78.
        xy[0] = shrinkMinCoordinate(xMin);
        xy[1] = expandMaxCoordinate(xMax, width);
        xy[2] = shrinkMinCoordinate(yMin);
        xy[3] = expandMaxCoordinate(yMax, high);

        return xy;
    }

    /**
     * Values above 8, 6, 5, 3 or 2 drop by that threshold, and any other positive value drops by
     * 1. A non-negative input therefore never goes below 0: 20 gives 12, 8 gives 2, 5 gives 2, 1
     * gives 0, and 0 stays 0.
     */
    public final int shrinkMinCoordinate(int min) {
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
     * Pads by the same steps as shrinkMinCoordinate, measured against the room left up to maxValue
     * - 1 (chaX), so a bound at or below maxValue - 1 never passes it. With maxValue 100, 70 gives
     * 78, 95 gives 98 and 99 stays 99.
     */
    public final int expandMaxCoordinate(int max, int maxValue) {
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
     * mapData must hold at least 24 bytes, because bytes up to 23 are read before the try. Byte 0
     * is the map type and bytes 4–7 give the size as in getWidthHeight. The compressed payload
     * starts at offset 24, and its length comes from bytes 22–23 through checkMapByteData.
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
        byte[] bytes = {mapData.get(23), mapData.get(22)};
        int mapLength = ByteDataUtils.checkMapByteData(mapData.size(), ByteDataUtils.byte2ToInt(bytes));

        int mapCount = mapDataWidth * mapDataHeight;
        try {
            // With nothing after the 24-byte header, both lists come back empty.
            if (mapData.size() > 24) {
                byte[] midHouseByte = new byte[mapLength];
                for (int i = 0; i < midHouseByte.length; i++) {
                    midHouseByte[i] = mapData.get(i + 24);
                }
                int uncompressedSizeHint = 500000;
                //解压
                byte[] uncompressedData = Lz4Util.safeDecompressorByte(midHouseByte, uncompressedSizeHint);

                // MapBeautify rewrites the decompressed grid from the type and dimensions before
                // any cell is unpacked.
                uncompressedData = MapBeautify.mapBeautify(uncompressedData, mapType, mapDataHeight, mapDataWidth, "", "");

                byte[] map = new byte[mapCount];

                // Divisional types store one cell per byte: the low 2 bits are the cell value and
                // the upper 6 bits go to mapFloorData, so 0x2D gives cell 1 and floor 11. Cells
                // past the decompressed length stay 0 and add no floor entry, so mapFloorData can
                // be shorter than data.
                if (LaserSweeperMapProtocolHelper.isDivisional(mapType)) {
                    for (int i = 0; i < map.length; i++) {
                        if (i < uncompressedData.length) {
                            map[i] = (byte) (uncompressedData[i] & 0x3);
                            mapFloorData.add((uncompressedData[i] & 0xfc) >> 2);
                        }
                    }
                } else {
                    // Other types pack four 2-bit cells per byte, high bits first, so 0xB4 unpacks
                    // to 2, 3, 1, 0. realSize rounds up, so 10 cells need 3 bytes.
                    int realSize = (map.length + 3) / 4;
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
                            // The last byte is unpacked only up to the cell count.
                            int[] ks = {k1, k2, k3, k4};
                            for (int n = 0; n < 4 && i * 4 + n < map.length; n++) {
                                map[i * 4 + n] = (byte) ks[n];
                            }
                        }
                    }
                }
                //地图数据
                for (int i = 0; i < mapCount; i++) {
                    data.add(map[i]);
                }
            }
        } catch (Exception e) {
            // A decode failure hides the view. data stays empty because cells are copied into it
            // only after decoding, but mapFloorData may keep entries added before the failure.
            visibleView.setValue(false);
            e.printStackTrace();
        }
        return new MapHouseBean(data, mapFloorData);
    }
}
