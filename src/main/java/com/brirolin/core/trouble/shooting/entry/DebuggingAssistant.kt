/*
 * Builds an in-app debugging panel that a host activity gets from the companion attach factory. A
 * tap or long press on an entry view adds one overlay to the activity's decor view. From there,
 * menu rows change global media and buffering settings, start log upload, open HTTP, QR, test and
 * push screens, and start or stop media capture. The exporter owns the capture state, and hide()
 * and toggleMediaCapture() read it to drive a blinking stop button and a per-second timer on the
 * main-thread handler. A console pane lists filtered statistics records and installs this
 * instance's listener on the shared Statistics.onUpdated hook while shown. Detaching the overlay
 * clears that hook and every queued handler callback.
 */
package com.brirolin.core.trouble.shooting.entry

import androidx.core.util.Consumer
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.brirolin.base.toolkit.ClipboardUtils
import com.brirolin.base.toolkit.KitVersions
import com.brirolin.base.toolkit.asTimeMsWithoutDate
import com.brirolin.base.toolkit.asTimeWithoutDate
import com.brirolin.core.backend.service.http.HttpConfigurations
import com.brirolin.core.buffering.BufferMode
import com.brirolin.core.buffering.VideoBufferingConfigure
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.trouble.shooting.R
import com.brirolin.core.trouble.shooting.http.DebuggingHttpListActivity
import com.brirolin.core.trouble.shooting.logging.DeviceLogs
import com.brirolin.core.trouble.shooting.logging.RuntimeLogging
import com.brirolin.core.trouble.shooting.qrcode.DebuggingQrcode
import com.brirolin.iot.core.data.statistics.StatisticEvents
import com.brirolin.iot.core.data.statistics.Statistics
import com.brirolin.iot.core.data.statistics.StatisticsRecord
import com.tg.appcommon.android.TGLog
import com.tg.data.media.AudioDecoder
import com.tg.data.media.AudioRecorder
import com.tg.data.media.MediaDecoderConfig

/**
 * The instance keeps the activity and many of its views in fields, which lint would otherwise
 * report as a static-field leak risk.
 */
@SuppressLint("StaticFieldLeak")
class DebuggingAssistant private constructor(private val activity: Activity, entry: View, singleClick: Boolean, private val enableBubble: Boolean = false, private val anchorView: View? = null) {
    /**
     * When on, scrollToEndIfNeed moves the console to row 0, where refreshConsoleLines puts the
     * newest record.
     */
    private var scrollToEndEnable = false
    /**
     * Inflated once with no parent; attachToWindow adds it to the decor view later, and its
     * attach/detach callback, wired in init, drives cleanup.
     */
    private val root = LayoutInflater.from(activity).inflate(R.layout.view_debugging_assistant, null) as AttachObservableFrameLayout
    /**
     * A single main-looper handler serves the capture timer, so removeCallbacksAndMessages(null)
     * on it cancels every pending post, not only the timer.
     */
    private val handler = Handler(Looper.getMainLooper())

    // 采集计时：每秒刷新一次已采集时长
    private val captureDurationRunnable = object : Runnable {
        // Recomputes whole elapsed seconds from captureStartTime on every tick and reposts itself,
        // so it keeps running until the handler is cleared. For example, 125000 ms elapsed gives
        // 125 s, shown as 02:05.
        override fun run() {
            val durationSeconds = (System.currentTimeMillis() - captureStartTime) / 1000
            captureDurationView.text = formatDurationToMinutesAndSeconds(durationSeconds)
            handler.postDelayed(this, 1000)
        }
    }
    /**
     * Every view field below is looked up once in the inflated root during construction. Fields
     * declared with a non-null type throw at construction if their id is missing from the layout.
     */
    private val loggingUpload: View = root.findViewById(R.id.logging_upload)
    private val loggingHTTP: View = root.findViewById(R.id.http_logging)
    private val loggingDevice: View = root.findViewById(R.id.device_logging)
    private val pushDiagnosis: View = root.findViewById(R.id.push_diagnosis)
    private val title: TextView = root.findViewById(R.id.title)
    private val debuggingQrcode: View = root.findViewById(R.id.debugging_qrcode)
    private val mediaCapture: TextView = root.findViewById(R.id.media_capture)
    private val autoTest: TextView = root.findViewById(R.id.auto_test)
    private val deviceIdLabel: TextView = root.findViewById(R.id.device_id_label)
    private val captureDurationView: TextView = root.findViewById(R.id.capture_duration)
    private val version: TextView = root.findViewById(R.id.version)
    private val stopCaptureMediaView: View = root.findViewById(R.id.stop_capture_media)
    private val copyToken: View = root.findViewById(R.id.copy_token)
    private val stopCaptureMediaBg: View = root.findViewById(R.id.stop_capture_media_bg)
    private val stopCaptureMediaTips: View = root.findViewById(R.id.stop_capture_media_tips)
    /**
     * Initialized from MediaDecoderConfig in init and again on every show(), so it reflects
     * changes made elsewhere.
     */
    private val forceSoftDecodingCheckBox: CheckBox =
        root.findViewById<CheckBox>(R.id.force_software_decoding_check_box)
    private val audioNoiseReductionCheckBox: CheckBox =
        root.findViewById<CheckBox>(R.id.audio_noise_reduction_check_box)
    private val bufferOffOnStart = root.findViewById<CheckBox>(R.id.buffer_off_on_start)
    private val forceAecCheckBox =
        root.findViewById<CheckBox>(R.id.force_aec_check_box)
    private val consoleEventIcon: ImageView =
        root.findViewById<ImageView>(R.id.console_event)
    private val videoBufferingCheckBox =
        root.findViewById<CheckBox>(R.id.video_buffering_check_box)
    private val videoBufferingAdaptiveCheckBox =
        root.findViewById<CheckBox>(R.id.video_buffering_adaptive_check_box)
    private val consoleListView: ListView = root.findViewById<ListView>(R.id.console_list_view)
    private val consoleFocusIcon: ImageView = root.findViewById<ImageView>(R.id.console_focus_view_icon)
    private val consoleFocusView = root.findViewById<View>(R.id.console_focus_view)
    private val consoleStatsIcon: ImageView = root.findViewById<ImageView>(R.id.console_stats_view_icon)
    private val consoleStatsView = root.findViewById<View>(R.id.console_stats_view)
    private val consoleScrollToEndIcon =
        root.findViewById<ImageView>(R.id.console_scroll_to_end)
    private val consoleScrollToEndView = root.findViewById<View>(R.id.console_scroll_to_end_view)
    private val windowPositionView =
        root.findViewById<View>(R.id.window_position_view)
    private val consoleCloseView =
        root.findViewById<View>(R.id.console_close_view)
    private val windowPosition =
        root.findViewById<ImageView>(R.id.window_position)
    private val consoleClose =
        root.findViewById<ImageView>(R.id.console_close)
    private val increaseBufferingThreshold =
        root.findViewById<ImageView>(R.id.increase_buffering_threshold)
    private val decreaseBufferingThreshold =
        root.findViewById<ImageView>(R.id.decrease_buffering_threshold)
    private val videoBufferingThresholdView =
        root.findViewById<TextView>(R.id.video_buffering_threshold)
    private val bufferingThresholdView =
        root.findViewById<View>(R.id.buffering_threshold_view)
    private val fixedThresholdAdjustView =
        root.findViewById<View>(R.id.fixed_threshold_adjust_view)
    private val container: View = root.findViewById(R.id.container)
    private val consoleView: View = root.findViewById(R.id.console_view)
    private val messageBubble: DraggableMessageBubble = root.findViewById(R.id.message_bubble)
    /**
     * Backing list for consoleAdapter. refreshConsoleLines rebuilds it in place inside a posted
     * main-thread runnable and then notifies the adapter, and onConsoleLongClickCopy reads it as
     * currently filtered.
     */
    private val consoleLines = ArrayList<String>()
    /**
     * An empty id means no device filter: every record that passes the focus filters is listed
     * with asTimeWithoutDate. Once set, only records with this id or with an empty id are listed,
     * using asTimeMsWithoutDate.
     */
    var deviceId: String = ""
    /**
     * Chooses the console gravity in updateWindowLayout and is flipped by the window-position
     * button; it starts false, which places the console at the bottom.
     */
    private var windowAtTop = false
    /**
     * The blink animation starts here, with full red but alpha 0, so each cycle fades between
     * transparent and opaque red.
     */
    private val highlightColor = Color.argb(0, 255, 0, 0)  // 设置初始背景颜色和透明度
    /**
     * Holds the running blink so that show(), hide() and toggleMediaCapture() can cancel it; it is
     * null whenever no blink was started or it has been cleared.
     */
    private var blinkAnimator: ObjectAnimator? = null
    /**
     * Tracks whether the console pane was opened through the event icon; the close button and the
     * event icon both update it.
     */
    private var consoleVisible = false
    /**
     * Wall-clock milliseconds at which the current capture started; it is set only when
     * toggleMediaCapture finds capture running.
     */
    private var captureStartTime = 0L
    /**
     * One dialog slot is shared by log upload and export progress, and each new dialog dismisses
     * the previous one before replacing it.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * With play focus on, only records whose originId is in StatisticEvents.playKeyEvents are
     * kept, and the list is cut at the latest connection start.
     */
    private var playFocusEnabled = false
    /**
     * With stats focus on, records must be in statsKeyEvents. Both focus filters are combined with
     * AND, so enabling both keeps only ids present in both sets.
     */
    private var statsFocusEnabled = false
    /**
     * The adaptive box switches only between AUTO and FIXED and never selects OFF. It is attached
     * only through the delayed post in show().
     */
    private val videoBufferingAdaptiveListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        VideoBufferingConfigure.mode = if (isChecked) BufferMode.AUTO else BufferMode.FIXED
        updateThresholdView()
    }
    /**
     * The main box switches only between AUTO and OFF, so turning buffering back on always gives
     * AUTO, even if FIXED was set before.
     */
    private val videoBufferingListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        VideoBufferingConfigure.mode = if (isChecked) BufferMode.AUTO else BufferMode.OFF
        updateThresholdView()
    }
    /**
     * The exporter owns the capture state read as mediaCapturing. This listener turns export
     * progress into a blocking spinner and the outcome into a non-cancelable alert.
     */
    private val mediaCaptureExporter = MediaCaptureExporter(activity).apply {
        progressListener = object : MediaCaptureExporter.ProgressListener {
            override fun onStart() {
                progressDialog?.dismiss()
                // Not cancelable, so the spinner stays until onFinish dismisses it.
                progressDialog = ProgressDialog(activity).apply {
                    setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    setMessage("正在导出...")
                    isIndeterminate = true
                    setCancelable(false)
                    show()
                }
            }

            override fun onUpdate(progress: Int, label: String) {
                // The progress number is shown as a percentage; the label argument is not
                // displayed.
                progressDialog?.setMessage("正在导出：$progress%")
            }

            override fun onFinish(success: Boolean, message: String) {
                progressDialog?.dismiss()
                if (success) {
                    // On success the exporter's message is shown together with a request to
                    // screenshot the page for the developers.
                    showAlert("采集结束", "\n成功\n\n$message \n\n截图此页面，发给开发人员")
                } else {
                    showAlert("采集结束", "\n失败 \n\n $message")
                }
            }
        }
    }
    /**
     * Created together with the assistant, but installed on Statistics.onUpdated only while the
     * console is shown.
     */
    private val statisticsListener = ConsoleStatisticsListener(this)
    /**
     * Declared nullable but assigned exactly once in init, so the safe call in refreshConsoleLines
     * always reaches the adapter.
     */
    private val consoleAdapter: ColorAlternatingArrayAdapter?

    init {
        TGLog.i(TAG, "[init] ")
        // In single-click mode a tap opens the menu. Otherwise only a long press opens it, and the
        // entry's ordinary tap is left alone.
        if (singleClick) {
            entry.setOnClickListener(::onEntryClick)
        } else {
            entry.setOnLongClickListener(::onEntryLongClick)
        }
        consoleFocusView.setOnClickListener(::onFocusPlayClick)
        consoleStatsView.setOnClickListener(::onFocusStatsClick)
        // The same focus view toggles play focus on tap and copies the console on long press.
        consoleFocusView.setOnLongClickListener(::onConsoleLongClickCopy)
        copyToken.setOnClickListener(::onCopyTokenClick)
        loggingHTTP.setOnClickListener(::onHttpLoggingClick)
        loggingDevice.setOnClickListener {
            fetchDeviceLogs(it)
        }
        // Runs on every attach and detach of the overlay. On detach it clears the statistics hook
        // through onAttachChanged and drops every queued handler message, which also stops the
        // capture timer.
        root.attachmentListener = Consumer { attach ->
            onAttachChanged(attach)
            if (!attach) {
                handler.removeCallbacksAndMessages(null)
            }
        }
        container.setOnClickListener(::onContainerClick)
        stopCaptureMediaView.setOnClickListener(::onStopCaptureMediaClick)
        debuggingQrcode.setOnClickListener(::onDebuggingQrcodeClick)
        loggingUpload.setOnClickListener(::onLoggingUploadClick)
        pushDiagnosis.setOnClickListener(::onPushDiagnosisClick)
        mediaCapture.setOnClickListener(::onMediaCaptureClick)
        autoTest.setOnClickListener(::onAutoTestClick)
        // Each checkbox is set to the current global value before its listener is attached, so
        // this initial sync does not write the value back or show a message.
        forceSoftDecodingCheckBox.isChecked = MediaDecoderConfig.getInstance().isUseSoftDecoder
        forceSoftDecodingCheckBox.setOnCheckedChangeListener(::onSoftDecoderChanged)
        version.text = KitVersions.detail()
        audioNoiseReductionCheckBox.isChecked = AudioDecoder.ENABLE_MEDIA_SYNC_BY_ASSISTANT
        audioNoiseReductionCheckBox.setOnCheckedChangeListener(::onMediaSyncChanged)
        forceAecCheckBox.isChecked = AudioRecorder.FORCE_MODE_IN_COMMUNICATION
        forceAecCheckBox.setOnCheckedChangeListener(::onForceAecChanged)
        // Any positive offOnStartThreshold counts as on; onOffOnStartChanged only ever writes 2000
        // or -1.
        bufferOffOnStart.isChecked = VideoBufferingConfigure.offOnStartThreshold > 0
        bufferOffOnStart.setOnCheckedChangeListener(::onOffOnStartChanged)
        windowPositionView.setOnClickListener(::onWindowPositionClick)
        consoleEventIcon.setOnClickListener(::onConsoleEventClick)
        consoleScrollToEndView.setOnClickListener(::onScrollToEndClick)
        consoleCloseView.setOnClickListener(::onConsoleCloseClick)
        increaseBufferingThreshold.setOnClickListener(::onThresholdIncreaseClick)
        decreaseBufferingThreshold.setOnClickListener(::onThresholdDecreaseClick)
        
        // The adapter is built over consoleLines, so the in-place rebuilds in refreshConsoleLines
        // become visible after notifyDataSetChanged.
        consoleAdapter = ColorAlternatingArrayAdapter(
            activity,
            R.layout.view_assistant_console_item,
            R.id.text_view_item,
            consoleLines
        )
        consoleListView.adapter = consoleAdapter

        // 初始化消息气泡
        if (enableBubble) {
            // The bubble is shown and auto-updating only when enabled; showConsole and hideConsole
            // later turn both off and back on.
            messageBubble.visibility = View.VISIBLE
            messageBubble.setAutoUpdateEnabled(true)
            messageBubble.setOnClickListener(::onMessageBubbleClick)
            
            // 延迟调整气泡位置
            entry.post {
                // Posted so that it runs after the entry's current layout pass; attachToWindow
                // then posts the bubble positioning once more on the overlay itself.
                attachToWindow()
            }
        }
    }

    /**
     * These public helpers forward directly to the bubble view and keep no state of their own in
     * the assistant.
     */
    fun hideMessage() {
        messageBubble.hide()
    }

    fun setMessageAutoUpdateEnabled(enabled: Boolean) {
        messageBubble.setAutoUpdateEnabled(enabled)
    }

    fun setMessageDragEnabled(enabled: Boolean) {
        messageBubble.setDragEnabled(enabled)
    }

    fun showErrorMessage(message: String) {
        messageBubble.showError(message)
    }

    fun showInfoMessage(message: String) {
        messageBubble.showInfo(message)
    }

    /**
     * Negative input is clamped to 0. Minutes are not wrapped into hours: 75 s gives 01:15, and
     * 3600 s gives 60:00.
     */
    private fun formatDurationToMinutesAndSeconds(seconds: Long): String {
        val safeSeconds = if (seconds < 0) 0L else seconds
        val minutes = safeSeconds / 60
        val remainingSeconds = safeSeconds % 60
        return String.format("%02d:%02d", minutes, remainingSeconds)
    }

    private fun onEntryClick(view: View) {
        show()
    }

    /**
     * Returns true so the long press is consumed and no click follows.
     */
    private fun onEntryLongClick(view: View): Boolean {
        show()
        return true
    }

    /**
     * Toggles the play filter and swaps its icon; refreshConsole then rebuilds the list with the
     * new filter on the next main-thread pass.
     */
    private fun onFocusPlayClick(view: View) {
        playFocusEnabled = !playFocusEnabled
        if (playFocusEnabled) {
            consoleFocusIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.assistant_icon_focus_on_play_actived))
        } else {
            consoleFocusIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.assistant_icon_focus_on_play_disabled))
        }
        refreshConsole()
    }

    /**
     * Uses the same icon pair as play focus, so the two toggles look alike and are told apart only
     * by position.
     */
    private fun onFocusStatsClick(view: View) {
        statsFocusEnabled = !statsFocusEnabled
        if (statsFocusEnabled) {
            consoleStatsIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.assistant_icon_focus_on_play_actived))
        } else {
            consoleStatsIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.assistant_icon_focus_on_play_disabled))
        }
        refreshConsole()
    }

    /**
     * Copies the lines as currently filtered, newest first, with a newline after each one,
     * including the last. Returns true to consume the long press.
     */
    private fun onConsoleLongClickCopy(view: View): Boolean {
        val builder = StringBuilder()
        for (line in consoleLines) {
            builder.append(line)
            builder.append("\n")
        }
        ClipboardUtils.copyToClipboard(activity, builder.toString())
        T.show("已复制到剪贴板")
        return true
    }

    private fun onCopyTokenClick(view: View) {
        // Copies the current user token from HttpConfigurations at click time, not a value cached
        // here.
        ClipboardUtils.copyToClipboard(activity, HttpConfigurations.getInstance().userToken)
        T.show("已复制到剪贴板")
    }

    /**
     * Opens the HTTP log list and closes the menu; the overlay stays attached underneath.
     */
    private fun onHttpLoggingClick(view: View) {
        activity.startActivity(Intent(activity, DebuggingHttpListActivity::class.java))
        hide()
    }



    private fun onContainerClick(view: View) {
        hide()
    }

    /**
     * The stop button and the menu row both go through toggleMediaCapture, so either one stops a
     * running capture.
     */
    private fun onStopCaptureMediaClick(view: View) {
        toggleMediaCapture()
    }

    private fun onDebuggingQrcodeClick(view: View) {
        TGLog.i(TAG, "[onDebuggingQrCode] ")
        DebuggingQrcode.create(activity)
        hide()
    }

    private fun onLoggingUploadClick(view: View) {
        onLoggingUpload()
    }

    private fun onPushDiagnosisClick(view: View) {
        launchPushDiagnosis(activity)
        hide()
    }

    private fun onMediaCaptureClick(view: View) {
        toggleMediaCapture()
    }

    /**
     * The test screen is named by a string and resolved only at runtime. Any Throwable from
     * starting it, for example ActivityNotFoundException, is logged and shown as an alert, and the
     * menu is closed only on success.
     */
    private fun onAutoTestClick(view: View) {
        TGLog.i(TAG, "[onAutoTest] ")
        try {
            val intent = Intent()
            intent.setClassName(activity, "com.brirolin.core.auto.test.AutoTestActivity")
            activity.startActivity(intent)
            hide()
        } catch (e: Throwable) {
            TGLog.e(TAG, "[onAutoTest] failed to start AutoTestActivity: ${e.message}")
            showAlert("错误", "无法启动出图测试功能，请确认相关模块已正确集成")
        }
    }



    /**
     * Writes the global recorder flag and closes the menu right away.
     */
    private fun onForceAecChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AudioRecorder.FORCE_MODE_IN_COMMUNICATION = isChecked
        hide()
    }


    /**
     * Flips the top/bottom choice and reapplies gravity and margin to the console at once.
     */
    private fun onWindowPositionClick(view: View) {
        windowAtTop = !windowAtTop
        updateWindowLayout()
    }

    /**
     * Flips consoleVisible and then shows or hides the console with the matching icon. The menu is
     * closed in both branches.
     */
    private fun onConsoleEventClick(view: View) {
        val wasVisible = consoleVisible
        consoleVisible = !wasVisible
        if (!wasVisible) {
            showConsole()
            consoleEventIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.baseline_event_note_24_activated))
            hide()
        } else {
            hideConsole()
            hide()
            consoleEventIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.baseline_event_note_24))
        }
    }

    /**
     * Toggles scroll following and its icon. When turned on with lines present, it selects the
     * last row in a post, after the list has laid out.
     */
    private fun onScrollToEndClick(view: View) {
        scrollToEndEnable = !scrollToEndEnable
        if (scrollToEndEnable) {
            consoleScrollToEndIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.assistent_scroll_to_end_activated))
        } else {
            consoleScrollToEndIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.assistent_scroll_to_end_disabled))
        }
        if (scrollToEndEnable && consoleLines.size > 0) {
            consoleListView.post {
                consoleListView.setSelection(consoleLines.size - 1)
            }
        }
    }

    /**
     * Hides the console and resets the event icon without touching the menu, keeping
     * consoleVisible in step with the icon.
     */
    private fun onConsoleCloseClick(view: View) {
        consoleVisible = false
        consoleEventIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.baseline_event_note_24))
        hideConsole()
    }

    /**
     * Raises the shared threshold by 100 ms with no upper bound, so 300 becomes 400. Per the
     * message, it takes effect from the next playback.
     */
    private fun onThresholdIncreaseClick(view: View) {
        VideoBufferingConfigure.threshold = VideoBufferingConfigure.threshold + 100
        videoBufferingThresholdView.text = "${VideoBufferingConfigure.threshold}"
        T.show("调整为 ${VideoBufferingConfigure.threshold} 毫秒\n下一次进入视频播放时才会生效")
    }

    /**
     * Lowers the threshold by 50 ms and clamps it at 50. For example, 80 becomes 30 and is then
     * set to 50, while 100 becomes exactly 50.
     */
    private fun onThresholdDecreaseClick(view: View) {
        VideoBufferingConfigure.threshold = VideoBufferingConfigure.threshold - 50
        if (VideoBufferingConfigure.threshold <= 50L) {
            VideoBufferingConfigure.threshold = 50L
        }
        videoBufferingThresholdView.text = "${VideoBufferingConfigure.threshold}"
        T.show("调整为 ${VideoBufferingConfigure.threshold} 毫秒\n下一次进入视频播放时才会生效")
    }

    /**
     * Opens the console from the bubble; showConsole then hides the bubble and pauses its
     * auto-update.
     */
    private fun onMessageBubbleClick(view: View) {
        showConsole()
    }

    /**
     * Shows a non-cancelable alert whose only button just closes it.
     */
    private fun showAlert(title: String, message: String) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("确定", fun(dialog: DialogInterface, which: Int) {
            })
            .create().show()
    }

    /**
     * Adds the overlay full-screen to the decor view only when it has no parent, so repeated
     * show() calls reuse one overlay. The cast requires the decor view to be a FrameLayout.
     */
    private fun attachToWindow() {
        if (null == root.parent) {
            val lp: ViewGroup.LayoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            (activity.window.decorView as FrameLayout).addView(root, lp)
            // On first attach the stop-capture views start hidden; later visibility is handled by
            // hide() and toggleMediaCapture().
            stopCaptureMediaView.visibility = View.GONE
            stopCaptureMediaBg.visibility = View.GONE
            stopCaptureMediaTips.visibility = View.GONE
        }

        // 气泡位置调整
        if (enableBubble && anchorView != null) {
            // Posted because adjustMessageBubblePosition reads root.height, which is only known
            // after the overlay has been laid out.
            root.post {
                adjustMessageBubblePosition()
            }
        }
    }

    /**
     * Sets the bubble's bottom margin to the distance from the anchor's top to the overlay's
     * bottom, plus 50 dp. With an overlay height of 2000 px, an anchor top of 1700 px and density
     * 3, the margin is 300 + 150 = 450 px.
     */
    private fun adjustMessageBubblePosition() {
        val anchor = anchorView ?: return

        // 获取锚点在窗口中的位置
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        // Window coordinates line up with root.height because the overlay fills the decor view.
        val anchorTopInWindow = location[1]

        val displayMetrics = activity.resources.displayMetrics

        // 获取窗口高度
        val windowHeight = root.height
        // 50 dp is converted to pixels, so at density 2.75 it is 137 px after truncation.
        val offset = (50 * displayMetrics.density).toInt()
        // 计算锚点到窗口底部的距离
        val distanceToWindowBottom = windowHeight - anchorTopInWindow
        val marginBottom = distanceToWindowBottom + offset

        // 设置气泡的底部边距
        val params = messageBubble.layoutParams as FrameLayout.LayoutParams
        params.bottomMargin = marginBottom
        messageBubble.layoutParams = params

        TGLog.i(TAG, "[adjustMessageBubblePosition] anchorTopInWindow: $anchorTopInWindow, windowHeight: $windowHeight")
        TGLog.i(TAG, "[adjustMessageBubblePosition] distanceToWindowBottom: $distanceToWindowBottom, marginBottom: $marginBottom")
    }

    /**
     * Attaches the overlay if needed, opens the menu, hides the stop views and syncs every control
     * with the current global settings.
     */
    fun show() {
        // 日志
        TGLog.i(TAG, "[show] ")

        // 布局
        attachToWindow()

        // 全屏辅助菜单
        container.visibility = View.VISIBLE
        stopCaptureMediaView.visibility = View.GONE
        stopCaptureMediaBg.visibility = View.GONE
        stopCaptureMediaTips.visibility = View.GONE

        // 更新状态
        forceAecCheckBox.isChecked = AudioRecorder.FORCE_MODE_IN_COMMUNICATION
        forceSoftDecodingCheckBox.isChecked = MediaDecoderConfig.getInstance().isUseSoftDecoder
        audioNoiseReductionCheckBox.isChecked = AudioDecoder.ENABLE_MEDIA_SYNC_BY_ASSISTANT
        // Listeners are removed before the boxes are synced to VideoBufferingConfigure.mode, so
        // setting isChecked does not write the mode back.
        videoBufferingCheckBox.setOnCheckedChangeListener(null)
        videoBufferingAdaptiveCheckBox.setOnCheckedChangeListener(null)
        // OFF leaves both boxes unchecked, FIXED checks only the main box, and AUTO checks both.
        videoBufferingCheckBox.isChecked = VideoBufferingConfigure.mode != BufferMode.OFF
        videoBufferingAdaptiveCheckBox.isChecked = VideoBufferingConfigure.mode == BufferMode.AUTO
        updateThresholdView()

        // 清理闪烁
        blinkAnimator?.cancel()
        // Stops any blink left from an earlier hide() and clears its colour, because the stop
        // views are hidden while the menu is open.
        stopCaptureMediaView.setBackgroundColor(0)
        blinkAnimator = null

        // 这里是为了防止selector代表被触发
        videoBufferingCheckBox.postDelayed({
            // Listeners are reattached 500 ms later, after the programmatic state changes above,
            // so that only later taps change the mode.
            videoBufferingCheckBox.setOnCheckedChangeListener(videoBufferingListener)
            videoBufferingAdaptiveCheckBox.setOnCheckedChangeListener(videoBufferingAdaptiveListener)
        }, 500)
    }

    /**
     * Closes the menu. If capture is running it shows the stop views with a new blink; otherwise
     * it hides them and clears any blink.
     */
    private fun hide() {
        TGLog.i(TAG, "[hide] ")

        container.visibility = View.GONE
        if (mediaCaptureExporter.mediaCapturing) {
            stopCaptureMediaView.visibility = View.VISIBLE
            stopCaptureMediaBg.visibility = View.VISIBLE
            stopCaptureMediaTips.visibility = View.VISIBLE
            // 创建闪烁动画：使用 ObjectAnimator 动画化颜色
            blinkAnimator?.cancel()
            // Animates the view's backgroundColor property. ArgbEvaluator blends the two ints as
            // colours, and INFINITE with REVERSE pulses every 500 ms until cancel().
            blinkAnimator = ObjectAnimator.ofInt(stopCaptureMediaView, "backgroundColor", highlightColor, Color.RED).apply {
                duration = 500
                setEvaluator(ArgbEvaluator())
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
            }
            blinkAnimator?.start()
        } else {
            stopCaptureMediaView.visibility = View.GONE
            stopCaptureMediaBg.visibility = View.GONE
            stopCaptureMediaTips.visibility = View.GONE
            blinkAnimator?.cancel()
            stopCaptureMediaView.setBackgroundColor(0)
            blinkAnimator = null
        }
    }

    /**
     * Starts the upload, then shows a blocking spinner and closes the menu. The result callback
     * dismisses the spinner and shows the outcome.
     */
    private fun onLoggingUpload() {
        TGLog.i(TAG, "[onLoggingUpload] ")
        RuntimeLogging.upload { resp ->
            onLoggingUploadResult(resp)
        }
        progressDialog?.dismiss()
        progressDialog = ProgressDialog(activity).apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setMessage("上传中，请稍候...")
            isIndeterminate = true
            setCancelable(false)
            show()
        }
        hide()
    }

    /**
     * On success, resp.data is shown as the log number to screenshot; on failure, the code and
     * message are shown.
     */
    private fun onLoggingUploadResult(resp: Resp<String>) {
        progressDialog?.dismiss()
        showAlert(
            "上传日志",
            if (resp.success) {
                "成功！\n\n日志编号：${resp.data}\n\n截图此页面，发给开发人员"
            } else {
                "失败！\n\n${resp.code}, ${resp.message}"
            }
        )
    }

    /**
     * hide() runs before startOrFinish and so reflects the old state. The branches below then set
     * the stop views, the blink and the timer for the new state.
     */
    private fun toggleMediaCapture() {
        TGLog.i(TAG, "[onMediaCapture] ")
        hide()
        mediaCaptureExporter.startOrFinish()
        if (mediaCaptureExporter.mediaCapturing) {
            stopCaptureMediaView.visibility = View.VISIBLE
            stopCaptureMediaBg.visibility = View.VISIBLE
            stopCaptureMediaTips.visibility = View.VISIBLE
            // 创建闪烁动画：使用 ObjectAnimator 动画化颜色
            blinkAnimator = ObjectAnimator.ofInt(stopCaptureMediaView, "backgroundColor", highlightColor, Color.RED).apply {
                duration = 500
                setEvaluator(ArgbEvaluator())
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
            }
            blinkAnimator?.start()
            // Clears all queued handler work, then restarts the timer from now, so the first tick
            // arrives after 1 s and shows 00:01.
            handler.removeCallbacksAndMessages(null)
            captureStartTime = System.currentTimeMillis()
            handler.postDelayed(captureDurationRunnable, 1000)
        } else {
            stopCaptureMediaView.visibility = View.GONE
            stopCaptureMediaBg.visibility = View.GONE
            stopCaptureMediaTips.visibility = View.GONE
            // Clearing the handler here stops the timer, and the last displayed duration stays in
            // place.
            handler.removeCallbacksAndMessages(null)
            blinkAnimator?.cancel()
            stopCaptureMediaView.setBackgroundColor(0)
            blinkAnimator = null
        }
    }

    /**
     * The threshold text is updated immediately, while visibility is applied in a post on the
     * threshold view.
     */
    private fun updateThresholdView() {
        videoBufferingThresholdView.text = "${VideoBufferingConfigure.threshold}"
        bufferingThresholdView.post {
            updateBufferingViews()
        }
    }

    /**
     * AUTO shows the threshold without the +/- controls, FIXED shows both, and any other mode,
     * such as OFF, hides both.
     */
    private fun updateBufferingViews() {
        when (VideoBufferingConfigure.mode) {
            BufferMode.AUTO -> {
                fixedThresholdAdjustView.visibility = View.GONE
                bufferingThresholdView.visibility = View.VISIBLE
            }
            BufferMode.FIXED -> {
                fixedThresholdAdjustView.visibility = View.VISIBLE
                bufferingThresholdView.visibility = View.VISIBLE
            }
            else -> {
                fixedThresholdAdjustView.visibility = View.GONE
                bufferingThresholdView.visibility = View.GONE
            }
        }
    }


    /**
     * Top placement adds the platform status_bar_height dimen as a top margin, or 0 if that lookup
     * returns no id. Bottom placement always uses a margin of 0.
     */
    private fun updateWindowLayout() {
        val params = consoleView.layoutParams as FrameLayout.LayoutParams
        params.gravity = if (windowAtTop) {
            Gravity.TOP
        } else {
            Gravity.BOTTOM
        }
        val resId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val margin = if (windowAtTop) {
            if (resId > 0) {
                activity.resources.getDimensionPixelSize(resId)
            } else {
                0
            }
        } else {
            0
        }
        params.topMargin = margin
        consoleView.layoutParams = params
    }

    /**
     * Public entry point that posts the rebuild to the list's thread, so callers outside the main
     * thread do not touch consoleLines directly.
     */
    fun refreshConsole() {
        consoleListView.post {
            refreshConsoleLines()
        }
    }

    private fun refreshConsoleLines() {
        consoleLines.clear()
        // 最新的记录排在最前面
        for (i in Statistics.records.size - 1 downTo 0) {
            val record: StatisticsRecord = Statistics.records[i]
            if ((!playFocusEnabled || StatisticEvents.playKeyEvents.contains(record.originId))
                && (!statsFocusEnabled || StatisticEvents.statsKeyEvents.contains(record.originId))
            ) {
                if (!TextUtils.isEmpty(deviceId)) {
                    if (record.deviceId == deviceId || TextUtils.isEmpty(record.deviceId)) {
                        consoleLines.add("[${record.time.asTimeMsWithoutDate()}] ${record.content}")
                    }
                } else {
                    consoleLines.add("[${record.time.asTimeWithoutDate()}] ${record.content}")
                }
            }
        }
        // With play focus, every line after the first one containing the connect-start text is
        // dropped. Since lines are newest first, this keeps events back to the latest connection
        // start. A match at index 3 of 10 lines keeps indices 0 to 3; if the match is the last
        // line, nothing is cut.
        if (playFocusEnabled) {
            // 只保留到最近一次开始连接设备为止
            var connectIndex = -1
            for ((index, line) in consoleLines.withIndex()) {
                if (line.contains("开始连接设备")) {
                    connectIndex = index
                    break
                }
            }
            if (connectIndex >= 0 && connectIndex < consoleLines.size - 1) {
                consoleLines.subList(connectIndex + 1, consoleLines.size).clear()
            }
        }
        consoleAdapter?.notifyDataSetChanged()
    }

    /**
     * Scrolls to row 0, the newest line, and only when scroll following is enabled.
     */
    fun scrollToEndIfNeed() {
        if (scrollToEndEnable) {
            consoleListView.post(::scrollConsoleToTop)
        }
    }

    private fun scrollConsoleToTop() {
        consoleListView.setSelection(0)
    }

    /**
     * Shows the pane, hides the bubble if enabled, rebuilds the lines and installs the listener.
     * It then reapplies the window position and updates the device label in a post.
     */
    private fun showConsole() {
        TGLog.i(TAG, "[showConsole] ")
        consoleView.visibility = View.VISIBLE

        // 控制台显示时隐藏气泡
        if (enableBubble) {
            messageBubble.setAutoUpdateEnabled(false)
            messageBubble.visibility = View.GONE
        }

        refreshConsole()
        // Installs this instance's listener on the shared hook, replacing any previous one;
        // hideConsole and a detach set it back to null.
        Statistics.onUpdated = statisticsListener
        updateWindowLayout()
        deviceIdLabel.post {
            updateDeviceIdLabel()
        }
    }

    /**
     * Hides the pane and removes the hook, then brings back the bubble and its auto-update if
     * enabled.
     */
    private fun hideConsole() {
        TGLog.i(TAG, "[hideConsole] ")
        consoleView.visibility = View.GONE
        Statistics.onUpdated = null
        if (enableBubble) {
            messageBubble.setAutoUpdateEnabled(true)
            messageBubble.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the device id or a not-set label. Tapping the label copies deviceId, even when it is
     * empty.
     */
    private fun updateDeviceIdLabel() {
        deviceIdLabel.text = if (TextUtils.isEmpty(deviceId)) "设备ID：未设置" else "设备ID：$deviceId"
        deviceIdLabel.setOnClickListener {
            ClipboardUtils.copyToClipboard(activity, deviceId)
            Toast.makeText(activity, "已复制设备ID到剪贴板", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val TAG = "DebuggingAssistant_"
        @JvmStatic
        fun fetchDeviceLogs(view: View) {
            // Requests device logs and handles the result through onDeviceLogsResult in the
            // callback.
            DeviceLogs.getLogs { ret ->
                onDeviceLogsResult(ret)
            }
        }
        @JvmStatic
        fun onDeviceLogsResult(ret: Ret) {
            if (ret.success) {
                T.show("拉取日志成功，请及时上报")
                return
            }
            TGLog.i(TAG, "[DeviceLogs] 代码：${ret.code} 错误：${ret.message}")
            T.show("拉取日志失败，代码：${ret.code} 错误：${ret.message}")
        }
        @JvmStatic
        fun onSoftDecoderChanged(buttonView: CompoundButton, isChecked: Boolean) {
            MediaDecoderConfig.getInstance().setUseSoftDecoder(isChecked)
            T.show("下一次进入视频播放时才会生效")
        }
        @JvmStatic
        fun onMediaSyncChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Writes the global audio flag; per the message, it takes effect immediately.
            AudioDecoder.ENABLE_MEDIA_SYNC_BY_ASSISTANT = isChecked
            T.show("已实时生效")
        }
        @JvmStatic
        fun onOffOnStartChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Checked writes 2000 ms and unchecked writes -1. The message branch then tests the
            // stored value rather than isChecked.
            VideoBufferingConfigure.offOnStartThreshold = if (isChecked) 2000L else -1L
            if (VideoBufferingConfigure.offOnStartThreshold > 0) {
                T.show("阈值调整为${VideoBufferingConfigure.offOnStartThreshold}毫秒\n下一次进入视频播放时才会生效")
            } else {
                T.show("出图后再缓冲的功能已经关闭！\n下一次进入视频播放时才会生效")
            }
        }
        @JvmStatic
        fun onAttachChanged(attach: Boolean) {
            TGLog.i(TAG, "[attach-event] $attach")
            if (!attach) {
                Statistics.onUpdated = null
            }
        }
        @JvmStatic
        fun ignoreDialogClick(dialog: DialogInterface, which: Int) {
        }
        /**
         * Each call builds a new assistant and sets a new listener on clickEntry, replacing any
         * set earlier. When singleClickMode is omitted, the long-press mode applies.
         */
        @JvmStatic
        fun attach(activity: Activity, clickEntry: View, singleClickMode: Boolean = false, enableBubble: Boolean = false, anchorView: View? = null): DebuggingAssistant {
            return DebuggingAssistant(activity, clickEntry, singleClickMode, enableBubble, anchorView)
        }
        @JvmStatic
        fun launchPushDiagnosis(activity: Activity) {
            TGLog.i(TAG, "[launchPushDiagnosis] ")
            try {
                val intent = Intent()
                intent.setClassName(activity, "com.brirolin.core.auto.test.PushNotificationTestActivity")
                activity.startActivity(intent)
            } catch (e: Throwable) {
                TGLog.e(TAG, "[launchPushDiagnosis] failed to start PushNotificationTestActivity: ${e.message}")
                AlertDialog.Builder(activity)
                    .setTitle("错误")
                    .setMessage("无法启动推送诊断功能，请确认相关模块已正确集成")
                    .setCancelable(false)
                    .setPositiveButton("确定") { dialog, which -> }
                    .create().show()
            }
        }
    }

    /**
     * Colours console lines by keyword. Lines with any listed event text get warningColor with a
     * "[NOTICE] " prefix removed, and other lines are white with "[INFO] " removed. With
     * fixedTextColor, the text is shown unchanged.
     */
    class ColorAlternatingArrayAdapter(
        context: Context,
        resource: Int,
        private val textViewResourceId: Int,
        private val consoleItems: List<String>,
        private val fixedTextColor: Boolean = false
    ) : ArrayAdapter<String>(context, resource, textViewResourceId, consoleItems) {

        private val ordinaryColor: Int = Color.parseColor("#02EA0D")  // 绿色
        private val warningColor: Int = Color.parseColor("#F9A825")    // 黄色
        private val urlColor: Int = Color.parseColor("#DAD5CE")        // 浅灰色
        private val serverLogColor: Int = Color.parseColor("#00DDF1")  // 亮蓝色

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // 获取默认的视图
            val view: View = super.getView(position, convertView, parent)
            val textView: TextView = view.findViewById(textViewResourceId)

            if (fixedTextColor) {
                // 如果文字颜色固定，直接设置文本
                textView.text = consoleItems[position]
            } else {
                // 根据项的标签设置颜色
                if (consoleItems[position].contains("连接状态更新")
                    || consoleItems[position].contains("远程唤醒成功")
                    || consoleItems[position].contains("远程唤醒超时")
                    || consoleItems[position].contains("连接成功建立")
                    || consoleItems[position].contains("收到首帧视频")
                    || consoleItems[position].contains("发生视频缓冲")
                    || consoleItems[position].contains("启动实时传输")
                    || consoleItems[position].contains("首帧画面出现")
                    || consoleItems[position].contains("查询连接信息")
                ) {
                    textView.text = consoleItems[position].replace("[NOTICE] ", "")
                    // The colour is set in both branches, so a recycled row never keeps the colour
                    // of its previous item.
                    textView.setTextColor(warningColor)
                } else {
                    textView.text = consoleItems[position].replace("[INFO] ", "")
                    textView.setTextColor(Color.WHITE)
                }

                // Checked after the branch above, so a line with the server-log text gets
                // serverLogColor even if it also matched an event keyword.
                if (consoleItems[position].contains("服务端日志")) {
                    textView.setTextColor(serverLogColor)
                }
            }

            return view
        }
    }
}
