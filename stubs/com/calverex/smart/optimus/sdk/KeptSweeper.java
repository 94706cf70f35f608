// Stand-in for the device cloud SDK's sweeper kit, the cloud's map service (no cloud or robot
// here): it keeps per device what the robot's side hands in through RobotSide below, in memory,
// and hands it back.
package com.calverex.smart.optimus.sdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.calverex.smart.android.sweeper.IThingCloudConfigCallback;
import com.calverex.smart.android.sweeper.IThingDelHistoryCallback;
import com.calverex.smart.android.sweeper.IThingSweeperByteDataListener;
import com.calverex.smart.android.sweeper.bean.SweeperByteData;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.android.sweeper.bean.SweeperPathBean;
import com.calverex.smart.home.sdk.KeptCloud;
import com.calverex.smart.home.sdk.NoCloud;
import com.calverex.smart.home.sdk.api.IThingRequest;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Per device: its bucket (the cloud config, "sweeper-" and the device id), the files kept in it,
 * its cleaning records and its saved maps (newest first, ids numbered from 1 across both), and the
 * files of its current map and path; for a gyroscope robot, its cleaning records and their paths.
 * What the robot sends live goes to the byte data channel's listener, while one is connected, and
 * to the map links that watch the robot (the P2P channel). Answers come on the main thread.
 */
public final class KeptSweeper implements IThingSweeperKit {
    public static final KeptSweeper INSTANCE = new KeptSweeper();

    private static final class Robot {
        final List<SweeperHistoryBean> records = new ArrayList<>();
        final List<SweeperHistoryBean> maps = new ArrayList<>();
        final Map<Integer, byte[]> live = new HashMap<>();
        final SweeperPathBean current = new SweeperPathBean();
        final List<JSONObject> cleanings = new ArrayList<>();
        final Map<Integer, String> paths = new HashMap<>();
        int latestPath = -1;
        long latestPathTime;
    }

    private final Map<String, Robot> robots = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<BiConsumer<String, Integer>> links = new ArrayList<>();
    private IThingSweeperByteDataListener channel;
    private int lastId;

    private KeptSweeper() { }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static String bucket(String devId) {
        return "sweeper-" + devId;
    }

    private synchronized Robot robot(String devId) {
        return robots.computeIfAbsent(devId, id -> new Robot());
    }

    private synchronized String keep(String devId, String name, byte[] data) {
        String file = devId + "/" + name;
        files.put(bucket(devId) + "/" + file, data);
        return file;
    }

    private synchronized void add(String devId, List<SweeperHistoryBean> list, long time, String extend, byte[] file) {
        SweeperHistoryBean bean = new SweeperHistoryBean();
        bean.setId(++lastId);
        bean.setTime(time);
        bean.setExtend(extend);
        bean.setBucket(bucket(devId));
        bean.setFile(keep(devId, "record/" + bean.getId(), file));
        list.add(0, bean);
    }

    /** Answers the records from offset on, at most limit of them, with the total count. */
    private void page(List<SweeperHistoryBean> list, int limit, int offset, IThingResultCallback<SweeperHistory> callback) {
        SweeperHistory history = new SweeperHistory();
        synchronized (this) {
            history.setTotalCount(list.size());
            history.setDatas(new ArrayList<>(list.subList(Math.min(offset, list.size()), Math.min(offset + limit, list.size()))));
        }
        post(() -> callback.onSuccess(history));
    }

    /** The files of the robot's live data that a map link hands on: kind 0 map, 1 path, 3 navigation path. */
    public synchronized Map<Integer, byte[]> live(String devId) {
        return new HashMap<>(robot(devId).live);
    }

    /** A map link is told of each kind of live data that a robot sends, by device id. */
    public synchronized void watch(BiConsumer<String, Integer> link, boolean on) {
        links.remove(link);
        if (on) links.add(link);
    }

    /** What the robot sends: its live map and path, its cleaning records and its saved maps. */
    public static final class RobotSide {
        private RobotSide() { }

        /**
         * Live data of kind 0 (the map), 1 (the path) or 3 (the navigation path), in the format
         * that the robot's map protocol gives it; a map or path is also kept as the current one.
         */
        public static void send(String devId, int kind, byte[] data) {
            KeptSweeper kit = INSTANCE;
            IThingSweeperByteDataListener listener;
            List<BiConsumer<String, Integer>> watching;
            synchronized (kit) {
                Robot robot = kit.robot(devId);
                robot.live.put(kind, data);
                if (kind == 0) robot.current.setMapPath(kit.keep(devId, "map", data));
                if (kind == 1) robot.current.setRoutePath(kit.keep(devId, "route", data));
                listener = kit.channel;
                watching = new ArrayList<>(kit.links);
            }
            for (BiConsumer<String, Integer> link : watching) link.accept(devId, kind);
            if (listener == null || kind > 1) return;
            SweeperByteData bytes = new SweeperByteData();
            bytes.setDevId(devId);
            bytes.setType(kind);
            bytes.setData(data);
            post(() -> listener.onSweeperByteData(bytes));
        }

        /** A cleaning record (time in seconds, its extra data) with its file: the map, path and areas of that run. */
        public static void record(String devId, long time, String extend, byte[] file) {
            INSTANCE.add(devId, INSTANCE.robot(devId).records, time, extend, file);
        }

        /**
         * A gyroscope robot's path, its points (three bytes each) as hex text, under the sub-record
         * id that its cleaning record names; the path sent last is the robot's latest.
         */
        public static void path(String devId, int subRecordId, String points) {
            synchronized (INSTANCE) {
                Robot robot = INSTANCE.robot(devId);
                robot.paths.put(subRecordId, points);
                robot.latestPath = subRecordId;
                robot.latestPathTime = System.currentTimeMillis() / 1000;
            }
        }

        /**
         * A gyroscope robot's cleaning record as it reports it: its start (yyyyMMddHHmm), minutes
         * and square metres (three digits each) and the sub-record id of its path (five digits).
         */
        public static void cleaning(String devId, String value) {
            JSONObject record = new JSONObject();
            synchronized (INSTANCE) {
                record.put("recordId", String.valueOf(++INSTANCE.lastId));
                record.put("uuid", record.get("recordId"));
                record.put("value", value);
                record.put("gmtCreate", System.currentTimeMillis());
                INSTANCE.robot(devId).cleanings.add(0, record);
            }
        }

        /** A map saved to the robot's map list (its extra data names the robot's map id) with its map file. */
        public static void map(String devId, long time, String extend, byte[] file) {
            INSTANCE.add(devId, INSTANCE.robot(devId).maps, time, extend, file);
        }
    }

    /**
     * The cloud's API calls for gyroscope robots (their cleaning records, the paths of those and
     * their latest path) and for the statistics of a device's data point (its sums per day, under
     * "result", or per hour of a date, from what the device reported to KeptCloud), answered as
     * the cloud's JSON read into the type asked for; other API names fail, as the cloud is not here.
     */
    public final IThingRequest requests = new IThingRequest() {
        @Override
        public <T> void requestWithApiName(String api, String version, Map<String, Object> params, Class<T> type, IThingDataCallback<T> callback) {
            Object answer = answer(api, params);
            if (answer == null) {
                NoCloud.of(IThingRequest.class).requestWithApiName(api, version, params, type, callback);
                return;
            }
            T result = type == String.class ? type.cast(answer.toString()) : JSON.parseObject(answer.toString(), type);
            post(() -> callback.onSuccess(result));
        }
    };

    private synchronized Object answer(String api, Map<String, Object> params) {
        Robot robot = robot(String.valueOf(params.get("devId")));
        JSONObject answer = new JSONObject();
        switch (api) {
            case "tuya.m.sweeper.cleaning.history.get":
                int offset = Integer.parseInt(String.valueOf(params.get("offset")));
                int limit = Integer.parseInt(String.valueOf(params.get("limit")));
                answer.put("totalCount", robot.cleanings.size());
                answer.put("datas", robot.cleanings.subList(Math.min(offset, robot.cleanings.size()),
                        Math.min(offset + limit, robot.cleanings.size())));
                return answer;
            case "tuya.m.sweeper.cleaning.history.delete":
                return robot.cleanings.removeIf(record -> record.get("uuid").equals(params.get("uuid")));
            case "tuya.m.device.media.detail":
                int subRecordId = Integer.parseInt(String.valueOf(params.get("subRecordId")));
                String points = robot.paths.get(subRecordId);
                answer.put("subRecordId", subRecordId);
                answer.put("dataList", points == null ? Collections.emptyList() : Collections.singletonList(points));
                return answer;
            case "tuya.m.dp.rang.stat.day.list":
                Map<String, String> days = KeptCloud.INSTANCE.sums(true, params);
                if (days == null) return null;
                answer.put("result", days);
                return answer;
            case "tuya.m.dp.rang.stat.hour.list":
                Map<String, String> hours = KeptCloud.INSTANCE.sums(false, params);
                return hours == null ? null : new JSONObject(new HashMap<>(hours));
            case "tuya.m.device.media.latest":
                if (robot.latestPath < 0) return answer;
                answer.put("subRecordId", robot.latestPath);
                answer.put("dataList", Collections.singletonList(robot.paths.get(robot.latestPath)));
                answer.put("endTime", robot.latestPathTime);
                return answer;
            default:
                return null;
        }
    }

    @Override
    public void getSweeperHistoryData(String devId, int limit, int offset, IThingResultCallback<SweeperHistory> callback) {
        page(robot(devId).records, limit, offset, callback);
    }

    /** The records made from startTime to endTime (in seconds). */
    @Override
    public void getSweeperHistoryData(String devId, int limit, int offset, long startTime, long endTime, IThingResultCallback<SweeperHistory> callback) {
        List<SweeperHistoryBean> within = new ArrayList<>();
        synchronized (this) {
            for (SweeperHistoryBean bean : robot(devId).records) {
                if (bean.getTime() >= startTime && bean.getTime() <= endTime) within.add(bean);
            }
        }
        page(within, limit, offset, callback);
    }

    @Override
    public void getSweeperMultiMapHistoryData(String devId, int limit, int offset, IThingResultCallback<SweeperHistory> callback) {
        page(robot(devId).maps, limit, offset, callback);
    }

    /** Removes the records and saved maps with these ids, and their files. */
    @Override
    public void deleteSweeperHistoryData(String devId, List<String> ids, IThingDelHistoryCallback callback) {
        synchronized (this) {
            Robot robot = robot(devId);
            for (List<SweeperHistoryBean> list : Arrays.asList(robot.records, robot.maps)) {
                for (Iterator<SweeperHistoryBean> it = list.iterator(); it.hasNext(); ) {
                    SweeperHistoryBean bean = it.next();
                    if (!ids.contains(String.valueOf(bean.getId()))) continue;
                    it.remove();
                    files.remove(bean.getBucket() + "/" + bean.getFile());
                }
            }
        }
        post(callback::onSuccess);
    }

    @Override
    public void deleteAllMultiMapHistoryData(String devId, IThingDelHistoryCallback callback) {
        synchronized (this) {
            for (SweeperHistoryBean bean : robot(devId).maps) files.remove(bean.getBucket() + "/" + bean.getFile());
            robot(devId).maps.clear();
        }
        post(callback::onSuccess);
    }

    @Override
    public void initCloudConfig(String devId, IThingCloudConfigCallback callback) {
        post(() -> callback.onConfigSuccess(bucket(devId)));
    }

    @Override
    public void updateCloudConfig(String devId, IThingCloudConfigCallback callback) {
        initCloudConfig(devId, callback);
    }

    @Override
    public void updateCloudConfig(String devId, IThingResultCallback<String> callback) {
        post(() -> callback.onSuccess(bucket(devId)));
    }

    @Override
    public void getSweeperByteData(String bucket, String path, IThingByteDataListener listener) {
        byte[] data;
        synchronized (this) {
            data = files.get(bucket + "/" + path);
        }
        if (data == null) post(() -> listener.onFailure(-1, "no file " + path + " in " + bucket));
        else post(() -> listener.onSweeperByteData(data));
    }

    /** Where a kept file lies in the cloud; null for a file that isn't kept. */
    @Override
    public synchronized String getCloudFileUrl(String bucket, String path) {
        return files.containsKey(bucket + "/" + path) ? bucket + "/" + path : null;
    }

    /** The files of the map and path that the robot sent last (none before it sent them). */
    @Override
    public void getSweeperCurrentPath(String devId, IThingResultCallback<SweeperPathBean> callback) {
        SweeperPathBean current = new SweeperPathBean();
        synchronized (this) {
            current.setMapPath(robot(devId).current.getMapPath());
            current.setRoutePath(robot(devId).current.getRoutePath());
        }
        post(() -> callback.onSuccess(current));
    }

    @Override
    public synchronized void startConnectSweeperByteDataChannel(IThingSweeperByteDataListener listener) {
        channel = listener;
    }

    @Override
    public synchronized void stopConnectSweeperByteDataChannel() {
        channel = null;
    }

    @Override
    public void stopConnectSweeperDataChannel() {
        stopConnectSweeperByteDataChannel();
    }

    @Override
    public void onDestroy() {
        stopConnectSweeperByteDataChannel();
    }
}
