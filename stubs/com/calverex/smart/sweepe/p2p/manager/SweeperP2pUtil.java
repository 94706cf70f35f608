// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sweepe.p2p.manager;

import android.text.TextUtils;

import com.calverex.smart.sweepe.p2p.bean.SweeperP2PBean;

import java.io.File;

/** Names the robot's map files and turns one into the bean the app reads. */
final class SweeperP2pUtil {
    static final String ALBUM_NAME = "ipc_sweeper_robot";
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private SweeperP2pUtil() { }

    /** map 0, cleanPath 1, navPath 3, anything else -1. */
    static int fileType(String name) {
        if (name.startsWith("cleanPath")) return 1;
        if (name.startsWith("map")) return 0;
        if (name.startsWith("navPath")) return 3;
        return -1;
    }

    /** Reads the file as hex text and deletes it; null without a device id or on a read error. */
    static SweeperP2PBean fileToByte(String devId, int type, File file) {
        if (file == null) return null;
        if (TextUtils.isEmpty(devId)) {
            file.delete();
            return null;
        }
        byte[] bytes = FileUtil.readFile(file);
        if (bytes == null) return null;
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
        SweeperP2PBean bean = new SweeperP2PBean();
        bean.setData(sb.toString());
        bean.setType(type);
        bean.setDevId(devId);
        file.delete();
        return bean;
    }
}
