/*
 * Wraps a SweeperFileInfo and parses its extend data JSON for extendId and version with the shared
 * DeviceController readers; fromRawList converts a list one item at a time.
 */
package com.dorsarel.datapoint;

import com.dorsarel.json.GsonHolder;
import com.dorsarel.module.ExtrasReader;
import com.dorsarel.model2.SweeperFileInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExtendInfo implements ExtrasReader {

    public SweeperFileInfo raw;

    public int extendId;
    public String version;

    public ExtendInfo(SweeperFileInfo raw) {
        this.raw = raw;


        // A parse error is only printed, leaving extendId 0 and version null; a null JSON string
        // gives a null map, which reads as -1 and "".
        try {
            Map<String, Object> extendData = GsonHolder.GSON.fromJson(raw.getExtendData(), Map.class);
            extendId = DeviceController.getInstance().getInt(extendData, "extendId");
            version = DeviceController.getInstance().getStringValue(extendData, "version");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<ExtendInfo> fromRawList(List<SweeperFileInfo> rawList) {
        // A null list gives null, not an empty list.
        if (null == rawList) {
            return null;
        } else {
            List<ExtendInfo> list = new ArrayList<>();
            for (SweeperFileInfo ext : rawList) {
                ExtendInfo ei = new ExtendInfo(ext);
                list.add(ei);
            }
            return list;
        }
    }
}
