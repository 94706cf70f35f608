/*
 * Puts the device SDK's timer, home and sweeper-file calls behind Task2 objects and converts each
 * SDK result into dorsarel model types before reporting it. The timer and file methods only store
 * a lambda in task.action, and the SDK is called when that action runs. Results come back through
 * task.callback: code 0 with a value on success, or -2 with the SDK message on error. fetchHome
 * also keeps state across calls: overlapping home loads are queued in pendingTasks and answered
 * together. A successful load refreshes HomeHolder, DeviceManager and the "deviceList" live data.
 */
package com.dorsarel.sweeper;

import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.api.Logger2;
import com.dorsarel.api.Task2;
import com.dorsarel.context.ContextProvider;
import com.dorsarel.home.HomeHolder;
import com.dorsarel.lifecycle2.LiveDataHub;
import com.dorsarel.model2.EmptyBean;
import com.dorsarel.model2.HomeBean2;
import com.dorsarel.model2.Room;
import com.dorsarel.model2.SigMesh;
import com.dorsarel.model2.SweeperFileInfo;
import com.dorsarel.model2.TimerTask2;
import com.dorsarel.model2.TimerTaskStatus2;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.util.MainHandler;
import com.calverex.smart.android.device.builder.ThingTimerBuilder;
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperFileListInfoBean;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.BlueMeshBean;
import com.calverex.smart.sdk.bean.SigMeshBean;
import com.calverex.smart.sdk.bean.TimerTask;
import com.calverex.smart.sdk.bean.TimerTaskStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SweeperService implements ContextProvider, Logger2 {

    @Override
    public String getTag() {
        return "Dev==>------>";
    }

    /**
     *  Instance - Sweeper Service
     */

    public static volatile SweeperService instance;

    /**
     *  Fetch Instance
     */

    public static SweeperService getInstance() {

        // Same double-checked lazy creation as the converter: volatile plus a second null check
        // inside the lock yields one shared service.
        if(instance == null) {

            synchronized (SweeperService.class) {

                if(instance == null) {

                    instance = new SweeperService();

                }
            }

        }

        return instance;
    }


    // -------------------------------------------------

    /**
     * Timers
     */

    public void fetchTimers(String devId, Task2<TimerTask2> task) {
        // Nothing is requested here. The lambda captures devId and task, and loadTimerList runs
        // only when task.action is invoked.
        task.action = () -> loadTimerList(devId, task);
    }

    public void addTimer(String devId, String time, String loops, boolean appPush, Task2<Boolean> task) {
        task.action = () -> addTimerInner(devId, time, loops, appPush ,task);
    }

    /**
     * Delete
     */

    public void deleteTimers(List<String> timerIds, String devId, Task2<Boolean> task) {
        // Deletion is a status update: deleteTimer sends every id in one DELETE request, so the
        // callback reports on the whole batch, not on each timer.
        task.action = () -> deleteTimer(timerIds, devId, task);
    }

    /**
     * Update
     */

    public void updateTimer(
            String timerId,
            String devId,
            String time,
            String loops,
            boolean open,
            boolean appPush,
            Task2<Boolean> task) {

        // timerId must be a decimal long, or Long.parseLong throws inside the action before the
        // SDK is called and before any task.callback. open maps to status 1 and closed to 0, the
        // same codes setTimerStatus accepts.
        task.action = () -> {
            logArgs(devId, time, loops);
            IResultCallback callback = new IResultCallback() {

                @Override
                public void onError(String code, String error) {
                    logWithTask(task, code, error);
                    task.callback(-2, error, false);
                }

                @Override
                public void onSuccess() {
                    task.callback(0, null, true);
                }

            };
            ThingTimerBuilder builder = new ThingTimerBuilder.Builder()
                    .timerId(Long.parseLong(timerId))
                    .devId(devId)
                    .deviceType(TimerDeviceTypeEnum.DEVICE)
                    .actions(time)
                    .loops(loops)
                    .aliasName(null)
                    .status(open ? 1 : 0)
                    .appPush(appPush)
                    .build();

            ThingHomeSdk.getTimerInstance().updateTimer(builder, callback);
        };
    }

    /**
     * Switch
     */

    public void setTimerStatus(String timerId, String devId, int status, Task2<Boolean> task) {


        /**
         *  Status
         *
         *  0 -> Close
         *  1 -> Open
         *  other -> Delete
         */

        task.action = () -> {
            logArgs(timerId, devId, status);
            IResultCallback callback = new IResultCallback() {

                @Override
                public void onError(String code, String error) {
                    logWithTask(task, code, error);
                    task.callback(-2, error, false);
                }

                @Override
                public void onSuccess() {
                    task.callback(0, null, true);
                }

            };

            // The SDK takes a list of ids, so the single id is wrapped. A status such as 2 or -1
            // therefore behaves exactly like deleteTimers with one id.
            ArrayList<String> ids = new ArrayList<String>();

            ids.add(timerId);

            DeviceConverter.getInstance();

            ThingHomeSdk.getTimerInstance().updateTimerStatus(
                    devId,
                    TimerDeviceTypeEnum.DEVICE,
                    ids,
                    switch (status) {
                        case 0 ->TimerUpdateEnum.CLOSE;
                        case 1 -> TimerUpdateEnum.OPEN;
                        default -> TimerUpdateEnum.DELETE;
                    },
                    callback);
        };



    }

    /**
     * Coalesces home loads. The task is always queued. If a load began less than 10 seconds ago
     * and has not finished, the method returns without giving this task an action, and the running
     * load answers it. Otherwise the method marks a load in progress and clears
     * DeviceManager.nestedMaps, so only values collected during this load are merged. It then sets
     * the action.
     */
    public void fetchHome(IThingHome home, boolean cached, Task2<HomeBean2> task) {

        // Add

        pendingTasks.add(task);
        // Now
        long now = System.currentTimeMillis();
        // 10 Sec
        if(this.requesting && (now - lastRequestTime < 10 * 1000L)) {
            // Example: a load started at t=0 and still running at t=4000 ms makes this call wait
            // on it. At t=12000 ms a second load starts, and whichever finishes first answers
            // every task queued so far.
            return;
        }

        // requesting is reset only inside the posted result handlers. If the stored action never
        // runs, later calls keep queuing until the 10-second window has passed.
        requesting = true;
        lastRequestTime = now;

        DeviceManager.getInstance().nestedMaps.clear();

        task.action = () -> {
            logArgs(cached);

            IThingHomeResultCallback callback = new IThingHomeResultCallback() {

                @Override
                public void onError(String errorCode, String errorMessage) {
                    logWithTask(task, errorCode, errorMessage);
                    // Delivery happens on the main handler, where the queue is also cleared and
                    // requesting reset. Every waiting task gets -2 with the same message and a
                    // null value.
                    MainHandler.mainHandler.post(() -> {
                        for (int i = 0; i < pendingTasks.size(); i++) {
                            pendingTasks.get(i).callback(-2, errorMessage, null);
                        }
                        pendingTasks.clear();
                        requesting = false;
                    });
                }

                @Override
                public void onSuccess(HomeBean bean) {

                    DeviceConverter converter = DeviceConverter.getInstance();
                    HomeBean2 bean2 = new HomeBean2();
                    bean2.name = bean.getName();
                    bean2.background = bean.getBackground();
                    bean2.lon = bean.getLon();
                    bean2.lat = bean.getLat();
                    bean2.geoName = bean.getGeoName();
                    bean2.homeId = bean.getHomeId();
                    bean2.admin = bean.isAdmin();
                    bean2.inviteName = bean.getInviteName();

                    // Rooms here, and the mesh and sig-mesh lists below, keep only their length:
                    // each entry becomes a new default object, and a null list stays null.
                    List<RoomBean> rooms = bean.getRooms();

                    List<Room> rooms2 = null;

                    if(rooms != null) {

                        rooms2 = new ArrayList<Room>(rooms.size());

                        Room room = null;

                        for (RoomBean oldRoom : rooms) {

                            // Instance

                            room = new Room();

                            rooms2.add(room);

                        }

                    }

                    bean2.rooms = rooms2;

                    // Conversion - 1.
                    bean2.deviceList = converter.convertDevices(bean.getDeviceList());

                    // Conversion - 2.
                    bean2.groupList = converter.convertGroups(bean.getGroupList());

                    List<BlueMeshBean> meshList = bean.getMeshList();

                    List<EmptyBean> emptyBeans = null;

                    if(meshList != null) {

                        emptyBeans = new ArrayList<EmptyBean>(meshList.size());

                        EmptyBean emptyBean = null;

                        for (BlueMeshBean oldBean : meshList) {

                            // Instance

                            emptyBean = new EmptyBean();

                            emptyBeans.add(emptyBean);
                        }

                    }

                    bean2.meshList = emptyBeans;


                    List<SigMeshBean> sigMeshList = bean.getSigMeshList();

                    List<SigMesh> sigMeshes = null;

                    if(sigMeshList != null) {

                        sigMeshes = new ArrayList<SigMesh>(sigMeshList.size());

                        SigMesh sigMesh = null;

                        for (SigMeshBean oldSigMesh : sigMeshList) {

                            sigMesh = new SigMesh();

                            sigMeshes.add(sigMesh);
                        }

                    }

                    bean2.sigMeshList = sigMeshes;

                    // Conversion - 5.
                    bean2.sharedDeviceList = converter.convertDevices(bean.getSharedDeviceList());

                    // Conversion - 6.
                    bean2.sharedGroupList = converter.convertGroups(bean.getSharedGroupList());

                    // Assign - 7.
                    bean2.homeStatus = bean.getHomeStatus();

                    // Assign - 8.
                    bean2.role = bean.getRole();


                    // HomeHolder receives bean2 before the nested merge below. That merge mutates
                    // the same DeviceBean2 objects, so bean2.deviceList and bean2.sharedDeviceList
                    // end up with the merged dps as well.
                    HomeHolder.onHomeLoaded(bean2);

                    // modules lists owned devices first, then shared ones. This list is the one
                    // published to live data and handed to DeviceManager.
                    List<com.dorsarel.device2.DeviceBean2> modules = new ArrayList<com.dorsarel.device2.DeviceBean2>();
                    List<com.dorsarel.device2.DeviceBean2> deviceList = bean2.deviceList;
                    if(deviceList != null && deviceList.size() > 0) {
                        modules.addAll(deviceList);
                    }
                    List<com.dorsarel.device2.DeviceBean2> sharedDeviceList = bean2.sharedDeviceList;
                    if(sharedDeviceList != null && sharedDeviceList.size() > 0) {
                        modules.addAll(sharedDeviceList);
                    }

                    // Overlays each device's entry from nestedMaps, keyed by devId, onto its dps,
                    // replacing equal keys. For example, dps {"1": true} with nested {"1": false,
                    // "5": 3} becomes {"1": false, "5": 3}. Devices without dps or without an
                    // entry are left alone, and the map is emptied afterwards.
                    if(DeviceManager.getInstance().nestedMaps.size() > 0) {

                        for (com.dorsarel.device2.DeviceBean2 d: modules) {

                            if(d.dps == null) {
                                continue;
                            }

                            String devId = d.devId;

                            Map<String, Object> parsed = DeviceManager.getInstance().nestedMaps.get(devId);

                            if(parsed == null) {
                                continue;
                            }

                            d.dps.putAll(parsed);
                        }

                        DeviceManager.getInstance().nestedMaps.clear();

                    }

                    // The selection and moduleMap are reset before publishing. The list is then
                    // posted under "deviceList", and initialized is set only after the current
                    // device has been updated from it.
                    DeviceTransferApi.getInstance().clearSelection();
                    DeviceManager.getInstance().moduleMap = null;
                    LiveDataHub.getInstance().obtainLiveData("deviceList").postValue(modules);
                    DeviceManager.getInstance().updateCurrentDevice(modules);
                    DeviceManager.getInstance().initialized = true;

                    // Every queued caller, including those that joined during the 10-second
                    // window, receives the same HomeBean2 instance on the main handler.
                    MainHandler.mainHandler.post(() -> {
                        for (int i = 0; i < pendingTasks.size(); i++) {
                            pendingTasks.get(i).callback(0, null, bean2);
                        }
                        pendingTasks.clear();
                        requesting = false;
                    });
                }
            };
            // cached selects the SDK's local home cache instead of a fresh detail request. Both
            // answer through the same callback.
            if (cached) {
                home.getHomeLocalCache(callback);
            } else {
                home.getHomeDetail(callback);
            }
        };
    }

    /**
     * Shared by all fetchHome calls: pendingTasks holds callers waiting on the current load,
     * requesting marks a load in flight, and lastRequestTime is its start in epoch milliseconds.
     */
    public List<Task2<HomeBean2>> pendingTasks = new ArrayList<>();
    public boolean requesting = false;
    public long lastRequestTime;

    // -------------------------------------------------

    /**
     * Files
     */

    public void fetchFiles(String devId, Task2<List<SweeperFileInfo>> task) {
        // As with the timer methods, this only stores the action, and loadFileList does the work
        // when it runs.
        task.action = () -> loadFileList(devId, task);
    }

    // -------------------------------------------------

    private void loadFileList(String devId, Task2<List<SweeperFileInfo>> task) {
        logArgs(devId);
        IThingResultCallback callback = new IThingResultCallback() {

            @Override
            public void onError(String errorCode, String errorMessage) {
                logWithTask(task, errorCode, errorMessage);
                task.callback(-2, errorMessage, null);
            }

            @Override
            public void onSuccess(Object value) {
                // The SDK returns an untyped value, which is cast to a list of file beans. A null
                // value reports success with a null list, not an empty one.
                List<SweeperFileListInfoBean> beans = (ArrayList<SweeperFileListInfoBean>)value;
                // Data Transformation
                DeviceConverter converter = DeviceConverter.getInstance();
                List<SweeperFileInfo> infos = null;
                if(beans != null) {
                    infos = new ArrayList<SweeperFileInfo>(beans.size());
                    SweeperFileInfo info = null;
                    for (SweeperFileListInfoBean bean : beans) {
                        info = new SweeperFileInfo();
                        info.id = bean.getId();
                        info.name = bean.getName();
                        info.desc = bean.getDesc();
                        info.auditionUrl = bean.getAuditionUrl();
                        info.officialUrl = bean.getOfficialUrl();
                        info.imgUrl = bean.getImgUrl();
                        info.region = bean.getRegion();
                        info.extendData = bean.getExtendData();
                        infos.add(info);
                    }
                }

                task.callback(0, null, infos);
            }
        };
        // The file list is requested through the sweeper kit manager for devId, and the result
        // arrives in the callback above.
        ThingOptimusSdk.getManager(IThingSweeperKitSdk.class)
                .newFileDownloadInstance(devId)
        .getFileList(callback);

    }


    // -------------------------------------------------

    /**
     * Load Timer Function
     */

    private void loadTimerList(String devId, final Task2<TimerTask2> task) {

        logArgs(devId);

        IThingDataCallback<TimerTask> callback = new IThingDataCallback<TimerTask>() {

            @Override
            public void onSuccess(TimerTask taskBean) {
                // Data Transformation
                DeviceConverter converter = DeviceConverter.getInstance();
                TimerTask2 task2 = new TimerTask2();
                // Expects taskBean to carry a status object, whose name and open flag are copied
                // into TimerTaskStatus2.
                TimerTaskStatus status = taskBean.getTimerTaskStatus();
                TimerTaskStatus2 status2 = new TimerTaskStatus2();
                status2.timerName = status.getTimerName();
                status2.open = status.isOpen();
                task2.status = status2;
                List<com.calverex.smart.sdk.bean.Timer> timers = taskBean.getTimerList();
                List<com.dorsarel.lib.livi.base.entity.Timer> tds = null;
                // A null timer list leaves task2.timers null. Otherwise each SDK timer is copied
                // field by field into the entity Timer, in the same order.
                if(timers != null) {
                    tds = new ArrayList<com.dorsarel.lib.livi.base.entity.Timer>(timers.size());
                    for (com.calverex.smart.sdk.bean.Timer timerBean : timers) {
                        com.dorsarel.lib.livi.base.entity.Timer td = new com.dorsarel.lib.livi.base.entity.Timer();
                        td.setTimerId(timerBean.getTimerId());
                        td.setDate(timerBean.getDate());
                        td.setDpId(timerBean.getDpId());
                        td.setLoops(timerBean.getLoops());
                        td.setOpen(timerBean.isOpen());
                        td.setTime(timerBean.getTime());
                        td.setValue(timerBean.getValue());
                        td.setAppPush(timerBean.isAppPush());
                        td.setRemark(timerBean.getRemark());

                        // Add
                        tds.add(td);
                    }
                }
                task2.timers = tds;
                task.callback(0, null, task2);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                logWithTask(task, errorCode, errorMessage);
                task.callback(-2, errorMessage, null);
            }
        };

        // The first argument is passed as null, and timers are looked up by devId with the DEVICE
        // type.
        ThingHomeSdk.getTimerInstance().getTimerList(
                null,
                devId,
                TimerDeviceTypeEnum.DEVICE,
                callback);
    }

    /**
     * Creates the timer already enabled (status 1) with no task or alias name. time goes to the
     * builder's actions and loops to its loop string, both unchanged.
     */
    private void addTimerInner(String devId, String time, String loops, boolean appPush, Task2<Boolean> task) {

        logArgs(devId, time, loops);
        IResultCallback callback = new IResultCallback() {

            @Override
            public void onError(String code, String error) {
                logWithTask(task, code, error);
                task.callback(-2, error, false);
            }

            @Override
            public void onSuccess() {
                task.callback(0, null, true);
            }

        };

        ThingTimerBuilder builder = new ThingTimerBuilder.Builder()
                .taskName(null)
                .devId(devId)
                .deviceType(TimerDeviceTypeEnum.DEVICE)
                .actions(time)
                .loops(loops)
                .aliasName(null)
                .status(1)
                .appPush(appPush)
                .build();

        ThingHomeSdk.getTimerInstance().addTimer(builder, callback);

    }

    /**
     * Removes all the given ids in one updateTimerStatus call with DELETE, the same SDK path
     * setTimerStatus takes for a status other than 0 or 1.
     */
    private void deleteTimer(List<String> timerIds, String devId, Task2<Boolean> task) {
        // Timer Delete
        List<String> timerIds2 = timerIds;

        logArgs(timerIds, devId);

        IResultCallback callback = new IResultCallback() {

            @Override
            public void onError(String code, String error) {
                logWithTask(task, code, error);
                task.callback(-2, error, false);
            }

            @Override
            public void onSuccess() {
                task.callback(0, null, true);
            }
        };

        ThingHomeSdk.getTimerInstance().updateTimerStatus(
                devId,
                TimerDeviceTypeEnum.DEVICE,
                timerIds2,
                TimerUpdateEnum.DELETE,
                callback);

    }
}
