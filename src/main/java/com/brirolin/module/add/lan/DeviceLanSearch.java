/*
 * Searches the local network over UDP and collects the serial numbers of devices that answer with
 * state 0, reporting the growing list on the main thread. The constructor sets up the socket on
 * client port 7997 and its receive listener. start opens the socket, sends a search and schedules
 * a timeout, and stop cancels pending posts and closes the socket. The timeout only ends the
 * search when nothing was found; otherwise the search runs until stop is called.
 */
package com.brirolin.module.add.lan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welveto.custom.base.UDPDevice;
import com.tg.appcommon.android.TGLog;
import com.tg.network.socket.TGUDPSocket;
import com.tg.network.socket.UDPLanSocket;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DeviceLanSearch {

    public static final String TAG = "DeviceLanSearch";

    public interface Callback {
        void onRefresh(List<String> snList);
        void onSearchTimeout();
    }

    public Context context;
    public Callback callback;
    /**
     * onRefresh receives this same list, not a copy, so a caller that keeps it sees later
     * additions and the clear() done by start.
     */
    public final List<String> foundSns = new ArrayList<>();
    public final Handler refreshHandler = new Handler(Looper.getMainLooper());
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    public boolean stopped = false;
    public static final int DEFAULT_SEARCH_DURATION_MS = 30000; // 半分钟
    public int searchDurationMs = DEFAULT_SEARCH_DURATION_MS;

    public TGUDPSocket udpSocket;

    /**
     * @description 构造
     * @param context 上下文
     * @param callback 回调
     **/
    public DeviceLanSearch(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        udpSocket = new UDPLanSocket(context);
        udpSocket.setClientPort(7997);
        udpSocket.setOnReceiveUDPSocketLister((UDPDevice device) -> {
            // Packets that arrive after stop are dropped by this flag.
            if (stopped) {
                TGLog.i(TAG, "[onReceive] already stop , ignore.");
                return;
            }
            TGLog.i(TAG, "[onReceive] device = " + device);
            if (!foundSns.contains(device.sn)) {
                // add to list
                if (device.state == 0) {
                    foundSns.add(device.sn);
                    refreshHandler.post(() -> {
                        callback.onRefresh(foundSns);
                    });
                }
            }
        });
    }

    /**
     * @description 创建对象
     * @param context 上下文
     * @param callback 回调
     **/
    @Deprecated
    public static DeviceLanSearch create(Context context, Callback callback) {
        return new DeviceLanSearch(context, callback);
    }

    /**
     * 设置搜索总超时时长
     * @param durationMs 总超时时长，单位：毫秒，传0或负数为默认时长
     **/
    @Deprecated
    public void setSearchDuration(int durationMs) {
        // For example, setSearchDuration(0) or setSearchDuration(-5) gives 30000 ms. It only
        // affects searches started afterwards.
        searchDurationMs = durationMs > 0 ? durationMs : DEFAULT_SEARCH_DURATION_MS;
    }

    /**
     * 开始搜索
     **/
    @Deprecated
    public void start() {
        TGLog.i(TAG, "start: ");
        stopped = false;
        foundSns.clear();
        udpSocket.startUDPSocket();
        udpSocket.startSearchDevice();
        timeoutHandler.postDelayed(() -> {
            TGLog.i(TAG, "timeout ! size = " + foundSns.size());
            // If at least one device was found, the timeout does nothing and the socket stays open
            // until stop.
            if (foundSns.size() < 1) {
                callback.onSearchTimeout();
                stop();
            }
        }, searchDurationMs);
    }

    /**
     * 停止搜索
     **/
    @Deprecated
    public void stop() {
        TGLog.i(TAG, "stop: ");
        // Pending refresh posts are dropped, so no onRefresh is delivered after stop.
        refreshHandler.removeCallbacksAndMessages(null);
        timeoutHandler.removeCallbacksAndMessages(null);
        stopped = true;
        udpSocket.stopUDPSocket();
    }

}
