package com.brirolin.core.camera.base.tookit

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brirolin.iot.core.data.statistics.Statistics
import com.tg.appcommon.android.TGLog
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.Socket

/**
 * 通过建立TCP连接服务器，监听服务器返回的设备唤醒日志
 */
class PeerServerLogging(private val deviceId: String, private val serverAddress: String, private val peerId: String) {

    companion object {
        /**
         * Shared by every instance; while it is false, start() and stop() do nothing at all.
         */
        var ENABLE: Boolean = false
    }

    /**
     * Replaced on each start(); the old client is only flagged to stop, so its thread stays
     * connected until its next line arrives or its stream ends.
     */
    var listeningClient: LoggingListeningClient? = null

    /**
     * 开始监听
     */
    fun start() {
        try {
            if (ENABLE) {
                TGLog.i("PeerServerLogging_", "[start] deviceId = ${deviceId}, serverStr = $serverAddress, peerId = ${peerId}")
                listeningClient?.stop()
                var server = serverAddress
                if (server.contains(",")) {
                    val split = server.split(",")
                    if (split.size >= 1) {
                        server = split[0]
                    }
                }
                var serverHost = server.replace("tcp://", "")
                if (serverHost.contains(":")) {
                    val split = serverHost.split(":")
                    serverHost = split[0]
                }
                // Same first-entry rule for the peer id: "P1,P2" gives "P1", and an id without
                // commas is used unchanged.
                val p2pid = if (peerId.contains(",")) {
                    val split = peerId.split(",")
                    if (split.isNotEmpty()) split[0] else peerId
                } else peerId

                ConsoleEvents.enqueue(ConsoleEvents.Level.NOTICE, deviceId, "p2p_server_logging", "开始监听 P2PID=${p2pid}")
                listeningClient = LoggingListeningClient(deviceId, serverHost, p2pid, 18082)
                listeningClient?.startClient()
            }
        } catch (e: Throwable) {
            // Any failure while parsing or starting the thread is logged here, so start() never
            // throws to its caller.
            TGLog.i("PeerServerLogging_", "[start] ERR = $e")
        }

    }

    fun stop() {
        if (ENABLE) {
            ConsoleEvents.enqueue(ConsoleEvents.Level.NOTICE, deviceId, "p2p_server_logging", "结束监听")
            TGLog.i("PeerServerLogging_", "[stop] ")
            listeningClient?.stop()
        }
    }

    /**
     * Shape of one JSON line from the server, with keys mapped through SerializedName;
     * handleLogLine reads only eventType and logContent.
     */
    data class EventLog(
        @SerializedName("p2pid")
        val p2pid: String? = "",
        @SerializedName("timestamp")
        val timestamp: Long? = 0,
        @SerializedName("event_type")
        val eventType: String? = "",
        @SerializedName("log_content")
        val logContent: String? = ""
    )

    /**
     * 监听客户端类，内部封装 Socket 连接与事件派发逻辑。
     */
    class LoggingListeningClient(
        private val deviceId: String,
        private val serverIp: String,
        private val p2pId: String,
        private val serverPort: Int
    ) {

        companion object {
            /**
             * 监听线程入口：连接服务器并逐行读取日志。
             */
            fun runListener(client: LoggingListeningClient) {
                // Runs entirely on the thread started by startClient, so the blocking connect and
                // reads never hold up start()'s caller.
                try {
                    val socket = Socket(client.serverIp, client.serverPort)
                    client.socket = socket

                    // 建立输入输出流
                    client.reader = BufferedReader(InputStreamReader(socket.getInputStream()))
                    client.writer = BufferedWriter(OutputStreamWriter(socket.getOutputStream()))

                    // 发送 P2P_ID 给服务器，标识当前监听的事件来源
                    client.writer?.write(client.p2pId + "\n")
                    // The flush sends the peer id line before the loop starts waiting for replies,
                    // because a buffered write would not go out on its own.
                    client.writer?.flush()

                    // The flag is checked only between lines, so after stop() the loop ends once
                    // the next line arrives or readLine returns null at end of stream.
                    while (client.running) {
                        val line = client.reader?.readLine() ?: break
                        // 解析服务器返回的 JSON 事件
                        client.handleLogLine(line)
                    }
                } catch (e: Throwable) {
                    TGLog.i("PeerServerLogging_", "[LoggingListeningClient] ERROR: $e")
                } finally {
                    // Runs on every exit path, whether the stream ended, stop() took effect, or
                    // connecting or reading threw; errors raised while closing are not reported.
                    kotlin.runCatching {
                        client.reader?.close()
                        client.writer?.close()
                        client.socket?.close()
                    }
                }
            }
        }

        /**
         * Volatile because startClient and stop write it on the caller's thread while the listener
         * thread reads it.
         */
        @Volatile
        private var running = false

        /**
         * Assigned only by runListener on the listener thread and closed there in its finally
         * block.
         */
        private var socket: Socket? = null
        private var reader: BufferedReader? = null
        private var writer: BufferedWriter? = null

        /**
         * 启动监听，在新线程中执行 runListener。
         */
        fun startClient() {
            // Set before the thread starts so that the loop's first check sees true.
            running = true
            Thread { runListener(this) }.start()
        }

        /**
         * 停止监听，仅负责状态切换。
         */
        fun stop() {
            // Does not close the socket or interrupt the thread; a readLine that is already
            // waiting keeps blocking until data or end of stream arrives.
            running = false
        }

        private fun handleLogLine(line: String) {
            // Lines arriving after stop() are dropped here even if the loop has not exited yet.
            if (!running) {
                return
            }
            // A line that is not valid JSON for EventLog throws inside runCatching and becomes
            // null, so it is skipped silently; each parsed line yields one INFO console event and
            // one statistics record.
            val eventLog = kotlin.runCatching {
                Gson().fromJson(line, EventLog::class.java)
            }.getOrNull()
            if (eventLog != null) {
                ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, deviceId, "p2p_server_logging", "类型=${eventLog.eventType}， 详情=${eventLog.logContent}")
                Statistics.create("client_device_connect", "设备连接细节")
                    .deviceId(deviceId)
                    .ext("服务器返回的唤醒日志：${eventLog.logContent}")
                    .enqueue()
            }
        }
    }
}
