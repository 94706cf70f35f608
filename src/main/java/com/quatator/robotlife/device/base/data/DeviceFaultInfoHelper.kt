/*
 * Fetches a device's online status and its recent fault records, choosing a back end by an integer
 * platform code. getDeviceByIotPlatform and getDeviceFaultInfoList only dispatch. BriroLin status
 * comes from an async query that is bridged into a coroutine, and its faults come from paged cloud
 * alarm messages over a seven-day date range. Tuya faults come from one operation-log API request,
 * retried up to three times. Raw alarm numbers become an index into the config's enum list for a
 * description, and are checked against the solution list to set showH5. Failures are reported
 * through onSuccess with null or an empty or partial list, never through an error call.
 */
package com.quatator.robotlife.device.base.data

import androidx.core.util.Consumer
import com.alibaba.fastjson.JSON
import com.google.gson.JsonParser
import com.brirolin.core.cloud.message.CloudMessage
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.device.manage.DeviceInfoQuery
import com.brirolin.core.device.manage.DeviceOnlineStatus
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IThingDataCallback
import com.quatator.robotlife.bean.DeviceFunConfigBean
import com.quatator.robotlife.bean.FaultInfoBean
import com.quatator.robotlife.uitils.LogUploadUtils
import com.quatator.robotlife.uitils.TimeUtils
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils
import com.quatator.robotlife.uitils.iot.IOTConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.math.log
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds only companion functions, so callers use it without creating an instance.
 */
public class DeviceFaultInfoHelper {
    companion object {

        // 首先检查TanGe设备是否在线
        public fun getDeviceForBriroLin(devId: String, callback: IHandelResult<DeviceBeanForFault?>) {
            // The coroutine runs in a fresh IO scope tied to no lifecycle, so the callback is
            // invoked on an IO thread.
            CoroutineScope(Dispatchers.IO).launch {
                // 使用协程等待请求完成
                val deferredStatus = async {
                    // suspendCancellableCoroutine turns the Consumer callback into a suspending
                    // value; the deferred is awaited right away, so this acts like one direct
                    // suspend call.
                    suspendCancellableCoroutine<Resp<DeviceOnlineStatus>> { continuation ->
                        DeviceInfoQuery.requireOnlineStatus(devId, Consumer { result ->
                            continuation.resume(result)
                        })
                    }
                }
                val resp = deferredStatus.await()
                if (resp.success) {
                    // A successful response whose data is null counts as offline.
                    val isOnline = resp.data?.isOnline ?: false
                    callback.onSuccess(DeviceBeanForFault(isOnline))
                } else {
                    // A failed query reports null, the same result callers get for an unknown
                    // platform.
                    callback.onSuccess(null)
                }
            }
        }

        // TanGe设备，按页查询告警消息，满页时继续查询下一页
        public fun getBriroLinFaultInfoList(
            devId: String,
            deviceIconUrl: String,
            faultDescData: DeviceFunConfigBean?,
            today: String,
            sevenDaysAgo: String,
            callback: IHandelResult<List<FaultInfoBean>>,
            offset: Int = 0,
            limit: Int = 30,
            accumulatedFaultInfoBeans: MutableList<FaultInfoBean> = mutableListOf(),
            onlyOnePage: Boolean = false
        ) {
            // offset is a page number, and the request offset is page times page size, with page
            // size capped at 30; for example, limit 50 on page 2 asks for 30 messages starting at
            // 60.
            CloudMessage.queryMessageByRange(
                devId,
                sevenDaysAgo,
                today,
                listOf("x:dev_alarm"),
                offset * (if (limit>30) 30 else limit) ,
                 if (limit>30) 30 else limit
            ) { queryResult ->
                if (queryResult.success) {
                    val data = queryResult.data
                    if (data != null) {
                        val messages = data.messages
                        if (messages != null) {
                            for (message in messages) {
                                message.event?.let { event ->
                                    event.extra?.let { extra ->
                                        val jsonElement = extra.get("data")
                                        // Only a primitive "data" field is parsed, and its string
                                        // must hold a JSON object or asJsonObject throws.
                                        if (jsonElement != null && jsonElement.isJsonPrimitive) {
                                            val dataString = jsonElement.asString
                                            val jsonObject = JsonParser.parseString(dataString).asJsonObject
                                            val alarmElement = jsonObject.get("alarm")
                                            alarmElement?.let {
                                                val alarmCode = it.asInt
                                                // Zero and negative alarm values add no fault.
                                                if (alarmCode > 0) {
                                                    val fault = FaultInfoBean()
                                                    fault.deviceIconUrl = deviceIconUrl
                                                    // alarm 为 bitmap 编码，取最高位的 1 所在位置作为故障码
                                                    val pos = (log(alarmCode.toDouble(), Math.E) / log(2.0, Math.E)).toInt()
                                                    faultDescData?.let {
                                                        // An index past the end of the enum list gives an
                                                        // empty description instead of throwing.
                                                        fault.faultDesc = if (pos < it.func_dp_value_enum_list.size) {
                                                            it.func_dp_value_enum_list[pos].func_id_enum_desc
                                                        } else ""
                                                        // showH5 is set only when a solution list exists;
                                                        // otherwise it keeps the bean's default.
                                                        it.func_dp_value_enum_solution?.let { solution ->
                                                            fault.showH5 = solution.contains(pos)
                                                        }
                                                    }
                                                    // Here value holds the derived index, while the Tuya
                                                    // path keeps the raw alarm string in value.
                                                    fault.value = pos.toString()
                                                    message.startTime?.let { startTime ->
                                                        val eStamp = startTime.toLong() / 1000
                                                        fault.timeStr = TimeUtils.timestampToStr(eStamp, null)
                                                        fault.timeStamp = eStamp
                                                    }
                                                    // Faults from every page go into this one shared
                                                    // list, which is finally handed to the callback.
                                                    accumulatedFaultInfoBeans.add(fault)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Paging continues only while a page comes back full (limit, capped at 30)
                        // messages. A null message list counts as 0 and ends the loop, and the
                        // recursive call keeps appending to the same accumulated list.
                        if ((messages?.size ?: 0) >= (if (limit>30) 30 else limit) && !onlyOnePage) {
                            // onlyOnePage is not forwarded, but that has no effect, because a true
                            // value never reaches this branch.
                            getBriroLinFaultInfoList(devId, deviceIconUrl, faultDescData, today, sevenDaysAgo, callback, offset + 1, limit, accumulatedFaultInfoBeans)
                        } else {
                            callback.onSuccess(accumulatedFaultInfoBeans)
                        }
                    } else {
                        // When data is null, paging stops and the faults gathered so far are
                        // returned.
                        callback.onSuccess(accumulatedFaultInfoBeans)
                    }
                } else {
                    LogUploadUtils.d("BriroLinFaultInfoHelper getFaultInfoWithCallback CloudMessage query failed. Offset: $offset  queryResult: $queryResult")
                    // Pages fetched before a failure are still delivered through onSuccess, so a
                    // partial list looks the same as a complete one.
                    callback.onSuccess(accumulatedFaultInfoBeans)
                }
            }
        }

        /**
         * Makes a single request from offset 0 for up to limit log entries; there is no paging
         * here, so entries beyond limit are not fetched.
         */
        public fun getTuYaFaultInfoList(
            devId: String,
            isExponentialType: Boolean,
            deviceIconUrl: String,
            dpStr: String,
            faultDescData: DeviceFunConfigBean?,
            callback : IHandelResult<List<FaultInfoBean>>,
            retryTime : Int = 0,
            limit : Int = 500
        ) {
            val map = HashMap<String, Any>()
            map["devId"] = devId
            map["dpIds"] = dpStr
            map["offset"] = 0
            map["limit"] = limit
            ThingHomeSdk.getRequestInstance()
                .requestWithApiName(
                    "tuya.m.smart.operate.all.log", "1.0", map,
                    String::class.java,
                    object : IThingDataCallback<String> {
                        override fun onSuccess(result: String?) {
                            // A missing "dps" key gives an empty list; a null or malformed result
                            // string leaves it to fastjson's parser.
                            val dpsJsonStr = JSON.parseObject(result).get("dps")
                            if (dpsJsonStr != null) {
                                val faultInfoBeans: MutableList<FaultInfoBean> = mutableListOf()
                                // Each dps entry becomes a FaultInfoBean; entries whose value is
                                // not an integer, or is zero or less, are dropped.
                                val fdata = JSON.parseArray(dpsJsonStr.toString(), FaultInfoBean::class.java)
                                for (r: FaultInfoBean in fdata) {
                                    var alarm : Int? = r.value.toIntOrNull()
                                    if (alarm != null && alarm > 0) {
                                        r.deviceIconUrl = deviceIconUrl
                                        // Exponential types use the same highest-set-bit index, so
                                        // raw 8 becomes 3; otherwise the raw number itself is the
                                        // index.
                                        if (isExponentialType) {
                                            alarm =
                                                (log(alarm.toDouble(), Math.E) / log(2.0, Math.E)).toInt()
                                        }
                                        if (faultDescData != null) {
                                            // The same bounds check as the BriroLin path applies:
                                            // an index at or past the enum list size gives an
                                            // empty description.
                                            r.faultDesc = if (alarm < faultDescData.func_dp_value_enum_list.size) faultDescData.func_dp_value_enum_list[alarm].func_id_enum_desc else ""
                                            faultDescData.func_dp_value_enum_solution?.let { solution ->
                                                r.showH5 = solution.contains(alarm)
                                            }
                                        }
                                        faultInfoBeans.add(r)
                                    }
                                }
                                callback.onSuccess(faultInfoBeans)

                            } else {
                                callback.onSuccess(emptyList())
                            }
                        }

                        override fun onError(errorCode: String, errorMessage: String) {
                            // Retries run with retryTime 1, 2 and 3, and a failure at 3 ends the
                            // chain, so up to four requests are made in all.
                            if (retryTime < 3 ){
                                // Each retry waits one second in a new IO coroutine, so the final
                                // callback may arrive on a different thread than the first
                                // attempt.
                                CoroutineScope(Dispatchers.IO).launch {
                                    delay(1000)
                                    getTuYaFaultInfoList(
                                        devId,
                                        isExponentialType,
                                        deviceIconUrl,
                                        dpStr,
                                        faultDescData,
                                        callback,
                                        retryTime + 1,
                                        limit
                                    )
                                }
                            }else {
                                LogUploadUtils.d("FaultInfoHelper getTuYaFaultInfoList CloudMessage query failed. code : $errorCode  errorMessage: $errorMessage")
                                // Once retries run out, the error is logged and reported as an
                                // empty list, indistinguishable from a device with no faults.
                                callback.onSuccess(emptyList())
                            }

                        }
                    }
                )
        }
        /**
         * Maps a platform code to an online flag, or to null when the device or platform is
         * unknown or the status query fails.
         */
        public fun getDeviceByIotPlatform(devId: String, iotPlatform: Int, callback : IHandelResult<DeviceBeanForFault?>) {
            if (iotPlatform == IOTConfig.IotPlatform.TUYA.value) {
                // The Tuya branch answers synchronously from DeviceManagerUtils, while the BriroLin
                // branch answers later on an IO thread.
                val deviceBean = DeviceManagerUtils.getDeviceBean(devId)
                if (deviceBean != null) {
                    // The Tuya answer comes synchronously, before this function returns.
                    callback.onSuccess(DeviceBeanForFault(deviceBean.isOnline))
                } else {
                    callback.onSuccess(null)
                }
            } else if (iotPlatform == IOTConfig.IotPlatform.BRIROLIN.value){
                getDeviceForBriroLin(devId, callback)
            } else if (iotPlatform == IOTConfig.IotPlatform.COOLKIT.value) {
                // COOLKIT devices are always reported offline, without any query.
                callback.onSuccess(DeviceBeanForFault(false))
            } else {
                callback.onSuccess(null)
            }
        }
        /**
         * isExponentialType and dpStr are used only on the Tuya path, and onlyOnePage only on the
         * BriroLin path.
         */
        public fun getDeviceFaultInfoList(
            devId: String,
            isExponentialType: Boolean,
            deviceIconUrl: String,
            dpStr: String,
            faultDescData: DeviceFunConfigBean?,
            iotPlatform : Int,
            limit : Int,
            onlyOnePage: Boolean,
            callback : IHandelResult<List<FaultInfoBean>>
        ) {
            if (iotPlatform == IOTConfig.IotPlatform.BRIROLIN.value) {
                // 先获取当天时间字符串 yyyy-MM-dd
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                // today and sevenDaysAgo each read the clock separately, so near midnight the two
                // reads could fall on different days.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()
                val today = sdf.format(calendar.time)
                // 获取前七天的时间字符串 yyyy-MM-dd
                val sevenDaysAgoCalendar = Calendar.getInstance()
                sevenDaysAgoCalendar.timeInMillis = System.currentTimeMillis()
                // Going back 6 days, not 7, makes the range cover 7 calendar days including today.
                // Both dates use the default time zone, in plain digits.
                sevenDaysAgoCalendar.add(Calendar.DAY_OF_YEAR, -6)
                val sevenDaysAgo = sdf.format(sevenDaysAgoCalendar.time)
                // Paging starts at page 0 with a new empty accumulator, since offset and the list
                // use their defaults.
                getBriroLinFaultInfoList(
                    devId,
                    deviceIconUrl,
                    faultDescData,
                    today,
                    sevenDaysAgo,
                    callback,
                    limit = limit,
                    onlyOnePage = onlyOnePage
                )

            } else if (iotPlatform == IOTConfig.IotPlatform.TUYA.value) {
                // The Tuya path always fetches one page, whatever onlyOnePage says.
                getTuYaFaultInfoList(
                    devId,
                    isExponentialType,
                    deviceIconUrl,
                    dpStr,
                    faultDescData,
                    callback,
                    limit = limit,
                )
            } else {
                // Other platforms get an empty list at once, on the calling thread.
                callback.onSuccess(mutableListOf())
            }
        }
    }
}
