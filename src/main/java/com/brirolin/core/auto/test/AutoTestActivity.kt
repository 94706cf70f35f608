/*
 * Runs an on-screen device test harness: the user picks a device, then one of three tests, and
 * every step is written to a scrollable console that can be copied to the clipboard. A chain of
 * non-cancelable dialogs (device, then test type, then video quality for the two video tests)
 * hands control to the ping run, to TestManager or to StutterTestManager. Both managers repeat the
 * same round pipeline: check that the device is online, build a facade, live source and renderer,
 * query connection info, connect, play, wait after the first frame, release, record, pause, then
 * run the next round and finally print a summary. Callbacks are posted to the main looper, and
 * state such as selectedDeviceId, videoQuality, keepScreenOnSupported and the shared mainHandler
 * queue is shared across the managers. Pausing stops every test, and resuming after a device was
 * chosen restarts from the device picker.
 */
package com.brirolin.core.auto.test

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MenuItem
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.ConnectStatus
import com.brirolin.core.device.facade.Connection
import com.brirolin.core.device.facade.ConnectionInfo
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.device.facade.Status
import com.brirolin.core.device.manage.DeviceInfoBasic
import com.brirolin.core.device.manage.DeviceInfoPagination
import com.brirolin.core.device.manage.DeviceInfoQuery
import com.brirolin.core.device.manage.DeviceOnlineStatus
import com.brirolin.core.media.render.DeviceMediaRender
import com.brirolin.core.media.source.impl.live.DeviceLiveMediaSource
import com.brirolin.core.universal.instructions.AwakeInstruction
import com.brirolin.core.universal.instructions.DevicePing
import com.tg.app.camera.Camera
import com.tg.appcommon.android.TGLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AutoTestActivity : AppCompatActivity() {

    companion object {
        /**
         * Page size passed to the device-list query, so the picker lists at most what one page of
         * this size returns.
         */
        const val PAGE_LIMIT = 100
        const val DEFAULT_TEST_COUNT = 10
        const val FIRST_FRAME_WATCH_SECONDS = 10
        /**
         * Used in two ways: StutterTestManager waits this long between rounds, and TestManager
         * uses it as its per-round timeout.
         */
        const val DEFAULT_TEST_INTERVAL_MS = 60000L
        const val DEFAULT_TEST_TIMEOUT_MS = 60000L
        const val ONLINE_RECHECK_DELAY_MS = 30000L
        const val TAG = "AutoTestActivity_"

        /** The result of an awake instruction sent during a test is not used. */
        @JvmStatic
        fun handleResult(ret: Ret?) {
        }
    }

    /**
     * These lateinit views are assigned only in bindViews, so any code that touches them must run
     * after it.
     */
    private lateinit var videoContainer: FrameLayout
    private lateinit var consoleContainer: ScrollView
    private lateinit var consoleText: TextView
    /**
     * Each round's renderer attaches here; videoContainer is only resized to 16:9 and painted
     * black.
     */
    private lateinit var videoPlayerContainer: FrameLayout
    private lateinit var copyButton: TextView

    /**
     * Stays null until the picker returns a choice; onResume treats a non-null value as proof that
     * a session was running and must be restarted.
     */
    private var selectedDeviceId: String? = null
    /**
     * Holds TestManager's round results; StutterTestManager keeps its own separate list. Cleared
     * by resetSession and by TestManager.startTesting.
     */
    private val records = mutableListOf<TestRecord>()
    /**
     * Shared by the ping observer and both managers for rechecks, timers and result posts, so
     * removeCallbacksAndMessages(null) in either manager's cleanup empties tasks queued by the
     * other users too.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val renderTestManager = TestManager()
    private val stutterTestManager = StutterTestManager()
    /**
     * Written by isDeviceEligible in whichever manager last ran it: true only when the device
     * reports a dormant status. Wake-up duration is recorded on connect success only while this is
     * true.
     */
    private var keepScreenOnSupported = false
    // 1: 高清, 5: 标清
    private var videoQuality = 1

    /**
     * bindViews must run before scheduleVideoLayout and loadDeviceList, because both reach the
     * lateinit views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_test)
        setupActionBar()
        setupStatusBar()
        bindViews()
        scheduleVideoLayout()
        loadDeviceList()
    }

    /**
     * By this point onPause has already terminated both managers; this also stops the ping run and
     * disconnects and drops the ping-test facade.
     */
    override fun onDestroy() {
        super.onDestroy()
        renderTestManager.terminateAndCleanup()
        devicePing?.stopPinging()
        deviceFacade?.disconnect()
        devicePing = null
        deviceFacade = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> { finish(); true }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Stops every running test as soon as the activity leaves the foreground. TestManager's
     * cleanup also disconnects the ping-test facade, so nothing keeps a connection alive in the
     * background.
     */
    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        TGLog.i(TAG, "[onPause] 屏幕常亮已关闭")

        // 立即停止所有正在进行的资源消耗操作
        renderTestManager.terminateAndCleanup()
        stutterTestManager.terminateAndCleanup()
        devicePing?.stopPinging()

        appendLog("Activity切换到后台，测试已终止")
    }

    /**
     * On the first resume after onCreate selectedDeviceId is still null, so no reset happens.
     * After a pause mid-session, the interrupted run cannot continue, so the whole selection is
     * discarded and the picker is shown again.
     */
    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        TGLog.i(TAG, "[onResume] 屏幕常亮已启用")

        // 如果已经选择了设备，说明之前的测试被中断了，需要重新开始
        if (selectedDeviceId != null) {
            appendLog("Activity回到前台，重新选择设备")
            resetSession()
        }
    }

    /**
     * Returns to the state before any device was chosen and ends by reloading the list, which
     * reopens the device picker. StutterTestManager's own list is not touched here; its
     * startTesting clears it.
     */
    private fun resetSession() {
        selectedDeviceId = null
        videoQuality = 1
        records.clear()
        consoleText.text = ""

        // 清理可能残留的资源
        devicePing?.stopPinging()
        deviceFacade?.disconnect()
        devicePing = null
        deviceFacade = null

        loadDeviceList()
    }

    private fun resetState() {}

    /**
     * The copy button is wired here because the console text it copies is bound in the same step.
     */
    private fun bindViews() {
        videoPlayerContainer = findViewById(R.id.video_player_container)
        videoContainer = findViewById(R.id.video_container)
        consoleContainer = findViewById(R.id.console_container)
        consoleText = findViewById(R.id.console_text)
        copyButton = findViewById(R.id.copy_button)
        copyButton.setOnClickListener { copyConsoleText() }
    }

    private fun setupActionBar() {
        supportActionBar?.apply {
            title = "设备测试"
            setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * On API 30 and above, the mask argument limits the change to the light-status-bar bit; below
     * that, systemUiVisibility is overwritten as a whole. A light bar gets dark icons. Any
     * exception is logged and swallowed, so the default bar stays.
     */
    private fun setupStatusBar() {
        try {
            val primaryColor = getPrimaryColor()
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                window.insetsController?.apply {
                    if (isLightColor(primaryColor)) {
                        setSystemBarsAppearance(
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        )
                    } else {
                        setSystemBarsAppearance(
                            0,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        )
                    }
                }
            } else {
                if (isLightColor(primaryColor)) {
                    window.decorView.systemUiVisibility =
                        android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    window.decorView.systemUiVisibility = 0
                }
            }
            window.statusBarColor = primaryColor
        } catch (e: Exception) {
            TGLog.e(TAG, "[setupStatusBar] failed: ${e.message}")
        }
    }

    /**
     * resolveAttribute with resolveRefs true leaves the resolved colour in data. A value of 0 is
     * treated as unresolved, so a theme whose primary colour is fully transparent black also falls
     * back to holo_blue_dark.
     */
    private fun getPrimaryColor(): Int = try {
        val typedValue = android.util.TypedValue()
        theme.resolveAttribute(android.R.attr.colorPrimary, typedValue, true)
        val primaryColor = typedValue.data
        if (primaryColor != 0) {
            primaryColor
        } else {
            ContextCompat.getColor(this, android.R.color.holo_blue_dark)
        }
    } catch (e: Exception) {
        ContextCompat.getColor(this, android.R.color.holo_blue_dark)
    }

    /**
     * Weighted luma with the 0.299/0.587/0.114 weights. For example, white gives 255 and counts as
     * light, while (0, 122, 255) gives 0 + 71.6 + 29.1 = 100.7 and counts as dark.
     */
    private fun isLightColor(color: Int): Boolean {
        val r = android.graphics.Color.red(color)
        val g = android.graphics.Color.green(color)
        val b = android.graphics.Color.blue(color)
        val brightness = (r * 0.299 + g * 0.587 + b * 0.114)
        return brightness > 128
    }

    /**
     * The query callback is posted to the main looper because it may arrive on any thread, and the
     * finishing/destroyed check avoids opening a dialog for an activity that is going away.
     */
    private fun loadDeviceList() {
        appendLog("正在加载设备列表...")
        DeviceInfoQuery.requireBasic(0, PAGE_LIMIT, "") { resp ->
            Handler(Looper.getMainLooper()).post {
                if (!isFinishing && !isDestroyed) showDeviceListResult(resp)
            }
        }
    }

    /**
     * An empty list counts as a failure just like an unsuccessful response. Nothing retries; the
     * user has to leave the screen and come back.
     */
    private fun showDeviceListResult(resp: Resp<DeviceInfoPagination>) {
        if (!resp.success || resp.data?.list.isNullOrEmpty()) {
            Toast.makeText(this, "加载设备列表失败: ${resp.message}", Toast.LENGTH_SHORT).show()
            appendLog("加载设备列表失败: ${resp.message}")
            return
        }

        val devices = resp.data!!.list ?: return
        showDevicePicker(devices)
    }

    /**
     * Labels read "id | name", with a placeholder for a null name. The click index maps straight
     * back to devices because the labels keep the list order.
     */
    private fun showDevicePicker(devices: List<DeviceInfoBasic>) {
        val deviceInfo = devices.map { "${it.deviceId} | ${it.deviceName ?: "未命名设备"}" }
            .toTypedArray<CharSequence>()

        AlertDialog.Builder(this)
            .setTitle("选择测试设备")
            .setItems(deviceInfo) { dialog, which ->
                selectedDeviceId = devices[which].deviceId
                appendLog("已选择设备: $selectedDeviceId")
                showTestTypeDialog()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * The item index selects the test. The ping test starts at once, while the two video tests
     * first ask for a quality.
     */
    private fun showTestTypeDialog() {
        val testTypes = arrayOf<CharSequence>(
            "设备出图测试",  // 0
            "客户端到设备端的 RTT 分析",  // 1
            "播放卡顿测试")  // 2
        AlertDialog.Builder(this)
            .setTitle("选择测试类型")
            .setItems(testTypes) { dialog, which ->
                when (which) {
                    0 -> {
                        appendLog("已选择：出图测试")
                        showQualityDialog(TestType.RENDER_SPEED)
                    }

                    1 -> {
                        appendLog("已选择：Ping设备")
                        appendLog("准备开始Ping测试...")
                        startPingTest()
                    }

                    2 -> {
                        appendLog("已选择：播放卡顿测试")
                        showQualityDialog(TestType.STUTTER)
                    }
                }
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Index 0 maps to quality 1 and index 1 maps to 5. A manager that is already running ignores
     * the repeated startTesting call.
     */
    private fun showQualityDialog(testType: TestType) {
        val qualities = arrayOf<CharSequence>("高清", "标清")
        AlertDialog.Builder(this)
            .setTitle("选择视频清晰度")
            .setItems(qualities) { dialog, which ->
                videoQuality = if (which == 0) 1 else 5
                appendLog("已选择清晰度: ${qualities[which]}")
                appendLog("准备开始测试...")
                when (testType) {
                    TestType.RENDER_SPEED -> renderTestManager.startTesting()
                    TestType.STUTTER -> stutterTestManager.startTesting()
                }
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Posting to the view defers the work until after layout, so width is measured. Example: a
     * width of 1080 leaves 1060 after padding, and 1060 × 9 / 16 = 596.25, which truncates to a
     * height of 596.
     */
    private fun scheduleVideoLayout() {
        videoContainer.post {
            // The 10 per side is used as raw pixels, with no dp conversion.
            val horizontalPadding = 10 * 2
            val availableWidth = videoContainer.width - horizontalPadding
            val adjustedHeight = (availableWidth * 9.0 / 16.0).toInt()
            videoContainer.layoutParams =
                videoContainer.layoutParams.apply { height = adjustedHeight }
            videoContainer.setBackgroundColor(android.graphics.Color.BLACK)
        }
    }

    // ===== Ping 测试 =====
    private var pingStarted = false
    /**
     * Created anew by each startPingTest and stopped by onPause, onDestroy, resetSession and
     * TestManager's cleanup.
     */
    private var devicePing: DevicePing? = null

    /**
     * The ping test's connection. Both managers declare their own private deviceFacade that
     * shadows this one, which is why TestManager's cleanup reaches it through
     * this@AutoTestActivity.
     */
    internal var deviceFacade: DeviceFacade? = null

    /**
     * Order matters: the status observer is registered and devicePing is assigned before connect()
     * runs, so the SUCCESS branch finds a ping object to start.
     */
    private fun startPingTest() {
        val deviceId = selectedDeviceId ?: run {
            appendLog("错误: 未选择设备")
            return
        }

        appendLog("=== 开始Ping测试 ===")
        // These lines are fixed text; neither value is passed to DevicePing here.
        appendLog("测试次数: 60")
        appendLog("测试间隔: 1000ms")
        appendLog("")

        val facade = DeviceFacade(deviceId).apply {
            // Status updates are posted to mainHandler, so a manager's terminateAndCleanup can
            // drop a pending status post.
            observeConnectStatus { status ->
                mainHandler.post {
                    when (status.status) {
                        Status.SUCCESS -> {
                            appendLog("设备连接成功，开始Ping测试")
                            // Uses the activity field, which is assigned before connect() is
                            // called. The awake result callback is empty.
                            AwakeInstruction(deviceFacade!!).keepAwake { }
                            // 连接成功后开始ping测试
                            devicePing?.startPinging()
                        }

                        // Failure states only log; nothing reconnects, and the ping object is left
                        // as it is.
                        Status.FAILED, Status.TOKEN_UNAVAILABLE -> {
                            appendLog("连接失败: ${status.errorMessage}")
                            appendLog("Ping测试终止")
                        }

                        Status.DISCONNECTED_BY_DEVICE -> {
                            appendLog("设备主动断开连接")
                            appendLog("Ping测试终止")
                        }

                        Status.CONNECTING, Status.RETRYING -> {
                            // 连接中，等待
                        }

                        else -> {
                            appendLog("未知连接状态: ${status.status}")
                        }
                    }
                }
            }
        }

        deviceFacade = facade
        devicePing = DevicePing(facade, AutoTestPingCallback(this))

        // 开始连接设备
        appendLog("正在连接设备...")
        deviceFacade?.connect()
    }

    // ===== 通用 =====
    private fun copyConsoleText() {
        // Copies the whole console as plain text under a fixed label.
        val clipboardManager =
            getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        val clip = android.content.ClipData.newPlainText(
            "测试控制台内容",
            consoleText.text.toString()
        )
        clipboardManager.setPrimaryClip(clip)
        Toast.makeText(this, "控制台内容已复制到剪贴板", Toast.LENGTH_SHORT).show()
    }

    /** 时间格式化（精确到秒） */
    private fun formatTime(): String =
        SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())

    /** 高精度时间戳（精确到毫秒） */
    private fun formatTimeMillis(): String =
        SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(Date())

    /** 在主线程向控制台追加一行，并滚动到底部 */
    internal fun appendLog(message: String) {
        // Uses a fresh main-looper Handler rather than mainHandler, so callers on any thread can
        // log and a manager's cleanup never cancels queued lines. The full text is rebuilt on
        // every call. The 500 ms delay gives the TextView time to re-layout, so the child's height
        // includes the new line when scrolling to the bottom.
        Handler(Looper.getMainLooper()).post {
            val current = consoleText.text.toString()
            consoleText.text = if (current.isNotEmpty()) "$current\n$message" else message
            consoleContainer.postDelayed({
                consoleContainer.scrollTo(0, consoleContainer.getChildAt(0).height)
            }, 500)
        }
    }

    // ===== 播放卡顿测试 =====
    private inner class StutterTestManager {
        /**
         * 10 rounds, each playing 120 seconds after the first frame and separated by 60 seconds.
         */
        private val maxRounds = 10
        private val playSeconds = 120  // 默认 120 秒，可修改
        private val intervalMs = DEFAULT_TEST_INTERVAL_MS
        /**
         * The timeout is started in beginRound, before the connection query, not at the first
         * frame. If the first frame arrives 35 s into the round, the play window would end at 155
         * s, but this 150 s timeout fires first and the round is recorded as a timeout failure.
         */
        private val timeoutMs = 150_000L  // 超时时间 = 播放时长 + 30秒缓冲

        /**
         * currentRound counts rounds started (1..maxRounds); running gates startTesting and the
         * asynchronous online and connection handlers.
         */
        private var currentRound = 0
        private var running = false
        private val records = mutableListOf<StutterTestRecord>()

        private var deviceFacade: DeviceFacade? = null
        private var mediaSource: DeviceLiveMediaSource? = null
        private var mediaRender: DeviceMediaRender? = null

        /**
         * Built in beginRound and replaced with copies as start time and wake-up duration become
         * known; finishCurrentTest turns it into the stored result.
         */
        private var currentRecord: StutterTestRecord? = null
        private var playRunnable: Runnable? = null
        private val handler = Handler(Looper.getMainLooper())
        private var timeoutRunnable: Runnable? = null

        /**
         * Clears the previous run so the summary covers only this run's rounds.
         */
        fun startTesting() {
            if (running) return
            if (selectedDeviceId == null) {
                appendLog("错误: 未选择设备")
                return
            }

            running = true
            currentRound = 0
            records.clear()

            appendLog("=== 开始播放卡顿测试 ===")
            appendLog("设备ID: $selectedDeviceId")
            appendLog("测试次数: $maxRounds")
            appendLog("每次播放时长: ${playSeconds}秒")
            appendLog("测试间隔: ${intervalMs}ms")

            startNextRound()
        }

        /**
         * running is cleared first so any online or connection reply still in flight returns
         * early. Both handler queues are then emptied to cancel timeouts, rechecks, play timers
         * and next-round posts, and only then are the components released.
         */
        fun terminateAndCleanup() {
            TGLog.i(TAG, "[StutterTestManager.terminateAndCleanup] 立即终止测试并清理所有资源")
            running = false
            clearTimeoutHandler()
            mainHandler.removeCallbacksAndMessages(null)
            handler.removeCallbacksAndMessages(null)
            releaseComponents()
            TGLog.i(TAG, "[StutterTestManager.terminateAndCleanup] 资源清理完成")
        }

        /**
         * The counter is incremented before the round runs. After round 10 has started,
         * finishCurrentTest sees currentRound equal to maxRounds and prints the summary instead of
         * scheduling another round.
         */
        private fun startNextRound() {
            if (currentRound >= maxRounds) {
                printSummary()
                return
            }

            currentRound++
            appendLog("--- 第 $currentRound/$maxRounds 次测试 ---")

            checkOnlineStatus()
        }

        /**
         * The reply is posted to mainHandler so that handleOnlineStatus always runs on the main
         * thread, where termination can cancel it.
         */
        private fun checkOnlineStatus() {
            appendLog("检查设备在线状态...")
            val deviceIds = listOf(selectedDeviceId!!)
            DeviceInfoQuery.requireOnlineStatus(deviceIds) { resp ->
                mainHandler.post { handleOnlineStatus(resp) }
            }
        }

        /**
         * A failed query, a missing map entry or an ineligible device all trigger a recheck after
         * 30 s, with no limit on attempts. The round number does not advance while waiting.
         */
        private fun handleOnlineStatus(resp: Resp<Map<String, DeviceOnlineStatus>>) {
            if (!running) return
            if (resp.success) {
                val onlineMap = resp.data
                val onlineStatus = onlineMap?.get(selectedDeviceId!!)

                if (onlineStatus != null) {
                    if (isDeviceEligible(onlineStatus)) {
                        beginRound()
                    } else {
                        appendLog("设备状态不满足测试条件，等待30秒后重新检查...")
                        mainHandler.postDelayed({ checkOnlineStatus() }, 30000)
                    }
                } else {
                    appendLog("无法获取设备在线状态，等待30秒后重新检查...")
                    mainHandler.postDelayed({ checkOnlineStatus() }, 30000)
                }
            } else {
                appendLog("检查在线状态失败: ${resp.message}")
                mainHandler.postDelayed({ checkOnlineStatus() }, 30000)
            }
        }

        /**
         * The record exists before anything can finish the round, components exist before
         * connect() is reached, and the timeout covers the connection query, connection and
         * playback.
         */
        private fun beginRound() {
            currentRecord = StutterTestRecord(testIndex = currentRound)
            createTestComponents()
            scheduleTimeout()
            queryConnectionInfo()
        }

        /**
         * The status observer is registered before any connect, resolution is set before
         * production is enabled, and the first-frame hook drives the play timer.
         */
        private fun createTestComponents() {
            appendLog("创建测试组件...")

            deviceFacade = DeviceFacade(selectedDeviceId!!).apply {
                observeConnectStatus(statusListener)
            }

            mediaSource = DeviceLiveMediaSource(deviceFacade!!).apply {
                switchVideoResolution(videoQuality)
            }

            mediaRender = DeviceMediaRender(this@AutoTestActivity, mediaSource!!).apply {
                attach(videoPlayerContainer, createLayoutParams())
                observeFirstFrameRendered { logFirstFrame() }
            }

            appendLog("测试组件创建完成")
        }

        /**
         * Safe to call when nothing was created, because every step is null-guarded. Rendering
         * stops before production, and unobserving before disconnect() keeps any status the
         * disconnect reports from reaching handleConnectStatus. Nulling the fields is what lets
         * finishCurrentTest read renderer data only before this call.
         */
        private fun releaseComponents() {
            appendLog("销毁测试组件...")

            mediaRender?.apply {
                play(false)
                detach()
            }

            mediaSource?.enableProduce(false)

            deviceFacade?.apply {
                unObserveConnectStatus(statusListener)
                disconnect()
            }

            deviceFacade = null
            mediaSource = null
            mediaRender = null

            appendLog("测试组件销毁完成")
        }

        /**
         * The reply is posted to mainHandler for the same reason as the online check.
         */
        private fun queryConnectionInfo() {
            Connection.query(selectedDeviceId!!) { resp ->
                mainHandler.post { handleConnectionInfo(resp) }
            }
        }

        /**
         * At least one of p2pId, iceServers or tgwebrtc2 must be non-empty. The start timestamp is
         * taken immediately before connect(). A failure here still finishes the round, so it
         * counts toward the total.
         */
        private fun handleConnectionInfo(resp: Resp<ConnectionInfo>) {
            if (!running) return
            if (resp.success && resp.data != null) {
                val connection = resp.data!!
                val hasValidCredential = !connection.p2pId.isNullOrEmpty() ||
                        !connection.iceServers.isNullOrEmpty() ||
                        !connection.tgwebrtc2.isNullOrEmpty()

                if (hasValidCredential) {
                    appendLog("开始连接设备 - ${formatTimeMillis()}")
                    currentRecord = currentRecord?.copy(
                            startTimestamp = System.currentTimeMillis()
                        )

                    deviceFacade?.connect()
                } else {
                    appendLog("连接信息不完整，无法进行测试")
                    finishCurrentTest(false, "连接信息不完整")
                }
            } else {
                appendLog("获取连接信息失败: ${resp.message}")
                finishCurrentTest(false, "获取连接信息失败: ${resp.message}")
            }
        }

        /**
         * isOnline null counts as offline. No dormant status means an always-powered device, which
         * is eligible. Otherwise the device counts as low-power and is eligible only when isAlive
         * is true. The shared keepScreenOnSupported flag is set as a side effect.
         */
        private fun isDeviceEligible(onlineStatus: DeviceOnlineStatus): Boolean = when {
            onlineStatus.isOnline != true -> {
                appendLog("设备离线")
                false
            }

            onlineStatus.dormantStatus == null -> {
                keepScreenOnSupported = false
                appendLog("此设备为常电设备，已经在线")
                true
            }

            else -> {
                keepScreenOnSupported = true
                if (onlineStatus.dormantStatus?.isAlive == true) {
                    appendLog("此设备为低功耗设备，当前已经处于在线且休眠状态")
                    true
                } else {
                    appendLog("此设备为低功耗设备，当前不在休眠状态，不满足测试条件")
                    false
                }
            }
        }

        /**
         * Only one timeout is pending at a time: finishCurrentTest clears it before the next round
         * schedules a new one.
         */
        private fun scheduleTimeout() {
            timeoutRunnable = Runnable {
                appendLog("测试超时(${timeoutMs / 1000}秒)")
                finishCurrentTest(false, "超时")
            }
            handler.postDelayed(timeoutRunnable!!, timeoutMs)
        }

        fun clearTimeoutHandler() {
            timeoutRunnable?.let {
                handler.removeCallbacks(it)
                timeoutRunnable = null
            }
        }

        /**
         * A single listener instance, so releaseComponents can unregister the same object it
         * registered. Posting to mainHandler moves status handling to the main thread.
         */
        private val statusListener = Consumer<ConnectStatus> { status ->
            mainHandler.post { handleConnectStatus(status) }
        }

        /**
         * Unlike the online and connection handlers, this does not check running. Termination
         * relies on unregistering the listener and emptying mainHandler. CONNECTING and RETRYING
         * keep waiting, bounded only by the timeout.
         */
        private fun handleConnectStatus(status: ConnectStatus) {
            appendLog("连接状态: ${status.status}")

            when (status.status) {
                Status.SUCCESS -> {
                    // Only low-power devices record a wake-up time, and only when the static
                    // Camera.lastWakeUpDuration is positive.
                    if (keepScreenOnSupported && Camera.lastWakeUpDuration > 0) {
                        appendLog("唤醒耗时： ${Camera.lastWakeUpDuration}ms")
                        currentRecord = currentRecord?.copy(wakeUpDuration = Camera.lastWakeUpDuration)
                    }
                    appendLog("设备连接成功，开始播放")
                    startPlayback()
                }

                Status.FAILED, Status.TOKEN_UNAVAILABLE -> {
                    appendLog("连接失败: ${status.errorMessage}")
                    finishCurrentTest(false, "连接失败: ${status.errorMessage}")
                }

                Status.DISCONNECTED_BY_DEVICE -> {
                    appendLog("设备主动断开连接")
                    finishCurrentTest(false, "设备主动断开连接")
                }

                Status.CONNECTING, Status.RETRYING -> {
                    // 连接中，继续等待
                }

                else -> {
                    appendLog("未知连接状态: ${status.status}")
                    finishCurrentTest(false, "未知连接状态: ${status.status}")
                }
            }
        }

        /**
         * The source starts producing before the renderer is told to play.
         */
        private fun startPlayback() {
            appendLog("开始播放媒体流 - ${formatTimeMillis()}")
            mediaSource?.enableProduce(true)
            mediaRender?.play(true)
        }

        /**
         * The first-frame time is passed to finishCurrentTest as endTime, so endTimestamp marks
         * connection-to-first-frame, not the end of the 120-second window.
         */
        private fun logFirstFrame() {
            // 首帧时间作为本次测试的结束时间
            val startTime = System.currentTimeMillis()
            appendLog("收到首帧渲染回调 - ${formatTimeMillis()}")
            appendLog("视频画面已显示，开始播放并收集卡顿数据，持续${playSeconds}秒...")

            // 使用统一的 Handler 管理定时器，便于在终止时统一清理
            playRunnable = Runnable {
                appendLog("${playSeconds}秒播放时间结束，完成测试")
                finishCurrentTest(true, "", startTime)
            }
            mainHandler.postDelayed(playRunnable!!, playSeconds * 1000L)
        }

        /**
         * The timeout and play timer are cancelled first, so neither can finish this round a
         * second time. Stutter stats are read before releaseComponents nulls the renderer, and
         * only for successes. If currentRecord is null, a fresh record with the round index is
         * stored instead. The result is logged 1 s later, and the next round begins intervalMs
         * after that.
         */
        private fun finishCurrentTest(success: Boolean, errorMessage: String = "", endTime: Long = System.currentTimeMillis()) {
            clearTimeoutHandler()
            playRunnable?.let { mainHandler.removeCallbacks(it) }
            playRunnable = null
            val stutterStats = if (success) mediaRender?.stutterStats else null

            val finalRecord = currentRecord?.copy(
                endTimestamp = endTime,
                success = success,
                errorMessage = errorMessage,
                stutterStats = stutterStats
            ) ?: StutterTestRecord(
                testIndex = currentRound,
                success = success,
                errorMessage = errorMessage,
                stutterStats = stutterStats
            )

            releaseComponents()

            mainHandler.postDelayed({
                records.add(finalRecord)

                if (success && stutterStats != null) {
                    appendLog("测试成功! 连接至出图耗时: ${finalRecord.duration}ms")
                    // ratio is a fraction: 0.0234 prints as 2.3%.
                    appendLog("  卡顿占比: ${"%.1f".format(stutterStats.ratio * 100)}%")
                    appendLog("  卡顿峰值: ${stutterStats.peakMs} 毫秒")
                    appendLog("  卡顿密度: ${"%.1f".format(stutterStats.density)} 次/分钟")
                } else {
                    appendLog("测试失败: $errorMessage")
                }

                // 使用统一的 Handler 管理定时器，便于在终止时统一清理
                if (currentRound < maxRounds) {
                    appendLog("等待${intervalMs / 1000}s后进行下一次测试...")
                    mainHandler.postDelayed({ this@StutterTestManager.startNextRound() }, intervalMs)
                } else {
                    printSummary()
                }
            }, 1000)
        }

        /**
         * Each round's renderer fills the player container and is centred.
         */
        private fun createLayoutParams(): FrameLayout.LayoutParams {
            return FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }

        /**
         * Clearing running lets startTesting start a new run. The averages, minimums and maximums
         * cover only successful rounds that have stats. The peak section treats peak timestamps of
         * 0 as a round without stutter and formats the others as epoch milliseconds.
         */
        private fun printSummary() {
            running = false
            appendLog("=== 卡顿测试完成 ===")
            appendLog("总测试次数: ${records.size}")

            val successCount = records.count { it.success }
            val failCount = records.size - successCount

            appendLog("成功: $successCount 次")
            appendLog("失败: $failCount 次")

            if (successCount > 0) {
                val successRecords = records.filter { it.success && it.stutterStats != null }
                // average() over Ints returns a Double; the peak average is truncated to a Long
                // when printed.
                val avgRatio = successRecords.map { it.stutterStats!!.ratio }.average()
                val avgPeakMs = successRecords.map { it.stutterStats!!.peakMs }.average()
                val avgDensity = successRecords.map { it.stutterStats!!.density }.average()
                val minRatio = successRecords.minOf { it.stutterStats!!.ratio }
                val maxRatio = successRecords.maxOf { it.stutterStats!!.ratio }
                val minPeakMs = successRecords.minOf { it.stutterStats!!.peakMs }
                val maxPeakMs = successRecords.maxOf { it.stutterStats!!.peakMs }
                val minDensity = successRecords.minOf { it.stutterStats!!.density }
                val maxDensity = successRecords.maxOf { it.stutterStats!!.density }

                appendLog("")
                appendLog("=== 卡顿指标汇总 ===")
                appendLog("卡顿占比:")
                appendLog("  平均: ${"%.1f".format(avgRatio * 100)}%")
                appendLog("  最小: ${"%.1f".format(minRatio * 100)}%")
                appendLog("  最大: ${"%.1f".format(maxRatio * 100)}%")
                appendLog("卡顿峰值 (毫秒):")
                appendLog("  平均: ${avgPeakMs.toLong()}")
                appendLog("  最小: $minPeakMs")
                appendLog("  最大: $maxPeakMs")
                appendLog("卡顿密度 (次/分钟):")
                appendLog("  平均: ${"%.1f".format(avgDensity)}")
                appendLog("  最小: ${"%.1f".format(minDensity)}")
                appendLog("  最大: ${"%.1f".format(maxDensity)}")
            }

            appendLog("")
            appendLog("=== 详细结果 ===")
            records.forEachIndexed { i, record ->
                val status = if (record.success) "成功" else "失败"
                if (record.success && record.stutterStats != null) {
                    val stats = record.stutterStats!!
                    val ratio = "%.1f".format(stats.ratio * 100)
                    val density = "%.1f".format(stats.density)
                    appendLog("第${i + 1}次: $status | 占比: ${ratio}%, 峰值: ${stats.peakMs}ms, 密度: ${density}次/分")
                } else {
                    appendLog("第${i + 1}次: $status (${record.errorMessage})")
                }
            }

            appendLog("")
            appendLog("=== 峰值卡顿时间点 ===")
            // Includes the date and milliseconds so peak windows from different rounds can be told
            // apart.
            val timeFormatter = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
            records.forEachIndexed { i, record ->
                if (record.success && record.stutterStats != null) {
                    val stats = record.stutterStats!!
                    if (stats.peakStartTs > 0 && stats.peakEndTs > 0) {
                        val startTime = timeFormatter.format(java.util.Date(stats.peakStartTs))
                        val endTime = timeFormatter.format(java.util.Date(stats.peakEndTs))
                        appendLog("第${i + 1}次: $startTime ~ $endTime (持续 ${stats.peakMs}ms)")
                    } else {
                        appendLog("第${i + 1}次: 无卡顿")
                    }
                } else {
                    appendLog("第${i + 1}次: 测试失败，无数据")
                }
            }
        }

    }

    // ===== 出图速度测试 =====

    private inner class TestManager {
        /**
         * Same round pipeline as StutterTestManager, with a 10-second watch after the first frame,
         * a 60-second timeout and the activity-level records list.
         */
        private var round = 0
        private var running = false

        private var deviceFacade: DeviceFacade? = null
        private var mediaSource: DeviceLiveMediaSource? = null
        private var mediaRender: DeviceMediaRender? = null

        private var currentRecord: TestRecord? = null
        private var watchRunnable: Runnable? = null
        private val handler = Handler(Looper.getMainLooper())
        private var timeoutRunnable: Runnable? = null

        /**
         * Clears the activity's records, which this manager writes to.
         */
        fun startTesting() {
            if (running) return
            if (selectedDeviceId == null) {
                appendLog("错误: 未选择设备")
                return
            }

            running = true
            round = 0
            records.clear()

            appendLog("=== 开始出图测试 ===")
            appendLog("设备ID: $selectedDeviceId")
            appendLog("测试次数: 10")
            appendLog("测试间隔: ${DEFAULT_TEST_INTERVAL_MS}ms")

            startNextRound()
        }

        /**
         * Beyond StutterTestManager's cleanup, this also stops the ping run and disconnects the
         * ping-test facade; this@AutoTestActivity is needed because the private deviceFacade here
         * shadows the activity field.
         */
        fun terminateAndCleanup() {
            TGLog.i(TAG, "[TestManager.terminateAndCleanup] 立即终止测试并清理所有资源")
            running = false
            clearTimeoutHandler()
            mainHandler.removeCallbacksAndMessages(null)
            handler.removeCallbacksAndMessages(null)
            releaseComponents()
            devicePing?.stopPinging()
            this@AutoTestActivity.deviceFacade?.disconnect()
            TGLog.i(TAG, "[TestManager.terminateAndCleanup] 资源清理完成")
        }

        /**
         * The round limit is the literal 10 here, matching the text logged by startTesting.
         */
        private fun startNextRound() {
            if (round >= 10) {
                printSummary()
                return
            }

            round++
            appendLog("--- 第 $round/10 次测试 ---")

            checkOnlineStatus()
        }

        private fun checkOnlineStatus() {
            appendLog("检查设备在线状态...")
            val deviceIds = listOf(selectedDeviceId!!)
            DeviceInfoQuery.requireOnlineStatus(deviceIds) { resp ->
                mainHandler.post { handleOnlineStatus(resp) }
            }
        }

        /**
         * Rechecks every 30 s with no cap, exactly like the stutter manager; the round number
         * holds still while waiting.
         */
        private fun handleOnlineStatus(resp: Resp<Map<String, DeviceOnlineStatus>>) {
            if (!running) return
            if (resp.success) {
                val onlineMap = resp.data
                val onlineStatus = onlineMap?.get(selectedDeviceId!!)

                if (onlineStatus != null) {
                    if (isDeviceEligible(onlineStatus)) {
                        beginRound()
                    } else {
                        appendLog("设备状态不满足测试条件，等待30秒后重新检查...")
                        mainHandler.postDelayed({ checkOnlineStatus() }, 30000)
                    }
                } else {
                    appendLog("无法获取设备在线状态，等待30秒后重新检查...")
                    mainHandler.postDelayed({ checkOnlineStatus() }, 30000)
                }
            } else {
                appendLog("检查在线状态失败: ${resp.message}")
                mainHandler.postDelayed({ checkOnlineStatus() }, 30000)
            }
        }

        /**
         * Same order and reasons as StutterTestManager.beginRound.
         */
        private fun beginRound() {
            currentRecord = TestRecord(testIndex = round)
            createTestComponents()
            scheduleTimeout()
            queryConnectionInfo()
        }

        private fun createTestComponents() {
            appendLog("创建测试组件...")

            deviceFacade = DeviceFacade(selectedDeviceId!!).apply {
                observeConnectStatus(statusListener)
            }

            mediaSource = DeviceLiveMediaSource(deviceFacade!!).apply {
                switchVideoResolution(videoQuality)
            }

            mediaRender = DeviceMediaRender(this@AutoTestActivity, mediaSource!!).apply {
                attach(videoPlayerContainer, createLayoutParams())
                observeFirstFrameRendered { logFirstFrame() }
            }

            appendLog("测试组件创建完成")
        }

        /**
         * Same teardown order as the stutter manager; deviceFacade becomes null here, which is why
         * finishCurrentTest takes the Camera first.
         */
        private fun releaseComponents() {
            appendLog("销毁测试组件...")

            mediaRender?.apply {
                play(false)
                detach()
            }

            mediaSource?.enableProduce(false)

            deviceFacade?.apply {
                unObserveConnectStatus(statusListener)
                disconnect()
            }

            deviceFacade = null
            mediaSource = null
            mediaRender = null

            appendLog("测试组件销毁完成")
        }

        private fun queryConnectionInfo() {
            Connection.query(selectedDeviceId!!) { resp ->
                mainHandler.post { handleConnectionInfo(resp) }
            }
        }

        /**
         * Same credential rule: at least one of p2pId, iceServers or tgwebrtc2 must be non-empty.
         */
        private fun handleConnectionInfo(resp: Resp<ConnectionInfo>) {
            if (!running) return
            if (resp.success && resp.data != null) {
                val connection = resp.data!!
                val hasValidCredential = !connection.p2pId.isNullOrEmpty() ||
                        !connection.iceServers.isNullOrEmpty() ||
                        !connection.tgwebrtc2.isNullOrEmpty()

                if (hasValidCredential) {
                    appendLog("开始连接设备 - ${formatTimeMillis()}")
                    currentRecord = currentRecord?.copy(
                            startTimestamp = System.currentTimeMillis()
                        )

                    deviceFacade?.connect()
                } else {
                    appendLog("连接信息不完整，无法进行测试")
                    finishCurrentTest(false, "连接信息不完整")
                }
            } else {
                appendLog("获取连接信息失败: ${resp.message}")
                finishCurrentTest(false, "获取连接信息失败: ${resp.message}")
            }
        }

        /**
         * Same eligibility table as the stutter manager, including the keepScreenOnSupported side
         * effect.
         */
        private fun isDeviceEligible(onlineStatus: DeviceOnlineStatus): Boolean = when {
            onlineStatus.isOnline != true -> {
                appendLog("设备离线")
                false
            }

            onlineStatus.dormantStatus == null -> {
                keepScreenOnSupported = false
                appendLog("此设备为常电设备，已经在线")
                true
            }

            else -> {
                keepScreenOnSupported = true
                if (onlineStatus.dormantStatus?.isAlive == true) {
                    appendLog("此设备为低功耗设备，当前已经处于在线且休眠状态")
                    true
                } else {
                    appendLog("此设备为低功耗设备，当前不在休眠状态，不满足测试条件")
                    false
                }
            }
        }

        /**
         * The round must reach its first frame within 60 s of beginRound: with a first frame at 52
         * s, the 10 s watch would end at 62 s, so the timeout fires first and records a failure.
         */
        private fun scheduleTimeout() {
            timeoutRunnable = Runnable {
                appendLog("测试超时(${DEFAULT_TEST_INTERVAL_MS / 1000}秒)")
                finishCurrentTest(false, "超时")
            }
            handler.postDelayed(timeoutRunnable!!, DEFAULT_TEST_INTERVAL_MS)
        }

        fun clearTimeoutHandler() {
            timeoutRunnable?.let {
                handler.removeCallbacks(it)
                timeoutRunnable = null
            }
        }

        private val statusListener = Consumer<ConnectStatus> { status ->
            mainHandler.post { handleConnectStatus(status) }
        }

        /**
         * Same state handling as the stutter manager; SUCCESS starts playback, and failure states
         * finish the round.
         */
        private fun handleConnectStatus(status: ConnectStatus) {
            appendLog("连接状态: ${status.status}")

            when (status.status) {
                Status.SUCCESS -> {
                    if (keepScreenOnSupported && Camera.lastWakeUpDuration > 0) {
                        appendLog("唤醒耗时： ${Camera.lastWakeUpDuration}ms")
                        currentRecord = currentRecord?.copy(wakeUpDuration = Camera.lastWakeUpDuration)
                    }
                    appendLog("设备连接成功，开始播放")
                    startPlayback()
                }

                Status.FAILED, Status.TOKEN_UNAVAILABLE -> {
                    appendLog("连接失败: ${status.errorMessage}")
                    finishCurrentTest(false, "连接失败: ${status.errorMessage}")
                }

                Status.DISCONNECTED_BY_DEVICE -> {
                    appendLog("设备主动断开连接")
                    finishCurrentTest(false, "设备主动断开连接")
                }

                Status.CONNECTING, Status.RETRYING -> {
                    // 连接中，继续等待
                }

                else -> {
                    appendLog("未知连接状态: ${status.status}")
                    finishCurrentTest(false, "未知连接状态: ${status.status}")
                }
            }
        }

        private fun startPlayback() {
            appendLog("开始播放媒体流 - ${formatTimeMillis()}")
            mediaSource?.enableProduce(true)
            mediaRender?.play(true)
        }

        /**
         * The first-frame time becomes the endTimestamp, so the recorded duration does not include
         * the 10-second watch.
         */
        private fun logFirstFrame() {
            // 首帧时间作为本次测试的结束时间
            val startTime = System.currentTimeMillis()
            appendLog("收到首帧渲染回调 - ${formatTimeMillis()}")
            appendLog("视频画面已显示，等待10秒后结束测试...")

            // 使用统一的 Handler 管理定时器，便于在终止时统一清理
            watchRunnable = Runnable {
                appendLog("10秒观看时间结束，完成测试")
                finishCurrentTest(true, "", startTime)
            }
            mainHandler.postDelayed(watchRunnable!!, 10_000L)
        }

        /**
         * Cancels the timeout and watch timer first so the round cannot finish twice.
         */
        private fun finishCurrentTest(success: Boolean, errorMessage: String = "", endTime: Long = System.currentTimeMillis()) {
            clearTimeoutHandler()
            watchRunnable?.let { mainHandler.removeCallbacks(it) }
            watchRunnable = null
            val finalRecord = currentRecord?.copy(
                endTimestamp = endTime,
                success = success,
                errorMessage = errorMessage
            ) ?: TestRecord(
                testIndex = round,
                success = success,
                errorMessage = errorMessage
            )

            // 先获取 Camera，再销毁组件
            val camera = deviceFacade?.getCameraDoNotUseMe()
            releaseComponents()

            mainHandler.postDelayed({
                // 在组件销毁后获取统计数据
                camera?.let {
                    finalRecord.avgFps = it.onAvgFpsReceived
                    finalRecord.avgBitrate = it.onAvgBitrateReceived
                }

                records.add(finalRecord)

                if (success) {
                    appendLog("测试成功! 连接至出图耗时: ${finalRecord.durationMs}ms，平均FPS: ${finalRecord.avgFps}, 平均码率: ${finalRecord.avgBitrate} KB/s")
                } else {
                    appendLog("测试失败: $errorMessage")
                }

                // 使用统一的 Handler 管理定时器，便于在终止时统一清理
                if (round < 10) {
                    appendLog("等待60s后进行下一次测试...")
                    // The next round starts 60 s after the result is logged, or about 61 s after
                    // the round finished.
                    mainHandler.postDelayed({ this@TestManager.startNextRound() }, 60_000L)
                } else {
                    printSummary()
                }
            }, 1000)
        }

        private fun createLayoutParams(): FrameLayout.LayoutParams {
            return FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }

        /**
         * Duration statistics use every successful round. FPS and bitrate leave out zeros so
         * rounds without stats do not drag the figures down: FPS values [15, 0, 20] give an
         * average of 17.5, printed as 17, with minimum 15 and maximum 20.
         */
        private fun printSummary() {
            running = false
            appendLog("=== 测试完成 ===")
            appendLog("总测试次数: ${records.size}")

            val successCount = records.count { it.success }
            val failCount = records.size - successCount

            appendLog("成功: $successCount 次")
            appendLog("失败: $failCount 次")

            if (successCount > 0) {
                val successRecords = records.filter { it.success }
                val avgDuration = successRecords.map { it.durationMs }.average()
                val minDuration = successRecords.minOf { it.durationMs }
                val maxDuration = successRecords.maxOf { it.durationMs }

                appendLog("成功测试统计（整体出图耗时）:")
                appendLog("  平均耗时: ${avgDuration.toLong()}ms")
                appendLog("  最短耗时: ${minDuration}ms")
                appendLog("  最长耗时: ${maxDuration}ms")

                // 平均帧率统计
                val fpsList = successRecords.map { it.avgFps }.filter { it > 0 }
                if (fpsList.isNotEmpty()) {
                    val avgFps = fpsList.average()
                    val minFps = fpsList.minOf { it }
                    val maxFps = fpsList.maxOf { it }
                    appendLog("成功测试统计（平均帧率）:")
                    appendLog("  平均FPS: ${avgFps.toInt()}")
                    appendLog("  最低FPS: $minFps")
                    appendLog("  最高FPS: $maxFps")
                }

                // 平均码率统计（KB/s）
                val bitrateList = successRecords.map { it.avgBitrate }.filter { it > 0 }
                if (bitrateList.isNotEmpty()) {
                    val avgBitrate = bitrateList.average()
                    val minBitrate = bitrateList.minOf { it }
                    val maxBitrate = bitrateList.maxOf { it }
                    appendLog("成功测试统计（平均码率）:")
                    appendLog("  平均码率: ${avgBitrate.toInt()} KB/s")
                    appendLog("  最低码率: $minBitrate KB/s")
                    appendLog("  最高码率: $maxBitrate KB/s")
                }
            }

            appendLog("=== 详细结果 ===")
            records.forEachIndexed { i, record ->
                val status = if (record.success) "成功" else "失败"
                // Failed rounds show their error message in place of a duration.
                val duration = if (record.success) "${record.durationMs}ms" else record.errorMessage
                val wakeUpInfo = if (record.wakeUpDuration > 0) "唤醒: ${record.wakeUpDuration}ms" else ""
                
                if (record.success) {
                    val fpsInfo = if (record.avgFps > 0) "FPS: ${record.avgFps}" else ""
                    val bitrateInfo = if (record.avgBitrate > 0) "码率: ${record.avgBitrate} KB/s" else ""
                    val statsList = listOf(fpsInfo, bitrateInfo).filter { it.isNotEmpty() }
                    
                    // Empty parts are dropped before joining. Wake-up 1200 ms, FPS 15 and bitrate
                    // 0 give "| 唤醒: 1200ms | FPS: 15"; with no wake-up time and no stats the
                    // suffix is empty.
                    val allInfo = listOf(wakeUpInfo, statsList.joinToString(", ")).filter { it.isNotEmpty() }
                    val finalWakeUpInfo = if (allInfo.isNotEmpty()) "| ${allInfo.joinToString(" | ")}" else ""
                    
                    appendLog("第${i + 1}次: $status ($duration) $finalWakeUpInfo")
                } else {
                    appendLog("第${i + 1}次: $status ($duration) $wakeUpInfo")
                }
            }
        }

    }
}
