// Stand-in for the device cloud SDK's homes, members, devices, pairing, device shares and message
// centre (no cloud or device here): it keeps what the app hands it, in memory, and hands it back.
package com.calverex.smart.home.sdk;

import static com.calverex.smart.home.sdk.KeptUser.post;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.home.sdk.api.IThingActivatorManager;
import com.calverex.smart.home.sdk.api.IThingDataManager;
import com.calverex.smart.home.sdk.api.IThingDeviceShare;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeChangeListener;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceStatusListener;
import com.calverex.smart.home.sdk.api.IThingHomeManager;
import com.calverex.smart.home.sdk.api.IThingHomeMember;
import com.calverex.smart.home.sdk.api.IThingHomeStatusListener;
import com.calverex.smart.home.sdk.api.IThingMessage;
import com.calverex.smart.home.sdk.api.IWarningMsgListener;
import com.calverex.smart.home.sdk.bean.ConfigProductInfoBean;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.home.sdk.bean.MemberWrapperBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingGetMemberListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IMultiModeActivator;
import com.calverex.smart.sdk.api.IMultiModeActivatorListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.MultiModeActivatorBean;
import com.calverex.smart.sdk.bean.message.MessageListBean;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Homes by id, each with its rooms, members and devices; ids are numbered from 1001 on, one count
 * for homes, members and devices. The account signed in owns the homes it creates and is their
 * first member. A pairing token names the home that it was issued for; a device paired with it is
 * made there, online, with no data points, and keeps the values that are sent to it or that it
 * reports, with their times, telling the listeners of the device and of its home; the cloud's
 * statistics of a data point (sums per day or per hour) are made from those reports. Listeners are
 * told on the main thread, as answers are.
 * A device share (the home, the account shared with, the devices) is kept by its id until it is
 * removed. The message centre holds no messages.
 */
public final class KeptCloud implements IThingHomeManager, IThingHomeMember, IThingDataManager,
        IThingActivatorManager, IThingMessage, IThingDeviceShare {
    public static final KeptCloud INSTANCE = new KeptCloud();
    static final String NOT_FOUND = "NOT_FOUND";

    private final Map<Long, HomeBean> homes = new LinkedHashMap<>();
    private final Map<Long, List<MemberBean>> members = new HashMap<>();
    private final Map<String, DeviceBean> devices = new HashMap<>();
    /** Each device's reports, oldest first, by device id: the time (ms), the data point and its value. */
    private final Map<String, List<Object[]>> reports = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<Long, Object[]> shares = new HashMap<>();
    private final List<IThingHomeChangeListener> homeListeners = new ArrayList<>();
    private final List<Home> openHomes = new ArrayList<>();
    private final List<Device> openDevices = new ArrayList<>();
    private long lastId = 1000;

    private static void notFound(IResultCallback callback, Object what) {
        post(() -> callback.onError(NOT_FOUND, "no " + what));
    }

    private synchronized <T> List<T> copy(List<T> list) {
        return new ArrayList<>(list);
    }

    // ---------------------------------------------------------------- homes

    @Override
    public void registerThingHomeChangeListener(IThingHomeChangeListener listener) {
        synchronized (this) {
            homeListeners.add(listener);
        }
    }

    @Override
    public void createHome(String name, long lon, long lat, String geoName, List<String> rooms, IThingHomeResultCallback callback) {
        HomeBean home = new HomeBean();
        synchronized (this) {
            home.setHomeId(++lastId);
            home.setName(name);
            home.setLon(lon);
            home.setLat(lat);
            home.setGeoName(geoName);
            home.setAdmin(true);
            List<RoomBean> roomBeans = new ArrayList<>();
            for (String room : rooms) roomBeans.add(new RoomBean());
            home.setRooms(roomBeans);
            home.setDeviceList(new ArrayList<>());
            homes.put(home.getHomeId(), home);
            List<MemberBean> list = new ArrayList<>();
            list.add(member(KeptUser.INSTANCE.uid()));
            members.put(home.getHomeId(), list);
        }
        post(() -> callback.onSuccess(home));
        for (IThingHomeChangeListener l : copy(homeListeners)) post(() -> l.onHomeAdded(home.getHomeId()));
    }

    private MemberBean member(String account) {
        MemberBean member = new MemberBean();
        member.setMemberId(++lastId);
        member.setAccount(account);
        return member;
    }

    /** The home with this id, as its instance; one of a home that isn't kept answers errors. */
    IThingHome home(long homeId) {
        return new Home(homeId);
    }

    private final class Home implements IThingHome {
        final long homeId;
        final List<IThingHomeStatusListener> statusListeners = new ArrayList<>();
        final List<IThingHomeDeviceStatusListener> deviceListeners = new ArrayList<>();

        Home(long homeId) {
            this.homeId = homeId;
        }

        private void open() {
            synchronized (KeptCloud.this) {
                if (!openHomes.contains(this)) openHomes.add(this);
            }
        }

        @Override
        public void registerHomeStatusListener(IThingHomeStatusListener listener) {
            synchronized (KeptCloud.this) {
                statusListeners.add(listener);
            }
            open();
        }

        @Override
        public void registerHomeDeviceStatusListener(IThingHomeDeviceStatusListener listener) {
            synchronized (KeptCloud.this) {
                deviceListeners.add(listener);
            }
            open();
        }

        @Override
        public void registerProductWarnListener(IWarningMsgListener listener) {
            // no device raises warnings here
        }

        @Override
        public void unRegisterHomeStatusListener(IThingHomeStatusListener listener) {
            synchronized (KeptCloud.this) {
                statusListeners.remove(listener);
            }
        }

        @Override
        public void onDestroy() {
            synchronized (KeptCloud.this) {
                openHomes.remove(this);
            }
        }

        @Override
        public void getHomeLocalCache(IThingHomeResultCallback callback) {
            getHomeDetail(callback);
        }

        @Override
        public void getHomeDetail(IThingHomeResultCallback callback) {
            HomeBean home = getHomeBean(homeId);
            if (home == null) post(() -> callback.onError(NOT_FOUND, "no home " + homeId));
            else post(() -> callback.onSuccess(home));
        }

        @Override
        public void updateHome(String name, int lon, int lat, String geoName, IResultCallback callback) {
            HomeBean home;
            synchronized (KeptCloud.this) {
                home = homes.get(homeId);
                if (home != null) {
                    home.setName(name);
                    home.setLon(lon);
                    home.setLat(lat);
                    home.setGeoName(geoName);
                }
            }
            if (home == null) {
                notFound(callback, "home " + homeId);
                return;
            }
            post(callback::onSuccess);
            for (IThingHomeChangeListener l : copy(homeListeners)) post(() -> l.onHomeInfoChanged(homeId));
        }

        @Override
        public void dismissHome(IResultCallback callback) {
            HomeBean home;
            synchronized (KeptCloud.this) {
                home = homes.remove(homeId);
                members.remove(homeId);
                if (home != null) for (DeviceBean device : home.getDeviceList()) devices.remove(device.devId);
            }
            if (home == null) {
                notFound(callback, "home " + homeId);
                return;
            }
            post(callback::onSuccess);
            for (IThingHomeChangeListener l : copy(homeListeners)) post(() -> l.onHomeRemoved(homeId));
        }
    }

    // ---------------------------------------------------------------- members

    private synchronized MemberBean findMember(long memberId) {
        for (List<MemberBean> list : members.values()) {
            for (MemberBean member : list) if (member.getMemberId() == memberId) return member;
        }
        return null;
    }

    @Override
    public void addMember(MemberWrapperBean wrapper, IThingDataCallback<MemberBean> callback) {
        MemberBean member = null;
        synchronized (this) {
            List<MemberBean> list = members.get(wrapper.getHomeId());
            if (list != null) {
                member = member(wrapper.getAccount());
                list.add(member);
            }
        }
        MemberBean added = member;
        if (added == null) post(() -> callback.onError(NOT_FOUND, "no home " + wrapper.getHomeId()));
        else post(() -> callback.onSuccess(added));
    }

    @Override
    public void queryMemberList(long homeId, IThingGetMemberListCallback callback) {
        List<MemberBean> list;
        synchronized (this) {
            list = members.containsKey(homeId) ? new ArrayList<>(members.get(homeId)) : null;
        }
        if (list == null) post(() -> callback.onError(NOT_FOUND, "no home " + homeId));
        else post(() -> callback.onSuccess(list));
    }

    @Override
    public void removeMember(long memberId, IResultCallback callback) {
        boolean removed = false;
        synchronized (this) {
            MemberBean member = findMember(memberId);
            for (List<MemberBean> list : members.values()) removed |= list.remove(member);
        }
        if (removed) post(callback::onSuccess);
        else notFound(callback, "member " + memberId);
    }

    @Override
    public void updateMember(MemberWrapperBean wrapper, IResultCallback callback) {
        boolean found = false;
        synchronized (this) {
            List<MemberBean> list = members.get(wrapper.getHomeId());
            if (list != null) for (MemberBean member : list) found |= member.getAccount() != null && member.getAccount().equals(wrapper.getAccount());
        }
        if (found) post(callback::onSuccess);
        else notFound(callback, "member " + wrapper.getAccount());
    }

    @Override
    public void transferOwner(long homeId, long memberId, IResultCallback callback) {
        boolean found;
        synchronized (this) {
            List<MemberBean> list = members.get(homeId);
            found = list != null && list.contains(findMember(memberId));
        }
        if (found) post(callback::onSuccess);
        else notFound(callback, "member " + memberId + " in home " + homeId);
    }

    /**
     * The account signed in accepts or declines its invitation to the home: accepted, it stays a
     * member (and becomes one if it wasn't); declined, it is no longer one.
     */
    @Override
    public void processInvitation(long homeId, boolean accept, IResultCallback callback) {
        boolean found;
        synchronized (this) {
            List<MemberBean> list = members.get(homeId);
            found = list != null;
            if (found) {
                String uid = KeptUser.INSTANCE.uid();
                MemberBean mine = null;
                for (MemberBean member : list) if (uid != null && uid.equals(member.getAccount())) mine = member;
                if (!accept) list.remove(mine);
                else if (mine == null) list.add(member(uid));
            }
        }
        if (found) post(callback::onSuccess);
        else notFound(callback, "home " + homeId);
    }

    // ---------------------------------------------------------------- data

    @Override
    public synchronized HomeBean getHomeBean(long homeId) {
        return homes.get(homeId);
    }

    @Override
    public synchronized DeviceBean getDeviceBean(String devId) {
        return devices.get(devId);
    }

    private synchronized boolean holds(long homeId, String devId) {
        HomeBean home = homes.get(homeId);
        return home != null && home.getDeviceList().contains(devices.get(devId));
    }

    @Override
    public void queryDev(String devId, IThingDataCallback<DeviceBean> callback) {
        DeviceBean device = getDeviceBean(devId);
        if (device == null) post(() -> callback.onError(NOT_FOUND, "no device " + devId));
        else post(() -> callback.onSuccess(device));
    }

    // ---------------------------------------------------------------- pairing

    /** A pairing token for the home (null for a home that isn't kept); a device paired with it is made there. */
    public synchronized String activatorToken(long homeId) {
        if (!homes.containsKey(homeId)) return null;
        String token = "token" + (++lastId);
        tokens.put(token, homeId);
        return token;
    }

    /**
     * Makes a device in the home that the token names and answers it, or answers null for a
     * token that wasn't issued or a home that is gone. The uuid and address are those that the
     * pairing tells (the id and empty when it tells none); its product is the one that the device
     * advertised to a Bluetooth scan (empty for one that no scan found, as a Wi-Fi pairing's
     * device), and its name is empty until the app gives one. The cloud records the phone's time
     * zone as the device's.
     */
    public DeviceBean activate(String token, String uuid, String mac) {
        DeviceBean device = new DeviceBean();
        HomeBean home;
        synchronized (this) {
            Long homeId = tokens.get(token);
            home = homeId == null ? null : homes.get(homeId);
            if (home == null) return null;
            device.devId = "dev" + (++lastId);
            device.name = "";
            String productId = KeptBle.INSTANCE.found(uuid)[1];
            device.productId = productId != null ? productId : "";
            device.uuid = uuid != null ? uuid : device.devId;
            device.mac = mac != null ? mac : "";
            device.isOnline = true;
            device.timezoneId = TimeZone.getDefault().getID();
            device.dps = new HashMap<>();
            home.getDeviceList().add(device);
            devices.put(device.devId, device);
        }
        for (Home open : copy(openHomes)) {
            if (open.homeId != home.getHomeId()) continue;
            for (IThingHomeStatusListener l : copy(open.statusListeners)) post(() -> l.onDeviceAdded(device.devId));
        }
        return device;
    }

    /**
     * Keeps the values that a device reports at this time (ms) as its current ones and as reports,
     * and answers those that changed.
     */
    private synchronized Map<String, Object> keep(DeviceBean device, Map<String, Object> values, long time) {
        Map<String, Object> changed = new HashMap<>();
        List<Object[]> kept = reports.computeIfAbsent(device.devId, id -> new ArrayList<>());
        for (Map.Entry<String, Object> dp : values.entrySet()) {
            kept.add(new Object[]{time, dp.getKey(), dp.getValue()});
            if (!Objects.equals(device.dps.put(dp.getKey(), dp.getValue()), dp.getValue())) {
                changed.put(dp.getKey(), dp.getValue());
            }
        }
        return changed;
    }

    /**
     * What a device reports by itself, at its time (ms): the values are kept as its current ones
     * and as reports, and the device's and its home's listeners are told them. False for a device
     * that isn't kept.
     */
    public boolean report(String devId, String dps, long time) {
        synchronized (this) {
            DeviceBean device = devices.get(devId);
            if (device == null) return false;
            keep(device, JSON.parseObject(dps), time);
        }
        new Device(devId).tell(dps);
        return true;
    }

    /**
     * The cloud's statistics of a device's data point (devId, dpId) from its reports, in the
     * device's time zone: with daily, the sum for each day from startDay to endDay (yyyyMMdd), by
     * day; else the sum for each hour of the date (yyyyMMdd), by yyyyMMddHH. A day or hour without
     * reports sums to 0. Null for dates that don't parse.
     */
    public synchronized Map<String, String> sums(boolean daily, Map<String, Object> params) {
        DeviceBean device = devices.get(String.valueOf(params.get("devId")));
        TimeZone zone = device == null || device.timezoneId == null ? TimeZone.getDefault() : TimeZone.getTimeZone(device.timezoneId);
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        SimpleDateFormat key = new SimpleDateFormat(daily ? "yyyyMMdd" : "yyyyMMddHH", Locale.US);
        day.setTimeZone(zone);
        key.setTimeZone(zone);
        Calendar at = Calendar.getInstance(zone);
        Date end;
        try {
            at.setTime(day.parse(String.valueOf(params.get(daily ? "startDay" : "date"))));
            end = daily ? day.parse(String.valueOf(params.get("endDay"))) : at.getTime();
        } catch (ParseException e) {
            return null;
        }
        Map<String, BigDecimal> sums = new LinkedHashMap<>();
        for (int step = 0; daily ? !at.getTime().after(end) : step < 24; step++) {
            sums.put(key.format(at.getTime()), BigDecimal.ZERO);
            at.add(daily ? Calendar.DAY_OF_MONTH : Calendar.HOUR_OF_DAY, 1);
        }
        String dpId = String.valueOf(params.get("dpId"));
        for (Object[] report : reports.getOrDefault(String.valueOf(params.get("devId")), new ArrayList<>())) {
            String when = key.format(new Date((Long) report[0]));
            if (dpId.equals(report[1]) && report[2] instanceof Number && sums.containsKey(when)) {
                sums.put(when, sums.get(when).add(new BigDecimal(report[2].toString())));
            }
        }
        Map<String, String> answer = new LinkedHashMap<>();
        for (Map.Entry<String, BigDecimal> sum : sums.entrySet()) answer.put(sum.getKey(), sum.getValue().toPlainString());
        return answer;
    }

    @Override
    public IMultiModeActivator newMultiModeActivator() {
        return new IMultiModeActivator() {
            @Override
            public void startActivator(MultiModeActivatorBean bean, IMultiModeActivatorListener listener) {
                DeviceBean device = activate(bean.token, bean.uuid, bean.mac);
                if (device == null) post(() -> listener.onFailure(-1, "token " + bean.token + " was not issued here", null));
                else post(() -> listener.onSuccess(device));
            }

            @Override
            public void stopActivator(String uuid) {
                // a pairing here ends when it starts
            }
        };
    }

    /**
     * The product of a device that pairing found: named as the device advertised itself to the
     * Bluetooth scan, else by its product id; no picture is kept here.
     */
    @Override
    public void getActivatorDeviceInfo(String productId, String uuid, String mac, IThingDataCallback<ConfigProductInfoBean> callback) {
        ConfigProductInfoBean info = new ConfigProductInfoBean();
        String name = KeptBle.INSTANCE.found(uuid)[0];
        info.setName(name != null ? name : productId);
        info.setIcon("");
        post(() -> callback.onSuccess(info));
    }

    // ---------------------------------------------------------------- devices

    /** The device with this id, as its instance; one of a device that isn't kept answers errors. */
    IThingDevice device(String devId) {
        return new Device(devId);
    }

    private final class Device implements IThingDevice {
        final String devId;
        IDevListener listener;

        Device(String devId) {
            this.devId = devId;
        }

        @Override
        public void registerDevListener(IDevListener listener) {
            synchronized (KeptCloud.this) {
                this.listener = listener;
                if (!openDevices.contains(this)) openDevices.add(this);
            }
        }

        @Override
        public void unRegisterDevListener() {
            onDestroy();
        }

        @Override
        public void onDestroy() {
            synchronized (KeptCloud.this) {
                listener = null;
                openDevices.remove(this);
            }
        }

        /**
         * The values are kept as the device's current ones, and its listeners are told those that
         * changed, as a device reports a change.
         */
        @Override
        public void publishDps(String dps, IResultCallback callback) {
            DeviceBean device;
            Map<String, Object> changed = null;
            synchronized (KeptCloud.this) {
                device = devices.get(devId);
                if (device != null) changed = keep(device, JSON.parseObject(dps), System.currentTimeMillis());
            }
            if (device == null) {
                notFound(callback, "device " + devId);
                return;
            }
            post(callback::onSuccess);
            if (!changed.isEmpty()) tell(JSON.toJSONString(changed));
        }

        /** The listeners are told the current values of the data points asked for. */
        @Override
        public void getDpList(ArrayList<String> dpIds, IResultCallback callback) {
            Map<String, Object> values = new HashMap<>();
            synchronized (KeptCloud.this) {
                DeviceBean device = devices.get(devId);
                if (device == null) values = null;
                else for (String id : dpIds) if (device.dps.containsKey(id)) values.put(id, device.dps.get(id));
            }
            if (values == null) {
                notFound(callback, "device " + devId);
                return;
            }
            post(callback::onSuccess);
            if (!values.isEmpty()) tell(JSON.toJSONString(values));
        }

        private void tell(String dps) {
            for (Device open : copy(openDevices)) {
                IDevListener l = open.listener;
                if (devId.equals(open.devId) && l != null) post(() -> l.onDpUpdate(devId, dps));
            }
            for (Home home : copy(openHomes)) {
                if (!holds(home.homeId, devId)) continue;
                for (IThingHomeDeviceStatusListener l : copy(home.deviceListeners)) post(() -> l.onDeviceDpUpdate(devId, dps));
            }
        }

        @Override
        public void renameDevice(String name, IResultCallback callback) {
            DeviceBean device;
            synchronized (KeptCloud.this) {
                device = devices.get(devId);
                if (device != null) device.name = name;
            }
            if (device == null) {
                notFound(callback, "device " + devId);
                return;
            }
            post(callback::onSuccess);
            for (Device open : copy(openDevices)) {
                IDevListener l = open.listener;
                if (devId.equals(open.devId) && l != null) post(() -> l.onDevInfoUpdate(devId));
            }
        }

        @Override
        public void removeDevice(IResultCallback callback) {
            DeviceBean device;
            List<Long> from = new ArrayList<>();
            synchronized (KeptCloud.this) {
                device = devices.remove(devId);
                for (HomeBean home : homes.values()) if (home.getDeviceList().remove(device)) from.add(home.getHomeId());
            }
            if (device == null) {
                notFound(callback, "device " + devId);
                return;
            }
            post(callback::onSuccess);
            for (Device open : copy(openDevices)) {
                IDevListener l = open.listener;
                if (devId.equals(open.devId) && l != null) post(() -> l.onRemoved(devId));
            }
            for (Home home : copy(openHomes)) {
                if (!from.contains(home.homeId)) continue;
                for (IThingHomeStatusListener l : copy(home.statusListeners)) post(() -> l.onDeviceRemoved(devId));
            }
        }

        /** A device reset to its factory settings leaves its home, as one removed does. */
        @Override
        public void resetFactory(IResultCallback callback) {
            removeDevice(callback);
        }
    }

    // ---------------------------------------------------------------- device shares

    /** The share is kept under a new id: the home, the account shared with and the devices. */
    @Override
    public void addShareWithHomeId(long homeId, String countryCode, String account, List<String> devIds,
                                   IThingResultCallback<SharedUserInfoBean> callback) {
        synchronized (this) {
            shares.put(++lastId, new Object[]{homeId, account, new ArrayList<>(devIds)});
        }
        post(() -> callback.onSuccess(new SharedUserInfoBean()));
    }

    /** The sharer ends a share it made; a share that isn't kept is answered with an error. */
    @Override
    public void removeUserShare(long shareId, IResultCallback callback) {
        boolean removed;
        synchronized (this) {
            removed = shares.remove(shareId) != null;
        }
        if (removed) post(callback::onSuccess);
        else notFound(callback, "share " + shareId);
    }

    /** The account shared with leaves a share, as its sharer ends it. */
    @Override
    public void removeReceivedUserShare(long shareId, IResultCallback callback) {
        removeUserShare(shareId, callback);
    }

    // ---------------------------------------------------------------- message centre

    /** The message centre holds no messages (nothing here sends one): every page is empty. */
    @Override
    public void getMessageList(int offset, int limit, IThingDataCallback<MessageListBean> callback) {
        MessageListBean page = new MessageListBean();
        page.setDatas(new ArrayList<>());
        post(() -> callback.onSuccess(page));
    }
}
