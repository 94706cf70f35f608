/*
 * Shows an icon and a message in a horizontal bubble that the user can drag up and down or tap.
 * One touch listener scales the bubble up on press and moves it vertically once the finger passes
 * a 10-pixel slop. It clamps the bubble between the status bar and the navigation bar, and turns a
 * press without dragging into performClick. When auto-update is enabled, a task on the main-thread
 * handler shows the newest Statistics record every 500 ms. The task restarts on attach and stops
 * on detach or disable, while autoUpdateEnabled keeps the setting across detaching.
 */
package com.brirolin.core.trouble.shooting.entry

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brirolin.core.trouble.shooting.R
import com.brirolin.iot.core.data.statistics.Statistics
import com.tg.appcommon.android.TGLog
import kotlin.jvm.JvmOverloads

/**
 * 可拖拽的消息气泡 View
 * - 显示图标 + 文本
 * - 支持上下拖动，未拖动时触发点击事件
 * - 支持根据统计记录自动更新
 */
class DraggableMessageBubble @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "DraggableMessageBubble"
    }

    private lateinit var iconView: ImageView
    private lateinit var textView: TextView


    /**
     * Main-looper handler, so the auto-update task and its view changes always run on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * At most one task is posted, because every start removes the previous task first.
     */
    private var autoUpdateTask: AutoUpdateTask? = null
    /**
     * Kept through detach so onAttachedToWindow knows whether to restart polling.
     */
    private var autoUpdateEnabled: Boolean = false
    private var dragEnabled: Boolean = true

    // 拖动相关
    private var isDragging = false
    /**
     * Screen coordinate at press; rawY is used because the view's own coordinates shift as it
     * moves.
     */
    private var touchDownRawY = 0f
    /**
     * The view's y (top plus translation) at press, which is the base the finger delta is added
     * to.
     */
    private var dragStartY = 0f

    /**
     * Looked up from the system dimen on each read; 0 when the platform has no such resource.
     */
    private val navigationBarHeight: Int
        get() {
            val resourceId =
                resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        }

    private val statusBarHeight: Int
        get() {
            val resourceId =
                resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.background_message_bubble)
        setPadding(
            resources.getDimensionPixelSize(R.dimen.dp_16),
            resources.getDimensionPixelSize(R.dimen.dp_12),
            resources.getDimensionPixelSize(R.dimen.dp_16),
            resources.getDimensionPixelSize(R.dimen.dp_12)
        )
        elevation = resources.getDimensionPixelSize(R.dimen.dp_4).toFloat()

        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.view_draggable_message_bubble, this, true)

        iconView = findViewById(R.id.message_bubble_icon)
        textView = findViewById(R.id.message_bubble_text)

        installTouchListener()
    }

    /**
     * 安装触摸事件监听器
     * - 上下拖动气泡移动位置（带阈值判断，避免误触）
     * - 未拖动时抬起：触发点击事件
     */
    private fun installTouchListener() {
        // Returning false while dragging is off leaves the event unconsumed, so no scaling,
        // dragging or click happens here.
        setOnTouchListener { view, event ->
            if (!dragEnabled) return@setOnTouchListener false

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    TGLog.d(TAG, "[drag] ACTION_DOWN")

                    // 记录触摸按下时的状态
                    isDragging = false
                    touchDownRawY = event.rawY
                    dragStartY = y

                    // 按下时放大（不急着判断是否拖动）
                    ObjectAnimator.ofFloat(this, "scaleX", 1.1f).apply { duration = 150; start() }
                    ObjectAnimator.ofFloat(this, "scaleY", 1.1f).apply { duration = 150; start() }

                    return@setOnTouchListener true
                }

                MotionEvent.ACTION_MOVE -> {
                    val deltaY = event.rawY - touchDownRawY
                    val touchSlop = 10f // 拖动阈值：10 像素

                    // 只有当位移超过阈值时，才真正开始拖动
                    if (!isDragging && Math.abs(deltaY) > touchSlop) {
                        isDragging = true
                        TGLog.d(TAG, "[drag] start dragging")
                    }

                    if (isDragging) {
                        // Example: a parent 2000 high, bubble 100, navigation bar 120 and status
                        // bar 60 allow y from 60 to 1780; start y 300 with delta -300 gives 0,
                        // which is clamped to 60. Without a View parent no clamping is done.
                        var newY = dragStartY + deltaY
                        // 限制在父容器范围内
                        (parent as? View)?.let { parent ->
                            newY = Math.max(
                                statusBarHeight.toFloat(),
                                Math.min((parent.height - height).toFloat() - navigationBarHeight, newY)
                            )
                        }

                        y = newY
                        TGLog.d(TAG, "[drag] moving to Y: $newY")
                    }

                    return@setOnTouchListener true
                }

                // A cancelled gesture restores the size but never clicks.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    TGLog.d(TAG, "[drag] ACTION_UP/CANCEL, isDragging: $isDragging")

                    // 恢复大小
                    ObjectAnimator.ofFloat(this, "scaleX", 1.0f).apply { duration = 150; start() }
                    ObjectAnimator.ofFloat(this, "scaleY", 1.0f).apply { duration = 150; start() }

                    // 如果没有拖动，则触发点击事件
                    if (!isDragging && event.action == MotionEvent.ACTION_UP) {
                        // == 点击事件处理 ==
                        performClick()
                    }

                    // 重置状态
                    isDragging = false
                    return@setOnTouchListener true
                }
            }

            // Other actions, such as extra pointers, are not consumed.
            return@setOnTouchListener false
        }
    }

    /**
     * 启用/禁用自动更新
     */
    fun setAutoUpdateEnabled(enabled: Boolean) {
        TGLog.i(TAG, "[setAutoUpdateEnabled] $enabled")
        autoUpdateEnabled = enabled
        // Enabling again while running replaces the task instead of adding a second 500 ms loop.
        if (enabled) {
            // 停止旧任务
            autoUpdateTask?.let {
                handler.removeCallbacks(it)
                autoUpdateTask = null
            }
            // 启动新任务
            autoUpdateTask = AutoUpdateTask(this)
            handler.post(autoUpdateTask!!)
        } else {
            autoUpdateTask?.let {
                handler.removeCallbacks(it)
                autoUpdateTask = null
            }
        }
    }

    /**
     * 用最新一条统计记录更新气泡，含错误或失败字样时显示为错误
     */
    private fun updateFromStatistics() {
        // With no records the bubble keeps its current content and visibility.
        if (Statistics.records.isNotEmpty()) {
            val content = Statistics.records[Statistics.records.size - 1].content
            // Matching is case-sensitive, so only the upper-case English words or the Chinese
            // terms mark an error.
            if (content.contains("ERROR") || content.contains("FAIL") ||
                content.contains("错误") || content.contains("失败")
            ) {
                showError(content)
            } else {
                showInfo(content)
            }
        }
    }

    /**
     * 自动更新任务
     */
    private class AutoUpdateTask(private val view: DraggableMessageBubble) : Runnable {

        // 刷新内容后定时再次执行
        override fun run() {
            view.updateFromStatistics()
            // Re-posts the same instance, so removeCallbacks with that instance ends the loop.
            view.handler.postDelayed(this, 500L)
        }
    }

    // 方法1: 显示图标 + 文本（可循环更新）
    fun showInfo(message: String) {
        TGLog.i(TAG, "[showInfo] $message")
        iconView.setImageResource(R.drawable.ic_info_24)
        textView.text = message
        // Showing undoes hide(); showInfo and showError differ only in the icon.
        this.visibility = VISIBLE
    }

    // 方法2: 显示错误图标 + 文本
    fun showError(message: String) {
        TGLog.i(TAG, "[showError] $message")
        iconView.setImageResource(R.drawable.ic_error_24)
        textView.text = message
        this.visibility = VISIBLE
    }

    // 方法3: 隐藏气泡
    fun hide() {
        TGLog.i(TAG, "[hide]")
        // While auto-update runs, the next tick shows the bubble again if any record exists.
        this.visibility = GONE
    }

    /**
     * 启用或禁用拖动功能
     */
    fun setDragEnabled(enabled: Boolean) {
        TGLog.i(TAG, "[setDragEnabled] $enabled")
        // Read by the touch listener on every event, so the change applies from the next event.
        dragEnabled = enabled
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts polling only when enabled; the old task is removed first so reattaching never
        // doubles it.
        if (!autoUpdateEnabled) return

        // 停止旧任务
        autoUpdateTask?.let {
            handler.removeCallbacks(it)
            autoUpdateTask = null
        }

        // 启动新任务
        autoUpdateTask = AutoUpdateTask(this)
        handler.post(autoUpdateTask!!)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops polling while off-window but leaves autoUpdateEnabled set, so attaching again
        // resumes it.
        autoUpdateTask?.let {
            handler.removeCallbacks(it)
            autoUpdateTask = null
        }
    }
}
