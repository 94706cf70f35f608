// Stand-in for the device cloud SDK's file transfer over a robot's P2P link (no robot here): the
// robot's album holds the live data that its side sends to the cloud stand-in (KeptSweeper).
package com.calverex.smart.p2pfiletrans;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.optimus.sdk.KeptSweeper;
import com.calverex.smart.p2pfiletrans.api.ThingP2pFileTransInterface;
import com.calverex.smart.p2pfiletrans.callback.ThingP2pFileTransListener;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * A transfer for one device: its album lists the robot's live data as files "map.stream",
 * "cleanPath.stream" and "navPath.stream" (kinds 0, 1, 3); a query answers the album and, until
 * the transfers are cancelled or the transfer is destroyed, each new file that the robot sends is
 * announced the same way; a download writes the named files into the given folder.
 */
public final class ThingP2pFileTransManager {
    private static final String[] NAMES = {"map.stream", "cleanPath.stream", null, "navPath.stream"};

    private ThingP2pFileTransManager() { }

    public static ThingP2pFileTransInterface getP2pFileTransfer() {
        return new ThingP2pFileTransInterface() {
            private String devId;
            private ThingP2pFileTransListener listener;
            private final BiConsumer<String, Integer> watcher = (id, kind) -> {
                if (id.equals(devId) && kind < NAMES.length && NAMES[kind] != null) {
                    announce(Collections.singletonList(NAMES[kind]));
                }
            };

            private void announce(List<String> names) {
                JSONObject album = new JSONObject();
                album.put("count", names.size());
                album.put("items", names.stream().map(n -> Collections.singletonMap("filename", n)).toArray());
                String json = album.toJSONString();
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener != null) listener.onP2pResponse(0, 0, json);
                });
            }

            @Override public void createP2pFileTransfer(String devId, ThingP2pFileTransListener l) {
                this.devId = devId;
                listener = l;
            }

            @Override public void setSessionId(int sessionId) { }

            @Override public int queryAlbumFile(String album) {
                KeptSweeper.INSTANCE.watch(watcher, true);
                List<String> names = new ArrayList<>();
                for (Integer kind : KeptSweeper.INSTANCE.live(devId).keySet()) {
                    if (kind < NAMES.length && NAMES[kind] != null) names.add(NAMES[kind]);
                }
                announce(names);
                return 0;
            }

            @Override public int startDownloadFiles(String album, String dir, String filesJson) {
                Map<Integer, byte[]> live = KeptSweeper.INSTANCE.live(devId);
                List<String> files = JSON.parseObject(filesJson).getJSONArray("files").toJavaList(String.class);
                for (int i = 0; i < files.size(); i++) {
                    String name = files.get(i);
                    int index = i;
                    int kind = Arrays.asList(NAMES).indexOf(name);
                    byte[] data = live.get(kind);
                    int error = -1;
                    try {
                        if (data != null) {
                            Files.write(new File(dir, name).toPath(), data);
                            error = 0;
                        }
                    } catch (IOException e) {
                        error = -2;
                    }
                    int result = error;
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (listener != null) listener.onFileFinished(0, name, index, result);
                    });
                }
                return 0;
            }

            @Override public int cancelUpDownloadFile() {
                KeptSweeper.INSTANCE.watch(watcher, false);
                return 0;
            }

            @Override public void destroyP2pFileTransfer() {
                KeptSweeper.INSTANCE.watch(watcher, false);
                listener = null;
            }
        };
    }
}
