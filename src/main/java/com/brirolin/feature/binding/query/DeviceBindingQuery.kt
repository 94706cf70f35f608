/*
 * Polls the backend pre-bind status endpoint, using the token taken from a binding configuration,
 * until a device id arrives, stop is called or a timeout fires. start cancels any earlier run,
 * increments generation and sets a timeout of duration milliseconds before it sends the first
 * query. A failed response records its code and message and schedules another query after
 * RETRY_INTERVAL on the main looper. The timeout reports the last recorded error. A successful
 * response stops all polling and passes the device id to the callback, or the recorded error if no
 * id is present.
 */
package com.brirolin.feature.binding.query

import android.os.Handler
import android.os.Looper

import androidx.core.util.Consumer

import com.google.gson.annotations.SerializedName
import com.brirolin.base.toolkit.NotProguard
import com.brirolin.core.backend.service.ep.LogAppender
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp
import com.brirolin.feature.binding.prepare.DeviceBindingConfigurationParser
import com.tg.appcommon.android.TGLog

import io.reactivex.disposables.Disposable

/**
 * 扫码绑定设备查询，查询添加的设备是否注册到服务器
 *
 */
class DeviceBindingQuery {

    /**
     * stop disposes it if it is set and not already disposed.
     */
    private var disposable: Disposable? = null

    private var stopped = false

    /**
     * Counts runs so a response from an earlier run is dropped.
     */
    private var generation = 0

    /**
     * start reads this when it sets the timeout, so a change takes effect only on the next run.
     */
    var duration: Long = DEFAULT_DURATION

    private val retryHandler = Handler(Looper.getMainLooper())

    private val timeoutHandler = Handler(Looper.getMainLooper())

    /**
     * Holds the last server failure, which is reported on timeout or when a successful response
     * has no device id. It starts as 6 with the timeout text, and start does not reset it, so
     * values carry over between runs.
     */
    private var errorCode = 6
    private var errorMessage: String = "binding timeout"

    /**
     * 绑定类型
     */
    private var bindType = ""

    companion object {
        const val TAG = "DeviceBindingQuery_"
        const val DEFAULT_DURATION = 90 * 1000L
        const val RETRY_INTERVAL = 5 * 1000L

        const val MATCHING_PATH = "/device/matching"
    }

    /**
     * 开始查询绑定的设备是否注册到服务器
     * @param bindingConfiguration  扫码绑定配置数据
     * @param callback              数据回调
     */
    fun start(bindingConfiguration: String, callback: Consumer<Resp<String>>) {
        start(bindingConfiguration, "", callback)
    }

    /**
     * 停止查询
     */
    fun stop() {
        stopped = true
        retryHandler.removeCallbacksAndMessages(null)
        timeoutHandler.removeCallbacksAndMessages(null)
        disposable?.let {
            if (it.isDisposed) {
                return
            }
            it.dispose()
        }
    }

    /**
     * 开始查询绑定的设备是否注册到服务器
     * @param bindingConfiguration  扫码绑定配置数据
     * @param bindType              绑定类型
     * @param callback              数据回调
     */
    fun start(
        bindingConfiguration: String,
        bindType: String,
        callback: Consumer<Resp<String>>
    ) {
        // stop clears pending retries and timeouts and sets stopped. stopped must then be reset,
        // or every response in the new run would be ignored.
        stop()
        stopped = false
        // Replies to queries sent before this increment fail the run check in queryStatus and are
        // dropped.
        generation++
        this.bindType = bindType

        timeoutHandler.postDelayed({
            onTimeout(callback)
        }, duration)
        queryStatus(bindingConfiguration, callback)
    }

    private fun queryStatus(
        bindingConfiguration: String,
        callback: Consumer<Resp<String>>
    ) {
        val code = DeviceBindingConfigurationParser.bindToken(bindingConfiguration)
        TGLog.i(TAG, "[query] $code")

        // Captures the current run number so a late reply from an earlier start is ignored.
        val run = generation
        Http.build().path("v2/device/pre-bind/status/${code}")
            .get {
                if (run == generation) {
                    onStatusResponse(bindingConfiguration, callback, it)
                }
            }
    }

    @NotProguard
    private data class Match(
        @SerializedName("device_id")
        var deviceId: String? = "",
    )

    private fun onStatusResponse(
        bindingConfiguration: String,
        callback: Consumer<Resp<String>>,
        it: HttpResponse
    ) {
        /**
         * Removes any queued retry first, so no more than one retry is pending after this
         * response.
         */
        retryHandler.removeCallbacksAndMessages(null)
        if (stopped) {
            return
        }
        /**
         * A successful status with no data counts as a failure and is retried. A null code is
         * stored as -1.
         */
        if (!it.isSuccess || it.data == null) {
            errorCode = it.code ?: -1
            errorMessage = it.message ?: ""

            retryHandler.postDelayed({
                retryQuery(bindingConfiguration, callback)
            }, RETRY_INTERVAL)

            LogAppender.appendAndLog(
                StringBuilder("[query][error] ").append(errorCode).append(", "),
                errorMessage,
                TAG
            )
            return
        }

        /**
         * Removing the timeout and calling stop make sure neither a retry nor the timeout fires
         * after the result is delivered.
         */
        timeoutHandler.removeCallbacksAndMessages(null)
        stop()

        val match = it.parse(Match::class.java)

        TGLog.i(TAG, "[query][success] resp = ${it.data}")
        match?.deviceId?.let { deviceId ->
            // 添加成功
            callback.accept(Resp.success(deviceId))
        } ?: callback.accept(Resp.error(errorCode, errorMessage))
    }

    /**
     * 执行额外一次的查询
     * @param callback         数据回调
     */
    private fun retryQuery(bindingConfiguration: String, callback: Consumer<Resp<String>>) {
        queryStatus(bindingConfiguration, callback)
    }

    /**
     * Runs when duration passes with no successful response. stop cancels any pending retry before
     * the stored error is reported.
     */
    private fun onTimeout(callback: Consumer<Resp<String>>) {
        stop()
        callback.accept(Resp.error(errorCode, errorMessage))
    }
}
