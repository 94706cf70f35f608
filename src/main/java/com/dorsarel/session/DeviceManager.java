/*
 * Holds device and map state for the whole process behind a lazily created singleton. That state
 * is a set of ObservableValue holders for the current device, the current and listed MapBeans and
 * other values, plus a list of UpgradeCallback listeners. dispatchState records a numbered state
 * with its arguments and sends it to every listener, and addListener replays only the progress
 * state. A device lookup first uses a devId map built once from the shared "deviceList" live data,
 * then falls back to the current device. A map lookup checks the current MapBean first, then the
 * module list.
 */
package com.dorsarel.session;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.reflect.TypeToken;
import com.dorsarel.cache.ObservableValue;
import com.dorsarel.cache.TypedObserver;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.lib.livi.base.entity.keep.ModuleInfo;
import com.dorsarel.lifecycle2.LiveDataHub;
import com.dorsarel.model2.MapBean;
import com.dorsarel.upgrade.KeyValue;
import com.dorsarel.upgrade.UpgradeCallback;
import com.dorsarel.upgrade.UpgradeInfoBean2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceManager {

    public static volatile DeviceManager instance;

    public ObservableValue<MapBean> progressData;

    public ObservableValue<List<MapBean>> moduleListData;

    public ObservableValue<Boolean> loginData;

    /**
     * Returns whatever deviceData holds, or null until something sets it; observeDevice and
     * updateCurrentDevice act on the same holder.
     */
    public DeviceBean2 getCurrentDevice() {
        return deviceData.getValue();
    }

    /**
     * Reads the shared "deviceList" entry of LiveDataHub on every call through an unchecked cast,
     * so the elements are typed only by this cast.
     */
    public List<DeviceBean2> getDeviceList() {
        return (List<DeviceBean2>) LiveDataHub.getInstance().obtainLiveData("deviceList").getValue();
    }

    public Map<String, Long> timestamps = new HashMap<>();

    /**
     * Sets loginData to true; nothing in this class ever sets it back to false.
     */
    public void resetLoginFlag() {
        loginData.setValue(true);
    }

    public ObservableValue<Map<String, Object>> mapData;

    // 添加 byte[] 类型的监听
    public ObservableValue<byte[]> bytesData;

    // 添加 DeviceBean2 类型的监听
    public ObservableValue<DeviceBean2> deviceData;

    // 添加 String 类型的监听
    public ObservableValue<String> stringData;

    // 添加 MapBean 类型的监听
    public ObservableValue<MapBean> intData;

    public ObservableValue<String> stringData2;

    public ObservableValue<Boolean> drawObservable;

    // Session state of the robot screens and the home loading.
    public String sessionToken;
    public String activeCode;
    public int currentMapId;
    public int savedMapId;
    public MapBean deviceMapData;
    public Object connection;
    public long connectTime;
    public long cloudConfigTime;
    public boolean dpCacheEnabled;
    public boolean pendingCheckEnabled;
    public boolean publishDpsFailed;
    public boolean serverDisconnected;
    public boolean loadingHomeDetail;

    public List<UpgradeInfoBean2> items;
    public String currentTag;

    public List<MapBean> getModuleList() {
        return moduleListData.getValue();
    }

    public MapBean getModule() {
        return progressData.getValue();
    }

    /**
     * Creates every ObservableValue up front so observers can register before any value arrives.
     * state starts at 0, which notifyListeners maps to no callback, and lastState starts at -1.
     * The TypeTokens capture the generic List<DeviceBean2> and Map<String, ModuleInfo> types that
     * Gson needs, because erasure drops those type arguments from a plain class literal.
     */
    public DeviceManager() {
        progressData = new ObservableValue<>();
        moduleListData = new ObservableValue<>();
        loginData = new ObservableValue<>();
        mapData = new ObservableValue<>();
        bytesData = new ObservableValue<byte[]>();
        deviceData = new ObservableValue<DeviceBean2>();
        stringData = new ObservableValue<String>();
        intData = new ObservableValue<MapBean>();
        stringData2 = new ObservableValue<String>();
        drawObservable = new ObservableValue<>();

        state=0;
        lastState = -1;

        nestedMaps = new HashMap<>();
        keySet = new HashSet<>();

        tagMap = new SparseArray<>();

        listType = new TypeToken<List<DeviceBean2>>() {}.getType();

        mapType = new TypeToken<Map<String, ModuleInfo>>() {}.getType();

    }

    public List<UpgradeCallback> listeners;

    public volatile String lastKey;

    public int state;
    public int lastState;
    public Object[] args;
    public boolean initialized;
    public int count;
    public boolean syncing;
    public boolean notified;
    public Map<String, Map<String, Object>> nestedMaps;
    public Set<String> keySet;

    public SparseArray<Integer> tagMap;

    // 单例模式获取实例
    public static DeviceManager getInstance() {
        // Uses double-checked locking. The volatile field lets the unlocked first check see a
        // fully built instance, and the second check inside the lock stops two threads that both
        // saw null from creating two managers.
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the state and its arguments before notifying, so addListener can replay the last
     * progress values later. Each state expects its own arguments: 1 takes an Integer; 2 an
     * Integer and two Strings; 3 an Integer, a String and a KeyValue; 4 two Integers; 5 one
     * Integer. A mismatch throws ClassCastException or ArrayIndexOutOfBoundsException inside
     * notifyListeners.
     */
    public void dispatchState(int state, Object... args) {
        this.state = state;
        this.args = args;
        notifyListeners(true);
    }

    /**
     * Does nothing before the first addListener call, because the list is only created there.
     */
    public void removeListener(UpgradeCallback listener) {
        if (listeners == null) return;
        listeners.remove(listener);
    }

    // 监听当前 MapBean 变化
    public void observeModule(TypedObserver<MapBean> observer) {
        ObservableValue<MapBean> data = progressData;
        // Registers the observer first and then pushes the current value, so a caller that
        // subscribes after progressData was set still gets it at once; a null value is not
        // replayed.
        data.addObserver(observer);
        if (data.getValue() != null) {
            observer.onDataChanged(data, data.getValue());
        }
    }

    /**
     * 监听deviceBean变化
     */
    public void observeDevice(TypedObserver<DeviceBean2> observer) {
        ObservableValue<DeviceBean2> data = deviceData;
        // Uses the same register-then-replay order as observeModule, applied to deviceData.
        data.addObserver(observer);
        if (data.getValue() != null) {
            observer.onDataChanged(data, data.getValue());
        }
    }

    /**
     * Delivers the stored state to every listener. With forceUpdate false only state 4 (progress)
     * is sent, which is how addListener replays the latest progress. Any other stored state,
     * including the initial 0, reaches nobody unless the call is forced.
     */
    public final void notifyListeners(boolean forceUpdate) {
        if (listeners == null) return;
        if (listeners.size() == 0) return;
        Iterator<UpgradeCallback> itr = listeners.iterator();
        UpgradeCallback listener;
        // For example, after dispatchState(4, 30, 100) every listener receives onProgress(30,
        // 100). Each later addListener call then sends onProgress(30, 100) again to all registered
        // listeners, not only to the new one.
        if (forceUpdate || state == 4) {
            while (itr.hasNext()) {
                Integer value;
                KeyValue keyValue;
                String code;
                listener = itr.next();
                switch (state) {
                    case 1:
                        listener.onSuccess((Integer) args[0]);
                        break;
                    case 2:
                        value = (Integer) args[0];
                        listener.onFailure(value, (String) args[1],
                                (String) args[2]);
                        break;
                    case 3:
                        value = (Integer) args[0];
                        code = (String) args[1];
                        keyValue = (KeyValue) args[2];
                        listener.onError(value, code, keyValue);
                        break;
                    case 4:
                        listener.onProgress((Integer) args[0], (Integer) args[1]);
                        break;
                    case 5:
                        listener.onTimeout((Integer) args[0]);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Creates the list lazily. contains compares with equals, so registering the same callback
     * twice leaves a single entry.
     */
    public void addListener(UpgradeCallback listener) {
        if (listeners == null) listeners = new ArrayList<>();
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // Runs even when the listener was already present, so progress is replayed to all
        // listeners.
        notifyListeners(false);
    }

    /**
     * Looks in the devId map first, then falls back to the current device when its devId equals
     * deviceKey. TextUtils.equals treats two nulls as equal, so a null key matches a current
     * device whose devId is null.
     */
    public DeviceBean2 getDeviceByKey(String deviceKey) {
        DeviceBean2 deviceBean2 = findDevice(deviceKey);
        if (deviceBean2 != null) return deviceBean2;
        DeviceBean2 value = deviceData.getValue();
        if (value != null) {
            String devId = value.devId;
            if (TextUtils.equals(deviceKey, devId)) {
                return value;
            }
        }
        return null;
    }

    /**
     * 根据 mapId 查找 MapBean，先查当前值，再查列表
     *
     * @param moduleId 要查找的 mapId
     * @return 匹配到的 MapBean，未找到返回 null
     */
    public MapBean findModule(int moduleId) {
        // For example, with progressData holding mapId 3 and the list holding maps 3 and 5,
        // findModule(5) passes over the current value, scans the list and returns the entry with
        // mapId 5. findModule(9) returns null. Null list entries are skipped.
        MapBean module1 = getModule();
        if (module1 != null && module1.mapId == moduleId) {
            return module1;
        }
        List<MapBean> modules = getModuleList();
        if (modules != null) {
            for (MapBean module : modules) {
                if (module != null && module.mapId == moduleId) {
                    return module;
                }
            }
        }
        return null;
    }

    public volatile Map<String, DeviceBean2> moduleMap; // 预构建映射，提升查找速度

    public volatile long updateTime;
    public volatile String name;
    public volatile String token;

    public long lastTime;
    public long timestamp;
    public Type listType;
    public Type mapType;

    /**
     * Replaces the current device with the first object in data that has the same devId.
     * deviceData is left unchanged when nothing is current, data is null or no devId matches.
     */
    public final void updateCurrentDevice(List<DeviceBean2> data) {
        DeviceBean2 current = deviceData.getValue();
        if (current != null && data != null) {
            for (int i = 0; i < data.size(); i++) {
                DeviceBean2 device = data.get(i);
                if (TextUtils.equals(device.devId, current.devId)) {
                    deviceData.setValueQuietly(device);
                    break;
                }
            }
        }

    }

    /**
     * Once moduleMap is set, every lookup, including a miss, is answered from it alone and
     * getDeviceList is not read again. Before that, a null device list returns null without
     * building anything.
     */
    public DeviceBean2 findDevice(String deviceKey) {
        DeviceBean2 device;
        if (moduleMap != null) {
            device = moduleMap.get(deviceKey);
            return device;
        }
        // 从全局设备列表构建映射
        List<DeviceBean2> deviceList = getDeviceList();
        if (deviceList == null) return null;
        // Builds a fresh map and publishes it in one assignment, so other threads reading the
        // volatile moduleMap see either null or the complete map. When two devices share a devId,
        // the later list entry wins.
        HashMap<String, DeviceBean2> map = new HashMap<>();
        for (int i = 0; i < deviceList.size(); i++) {
            DeviceBean2 item = deviceList.get(i);
            map.put(item.devId, item);
        }
        moduleMap = map; // 更新映射缓存
        device = map.get(deviceKey);
        return device;
    }

}
