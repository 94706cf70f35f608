/*
 * Loads one device's scheduled timers and publishes them as display-ready Timer items through the
 * list LiveData. initData picks the source by the stored IoT platform. For platform 4,
 * getDeviceThing posts a thing query. On success, one-shot timers whose time has passed are
 * switched off, the raw timers are stored in TuyaDeviceHandleUtils, and refreshTimerList converts
 * them. Any timers that changed are then pushed back over the WebSocket. For other platforms,
 * DeviceManagerUtils returns ready Timer objects, and those are cached in SharePrefsUtils.
 * Thing-query errors and failures share retryCount, which allows two delayed retries before
 * isError is set.
 */
package com.quatator.robotlife.ui.device.timing_task_list;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.sdk.bean.Timer;
import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.selectPic.ToastUtil2;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceDpValueEnumBean;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.bean.DeviceInfoCoolkitBean;
import com.quatator.robotlife.bean.DeviceInfoListCoolkitBean;
import com.quatator.robotlife.uitils.DateUtil;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.WebSocketUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class TimingTaskListViewModel extends BaseViewModel {
    /**
     * Set to null when there are no timers or the thing response could not be handled. On the
     * DeviceManagerUtils error path it keeps its previous list, or gets an empty one.
     */
    public MutableLiveData<ArrayList<Timer>> list = new MutableLiveData<>();


    /**
     * Shared by onDeviceThingError and onDeviceThingFailure, and reset only in
     * onDeviceThingSuccess. From 0, the first two bad outcomes each schedule a retry, and the
     * third raises isError, so a query gets at most three attempts.
     */
    public int retryCount = 0;
    public void getDeviceThing(String deviceId, boolean isWifiSound) {
        // Body sent is {"thingList":[{"itemType":2 or 1,"id":deviceId}]}, with itemType 2 when
        // isWifiSound is true.
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        ArrayList<com.alibaba.fastjson.JSONObject> objects = new ArrayList<>();
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("itemType", isWifiSound ? 2 : 1);
        object.put("id", deviceId);
        objects.add(object);
        json.put("thingList", objects);
        // The error and failure handlers receive deviceId and isWifiSound so a retry can rebuild
        // the same request.
        RestClient.builder().url(RetrofitUrlManager.getInstance().setUrlNotChange(Config.CoolkitUrl.DEVICE_THING)).raw(json.toJSONString())
                .success(object1 -> onDeviceThingSuccess(object1))
                .error((i, object1) -> onDeviceThingError(deviceId, isWifiSound, i, object1))
                .failure(() -> onDeviceThingFailure(deviceId, isWifiSound))
                .build()
                .post();
    }

    /**
     * 刷新定时任务列表
     */
    public final void refreshTimerList() {
        ArrayList<Timer> timerArrayList = new ArrayList<>();
        // Reads the raw timers that onDeviceThingSuccess stored, so this only reflects the last
        // successful query.
        List<DeviceInfoCoolkitBean.Timers> timerList = TuyaDeviceHandleUtils.getInstance().getTimerListCoolkit();
        if (timerList == null || timerList.size() == 0) {
            list.setValue(null);
            return;
        }
        for (DeviceInfoCoolkitBean.Timers timers : timerList) {
            Timer timer = new Timer();
            int status = timers.getEnabled();
            String time = "";
            StringBuffer loops = new StringBuffer();
            // One-shot timers take their clock time from the absolute "at" value, formatted HH:mm
            // in the default time zone, and never repeat on any weekday.
            if ("once".equals(timers.getType())) {
                long startTime = DateUtil.timestampConversion(timers.getAt());
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                time = formatter.format(new Date(startTime));
                loops.append("0000000");
            } else {
                // Repeating timers are read from localAt as space-separated fields: minute first,
                // hour second, weekday list fifth. For example, "5 8 * * 1,3" gives time "08:05"
                // and loops "0101000".
                String at = timers.getLocalAt();
                if (!TextUtils.isEmpty(at)) {
                    String[] split = at.split(" ");
                    // With fewer than five fields, time and loops both stay empty strings.
                    if (split.length >= 5) {
                        String minute = split[0].length() > 1 ? split[0] : "0" + split[0];
                        String hour = split[1].length() > 1 ? split[1] : "0" + split[1];
                        time = hour + ":" + minute;
                        String week = split[4];
                        String w0 = "0", w1 = "0", w2 = "0", w3 = "0", w4 = "0", w5 = "0", w6 = "0";
                        // An empty weekday field leaves loops empty rather than "0000000". Day
                        // values other than 0 to 6 are ignored, and repeated days just set the
                        // same flag again.
                        if (!TextUtils.isEmpty(week)) {
                            String[] split1 = week.split(",");
                            for (String day : split1) {
                                if ("0".equals(day)) {
                                    w0 = "1";
                                } else if ("1".equals(day)) {
                                    w1 = "1";
                                } else if ("2".equals(day)) {
                                    w2 = "1";
                                } else if ("3".equals(day)) {
                                    w3 = "1";
                                } else if ("4".equals(day)) {
                                    w4 = "1";
                                } else if ("5".equals(day)) {
                                    w5 = "1";
                                } else if ("6".equals(day)) {
                                    w6 = "1";
                                }
                            }
                            loops.append(w0).append(w1).append(w2).append(w3).append(w4).append(w5).append(w6);
                        }
                    }
                }
            }
            // The first argument is the timer's mode and the second its wind level, which
            // buildValueText receives as isSmart and mode.
            String value = buildValueText(timers.getDoParams().getMode(), timers.getDoParams().getWind());
            timer.setTime(time);
            timer.setLoops(loops.toString().trim());
            timer.setStatus(status);
            timer.setValue(value);
            timer.setTimerId(timers.getmId());
            // The raw mode and wind numbers travel as strings in dpId and remark alongside the
            // formatted text.
            timer.setDpId(String.valueOf(timers.getDoParams().getMode()));
            timer.setRemark(String.valueOf(timers.getDoParams().getWind()));
            timerArrayList.add(timer);
        }
        // The converted list is stored back into TuyaDeviceHandleUtils before observers are
        // notified.
        TuyaDeviceHandleUtils.getInstance().setTimersDataCoolkit(timerArrayList);
        list.setValue(timerArrayList);
    }

    public void initData(String dsid) {
        // Platform value 4 selects the thing-query path. Any other value uses DeviceManagerUtils.
        if (SharedPrefs.getInstance().getIotPlatform() == 4) {
            getDeviceThing(dsid, false);
        } else {
            DeviceManagerUtils.getTimingList(dsid, new DeviceManagerUtils.TimingTaskCallBack() {
                @Override
                public void onSuccess(ArrayList<Timer> list) {
                    // A null list is published as is, but only a non-null list is cached per
                    // device.
                    TimingTaskListViewModel.this.list.setValue(list);
                    if (list != null) {
                        SharePrefsUtils.getInstance().setTimerList(dsid, list);
                    }
                }

                @Override
                public void onError(String code, String msg) {
                    // Re-setting the existing or an empty list notifies observers with a non-null
                    // value, so the screen can leave its loading state.
                    ArrayList<Timer> value = list.getValue();
                    if (value == null) {
                        value = new ArrayList<>();
                    }
                    list.setValue(value);
                    LogUtil.d("test", code + "--" + msg);

                    // Only these two codes produce a toast. Any other code is just logged.
                    if ("AJAX_BROWSE_UUID_REPEAT".equals(code)) {
                        ToastUtil2.showToast(R.string.text_frequent_operation, UIUtils.getContext(), Toast.LENGTH_SHORT);
                    } else if ("103".equals(code)) {
                        ToastUtil2.showToast(R.string.text_network_error, UIUtils.getContext(), Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    /**
     * Returns "work-mode description | gear description". isSmart 3 maps to "random", 4 to
     * "wall_follow", and any other value keeps "smart". That key is then looked up in the cached
     * work-mode enum list. mode is used as a position in the cached wind-gear list.
     */
    public final String buildValueText(int isSmart, int mode) {
        DeviceFunConfigBean powerGearData = SharePrefsUtils.getInstance().getWindPowerGearData();
        String valueText = "smart";
        if (isSmart != 1) {
            if (isSmart == 3) {
                valueText = "random";
            } else if (isSmart == 4) {
                valueText = "wall_follow";
            }
        }
        String modeText = "";
        // Picks the gear entry at index mode. A mode outside the list, or no cached gear data,
        // leaves modeText empty.
        if (powerGearData != null) {
            List<DeviceDpValueEnumBean> func_dp_value_enum_list = powerGearData.getFunc_dp_value_enum_list();
            for (int i = 0; i < func_dp_value_enum_list.size(); i++) {
                if (i == mode) {
                    modeText = func_dp_value_enum_list.get(i).getFunc_id_enum_desc();
                    break;
                }
            }
        }

        String isSmartText = "";
        DeviceFunConfigBean workModelData = SharePrefsUtils.getInstance().getWorkModelData();
        if (workModelData != null) {
            List<DeviceDpValueEnumBean> func_dp_value_enum_list = workModelData.getFunc_dp_value_enum_list();
            // No break here, so if several entries share the key, the last one's description wins.
            // Without cached work-mode data, the result starts with an empty string, e.g. " | "
            // when neither list is cached.
            for (int i = 0; i < func_dp_value_enum_list.size(); i++) {
                if (valueText.equals(func_dp_value_enum_list.get(i).getFunc_id_enum())) {
                    isSmartText = func_dp_value_enum_list.get(i).getFunc_id_enum_desc();

                }
            }
        }
        return isSmartText + " | " + modeText;
    }

    private void onDeviceThingSuccess(Object object1) {
        retryCount = 0;
        try {
            if (object1 != null) {
                DeviceInfoListCoolkitBean coolkitBean = JSON.parseObject(object1.toString(), DeviceInfoListCoolkitBean.class);
                // Only the first thing in the response is used. An empty thingList throws and ends
                // in the catch below.
                DeviceInfoCoolkitBean deviceInfoCoolkitBean = coolkitBean.getThingList().get(0);
                List<DeviceInfoCoolkitBean.Timers> timers = deviceInfoCoolkitBean.getItemData().getParams().getTimers();
                // An empty timer list publishes null here, and refreshTimerList publishes null
                // again after the empty list is stored.
                if (timers.isEmpty()) {
                    list.setValue(null);
                }
                boolean hasChanged = false;
                for (DeviceInfoCoolkitBean.Timers timer : timers) {
                    if ("once".equals(timer.getType())) {
                        long startTime = DateUtil.timestampConversion(timer.getAt());
                        long current = System.currentTimeMillis();
                        // Example: an enabled "once" timer whose converted time is earlier than
                        // now becomes enabled 0 locally and marks the list as changed. Disabled or
                        // future timers are left untouched.
                        if (startTime < current && timer.getEnabled() == 1) {
                            timer.setEnabled(0);
                            hasChanged = true;
                        }
                    }
                }

                // Must run before refreshTimerList, which reads the timers back from this store.
                TuyaDeviceHandleUtils.getInstance().setTimerListCoolkit(timers);
                refreshTimerList();

                if (hasChanged) {
                    // The whole timer list is sent, not just the timers that were switched off.
                    sendTimersToWebSocket(timers);
                }
            }
        } catch (Exception e) {
            // Any parse or structure error, such as missing fields or an empty thingList, clears
            // the list.
            list.setValue(null);
        }

    }

    private void onDeviceThingError(String deviceId, boolean isWifiSound, int code, String msg) {
        if (retryCount < 2) {
            // The retry runs on the main thread after 1000 ms and re-enters getDeviceThing with
            // the same arguments.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    getDeviceThing(deviceId, isWifiSound);
                }
            }, 1000);
        } else {
            isError.setValue(true);
            // The tracking log is sent only when retries are exhausted, with the server code and
            // message.
            LogUploadUtils.uploadTrackEventLog("api_fail", "coolkit", "coolkit device_thing", "code = " + code + "; msg = " + msg);
        }

        // The counter is incremented after the decision, so the check sees 0, then 1, then 2.
        retryCount++;

    }

    private void onDeviceThingFailure(String deviceId, boolean isWifiSound) {
        // Same retry scheme as onDeviceThingError, but no tracking event is uploaded when it gives
        // up.
        if (retryCount < 2) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    getDeviceThing(deviceId, isWifiSound);
                }
            }, 1000);
        } else {
            isError.setValue(true);
        }

        retryCount++;
    }

    public final void sendTimersToWebSocket(List<DeviceInfoCoolkitBean.Timers> timers) {
        // Success is only logged, and the error callback takes no action.
        WebSocketUtils.getInstance().setTimes(timers, new WebSocketUtils.ResultCallback() {
            @Override
            public void onSuccess() {
                LogUtil.d("success");
            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
