/*
 * Keeps a home's cached device list ordered so the most recently used device comes first.
 * updateLastTime reads the current home id from SharedPrefs, returns early if it or the device id
 * is empty, and calls moveDeviceToFrontAsync. That method queues the work on a thread pool when
 * called on the main thread and runs it inline otherwise. moveDeviceToFront loads the
 * HomeDeviceListBean for the home, moves the matching device to index 0 and stores the bean again.
 */
package com.quatator.robotlife.uitils;

import android.os.Looper;
import android.text.TextUtils;

import com.quatator.library.framwork.factory.ThreadPoolProxyFactory;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.bean.HomeDeviceListBean;

import java.util.List;

public class CommonHttpsUtils {

    public static long lastUpdateTime;
    public static String lastHomeId = "";

    /**
     * Equals 300000 ms; updateLastTime compares the time since lastUpdateTime against it.
     */
    public static final long UPDATE_INTERVAL_MS = 5 * 60 * 1000; // 5分钟

    public static void moveDeviceToFrontNow(String homeId, String deviceId) {
        moveDeviceToFront(homeId, deviceId);
    }

    public static synchronized void moveDeviceToFrontAsync(String homeId, String deviceId) {
        // Looper.myLooper() returns null on a thread without a Looper, and that case also runs the
        // move directly.
        Looper currentLooper = Looper.myLooper();

        if (currentLooper == Looper.getMainLooper()) {
            ThreadPoolProxyFactory.createNormalThreadPoolProxy().execute(new Runnable() {
                @Override
                public void run() {
                    moveDeviceToFront(homeId, deviceId);
                }
            });
        } else {
            moveDeviceToFront(homeId, deviceId);
        }
    }

    public static void moveDeviceToFront(String homeId, String deviceId) {
        HomeDeviceListBean deviceInfoData = SharePrefsUtils.getInstance().getDeviceInfoData(homeId);
        if (deviceInfoData != null) {
            List<HomeDeviceInfoBean> data = deviceInfoData.getData();
            LogUtil.d("updateLastTime", "data.size：" + data.size() + "--id:" + deviceId);
            if (data.size() == 0){
                return;
            }
            // deviceId must be non-null because equals is called on it; a device already at index
            // 0 needs no write.
            if (deviceId.equals(data.get(0).getId())) {
                LogUtil.d("updateLastTime", "不用更新数据:" + deviceId);
                return;
            }
            int index = -1;

            //找到对应id，然后移动到第一位
            for (int i = 0; i < data.size(); i++) {
                // The scan does not stop at a match, so when an id occurs more than once the last
                // occurrence is moved.
                if (deviceId.equals(data.get(i).getId())) {
                    index = i;
                }
            }
            //index不为-1,说明找到对应id,index为-1说明没有找到对应id
            if (index != -1) {
                //移动位置
                data.add(0, data.remove(index));
                // Example: ids [A, B, C] with deviceId C give index 2; remove(2) returns C and
                // add(0, C) leaves [C, A, B] before the bean is saved for the home.
                SharePrefsUtils.getInstance().setDeviceInfoData(homeId, deviceInfoData);
                LogUtil.d("updateLastTime", "更新了数据"+ deviceInfoData.getData().get(0).getId());
            }else {
                LogUtil.d("updateLastTime", "没有找到对应id：" + deviceId);
            }
        }else {
            LogUtil.d("updateLastTime", "deviceInfoData is null");
        }
    }

    public static synchronized void updateLastTime(String pid) {
        final String curHomeId = SharedPrefs.getInstance().getCurHomeId();
        if (TextUtils.isEmpty(curHomeId) || TextUtils.isEmpty(pid)) return;
        moveDeviceToFrontAsync(curHomeId, pid);
        long nowTime = System.currentTimeMillis();
        if (pid.equals(lastHomeId) && nowTime - lastUpdateTime < UPDATE_INTERVAL_MS)
        {
            return;
        }
    }
}
