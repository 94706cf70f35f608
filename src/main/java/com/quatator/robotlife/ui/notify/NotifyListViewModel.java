/*
 * Loads notification data for three screens and publishes it through LiveData fields, with
 * initData choosing the source from the message type. Type 1 pages messages from ThingHomeSdk by
 * offset. It can merge them with a Config.Coolkit server feed, and on a first page with reminders
 * built from DP 163 fault records of TUYA laser devices. Type 0 walks the user's homes one at a
 * time and groups each home's devices into fault-info lists, then posts red-point state over
 * EventBus. Any other type pages a server notification list. Late async results are dropped by
 * comparing a captured id with currentRequestId (message path) or requestCounter (home path).
 * faultInfoGroups, built by the home path, is also the first device source for reminder loading.
 */
package com.quatator.robotlife.ui.notify;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.sdk.bean.message.MessageListBean;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.IError;
import com.quatator.library.framwork.net.callback.IFailureNew;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CoolkitFaultBean;
import com.quatator.robotlife.bean.FaultInfoBean;
import com.quatator.robotlife.bean.HomeDeviceFaultInfoBean;
import com.quatator.robotlife.bean.HomeDeviceInfoBean;
import com.quatator.robotlife.bean.HomeDeviceListBean;
import com.quatator.robotlife.bean.HomeInfoBean;
import com.quatator.robotlife.bean.HomeListBean;
import com.quatator.robotlife.bean.NotifyInfoBean;
import com.quatator.robotlife.bean.NotifyListBaen;
import com.quatator.robotlife.bean.NotifyListCoolkitBean;
import com.quatator.robotlife.device.base.data.DeviceBeanForFault;
import com.quatator.robotlife.device.base.data.DeviceFaultInfoHelper;
import com.quatator.robotlife.device.base.data.IHandelResult;
import com.quatator.robotlife.uitils.WebSocketUtils;
import com.quatator.robotlife.uitils.iot.HomeManagerUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * LiveData setValue must run on the main thread, while postValue may be called from any thread;
 * the fields below mix both.
 */
public class NotifyListViewModel extends BaseViewModel {

    /**
     * Page size for the ThingHomeSdk message list; a page this long means another page may follow
     * (see updateMoreFlag).
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Sorts newest first by swapping the arguments to Long.compare: for times 100 and 200,
     * compare(200, 100) is positive, so 200 comes first. Long.compare also avoids the overflow a
     * subtraction could hit.
     */
    static int compareMessageTimeDesc(MessageBean first, MessageBean second) {
        return Long.compare(second.getTime(), first.getTime());
    }

    /**
     * Merged message list for type 1, replaced or extended by getTuyaMessage, postMessageResult
     * and loadCoolkitMessages.
     */
    public MutableLiveData<List<MessageBean>> list = new MutableLiveData<>();
    /**
     * Server notifications for the other types; load-more appends to the same list object and sets
     * it again.
     */
    public MutableLiveData<List<NotifyInfoBean>> notifyList = new MutableLiveData<>();
    /**
     * Whether another page can be loaded; all three loading paths write it, so the last writer
     * wins.
     */
    public MutableLiveData<Boolean> more = new MutableLiveData<>();
    /**
     * Current page of GET_MESSAGE_LIST_V2, reset to 1 on refresh and bounded by pageData's
     * total_page.
     */
    public int currentPage = 1;
    /**
     * Count of items still to handle, as reported with each notification page.
     */
    public MutableLiveData<Integer> waitToDealNum = new MutableLiveData<>();
    /**
     * Error text from the ThingHomeSdk onError callback, set together with isError.
     */
    public MutableLiveData<String> errorMessageData = new MutableLiveData<>();
    /**
     * Last notification page response; its total_page decides whether currentPage may advance.
     */
    private NotifyListBaen.DataEntity pageData;
    /**
     * Last type passed to initData, returned by getType.
     */
    private int type;
    /**
     * Result of the last checkRedPoint pass; false until one has run.
     */
    private boolean showRedPoint;
    /**
     * getTuyaMessage sets this to 1 on a first page, loadCoolkitMessages sets it to 0 on refresh
     * and increments it after each full batch.
     */
    private int coolkitPage = 1; // 酷宝消息分页，-1表示没有更多
    /**
     * False once a ThingHomeSdk page came back shorter than PAGE_SIZE; getTuyaMessage then skips
     * the SDK on load-more and only asks for Coolkit messages.
     */
    private boolean hasMore = true;
    /**
     * Number of SDK messages received so far, counted before the msgType filter, so it matches the
     * SDK's own position; two full pages give 40.
     */
    private int messageOffset = 0;
    /**
     * Time of the last accepted getHomeList call, used for the 1000 ms debounce.
     */
    private long lastRefreshTime = 0;
    // 酷宝 last_id 游标
    private int coolkitLastId = 0;
    /**
     * True when the last Coolkit batch was full; it keeps `more` true after the SDK pages run out.
     */
    private boolean coolkitHasMore = false;

    /**
     * 故障信息数据列表
     */
    private List<List<HomeDeviceFaultInfoBean>> faultInfoGroups = new ArrayList<>();
    /**
     * Receives copies of faultInfoGroups from updateFaultInfoListData via postValue.
     */
    public MutableLiveData<List<List<HomeDeviceFaultInfoBean>>> faultInfoListData = new MutableLiveData<>();
    /**
     * Generation number for the home/fault path: each accepted getHomeList call increments it, and
     * every callback on that path compares its captured value and quits if it no longer matches.
     */
    private final AtomicInteger requestCounter = new AtomicInteger(0);
    /**
     * Main-looper handler so postMessageResult can call setValue whatever thread the reminder load
     * finished on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 标记是否已初始化过home
    private boolean homeInitialized = false;

    // 是否已缓存过设备列表
    private boolean devicesCached = false;

    // 保存设备列表数据
    private List<DeviceInfo> cachedDevices;

    // 标记当前是否正在请求消息
    private boolean loadingMessages = false;

    // 请求ID计数器，用于丢弃过期的请求结果
    private volatile int currentRequestId = 0;

    /**
     * Reports the value stored by the last checkRedPoint call.
     */
    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    /**
     * On refresh (showAll true) the fetched page replaces the old list; otherwise it is appended
     * to a new copy of the old list, so 20 old plus 15 new gives 35. If Config.Coolkit.isSupport
     * is set, the Coolkit batch is merged in and the result is sorted. If not, the merged list
     * reaches the consumer unsorted.
     */
    private void mergeAndDeliverMessages(boolean showAll,
                                         List<MessageBean> currentMessages,
                                         List<MessageBean> fetchedMessages,
                                         int requestId,
                                         Consumer<List<MessageBean>> onSubscriptionCompleted) {
        List<MessageBean> merged = fetchedMessages;
        // A new list is built so the list object held by the `list` LiveData is not changed in
        // place.
        if (currentMessages != null && !showAll) {
            merged = new ArrayList<>(currentMessages);
            merged.addAll(fetchedMessages);
        }

        if (Config.Coolkit.isSupport) {
            loadCoolkitMessages(showAll, merged, requestId, onSubscriptionCompleted);
        } else {
            onSubscriptionCompleted.accept(merged);
        }
    }

    /**
     * Id, display name and icon of one device whose DP 163 records become reminder messages.
     */
    private record DeviceInfo(String deviceId, String deviceName, String icon) {
    }

    /**
     * Receives the device list; it may be empty, and it may be called from a network callback.
     */
    private interface DeviceInfoCallback {
        void onDeviceInfoLoaded(List<DeviceInfo> deviceList);
    }

    /**
     * Type 1 loads SDK and Coolkit messages, type 0 loads home fault groups, and any other value
     * loads the server notification list. showAll is passed on as the refresh flag.
     */
    public void initData(int messageType, boolean showAll) {
        type = messageType;
        LogUtil.d("notify", "type:" + messageType + "---refresh:" + showAll);
        if (messageType == 1) {
            getTuyaMessage(showAll);
        } else if (messageType == 0) {
            getHomeList(showAll);
        } else {
            loadNotifyList(showAll);
        }
    }

    /**
     * A null list is ignored. Otherwise a copy is stored under lock and devicesCached is set;
     * nothing in this class clears the flag, so later loadDeviceInfo calls reuse this list instead
     * of fetching.
     */
    private void cacheDevices(List<DeviceInfo> deviceList) {
        if (deviceList == null) {
            return;
        }
        synchronized (lock) {
            cachedDevices = new ArrayList<>(deviceList);
            devicesCached = true;
        }
    }

    /**
     * Takes a snapshot of the waiting consumers and clears loadingMessages under the lock, then
     * calls them outside it. A consumer can then enqueue a new load without deadlocking or
     * changing the list during iteration.
     */
    private void notifyMessageConsumers(List<MessageBean> messages) {
        ArrayList<Consumer<List<MessageBean>>> consumersSnapshot;
        synchronized (lock) {
            consumersSnapshot = new ArrayList<>(pendingConsumers);
            pendingConsumers.clear();
            loadingMessages = false;
        }
        for (Consumer<List<MessageBean>> consumer : consumersSnapshot) {
            consumer.accept(messages);
        }
    }

    // 消息订阅回调列表
    private final List<Consumer<List<MessageBean>>> pendingConsumers = new ArrayList<>();

    // 锁对象，确保同步
    private final Object lock = new Object();

    /**
     * Coalesces reminder loads. If a load is already running, the callback is only queued and gets
     * that load's result. Otherwise it starts one: it gets the device list, requests DP 163
     * records per device, turns each record into a MessageBean, and delivers one list to every
     * waiting consumer. Delivery happens only after onSuccess has been called once for each
     * device.
     */
    private void enqueueMessageCallback(Consumer<List<MessageBean>> callback) {
        synchronized (lock) {
            pendingConsumers.add(callback);
            if (loadingMessages) {
                return;
            }
            loadingMessages = true;
        }

        // Synchronized because each device's callback appends to this list, whatever thread it
        // runs on.
        final List<MessageBean> messageBeanList = Collections.synchronizedList(new ArrayList<>());

        loadDeviceInfo(deviceList -> {
            // With no devices the waiting consumers get an empty list at once, which also clears
            // loadingMessages.
            if (deviceList == null || deviceList.isEmpty()) {
                notifyMessageConsumers(new ArrayList<>(messageBeanList));
                return;
            }

            // Countdown of devices still to answer; with 3 devices the third onSuccess brings it
            // to 0 and delivers.
            final AtomicInteger pendingRequests = new AtomicInteger(deviceList.size());

            for (DeviceInfo device : deviceList) {
                final String deviceId = device.deviceId();
                final String deviceName = device.deviceName();

                // 发起异步请求
                getTuyaDP163Data(deviceId, new IHandelResult<List<FaultInfoBean>>() {
                    @Override
                    public void onSuccess(List<FaultInfoBean> faultInfoBeans) {
                        // A null or empty record list adds nothing but still counts down, because
                        // the decrement below sits outside this check.
                        if (faultInfoBeans != null && !faultInfoBeans.isEmpty()) {
                            for (FaultInfoBean faultInfoBean : faultInfoBeans) {
                                try {
                                    // The record value picks one of five format strings that take
                                    // the device name. Any other number leaves the content empty,
                                    // and a non-numeric value skips the record through the catch
                                    // below.
                                    int value = Integer.parseInt(faultInfoBean.getValue());
                                    String messageContent = "";

                                    switch (value) {
                                        case 1:
                                            messageContent = String.format(
                                                    UIUtils.getString(R.string.message_reminder_started_1),
                                                    deviceName);
                                            break;
                                        case 2:
                                            messageContent = String.format(
                                                    UIUtils.getString(R.string.message_reminder_started_2),
                                                    deviceName);
                                            break;
                                        case 3:
                                            messageContent = String.format(
                                                    UIUtils.getString(R.string.message_reminder_started_3),
                                                    deviceName);
                                            break;
                                        case 4:
                                            messageContent = String.format(
                                                    UIUtils.getString(R.string.message_reminder_started_4),
                                                    deviceName);
                                            break;
                                        case 5:
                                            messageContent = String.format(
                                                    UIUtils.getString(R.string.message_reminder_started_5),
                                                    deviceName);
                                            break;
                                        default:
                                            // 未知值，内容留空，下面改用设备名
                                            break;
                                    }

                                    MessageBean messageBean = new MessageBean();
                                    // The type title is taken from whichever Config.AppType flag
                                    // equals 1; if neither does, the title stays unset.
                                    if (1 == Config.AppType.Lefant) {
                                        messageBean.setMsgTypeContent(UIUtils.getString(R.string.message_reminder_title_lefant));
                                    } else if (1 == Config.AppType.OKP) {
                                        messageBean.setMsgTypeContent(UIUtils.getString(R.string.message_reminder_title_okp));
                                    }
                                    messageBean.setIcon(device.icon());

                                    // 优先使用故障内容,如果空则使用设备名
                                    if (!TextUtils.isEmpty(messageContent)) {
                                        messageBean.setMsgContent(messageContent);
                                    } else if (!TextUtils.isEmpty(deviceName)) {
                                        messageBean.setMsgContent(deviceName);
                                    }

                                    // 解析时间戳
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    try {
                                        messageBean.setDateTime(faultInfoBean.getTimeStr());
                                        messageBean.setTime(sdf.parse(faultInfoBean.getTimeStr()).getTime() / 1000);
                                    } catch (ParseException e) {
                                        // 日期解析失败,使用当前时间
                                        LogUtil.e("NotifyListViewModel", "Date parse error: " + e.getMessage(), e);
                                        // A parse failure falls back to the current time in
                                        // seconds, which sorts the reminder near the top.
                                        messageBean.setTime(System.currentTimeMillis() / 1000);
                                    }

                                    messageBeanList.add(messageBean);
                                } catch (NumberFormatException e) {
                                    // value值格式错误,跳过该条数据
                                    LogUtil.e("NotifyListViewModel", "Invalid value format for DP 163: " + faultInfoBean.getValue(), e);
                                    // 继续处理下一条数据,不中断整个流程
                                }
                            }
                        }
                        // Whichever device callback answers last delivers a copy of the collected
                        // reminders.
                        if (pendingRequests.decrementAndGet() == 0) {
                            notifyMessageConsumers(new ArrayList<>(messageBeanList));
                        }
                    }
                });
            }
        });
    }

    // 加载设备信息
    private void loadDeviceInfo(DeviceInfoCallback callback) {
        // Sources are tried in order: the cached list, then TUYA laser devices in faultInfoGroups,
        // then the home and device endpoints. The two cache fields are read together under the
        // lock so they match.
        List<DeviceInfo> cachedList;
        boolean cached;
        synchronized (lock) {
            cachedList = cachedDevices;
            cached = devicesCached;
        }
        // 如果已经缓存了设备列表，直接返回
        if (cached) {
            // The cache is handed out as a new list, so a caller that changes it does not change
            // the cache.
            if (callback != null) {
                callback.onDeviceInfoLoaded(cachedList == null ? new ArrayList<>() : new ArrayList<>(cachedList));
            }
            return;
        }

        List<DeviceInfo> deviceList = new ArrayList<>();
        
        // faultInfoGroups is filled by the getHomeList path. Its header beans have no deviceId and
        // are skipped by the id check. Devices found here are not cached, so a later call scans
        // the groups again.
        if (!faultInfoGroups.isEmpty()) {
            for (List<HomeDeviceFaultInfoBean> userVoList : faultInfoGroups) {
                for (HomeDeviceFaultInfoBean faultInfoBean : userVoList) {
                    if (isTuyaLaserDevice(faultInfoBean.getIotPlatform(), faultInfoBean.getDeviceType())
                            && !TextUtils.isEmpty(faultInfoBean.getDeviceId())) {
                        String deviceName = faultInfoBean.getDeviceName();

                        deviceList.add(new DeviceInfo(
                                faultInfoBean.getDeviceId(),
                                deviceName,
                                faultInfoBean.getDeviceIconUrl()));
                    }
                }
            }

            // If the groups contained no matching device, control falls through to the network
            // fetch.
            if (callback != null && !deviceList.isEmpty()) {
                callback.onDeviceInfoLoaded(deviceList);
                return;
            }
        }

        // 从网络获取最新的设备列表
        RestClient.builder()
                .url(Config.URL.GET_HOME_LIST_V2)
                .success(new JsonSuccess<HomeListBean>() {
                    @Override
                    public void onSuccess(HomeListBean homeListBean) {
                        // Homes whose device_number is "0" are dropped so no device request is
                        // spent on them.
                        if (homeListBean != null && homeListBean.getData() != null && !homeListBean.getData().isEmpty()) {

                            // 1.先把空的家庭都过滤掉，防止加载过慢
                            List<HomeInfoBean> list = new ArrayList<>();
                            for (HomeInfoBean bean : homeListBean.getData()) {
                                if (!"0".equals(bean.getDevice_number())) {
                                    list.add(bean);
                                }
                            }

                            if (!list.isEmpty()) {
                                // 2.递归遍历所有家庭，加载每个家庭的设备列表
                                fetchDevicesForHome(list, 0, deviceList, callback);
                            } else {
                                // 直接将获取到deviceList返回
                                if (callback != null) {
                                    // An empty result is cached too, so later loads do not fetch
                                    // the home list again.
                                    cacheDevices(deviceList);
                                    callback.onDeviceInfoLoaded(deviceList);
                                }
                            }
                        } else if (callback != null) {
                            cacheDevices(deviceList);
                            callback.onDeviceInfoLoaded(deviceList);
                        }
                    }
                })
                .error((error, message) -> {
                    // On error or failure the empty list is delivered and nothing is cached, so
                    // the next load tries the network again.
                    if (callback != null) {
                        callback.onDeviceInfoLoaded(deviceList);
                    }
                })
                .failureNew((message) -> {
                    if (callback != null) {
                        callback.onDeviceInfoLoaded(deviceList);
                    }
                })
                .build()
                .post();
    }

    // 递归加载指定家庭的设备列表
    private void fetchDevicesForHome(List<HomeInfoBean> homeList, int index,
                                     List<DeviceInfo> deviceList,
                                     DeviceInfoCallback callback) {
        // Requests homes one by one: each response, including errors and failures, calls the next
        // index, and they all append to the same deviceList. With 3 homes, indexes 0, 1 and 2 are
        // requested, and index 3 reaches this check, which caches and delivers the result.
        if (index >= homeList.size()) {
            // 所有家庭都加载完成，返回结果
            if (callback != null) {
                cacheDevices(deviceList);
                callback.onDeviceInfoLoaded(deviceList);
            }
            return;
        }

        String homeId = homeList.get(index).getHome_id();

        RestClient.builder()
                .url(Config.URL.GET_DEVICE_LIST_V9)
                .params("home_id", homeId)
                .success(new JsonSuccess<HomeDeviceListBean>() {
                    @Override
                    public void onSuccess(HomeDeviceListBean deviceListBean) {
                        if (deviceListBean != null && deviceListBean.getData() != null && !deviceListBean.getData().isEmpty()) {

                            // 获取每个设备的ID和名称
                            for (HomeDeviceInfoBean device : deviceListBean.getData()) {
                                String deviceId = device.getThird_dev_id();
                                String deviceName = device.getName();
                                // Only TUYA laser devices with a non-empty third_dev_id are kept;
                                // the id is later used for the DP 163 query.
                                if (isSupportedHomeDevice(device)) {
                                    if (!TextUtils.isEmpty(deviceId)) {
                                        deviceList.add(new DeviceInfo(deviceId, deviceName, device.getPic()));
                                    }
                                }
                            }
                        }
                        // An empty home does not stop the chain; the next home is still requested.
                        fetchDevicesForHome(homeList, index + 1, deviceList, callback);
                    }
                })
                .error((error, message) -> {
                    // 出错后继续加载下一个家庭
                    fetchDevicesForHome(homeList, index + 1, deviceList, callback);
                })
                .failure(() -> {
                    // 失败后继续加载下一个家庭
                    fetchDevicesForHome(homeList, index + 1, deviceList, callback);
                })
                .build()
                .post();
    }

    /**
     * 分页加载通知列表
     */
    private void loadNotifyList(boolean refresh) {
        // Page 1 is forced on every refresh. Once pageData exists, each call advances the
        // page while it is below total_page. On the last page, the same page is requested again.
        if (refresh) {
            // 首次加载
            currentPage = 1;
        } else {
            if (pageData != null && currentPage < pageData.getTotal_page()) {
                currentPage++;
            }
        }

        // The request always sends last_request_time 0 and page_size 50, so only cur_page changes
        // between calls.
        RestClient.builder()
                .url(Config.URL.GET_MESSAGE_LIST_V2)
                .params("last_request_time", 0)
                .params("cur_page", currentPage)
                .params("page_size", 50)
                .success(new JsonSuccess<NotifyListBaen>() {
                    @Override
                    public void onSuccess(NotifyListBaen baen) {
                        // waitToDealNum is refreshed from every page, including load-more pages.
                        pageData = baen.getData();
                        int waitNum = pageData.getWait_to_deal_num();
                        waitToDealNum.setValue(waitNum);
                        List<NotifyInfoBean> oldList = notifyList.getValue();
                        List<NotifyInfoBean> newList = pageData.getList();
                        // Load-more appends to the list object already held by notifyList and sets
                        // it again; a refresh, or the first load, replaces it.
                        if (oldList != null && !refresh) {
                            oldList.addAll(newList);
                            notifyList.setValue(oldList);
                        } else {
                            notifyList.setValue(newList);
                        }
                        // With total_page 3, page 2 sets `more` true and page 3 sets it false.
                        if (currentPage >= pageData.getTotal_page()) {
                            more.setValue(false);
                        } else {
                            more.setValue(true);
                        }
                    }
                })
                .error((error, message) -> {
                    // isError comes from BaseViewModel and is set on both error and failure.
                    isError.setValue(true);
                })
                .failure(() -> isError.setValue(true))
                .build()
                .post();
    }

    /**
     * On refresh, or with no list yet, offset is 0 and a new request id is issued, which makes
     * earlier callbacks stale. Load-more reuses the current id and requests from messageOffset,
     * for example offset 40 after two full pages.
     */
    public void getTuyaMessage(boolean refresh) {
        // Snapshot of the list before the request; load-more appends the new page to it.
        final List<MessageBean> oldList = list.getValue();

        // 刷新或没有旧数据时从头请求
        final int offset = (!refresh && oldList != null) ? messageOffset : 0;

        // 从头请求时生成新的请求ID
        final int requestId = (offset == 0 || currentRequestId == 0) ? ++currentRequestId : currentRequestId;

        // 刷新或涂鸦消息还有更多时请求涂鸦消息，否则只加载酷宝消息
        if (refresh || hasMore) {
            // 请求消息列表
            final boolean isFirst = offset == 0;

            // 重置状态
            if (isFirst) {
                // Coolkit cursors are reset as well, so a first page starts the Coolkit feed over
                // even after it reached -1.
                messageOffset = 0;
                coolkitHasMore = false;
                coolkitLastId = 0;
                coolkitPage = 1;
            }

            // Callbacks whose id is no longer currentRequestId are ignored, so a slow old page
            // cannot overwrite a newer refresh.
            ThingHomeSdk.getMessageInstance().getMessageList(offset, PAGE_SIZE, new IThingDataCallback<MessageListBean>() {
                @Override
                public void onSuccess(MessageListBean messageListBean) {
                    if (requestId != currentRequestId) return;

                    List<MessageBean> tuyaMessages = messageListBean.getDatas();
                    int fetchedCount = (tuyaMessages == null) ? 0 : tuyaMessages.size();
                    // The offset grows by the raw count: 20 messages with 3 of msgType 4 keep 17
                    // but still advance the offset by 20.
                    messageOffset += fetchedCount;

                    ArrayList<MessageBean> messageBeans = new ArrayList<>();
                    if (tuyaMessages != null) {
                        for (MessageBean bean : tuyaMessages) {
                            // Messages with msgType 4 are left out of the list.
                            if (bean.getMsgType() != 4) {
                                messageBeans.add(bean);
                            }
                        }
                    }

                    // The refresh flag becomes showAll, which decides between replacing and
                    // appending.
                    mergeAndDeliverMessages(refresh, oldList, messageBeans, requestId, finalMessages -> {
                        if (!isCurrentRequestId(requestId)) return;

                        boolean hasMessages = finalMessages != null && !finalMessages.isEmpty();
                        // A non-empty merge is shown at once, before any reminders arrive.
                        if (hasMessages) {
                            list.setValue(finalMessages);
                            updateMoreFlag(fetchedCount);
                        }

                        // A first page also loads the DP 163 reminders; postMessageResult merges
                        // them later. fetchedCount is passed in that method's offset parameter.
                        if (isFirst) {
                            enqueueMessageCallback(loadedMessages ->
                                    postMessageResult(requestId, fetchedCount, finalMessages, hasMessages, loadedMessages));
                        } else if (!hasMessages) {
                            list.setValue(finalMessages);
                            updateMoreFlag(fetchedCount);
                        }
                    });
                }

                @Override
                public void onError(String code, String error) {
                    // Errors from an old request are ignored; a current one sets the error text,
                    // stops load-more and raises isError.
                    if (!isCurrentRequestId(requestId)) return;
                    errorMessageData.setValue(error);
                    more.setValue(false);
                    isError.setValue(true);
                }
            });

        } else {
            // Once the SDK pages run out, load-more asks only for the next Coolkit batch and
            // merges it onto the old list. If Coolkit is already at -1, the old list is just
            // copied and sorted again.
            loadCoolkitMessages(false, oldList, requestId, messages -> {
                if (isCurrentRequestId(requestId)) {
                    list.setValue(messages);
                }
            });
        }
    }

    /**
     * Compares with the volatile field, so a value written by one thread is seen by another.
     */
    private boolean isCurrentRequestId(int requestId) {
        return requestId == currentRequestId;
    }

    /**
     * The SDK has more only if the count reached PAGE_SIZE: 12 gives false, and then `more` is
     * true only when Coolkit is supported and its last batch was full.
     */
    private void updateMoreFlag(int thingFetchedCount) {
        boolean thingHasMore = thingFetchedCount >= PAGE_SIZE;
        hasMore = thingHasMore;
        more.setValue(thingHasMore || (Config.Coolkit.isSupport && coolkitHasMore));
    }

    /**
     * Runs on the main thread and drops stale ids. If reminders exist, they are merged with the
     * list currently shown when the page had messages, or with the merged list otherwise, and
     * sorted newest first: 20 messages plus 2 reminders give 22. With no reminders and no
     * messages, the merged list is published.
     */
    private void postMessageResult(int requestId, int offset, List<MessageBean> mergedMessages,
                                   boolean hasMessages, List<MessageBean> loadedMessages) {
        mainHandler.post(() -> {
            if (!isCurrentRequestId(requestId)) return;

            if (loadedMessages != null && !loadedMessages.isEmpty()) {
                List<MessageBean> finalMessages = hasMessages ? list.getValue() : mergedMessages;
                list.setValue(mergeMessages(new ArrayList<>(loadedMessages),
                        finalMessages == null ? new ArrayList<>() : finalMessages));
            } else if (!hasMessages) {
                list.setValue(mergedMessages);
            }

            // The offset argument holds the SDK fetched count, so the flag is recomputed as in
            // getTuyaMessage.
            updateMoreFlag(offset);
        });
    }

    /**
     * 加载酷宝消息并与已有消息合并
     */
    private void loadCoolkitMessages(boolean refresh, List<MessageBean> messages, int requestId, Consumer<List<MessageBean>> updateUI) {
        // coolkitPage == -1 表示没有更多数据，直接合并并更新
        if (coolkitPage == -1) {
            // At -1 no request is made: the given messages are copied into a new list and sorted.
            // mergeMessages changes finalList in place, so its return value is not needed.
            ArrayList<MessageBean> finalList = new ArrayList<>();
            mergeMessages(finalList, messages);
            updateUI.accept(finalList);
            return;
        }
        // 刷新时重置游标
        if (refresh) {
            // A refresh restarts the last_id cursor at 0.
            coolkitLastId = 0;
            coolkitPage = 0;
        }
        // Batches of up to 1000 messages are read after the last_id cursor.
        RestClient.builder()
                .url(Config.URL.GET_MESSAGE_LIST_COOLKIT_V2)
                .params("last_id", coolkitLastId)
                .params("limit", 1000)
                .success(new JsonSuccess<NotifyListCoolkitBean>() {
                    @Override
                    public void onSuccess(NotifyListCoolkitBean bean) {
                        // 检查请求是否有效
                        if (!isCurrentRequestId(requestId)) return;

                        // Stale responses are dropped before any cursor is changed.
                        ArrayList<MessageBean> newList = new ArrayList<>();
                        // Minute precision is used only for the displayed dateTime.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        NotifyListCoolkitBean.DataEntity dataEntity = bean.getData();

                        // 返回条数等于 limit 时还有更多数据
                        if (dataEntity.getList().size() == 1000) {
                            // A full batch of 1000 means more may follow, so the cursor moves to
                            // the response's last_id. A shorter batch ends the feed with -1, and
                            // later calls then skip the network.
                            coolkitHasMore = true;
                            coolkitLastId = dataEntity.getLast_id();
                            coolkitPage++;
                            more.setValue(true);
                        } else {
                            coolkitHasMore = false;
                            coolkitLastId = 0;
                            coolkitPage = -1;
                            more.setValue(false);
                        }

                        List<NotifyListCoolkitBean.NotifyInfo> list = dataEntity.getList();
                        if (list.size() > 0) {
                            for (NotifyListCoolkitBean.NotifyInfo info : list) {
                                MessageBean b = new MessageBean();
                                b.setIcon(info.getPic());
                                b.setMsgTypeContent(info.getTitle());
                                b.setMsgContent(info.getContent());
                                // addtime is in seconds: it is multiplied by 1000 for Date, but
                                // stored in seconds like the reminder times, so both sort
                                // together.
                                b.setDateTime(sdf.format(new Date(info.getAddtime() * 1000L)));
                                b.setTime(info.getAddtime());
                                newList.add(b);
                            }
                        }

                        // 合并消息列表
                        List<MessageBean> finalList = mergeMessages(newList, messages);
                        // The batch and the given messages are combined in newList and sorted
                        // newest first.
                        updateUI.accept(finalList);
                    }
                })
                .error((error, message) -> {
                    // On error or failure the messages are passed back unchanged and unsorted;
                    // they may be null.
                    if (!isCurrentRequestId(requestId)) return;
                    updateUI.accept(messages);
                })
                .failure(() -> {
                    if (!isCurrentRequestId(requestId)) return;
                    updateUI.accept(messages);
                })
                .build()
                .post();
    }

    /**
     * Appends source to target in place, sorts target and returns the same object. A null source
     * leaves target unsorted; an empty source still sorts it.
     */
    private List<MessageBean> mergeMessages(List<MessageBean> target, List<MessageBean> source) {
        if (source != null) {
            if (source.size() > 0) {
                target.addAll(source);
            }
            target.sort(NotifyListViewModel::compareMessageTimeDesc);
        }
        return target;
    }

    /**
     * Returns the type stored by initData, 0 before any call.
     */
    public int getType() {
        return type;
    }

    /**
     * Load-more variant, so the 1000 ms debounce applies.
     */
    public void getHomeList() {
        getHomeList(false);
    }

    /**
     * Calls at 0 ms and 600 ms without refresh drop the second one and clear `more`; a refresh is
     * never debounced. An accepted call starts a new requestCounter generation, so chains from
     * earlier calls stop at their next check.
     */
    public void getHomeList(boolean isRefresh) {
        long now = System.currentTimeMillis();

        // 防抖处理，防止短时间内多次刷新
        if (!isRefresh && (now - lastRefreshTime < 1000)) {
            more.postValue(false);
            return;
        }
        lastRefreshTime = now;

        final int requestId = requestCounter.incrementAndGet();
        RestClient.builder()
                .url(Config.URL.GET_HOME_LIST_V2)
                .success(new JsonSuccess<HomeListBean>() {
                    @Override
                    public void onSuccess(HomeListBean homeListBean) {
                        // 检查请求是否有效
                        if (requestId != requestCounter.get()) return;

                        // A missing or empty home list clears the groups below and publishes an
                        // empty state.
                        if (homeListBean != null && homeListBean.getData() != null && !homeListBean.getData().isEmpty()) {
                            // 先把空的家庭都过滤掉，防止加载过慢
                            final List<HomeInfoBean> list = new ArrayList<>();
                            for (HomeInfoBean bean : homeListBean.getData()) {
                                if (!"0".equals(bean.getDevice_number())) {
                                    list.add(bean);
                                    // Until homeInitialized is set, initHome is called for every
                                    // home that has devices.
                                    if (!homeInitialized) {
                                        initHome(bean.getThird_home_id_tuya());
                                    }
                                }
                            }

                            if (!list.isEmpty()) {
                                // On the first pass the device walk starts 1000 ms later; the
                                // delay is fixed and does not wait for the initHome callbacks.
                                // Later passes start at once.
                                if (!homeInitialized) {
                                    // 延迟执行，等待Home初始化完成
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getDeviceList(list, 0, requestId);
                                        }
                                    }, 1000);
                                } else {
                                    getDeviceList(list, 0, requestId);
                                }
                                homeInitialized = true;
                            } else {
                                // Clearing and publishing here also resets the red point through
                                // checkRedPoint.
                                faultInfoGroups.clear();
                                updateFaultInfoListData();
                                more.postValue(false);
                            }
                        } else {
                            faultInfoGroups.clear();
                            updateFaultInfoListData();
                            more.postValue(false);
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Home-list errors only raise isError and leave `more` unchanged.
                        isError.setValue(true);
                    }
                })
                .failureNew(new IFailureNew() {
                    @Override
                    public void onFailureNew(String message) {
                        isError.setValue(true);
                    }
                })
                .build()
                .post();
    }

    /**
     * 初始化涂鸦 home
     */
    public void initHome(String tuyaHomeId) {
        // parseLong throws NumberFormatException for a null or non-numeric id. Both callbacks are
        // empty, so the result is not used.
        HomeManagerUtils.initHome(Long.parseLong(tuyaHomeId), new HomeManagerUtils.InitHomeCallback() {
            @Override
            public void onSuccess(HomeBean homeBean) {
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    // 递归遍历所有家庭的所有设备
    public void getDeviceList(List<HomeInfoBean> homeList, int i, int requestId) {
        // 检查请求ID，如果过期则取消处理
        if (requestId != requestCounter.get()) return;

        // 清空之前的数据
        if (i == 0) {
            // Groups from the previous pass are cleared only when the walk starts at home 0.
            // homeList must hold an entry at index i, because get(i) follows.
            faultInfoGroups.clear();
        }

        HomeInfoBean homeInfoBean = homeList.get(i);
        String homeId = homeInfoBean.getHome_id();
        RestClient.builder()
                .url(Config.URL.GET_DEVICE_LIST_V9)
                .params("home_id", homeId)
                .success(new JsonSuccess<HomeDeviceListBean>() {
                    @Override
                    public void onSuccess(HomeDeviceListBean deviceListBean) {
                        // 检查请求是否有效
                        if (requestId != requestCounter.get()) return;

                        // A home without devices adds no group; the walk moves on, or publishes if
                        // this was the last home.
                        if (deviceListBean == null || deviceListBean.getData() == null || deviceListBean.getData().isEmpty()) {
                            if (i < homeList.size() - 1) {
                                getDeviceList(homeList, i + 1, requestId);
                            } else {
                                updateFaultInfoListData();
                                more.postValue(false);
                            }
                            return;
                        }

                        // Each group starts with a header bean holding the home name, role and
                        // creator; device beans follow, so a size above 1 means the home has at
                        // least one listed device.
                        ArrayList<HomeDeviceFaultInfoBean> userVoList = new ArrayList<>();
                        HomeDeviceFaultInfoBean fiBean = new HomeDeviceFaultInfoBean();
                        fiBean.setHomeName(homeInfoBean.getName());
                        fiBean.setRole(Integer.parseInt(homeInfoBean.getRole()));
                        HomeInfoBean.Creator creator = homeInfoBean.getCreator();
                        if (homeInfoBean.getCreator() != null) {
                            fiBean.setUserName(creator.getAccount());
                            fiBean.setUserIconUrl(creator.getAvatar());
                        }
                        userVoList.add(fiBean);

                        // Counts device lookups for this home; the callback that reaches maxCount
                        // closes the home and moves on.
                        int maxCount = deviceListBean.getData().size();
                        AtomicInteger currentCount = new AtomicInteger(0);

                        // 遍历所有设备,调用tuya SDK查询对应产品类型
                        for (HomeDeviceInfoBean deviceInfoBean : deviceListBean.getData()) {
                            String name = deviceInfoBean.getDevice_model_name_for_show();

                            DeviceFaultInfoHelper.Companion.getDeviceByIotPlatform(
                                    deviceInfoBean.getThird_dev_id(),
                                    deviceInfoBean.getHardware_sdk_source(),
                                    new IHandelResult<DeviceBeanForFault>() {
                                        @Override
                                        public void onSuccess(DeviceBeanForFault deviceBeanForFault) {
                                            if (requestId != requestCounter.get()) return;

                                            int hardwareSdkSource = deviceInfoBean.getHardware_sdk_source();

                                            // 判断条件
                                            if ((deviceBeanForFault != null &&
                                                    ((hardwareSdkSource == 1 && !"L3".equals(name)) ||
                                                            (hardwareSdkSource == 4) ||
                                                            (hardwareSdkSource == 5)))) {
                                                HomeDeviceFaultInfoBean baseFaultInfoBean = new HomeDeviceFaultInfoBean();
                                                baseFaultInfoBean.setP2P(deviceInfoBean.isP2pMap());
                                                baseFaultInfoBean.setDeviceIconUrl(deviceInfoBean.getPic());
                                                baseFaultInfoBean.setDeviceName(deviceInfoBean.getName());
                                                baseFaultInfoBean.setDeviceModel(deviceInfoBean.getDevice_model_name_for_show());
                                                baseFaultInfoBean.setDeviceId(deviceInfoBean.getThird_dev_id());
                                                baseFaultInfoBean.setDeviceType(deviceInfoBean.getNavigation_type());
                                                baseFaultInfoBean.setIotPlatform(deviceInfoBean.getHardware_sdk_source());
                                                baseFaultInfoBean.setDeviceProductId(deviceInfoBean.getThird_product_id_tuya());
                                                baseFaultInfoBean.setHomeDeviceInfoBean(deviceInfoBean);

                                                // Tuya and Brirolin devices take online state from the
                                                // lookup result. Other platforms use the WebSocket
                                                // status map, where a missing entry counts as
                                                // offline.
                                                if (hardwareSdkSource == IOTConfig.IotPlatform.TUYA.value ||
                                                        hardwareSdkSource == IOTConfig.IotPlatform.BRIROLIN.value) {
                                                    // The warning lookup is asynchronous and may set the
                                                    // red point after this bean is already in the group,
                                                    // in which case it publishes again.
                                                    getTuyaWarningInfo(fiBean, baseFaultInfoBean, deviceInfoBean, requestId);
                                                    baseFaultInfoBean.setOnline(deviceBeanForFault.isOnline());
                                                } else {
                                                    getCoolkitWarningInfo(fiBean, baseFaultInfoBean, deviceInfoBean.getThird_dev_id(), requestId);
                                                    boolean isOnline = Boolean.TRUE.equals(WebSocketUtils.getInstance().getOnlineStatus().get(deviceInfoBean.getThird_dev_id()));
                                                    baseFaultInfoBean.setOnline(isOnline);
                                                }
                                                userVoList.add(baseFaultInfoBean);
                                            }

                                            // 更新进度
                                            if (currentCount.incrementAndGet() == maxCount) {
                                                if (userVoList.size() > 1) {
                                                    faultInfoGroups.add(userVoList);
                                                }

                                                // 继续处理下一个家庭
                                                if (i < homeList.size() - 1) {
                                                    getDeviceList(homeList, i + 1, requestId);
                                                } else {
                                                    updateFaultInfoListData();
                                                    more.postValue(false);
                                                }
                                            }
                                        }
                                    }
                            );
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // A stale error does nothing but clear `more`. A current one skips to the
                        // next home, or publishes what was collected when it was the last home.
                        if (requestId == requestCounter.get()) {
                            if (i < homeList.size() - 1) {
                                getDeviceList(homeList, i + 1, requestId);
                                return;
                            }
                            updateFaultInfoListData();
                        }
                        more.setValue(false);
                    }
                })
                .failureNew(new IFailureNew() {
                    @Override
                    public void onFailureNew(String message) {
                        if (requestId == requestCounter.get()) {
                            if (i < homeList.size() - 1) {
                                getDeviceList(homeList, i + 1, requestId);
                                return;
                            }
                            updateFaultInfoListData();
                        }
                        more.setValue(false);
                    }
                })
                .build()
                .post();
    }

    /**
     * 根据不同产品类型查询涂鸦故障数据，有未读故障时显示红点
     */
    public void getTuyaWarningInfo(HomeDeviceFaultInfoBean userBean,
                                   HomeDeviceFaultInfoBean tuyaBean,
                                   HomeDeviceInfoBean deviceBean,
                                   int requestId) {
        // Without device info no query is made, so the device keeps no red point.
        if (deviceBean == null) {
            return;
        }

        // 确定要查询的DP ID
        String dpId;
        // Non-laser devices query DP "18"; laser devices choose between "28" and "164" as
        // described below.
        if (deviceBean.getNavigation_type() == IOTConfig.RobotType.LASER_TYPE) {
            // 激光机型：非P2P且非OSS2地图用28，否则用164
            dpId = (!deviceBean.isP2pMap() && !deviceBean.isDeviceTypeOss2()) ? "28" : "164";
        } else {
            dpId = "18";
        }

        // 查询设备故障列表
        DeviceFaultInfoHelper.Companion.getDeviceFaultInfoList(
                deviceBean.getThird_dev_id(), // 设备ID
                (!deviceBean.isP2pMap() && deviceBean.isDeviceTypeOss2()), // 是否是objectDp
                "", // time参数，不需要细化到单个时间
                dpId, // 故障列表DPID
                null,
                deviceBean.getHardware_sdk_source(),
                50, // 最多50条
                true,
                faultInfoBeans -> {
                    // Stale results are ignored so a new pass is not marked from an old one.
                    if (requestId != requestCounter.get()) return;

                    // 遍历查找未处理的故障
                    for (FaultInfoBean faultInfo : faultInfoBeans) {
                        // A positive value newer than the stored fault time for this device marks
                        // both the device and its home header, then publishes once and stops. For
                        // example, a stored time of 100 and a fault at 150 with value 2 set the
                        // red point.
                        if (Integer.parseInt(faultInfo.getValue()) > 0) {
                            if (faultInfo.getTimeStamp() > SharedPrefs.getInstance().getFaultTime(tuyaBean.getDeviceId())) {
                                tuyaBean.setShowRedPoint(true);
                                userBean.setShowRedPoint(true);
                                // 显示红点并刷新
                                updateFaultInfoListData();
                                break;
                            }
                        }
                    }
                }
        );
    }

    /**
     * 查询酷宝故障信息，有未读故障时显示红点
     */
    public void getCoolkitWarningInfo(HomeDeviceFaultInfoBean userBean,
                                      HomeDeviceFaultInfoBean tuyaBean,
                                      String deviceId,
                                      int requestId) {
        // Reads the first page of up to 10 fault entries of type "fault" for one device. Errors
        // and failures are ignored and leave the red point unchanged.
        RestClient.builder()
                .url(Config.URL.GET_FAULT_MESSAGE_LIST_COOLKIT_V2)
                .params("page", 1)
                .params("page_size", 10)
                .params("dev_id", deviceId)
                .params("type", "fault")
                .success(new JsonSuccess<CoolkitFaultBean>() {
                    @Override
                    public void onSuccess(CoolkitFaultBean fiBean) {
                        if (requestId != requestCounter.get()) return;
                        // A missing body returns without publishing.
                        if (fiBean == null || fiBean.getData() == null) {
                            return;
                        }
                        // Entries with a non-numeric value are skipped through the empty catch. A
                        // positive value newer than the stored fault time marks the device and its
                        // home header.
                        for (CoolkitFaultBean.Fault fault : fiBean.getData().getData()) {
                            try {
                                int value = Integer.parseInt(fault.getValue());
                                if (fault.getCreatedAt() > SharedPrefs.getInstance().getFaultTime(tuyaBean.getDeviceId())) {
                                    if (value > 0) {
                                        tuyaBean.setShowRedPoint(true);
                                        userBean.setShowRedPoint(true);
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                        // Publishes after every current response, even when no red point changed.
                        updateFaultInfoListData();
                    }
                })
                .error((code, msg) -> {
                })
                .failure(() -> {
                })
                .build()
                .post();
    }

    /**
     * 根据故障信息统一更新数据，出现异常时只记录日志
     */
    public void updateFaultInfoListData() {
        // Copies every group so the posted value does not change when faultInfoGroups is later
        // cleared or extended. postValue allows calls from network callback threads, and the red
        // point is computed from the same copy.
        try {
            // 复制分组列表，确保列表不会被外部修改
            ArrayList<List<HomeDeviceFaultInfoBean>> safeCopy = new ArrayList<>(faultInfoGroups.size());
            for (List<HomeDeviceFaultInfoBean> group : faultInfoGroups) {
                safeCopy.add(new ArrayList<>(group));
            }
            faultInfoListData.postValue(safeCopy);
            // 更新红点状态
            checkRedPoint(safeCopy);
        } catch (Exception e) {
            // Any exception while copying or posting is only logged, and the red point is not
            // updated.
            LogUtil.e("notify", "updateFaultInfoListData exception: " + e.getMessage());
        }
    }

    // 检查所有设备中是否存在未解决数据，有则显示红点
    public void checkRedPoint(List<List<HomeDeviceFaultInfoBean>> items) {
        // An empty list clears showRedPoint and posts the cleared state.
        boolean showRedPoint = false;
        // 在所有数据中遍历，找到存在设备信息为红点状态并且存在设备ID为一组的数据
        loopFor:
        for (List<HomeDeviceFaultInfoBean> userVoList : items) {
            for (HomeDeviceFaultInfoBean faultInfoBean : userVoList) {
                // A bean counts only if it also has a deviceId. The home header beans are built
                // without one, so they never count on their own; they are always marked together
                // with a device bean that does.
                if (faultInfoBean.isShowRedPoint()) {
                    if (!TextUtils.isEmpty(faultInfoBean.getDeviceId())) {
                        showRedPoint = true;
                        break loopFor;
                    }
                }
            }
        }
        // Both EventBus events are posted on every call, even when the state has not changed.
        this.showRedPoint = showRedPoint;
        // 发送红点显示状态
        EventBus.getDefault().post(new EventBusBean("action_nav_fault_red_point", showRedPoint ? "true" : "false"));
        EventBus.getDefault().post(new EventBusBean("action_fault_message_red_point", showRedPoint ? "true" : "false"));
    }

    /**
     * 获取DP163故障数据
     *
     * @param deviceId 设备ID
     * @param callback 结果回调
     */
    public void getTuyaDP163Data(String deviceId, IHandelResult<List<FaultInfoBean>> callback) {
        // Always queries DP "163" as a plain DP on the TUYA platform, asking for up to 50 records
        // with an empty time argument.
        DeviceFaultInfoHelper.Companion.getDeviceFaultInfoList(
                deviceId,
                false, // 非对象 DP
                "", // 不需要时间参数
                "163", //故障列表DPID
                null,
                IOTConfig.IotPlatform.TUYA.value,
                50, // 最多50条
                true,
                callback
        );
    }

    /**
     * True only for the TUYA platform combined with the laser robot type.
     */
    private boolean isTuyaLaserDevice(int iotPlatform, int deviceType) {
        return iotPlatform == IOTConfig.IotPlatform.TUYA.value
                && deviceType == IOTConfig.RobotType.LASER_TYPE;
    }

    /**
     * Null-safe form of isTuyaLaserDevice that reads the platform and navigation type from the
     * server's device bean.
     */
    private boolean isSupportedHomeDevice(HomeDeviceInfoBean deviceInfoBean) {
        return deviceInfoBean != null
                && isTuyaLaserDevice(
                deviceInfoBean.getHardware_sdk_source(),
                deviceInfoBean.getNavigation_type());
    }
}
