/*
 * Runs a four-step push notification check for one device the user picks, and shows each step's
 * outcome as a row on screen. On creation the activity draws edge to edge, binds its views,
 * fetches a device list and opens a picker that cannot be cancelled. Picking a device starts
 * PushTestManager, which runs the checks one after another. Each check ends in recordResult, which
 * stores a PushTestRecord, repaints that row, advances currentIndex and posts the next check
 * DELAY_MS later on mainHandler. After the fourth check the header turns green only if all four
 * succeeded, and red otherwise. Retest clears pending posts and state, then starts again from the
 * device list.
 */
package com.brirolin.core.auto.test

import android.app.AlertDialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowInsetsController
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.brirolin.core.cloud.message.CloudMessage
import com.brirolin.core.cloud.message.RemotePushConfigure
import com.brirolin.core.device.manage.DeviceInfoBasic
import com.brirolin.core.device.manage.DeviceInfoQuery
import com.brirolin.core.message.distribution.MessagePush
import com.tg.appcommon.android.TGLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 推送通知功能检测页面
 * 支持选择设备并动态显示当前设备
 */
class PushNotificationTestActivity : AppCompatActivity() {

    // UI组件
    private lateinit var headerContainer: View
    private lateinit var statusText: TextView
    private lateinit var deviceIdText: TextView
    private lateinit var systemInfoText: TextView
    private lateinit var closeButton: TextView
    private lateinit var retestButton: TextView

    // 测试项UI组件
    private lateinit var test1Container: LinearLayout
    /**
     * The four groups of row views map to test indices 0 to 3, in the order initTestItems and
     * updateTestItemState list them.
     */
    private lateinit var test1Icon: ImageView
    private lateinit var test1Status: TextView
    private lateinit var test1Details: TextView

    private lateinit var test2Container: LinearLayout
    private lateinit var test2Icon: ImageView
    private lateinit var test2Status: TextView
    private lateinit var test2Details: TextView

    private lateinit var test3Container: LinearLayout
    private lateinit var test3Icon: ImageView
    private lateinit var test3Status: TextView
    private lateinit var test3Details: TextView

    private lateinit var test4Container: LinearLayout
    private lateinit var test4Icon: ImageView
    private lateinit var test4Status: TextView
    private lateinit var test4Details: TextView

    // 设备选择
    private var selectedDeviceId: String? = null

    // 测试结果
    private val testRecords = mutableListOf<PushTestRecord>()
    /**
     * Handler on the main thread, shared by result callbacks and the delayed chain of checks.
     * resetAndReload clears every message on it, which is what stops a running chain.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // 测试管理器
    private val testManager = PushTestManager()

    companion object {
        private const val TAG = "PushNotificationTest_"
        private const val PAGE_LIMIT = 100
        // Pause in milliseconds between one check recording its result and the next check
        // starting.
        private const val DELAY_MS = 800L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_test)

        // initViews must run before loadDevices, because loadDevices writes statusText, a lateinit
        // view that throws if it is read before it is bound.
        setupFullScreen()
        initViews()
        loadDevices()
    }

    private fun initViews() {
        headerContainer = findViewById(R.id.header_container)
        statusText = findViewById(R.id.status_text)
        deviceIdText = findViewById(R.id.device_id_text)
        systemInfoText = findViewById(R.id.system_info_text)
        closeButton = findViewById(R.id.close_button)
        retestButton = findViewById(R.id.retest_button)

        test1Container = findViewById(R.id.test1_container)
        test1Icon = findViewById(R.id.test1_icon)
        test1Status = findViewById(R.id.test1_status)
        test1Details = findViewById(R.id.test1_details)

        test2Container = findViewById(R.id.test2_container)
        test2Icon = findViewById(R.id.test2_icon)
        test2Status = findViewById(R.id.test2_status)
        test2Details = findViewById(R.id.test2_details)

        test3Container = findViewById(R.id.test3_container)
        test3Icon = findViewById(R.id.test3_icon)
        test3Status = findViewById(R.id.test3_status)
        test3Details = findViewById(R.id.test3_details)

        test4Container = findViewById(R.id.test4_container)
        test4Icon = findViewById(R.id.test4_icon)
        test4Status = findViewById(R.id.test4_status)
        test4Details = findViewById(R.id.test4_details)

        // 关闭按钮
        closeButton.setOnClickListener {
            finish()
        }

        // 重新测试按钮
        retestButton.setOnClickListener {
            // Retest drops the current device and results rather than rerunning on the same
            // device, so the user picks again.
            resetAndReload() // 重新加载设备列表
        }

        // 显示系统信息
        showSystemInfo()
        
        // 适配状态栏
        setupStatusBarPadding()

        // 初始化所有测试项为等待状态
        initTestItems()
    }

    /**
     * 加载设备列表
     */
    private fun loadDevices() {
        statusText.text = "正在加载设备列表..."
        // The reply is posted to a new main-looper Handler rather than mainHandler, so clearing
        // mainHandler in resetAndReload does not cancel it.
        DeviceInfoQuery.requireBasic(0, PAGE_LIMIT, "") { resp ->
            Handler(Looper.getMainLooper()).post {
                // The picker opens only for a successful reply with at least one device. An empty
                // list or a failure only shows a toast with the reply's message, and no check
                // starts until retest.
                if (resp.success && resp.data?.list?.isNotEmpty() == true) {
                    resp.data!!.list?.let { showDevicePicker(it) }
                } else {
                    Toast.makeText(
                        this,
                        "加载设备列表失败: ${resp.message}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * 显示设备选择对话框
     */
    private fun showDevicePicker(devices: List<DeviceInfoBasic>) {
        // Each label is "deviceId | name", with a placeholder when the name is null. The array
        // keeps the order of devices, so which indexes straight back into devices.
        val names = devices.map { "${it.deviceId} | ${it.deviceName ?: "未命名设备"}" }.toTypedArray()
        // Because the dialog cannot be cancelled, it closes only when an item is chosen.
        AlertDialog.Builder(this)
            .setTitle("选择测试设备")
            .setItems(names) { _, which ->
                selectedDeviceId = devices[which].deviceId
                deviceIdText.text = "当前设备: $selectedDeviceId"
                // selectedDeviceId must be set before startTesting, because runNextTest returns at
                // once while it is null.
                testManager.startTesting()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * 重置并重新加载
     */
    private fun resetAndReload() {
        // Drops every pending Runnable on mainHandler, including a delayed runNextTest and queued
        // result callbacks. The null id set next makes any later runNextTest return without
        // starting a check.
        mainHandler.removeCallbacksAndMessages(null)
        selectedDeviceId = null
        testRecords.clear()

        // 重置UI
        statusText.text = "推送通知功能正常"
        deviceIdText.text = "当前设备: 未选择"
        headerContainer.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_green_light))

        // 重置测试项
        initTestItems()

        // 重新加载设备列表
        loadDevices()
    }

    /**
     * 设置全屏
     */
    private fun setupFullScreen() {
        // A failure anywhere in window setup is only logged, and the activity goes on with its
        // default window.
        try {
            // 隐藏ActionBar (如果存在)
            supportActionBar?.hide()

            // 设置沉浸式状态栏
            window.statusBarColor = Color.TRANSPARENT
            // 内容延伸到状态栏区域
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From API 30 content is drawn behind the system bars. Below that, the same layout
                // comes from the LAYOUT_STABLE and LAYOUT_FULLSCREEN flags.
                window.setDecorFitsSystemWindows(false)
                // A value of 0 with APPEARANCE_LIGHT_STATUS_BARS as the mask clears that flag, so
                // the status bar icons are light over the transparent bar.
                window.insetsController?.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                // 旧版本沉浸式处理
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            }
        } catch (e: Exception) {
            TGLog.e(TAG, "[setupFullScreen] failed: ${e.message}")
        }
    }
    
    /**
     * 设置状态栏适配
     */
    private fun setupStatusBarPadding() {
        try {
            // Content now extends under the status bar, so this spacer view gets the bar's height
            // to push the header below it.
            val statusBarPadding = findViewById<View>(R.id.status_bar_padding)
            // 动态获取状态栏高度
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            // Uses the platform dimension when it can be found. Otherwise it falls back to 24 dp;
            // for example, a density of 2.75 gives (24 × 2.75).toInt() = 66 px.
            val statusBarHeight = if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else {
                (24 * resources.displayMetrics.density).toInt()
            }
            
            val layoutParams = statusBarPadding.layoutParams
            layoutParams.height = statusBarHeight
            statusBarPadding.layoutParams = layoutParams
        } catch (e: Exception) {
            TGLog.e(TAG, "[setupStatusBarPadding] failed: ${e.message}")
        }
    }

    /**
     * 显示系统信息
     */
    private fun showSystemInfo() {
        val brand = Build.BRAND
        val model = Build.MODEL
        val version = Build.VERSION.RELEASE
        systemInfoText.text = "系统信息: $brand $model | Android $version"
    }

    /**
     * 格式化当前时间 (HH:mm:ss.SSS)
     */
    private fun formatTime(): String {
        // A new formatter is built on each call, so no formatter state is shared. The output looks
        // like 14:03:07.250.
        return SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(Date())
    }

    /**
     * 初始化测试项
     */
    private fun initTestItems() {
        // This row order must match the list in updateTestItemState, since both map indices 0 to 3
        // to the same views.
        val testItems = listOf(
            Triple(test1Icon, test1Status, test1Details),
            Triple(test2Icon, test2Status, test2Details),
            Triple(test3Icon, test3Status, test3Details),
            Triple(test4Icon, test4Status, test4Details)
        )

        // These labels are what the rows show. recordResult names its records from
        // PushTestManager's own list, which differs at index 0.
        val testNames = listOf(
            "设备事件推送开关",
            "历史消息检查",
            "推送通道绑定",
            "APP推送权限"
        )

        testItems.forEachIndexed { index, (icon, status, details) ->
            icon.setImageResource(android.R.drawable.presence_offline)
            icon.setColorFilter(ContextCompat.getColor(this, android.R.color.darker_gray))
            status.text = testNames[index]
            details.text = "等待中..."
            details.setTextColor(ContextCompat.getColor(this, android.R.color.darker_gray))
        }
    }

    /**
     * 更新测试项状态
     */
    private fun updateTestItemState(testIndex: Int, state: TestItemState, details: String = "") {
        // An index from 0 to 3 selects a row. Any index of 4 or more is ignored, while a negative
        // index throws from the list lookup.
        val testItems = listOf(
            Triple(test1Icon, test1Status, test1Details),
            Triple(test2Icon, test2Status, test2Details),
            Triple(test3Icon, test3Status, test3Details),
            Triple(test4Icon, test4Status, test4Details)
        )

        if (testIndex < testItems.size) {
            val (icon, status, detailsText) = testItems[testIndex]

            when (state) {
                TestItemState.WAITING -> {
                    icon.setImageResource(android.R.drawable.presence_offline)
                    icon.setColorFilter(ContextCompat.getColor(this, android.R.color.darker_gray))
                    detailsText.text = "等待中..."
                    detailsText.setTextColor(ContextCompat.getColor(this, android.R.color.darker_gray))
                }
                TestItemState.RUNNING -> {
                    icon.setImageResource(android.R.drawable.presence_busy)
                    icon.setColorFilter(ContextCompat.getColor(this, android.R.color.holo_blue_bright))
                    detailsText.text = "正在检查..."
                    detailsText.setTextColor(ContextCompat.getColor(this, android.R.color.holo_blue_bright))
                }
                TestItemState.SUCCESS -> {
                    icon.setImageResource(android.R.drawable.presence_online)
                    icon.setColorFilter(ContextCompat.getColor(this, android.R.color.holo_green_dark))
                    // Empty details fall back to a generic word, so callers may pass only a state.
                    detailsText.text = details.ifEmpty { "正常" }
                    detailsText.setTextColor(ContextCompat.getColor(this, android.R.color.holo_green_dark))
                }
                TestItemState.FAILED -> {
                    // A failure reuses the online icon and differs from success only in its red
                    // tint and text.
                    icon.setImageResource(android.R.drawable.presence_online)
                    icon.setColorFilter(ContextCompat.getColor(this, android.R.color.holo_red_dark))
                    detailsText.text = details.ifEmpty { "异常" }
                    detailsText.setTextColor(ContextCompat.getColor(this, android.R.color.holo_red_dark))
                }
            }
        }
    }

    /**
     * 测试项状态枚举
     */
    private enum class TestItemState {
        /**
         * WAITING and RUNNING show fixed text and ignore details. SUCCESS and FAILED show the
         * caller's details.
         */
        WAITING, RUNNING, SUCCESS, FAILED
    }

    /**
     * 推送测试管理器
     */
    private inner class PushTestManager {
        /**
         * Record names for indices 0 to 3. runNextTest uses the list's size, 4, to decide when the
         * run is done.
         */
        private val testNames = listOf(
            "服务器推送开关",
            "历史消息检查",
            "推送通道绑定",
            "APP推送权限"
        )
        /**
         * Index of the next check to run. Only recordResult advances it, so a check that never
         * records leaves the chain stopped.
         */
        private var currentIndex = 0

        /**
         * 开始测试
         */
        fun startTesting() {
            // Resets the index and records so a run starts from check 0. The rows are not
            // repainted to waiting here.
            currentIndex = 0
            testRecords.clear()
            statusText.text = "正在测试推送通知功能..."
            runNextTest()
        }

        /**
         * 执行下一个测试
         */
        private fun runNextTest() {
            // A null device, as left by resetAndReload, ends the chain without any UI change.
            if (selectedDeviceId == null) return
            if (currentIndex >= testNames.size) {
                finishTesting()
                return
            }

            val testName = testNames[currentIndex]
            updateTestItemState(currentIndex, TestItemState.RUNNING)

            // Each branch must call recordResult exactly once, because that call is what advances
            // the chain.
            when (currentIndex) {
                0 -> querySwitches()
                1 -> queryMessageHistory()
                2 -> checkBinding()
                3 -> checkNotificationPermission()
            }
        }

        /**
         * 查询推送开关
         */
        private fun querySwitches() {
            // The reply is posted to mainHandler, so views and shared state change only on the
            // main thread.
            CloudMessage.queryPushingSwitch(selectedDeviceId!!) { resp ->
                mainHandler.post {
                    if (resp.success && resp.data != null) {
                        val result = evaluateConfig(resp.data!!)
                        // On success an empty errorMessage is passed, so records carry error text
                        // only for failures.
                        recordResult(0, result.success, if (!result.success) result.errorMessage else "", result.details)
                    } else {
                        recordResult(0, false, "query failed: ${resp.message}", "查询失败")
                    }
                }
            }
        }

        /**
         * 查询消息历史
         */
        private fun queryMessageHistory() {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val now = System.currentTimeMillis()

            val today = sdf.format(Date(now))
            // 86,400,000 ms is 24 hours, so this is the date one day earlier, formatted in the
            // device's default time zone.
            val yesterday = sdf.format(Date(now - 86400000))

            val dates = listOf(
                Pair("今天", today),
                Pair("昨天", yesterday)
            )

            // Both replies are handled on mainHandler's thread, so this map and the counter below
            // are touched from one thread only.
            val results = mutableMapOf<String, Boolean>()
            var completedQueries = 0

            // 所有日期查询完成后汇总结果
            val checkComplete = {
                if (completedQueries == dates.size) {
                    // Passes only when the second reply arrives, whichever order the two replies
                    // come in, so the result is recorded exactly once.
                    val result = buildMessageResult(results, dates)
                    recordResult(1, result.success, if (!result.success) result.errorMessage else "", result.details)
                }
            }

            // Both queries are sent at once, and nothing assumes which reply comes first.
            dates.forEach { (label, date) ->
                CloudMessage.queryMessageByDate(selectedDeviceId!!, date) { resp ->
                    mainHandler.post {
                        if (resp.success && resp.data != null) {
                            val messages = resp.data!!.messages
                            // A null or empty message list counts as no messages, the same as a
                            // failed query.
                            results[label] = messages != null && messages.isNotEmpty()
                        } else {
                            results[label] = false
                        }
                        completedQueries++
                        checkComplete()
                    }
                }
            }
        }

        /**
         * 检查推送绑定
         */
        private fun checkBinding() {
            try {
                // The binding state is read synchronously, so the result is recorded within this
                // same runNextTest call. The next check is still delayed by DELAY_MS.
                val success = MessagePush.bindingSuccess
                val channel = MessagePush.bindingChannel
                val pushId = MessagePush.bindingId

                // Passes only when the flag is set and both the channel and the id are non-empty.
                if (success && channel.isNotEmpty() && pushId.isNotEmpty()) {
                    recordResult(2, true, "", "推送通道: $channel\nPushID: $pushId")
                } else {
                    // The stored binding error is used when it is present, else a default text, as
                    // both the error and the details.
                    val msg = MessagePush.bindingError.ifEmpty { "未完成推送绑定或绑定失败" }
                    recordResult(2, false, msg, msg)
                }
            } catch (e: Exception) {
                val msg = "exception: ${e.message}"
                recordResult(2, false, msg, msg)
            }
        }

        /**
         * 检查通知权限
         */
        private fun checkNotificationPermission() {
            try {
                // Checks whether notifications are enabled for the app as a whole.
                val isEnabled = NotificationManagerCompat.from(this@PushNotificationTestActivity).areNotificationsEnabled()
                recordResult(
                    3,
                    isEnabled,
                    if (isEnabled) "" else "notification permission disabled",
                    if (isEnabled) "权限已开启" else "权限未开启"
                )
            } catch (e: Exception) {
                recordResult(3, false, "exception: ${e.message}", "权限检查异常")
            }
        }

        /**
         * 记录测试结果
         */
        private fun recordResult(testIndex: Int, success: Boolean, errorMessage: String = "", details: String = "") {
            // testIndex also picks the row to repaint, so it must be from 0 to 3.
            val testName = testNames[testIndex]
            val record = PushTestRecord(testIndex, testName, success, errorMessage, details)
            // Records are appended in completion order, which matches index order because the
            // checks run one at a time.
            testRecords.add(record)

            updateTestItemState(testIndex, if (success) TestItemState.SUCCESS else TestItemState.FAILED, details)

            // Advancing before scheduling means the delayed runNextTest starts the next check, or
            // finishes the run when this was index 3.
            currentIndex++
            mainHandler.postDelayed({ runNextTest() }, DELAY_MS)
        }

        /**
         * 构建消息查询结果
         */
        private fun buildMessageResult(results: Map<String, Boolean>, dates: List<Pair<String, String>>): PushConfigResult {
            // Details follow the order of dates, and a label missing from results reads as no
            // messages.
            val details = dates.map { (label, _) ->
                val has = results[label] == true
                "$label: ${if (has) "有消息" else "无消息"}"
            }.joinToString("\n")

            // Success needs messages on at least one of the two dates. For example, today false
            // and yesterday true gives success, with details "今天: 无消息\n昨天: 有消息" and no error text.
            val hasAny = results.values.any { it }
            return PushConfigResult(
                success = hasAny,
                errorMessage = if (!hasAny) "过去2天都无消息记录" else "",
                details = details
            )
        }

        /**
         * 完成测试
         */
        private fun finishTesting() {
            val totalTests = testNames.size
            // Successes are counted from testRecords. Only all four succeeding gives the green
            // header.
            val successTests = testRecords.count { it.success }

            if (successTests == totalTests) {
                statusText.text = "推送通知功能正常"
                headerContainer.setBackgroundColor(ContextCompat.getColor(this@PushNotificationTestActivity, android.R.color.holo_green_light))
            } else {
                statusText.text = "推送通知存在问题"
                headerContainer.setBackgroundColor(ContextCompat.getColor(this@PushNotificationTestActivity, android.R.color.holo_red_dark))
            }
        }

        /**
         * 评估配置推送状态
         */
        private fun evaluateConfig(config: RemotePushConfigure): PushConfigResult {
            // A null master switch counts as off. A null or empty switcher list means no
            // sub-switch is on.
            val masterSwitch = config.enable ?: false
            val pushSwitches = config.switcher ?: emptyList()
            val hasSubSwitch = pushSwitches.any { it.enable == true }
            val undisturbed = config.undisturbed
            // Do-not-disturb fails the check only when it is enabled and its range exactly matches
            // one of two whole-day spellings. Any other range, such as 22:00–07:00 or 00:00–23:58,
            // passes.
            val undisturbedDetail = if (undisturbed != null && undisturbed.enable == true) {
                val start = undisturbed.start ?: ""
                val end = undisturbed.end ?: ""
                val all = (start == "00:00" && end == "23:59") || (start == "0:00" && end == "24:00")
                !all
            } else {
                true
            }
            // All three conditions must hold. For example, master on, one of two switches on and
            // do-not-disturb off gives success with empty issues. Master off with no switch on
            // gives "总开关已关闭, 所有子开关都已关闭".
            val success = masterSwitch && hasSubSwitch && undisturbedDetail

            val issues = mutableListOf<String>()
            if (!masterSwitch) issues.add("总开关已关闭")
            if (!hasSubSwitch) issues.add("所有子开关都已关闭")
            if (!undisturbedDetail) issues.add("勿扰时间覆盖全天")
            val issuesStr = if (issues.isNotEmpty()) issues.joinToString(", ") else ""

            val details = buildString {
                append("总开关: ${if (masterSwitch) "开启" else "关闭"}")
                append("\n")
                append(if (pushSwitches.isNotEmpty()) {
                    "事件类型推送开关:\n" + pushSwitches.joinToString("\n") { switch ->
                        val name = switch.categoryName?.takeIf { it.isNotEmpty() } ?: "未知开关"
                        " |__ $name: ${if (switch.enable == true) "开启" else "关闭"}"
                    }
                } else {
                    "事件类型推送开关: 无配置"
                })
                append("\n")
                if (undisturbed != null && undisturbed.enable == true) {
                    append("勿扰设置: ${undisturbed.start}-${undisturbed.end}")
                } else {
                    append("勿扰设置: 未启用")
                }
            }

            return PushConfigResult(success, issuesStr, details)
        }
    }
}
