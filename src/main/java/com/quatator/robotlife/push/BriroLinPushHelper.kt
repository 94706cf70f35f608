/*
 * Reads and writes a device's push-notification settings through the cloud message SDK, and
 * registers the phone's push token. Each setter builds a LocalPushConfigure and hands it to the
 * three-argument updatePushingSwitch, which is the only method here that calls
 * CloudMessage.updatePushingSwitch. A setter gets its inputs from plain arguments, from a category
 * list fetched with queryMessageCategory, or from a RemotePushConfigure the caller already holds.
 * Each SDK call is wrapped so that an exception thrown synchronously is logged and reported
 * through the same callback as a failed Resp or Ret with code -1. The object holds no mutable
 * state, and token registration needs the provider and token to be saved in shared preferences
 * beforehand.
 */
package com.quatator.robotlife.push

import com.brirolin.core.cloud.message.CloudMessage
import com.brirolin.core.cloud.message.LocalPushConfigure
import com.brirolin.core.cloud.message.MessageCategory
import com.brirolin.core.cloud.message.PushUndisturbed
import com.brirolin.core.cloud.message.RemotePushConfigure
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.message.distribution.MessagePush
import com.quatator.library.utils.SharedPrefs
import com.quatator.robotlife.uitils.LogUploadUtils
import com.quatator.robotlife.uitils.SharePrefsUtils
import com.quatator.robotlife.uitils.TextUtil
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * BriroLin 消息推送助手
 * 
 * 封装 brirolin-message SDK 的消息分类管理功能
 * - 消息推送开关配置
 * - 上报手机品牌推送令牌
 */
object BriroLinPushHelper {
  // 默认开启推送的故障类消息分类标签
  @JvmField
  public val DEFAULT_ALARM_EVENT_LABELS = listOf(
    "x:dev_alarm_wheel",    // 车轮故障
    "x:dev_alarm_sidebrush",   // 边刷故障
    "x:dev_alarm_dusttank",   // 尘盒故障
    "x:dev_alarm_chargefail",    // 充电失败报警
    "x:dev_alarm_watertank",   // 水箱故障
    "x:dev_alarm_lift",   // 被捡起故障
    "x:dev_alarm_trapped",   // 被困故障
    "x:dev_alarm_low_power",  // 低电量提醒
    "x:dev_alarm_adapter_error",   // 充电器故障
    "x:dev_alarm_cliff",  // 悬崖故障
    "x:dev_alarm_gyro_error",   // 陀螺仪故障
    "x:dev_alarm_ota_low_power",   // OTA 更新低电量
    "x:dev_alarm_find_dock_fail",   // 回充失败
    "x:dev_alarm_cliff_trapped",  // 悬崖卡住/悬空警报
    "x:dev_alarm_dock_contact_abnormal",  // 充电触点接触不良
    "x:dev_alarm_roller_error",// 辊筒故障警报
    "x:dev_alarm_sewage_tank_full", // 污水桶满
    "x:dev_alarm_sewage_tank_miss",// 污水桶缺
    "x:dev_alarm_wash_tray_full",  // 污物盒满
    "x:dev_alarm_wash_tray_miss",  // 污物盒未安装
    "x:dev_alarm_clean_tank_empty",// 清洁罐空了
    "x:dev_alarm_clean_tank_miss", // 清洁罐未安装
    "x:dev_alarm_sewage_drain_error"// 污水排空异常警报
  )
    /**
     * 查询并开启设备所有的消息推送分类
     *
     * @param deviceId 设备 ID
     * @param globalEnable 是否开启总开关，默认为 true
     * @param interval 推送时间间隔，默认为 60
     * @param callback 结果回调
     */
    @JvmStatic
    @JvmOverloads
    fun queryAndEnableAllCategories(
        deviceId: String,
        globalEnable: Boolean? = true,
        interval: Int? = 60,
        callback: (Ret) -> Unit
    ) {
        // Only the category list is fetched, not the current switch states, so the request lists
        // every label the server returns as one to push.
        queryMessageCategory(deviceId) { resp ->
            if (resp.success && resp.data != null) {
                // Categories with a null or empty label are dropped; for example, labels ["a",
                // null, ""] become ["a"].
                val allCategoryLabels = resp.data
                    ?.mapNotNull { it.categoryLabel }
                    ?.filter { it.isNotEmpty() }
                    ?: emptyList()
                
                // globalEnable and interval pass through as given, and undisturbed takes its null
                // default.
                updatePushingSwitch(
                    deviceId = deviceId,
                    enable = globalEnable,
                    interval = interval,
                    categoryLabelNeedToPush = allCategoryLabels,
                    callback = callback
                )
            } else {
                // When the query fails or returns no data, the update step never runs. The caller
                // gets a Ret built from the query's message and code, with a fixed text or -1 used
                // when either one is null.
                val errorMsg = resp.message ?: "Query message categories failed"
                val errorCode = resp.code ?: -1
                LogUploadUtils.e("queryAndEnableAllCategories failed: $errorMsg (code: $errorCode)")
                callback(Ret(false, errorCode, errorMsg))
            }
        }
    }
  /**
   * 查询并开启指定设备的指定消息推送分类
   *
   * @param deviceId 设备 ID
   * @param targetLabels 需要开启推送的特定分类标签列表
   * @param globalEnable 是否开启总开关，默认为 true
   * @param interval 推送时间间隔，默认为 60
   * @param callback 结果回调
   */
  @JvmStatic
  @JvmOverloads
  fun queryAndSetCategoriesPushEnable(
    deviceId: String,
    targetLabels: List<String>,
    globalEnable: Boolean? = true,
    interval: Int? = 60,
    callback: (Ret) -> Unit
  ) {
    // This runs the same query as queryAndEnableAllCategories, but here the server's list only
    // limits which of the caller's labels are sent.
    queryMessageCategory(deviceId) { resp ->
      if (resp.success && resp.data != null) {
        val allCategoryLabels = resp.data?.mapNotNull { it.categoryLabel }
          ?.filter { it.isNotEmpty() } ?: emptyList()

        // A set makes each membership test below a constant-time lookup instead of a scan of the
        // list for every target label.
        val allCategoryLabelsSet = allCategoryLabels.toSet()

        // This keeps the caller's order and drops labels the device does not offer; for example,
        // targets ["a","z"] checked against server labels {"a","b"} send ["a"]. Duplicates in
        // targetLabels are kept, and an empty list is still sent when nothing matches.
        val labelsToEnable = targetLabels.filter { allCategoryLabelsSet.contains(it) }

        updatePushingSwitch(
          deviceId = deviceId,
          enable = globalEnable,
          interval = interval,
          categoryLabelNeedToPush = labelsToEnable,
          callback = callback
        )
      } else {
        // The failure path matches queryAndEnableAllCategories, and the update step is skipped.
        val errorMsg = resp.message ?: "Query message categories failed"
        val errorCode = resp.code ?: -1
        LogUploadUtils.e("queryAndSetCategoriesPushEnable failed: $errorMsg (code: $errorCode)")
        callback(Ret(false, errorCode, errorMsg))
      }
    }
  }

    /**
     * 查询设备所有的消息推送分类
     * 
     * @param deviceId 设备 ID
     * @param callback 查询结果回调，包含所有分类标签信息
     */
    @JvmStatic
    fun queryMessageCategory(
        deviceId: String,
        callback: (Resp<List<MessageCategory>>) -> Unit
    ) {
        // The try catches exceptions thrown synchronously by the SDK call, while results the SDK
        // delivers through its callback are forwarded unchanged.
        try {
            CloudMessage.queryMessageCategory(deviceId) { resp ->
                callback(resp)
            }
        } catch (e: Exception) {
            LogUploadUtils.e("BriroLin queryMessageCategory exception: ${e.message}")
            // The catch builds a failed Resp with code -1, so callers must check success before
            // they read data.
            callback(Resp(false, -1, e.message ?: "Query message categories failed"))
        }
    }

    /**
     * 查询设备当前的消息推送配置
     * 
     * @param deviceId 设备 ID
     * @param callback 查询结果回调，包含推送开关配置信息
     */
    @JvmStatic
    fun queryPushingSwitch(
        deviceId: String,
        callback: (Resp<RemotePushConfigure>) -> Unit
    ) {
        // This uses the same wrapping as queryMessageCategory: SDK results pass through and
        // synchronous exceptions become a failed Resp with code -1.
        try {
            CloudMessage.queryPushingSwitch(deviceId) { resp ->
                callback(resp)
            }
        } catch (e: Exception) {
            LogUploadUtils.e("BriroLin queryPushingSwitch exception: ${e.message}")
            callback(Resp(false, -1, e.message ?: "Query pushing switch failed"))
        }
    }

    /**
     * 上报手机品牌推送令牌到 BriroLin 服务器
     * 
     * 需要在获取到推送 token 后调用此方法
     * 支持 Huawei、Xiaomi、ALI (阿里)、OPPO、VIVO 等品牌
     */
    @JvmStatic
    fun sendPushTokenToBriroLin() {
        // Reads the saved country selection; a null value takes the second pair of preference
        // keys.
        val countryOrLanguageListBean = SharePrefsUtils.getInstance().countryInfo
        //是否针对特定国家或地区使用不同的推送平台的判断逻辑
        val pushProvider: String?
       val phoneToken: String?
        if (countryOrLanguageListBean != null && countryOrLanguageListBean.phoneCode == "86") {
            // When the phone code is "86", the provider and token come from the pushProvider and
            // phone_token keys; otherwise they come from the keys with the _fcm suffix, so the two
            // pairs are stored separately.
            pushProvider = SharedPrefs.getInstance().getCommonString("pushProvider")
            phoneToken = SharedPrefs.getInstance().getCommonString("phone_token")
        }else{
            pushProvider = SharedPrefs.getInstance().getCommonString("pushProvider_fcm")
            phoneToken = SharedPrefs.getInstance().getCommonString("phone_token_fcm")
        }
        // Both values must be non-empty. Otherwise registration stops with only a log entry, since
        // this method has no callback to report to.
        if (TextUtil.isEmpty(pushProvider) || TextUtil.isEmpty(phoneToken)) {
            LogUploadUtils.e("BriroLin register push token failed - token or provider is empty")
            return
        }
        
        // 将字符串转换为 PushChannel 枚举
        val pushChannel = when (pushProvider?.lowercase()) {
            "huawei" -> MessagePush.PushChannel.HUAWEI
            "xiaomi", "mi" -> MessagePush.PushChannel.XIAOMI
            "ali" -> MessagePush.PushChannel.ALI
            "oppo" -> MessagePush.PushChannel.OPPO
            "vivo" -> MessagePush.PushChannel.VIVO
            "honor" -> MessagePush.PushChannel.HONOR
            "fcm" -> MessagePush.PushChannel.FCM
            else -> {
                // Matching ignores case because the provider is lowercased first. An unrecognised
                // name is logged and the method returns without contacting the server.
                LogUploadUtils.e("BriroLin register push token failed - unknown channel: $pushProvider")
                return
            }
        }
        
        // The outcome of the binding is only logged; the ret from the SDK goes nowhere else.
        try {
            // The token is bound alone; no devices are named in this request.
            MessagePush.requireBinding(
                id = phoneToken!!,
                channel = pushChannel
            ) { ret ->
                if (ret.success) {
                    LogUploadUtils.d("BriroLin register push token success -- channel: $pushChannel , token: $phoneToken")
                } else {
                    LogUploadUtils.e("BriroLin register push token failed -- channel: $pushChannel , code: ${ret.code} , msg: ${ret.message}")
                }
            }
        } catch (e: Exception) {
            // A synchronous exception from requireBinding is logged and registration is not
            // attempted again here.
            LogUploadUtils.e("BriroLin register push token exception: ${e.message}")
        }
    }




    /**
     * 设置设备所有消息推送分类的总开关
     * 
     * @param deviceId 设备 ID
     * @param allCategories 所有消息分类对象列表（可为空，仅在 enableAll=true 时使用）
     * @param enableAll 是否开启所有分类的总开关
     * @param globalEnable 是否开启推送总开关，默认为 true
     * @param callback 操作回调
     */
    @JvmStatic
    @JvmOverloads
    fun setAllCategoriesPushEnable(
        deviceId: String,
        allCategories: List<MessageCategory>?,
        enableAll: Boolean,
        globalEnable: Boolean? = true,
        callback: (Ret) -> Unit
    ) {
        // 直接提取非空的 categoryLabel
        val allCategoryLabels = if (enableAll && allCategories != null) {
            // Null or empty labels are removed, as in the other setters.
            allCategories
                .mapNotNull { it.categoryLabel }
                .filter { it.isNotEmpty() }
        } else {
            // When enableAll is false or the list is null, an empty label list is sent, while the
            // global switch still follows globalEnable.
            emptyList()
        }
        
        // This overload passes no interval, so updatePushingSwitch's default of 60 applies and
        // undisturbed stays null.
        updatePushingSwitch(
            deviceId = deviceId,
            enable = globalEnable,
            categoryLabelNeedToPush = allCategoryLabels,
            callback = callback
        )
    }

    /**
     * 更新消息推送开关配置
     *
     * @param deviceId 设备 ID
     * @param enable 是否开启推送总开关，默认为 true
     * @param interval 推送时间间隔，默认为 60
     * @param undisturbed 免打扰时间段配置，默认为 null
     * @param categoryLabelNeedToPush 需要开启推送的分类标签列表，默认为空列表
     * @param callback 更新结果回调
     */
    @JvmStatic
    @JvmOverloads
    fun updatePushingSwitch(
        deviceId: String,
        enable: Boolean? = true,
        interval: Int? = 60,
        undisturbed: PushUndisturbed? = null,
        categoryLabelNeedToPush: List<String>? = emptyList(),
        callback: (Ret) -> Unit
    ) {
        // A null categoryLabelNeedToPush becomes an empty list, so the configure always carries a
        // list. enable, interval and undisturbed pass through as given, nulls included.
        val localPushConfigure = LocalPushConfigure(
            enable = enable,
            interval = interval,
            undisturbed = undisturbed,
            categoryLabelNeedToPush = categoryLabelNeedToPush ?: emptyList()
        )
        
        // This resolves to the LocalPushConfigure overload, which makes the actual SDK call.
        updatePushingSwitch(deviceId, localPushConfigure, callback)
    }
    /**
   * 启用默认的故障相关消息推送分类
   *
   * @param deviceId 设备 ID
   * @param globalEnable 是否开启总开关，默认为 true
   * @param interval 推送时间间隔，默认为 60
   * @param callback 结果回调
   */
  @JvmStatic
  @JvmOverloads
  fun enableDefaultAlarmCategories(
    deviceId: String,
    globalEnable: Boolean? = true,
    interval: Int? = 60,
    callback: (Ret) -> Unit
  ) {

    // Sends DEFAULT_ALARM_EVENT_LABELS without querying the device, so labels the device may not
    // offer are sent too. queryAndSetCategoriesPushEnable, by contrast, filters against the
    // server's list first.
    updatePushingSwitch(
      deviceId = deviceId,
      enable = globalEnable,
      interval = interval,
      categoryLabelNeedToPush = DEFAULT_ALARM_EVENT_LABELS,
      callback = callback
    )
  }
    /**
     * 更新消息推送开关配置
     * 
     * @param deviceId 设备 ID
     * @param configure 推送配置对象
     * @param callback 更新结果回调
     */
    @JvmStatic
    fun updatePushingSwitch(
        deviceId: String,
        configure: LocalPushConfigure,
        callback: (Ret) -> Unit
    ) {
        // Every setter in this object ends here. The catch turns a synchronous SDK exception into
        // a failed Ret with code -1, delivered through the same callback.
        try {
            CloudMessage.updatePushingSwitch(deviceId, configure) { ret ->
                callback(ret)
            }
        } catch (e: Exception) {
            LogUploadUtils.e("BriroLin updatePushingSwitch exception: ${e.message}")
            // e.message can be null, so a fixed text stands in as the message.
            callback(Ret(false, -1, e.message ?: "Update pushing switch failed"))
        }
    }
  /**
   * 设置设备所有消息推送分类的总开关（从远程配置获取分类列表）
   *
   * @param deviceId 设备 ID
   * @param currentConfig 当前的远程推送配置
   * @param enableAll 是否开启所有分类的总开关
   * @param callback 操作回调
   */
  @JvmStatic
  fun setAllCategoriesPushEnable(
    deviceId: String,
    currentConfig: RemotePushConfigure,
    enableAll: Boolean,
    callback: (Ret) -> Unit
  ) {
    // 从远程配置的开关列表中直接提取所有非空的 categoryLabel
    val allCategoryLabels = if (enableAll) {
      // Labels come from the switcher entries already in the remote configuration, whatever their
      // current state; a null switcher gives an empty list.
      currentConfig.switcher
        ?.mapNotNull { it.categoryLabel }
        ?.filter { it.isNotEmpty() }
        ?: emptyList()
    } else {
      emptyList()
    }

    // The global enable flag and undisturbed are copied from the remote configuration so that only
    // the category list changes, and a null remote interval becomes 60.
    val localConfig = LocalPushConfigure(
      enable = currentConfig.enable,
      interval = currentConfig.interval ?: 60,
      undisturbed = currentConfig.undisturbed,
      categoryLabelNeedToPush = allCategoryLabels
    )

    updatePushingSwitch(deviceId, localConfig, callback)
  }

  /**
   * 更新单个分类的开关状态
   *
   * @param deviceId 设备 ID
   * @param currentConfig 当前的远程推送配置
   * @param targetCategoryLabel 要修改的特定分类标签
   * @param enableTargetSwitch 目标特定开关的新状态
   * @param callback 操作回调
   */
  @JvmStatic
  fun updateSingleCategoryPushSwitch(
    deviceId: String,
    currentConfig: RemotePushConfigure,
    targetCategoryLabel: String,
    enableTargetSwitch: Boolean,
    callback: (Ret) -> Unit
  ) {
    // The full list of enabled labels is rebuilt instead of sending one change, because the
    // configure carries the whole set of labels to push.
    val newPushList = mutableListOf<String>()

    // Entries with a null or empty label are skipped and never appear in the result.
    currentConfig.switcher?.forEach { switch ->
      val label = switch.categoryLabel ?: return@forEach

      if (label.isEmpty()) {
        return@forEach
      }

      // For the target label, the new state decides. For example, with switcher a=on, b=off and
      // c=on, target c with false gives ["a"], while target b with true gives ["a","b","c"]. A
      // target missing from switcher is never added.
      if (label == targetCategoryLabel) {
        if (enableTargetSwitch) {
          newPushList.add(label)
        }
      } else {
        // Every other label keeps its current state, and a null enable counts as off.
        if (switch.enable == true) {
          newPushList.add(label)
        }
      }
    }

    // As in setAllCategoriesPushEnable, enable and undisturbed are carried over, and a null
    // interval becomes 60.
    val localConfig = LocalPushConfigure(
      enable = currentConfig.enable,
      interval = currentConfig.interval ?: 60,
      undisturbed = currentConfig.undisturbed,
      categoryLabelNeedToPush = newPushList
    )

    updatePushingSwitch(deviceId, localConfig, callback)
  }
}
