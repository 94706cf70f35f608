/*
 * Connects an app or device endpoint to a shared stream manager, opens agent sessions that map
 * channel names to numeric data ids, sends text, audio, image, video, file and event messages on
 * them, and relays inbound stream callbacks to one registered listener on the main looper. A
 * connect call runs validateConnectionPrerequisites, then the local key check, then cached or
 * fetched connect info, then handleConnectionWithInfo and setupAndConnect. Once set, mConnectInfo
 * supplies the username that every later manager call is keyed by. Session state lives in two
 * concurrent maps keyed by a random session id: one resolves outgoing channels and the other
 * filters inbound traffic. Text, audio, video and event sends reconnect with the stored info when
 * the socket is down, and results from the manager are posted to the main looper while validation
 * errors are reported synchronously.
 */
package com.calverex.sdk.aistream

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.sdk.aistream.audio.AudioDetectManager
import com.calverex.sdk.aistream.audio.AudioPlayCallback
import com.calverex.sdk.aistream.audio.StreamPlayManager
import com.calverex.sdk.aistream.bean.ThingAgentTokenInfo
import com.calverex.sdk.aistream.business.AgentTokenRequestParams
import com.calverex.sdk.aistream.business.ThingStreamRequest
import com.calverex.sdk.aistream.helper.ChatMetricsHelper
import com.calverex.sdk.aistream.helper.ClearResourceHelper
import com.calverex.sdk.aistream.helper.ConnectMetricsHelper
import com.calverex.sdk.aistream.helper.DataChannelHelper
import com.calverex.sdk.aistream.helper.EventStartOptions
import com.calverex.sdk.aistream.helper.ImageUtils
import com.calverex.sdk.aistream.helper.UserNameHelper
import com.calverex.smart.android.aistream.ThingStreamConnectInfo
import com.calverex.smart.android.aistream.ThingStreamListener
import com.calverex.smart.android.aistream.ThingStreamManager
import com.calverex.smart.android.aistream.data.StreamAudio
import com.calverex.smart.android.aistream.data.StreamEvent
import com.calverex.smart.android.aistream.data.StreamFile
import com.calverex.smart.android.aistream.data.StreamImage
import com.calverex.smart.android.aistream.data.StreamText
import com.calverex.smart.android.aistream.data.StreamVideo
import com.calverex.smart.android.aistream.data.UserDataAttribute
import com.calverex.smart.android.common.task.ThingExecutor
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingSmartNetWork
import com.calverex.smart.android.network.http.BusinessResponse
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Instances come only from newInstance in the companion, which also registers each one with
 * ClearResourceHelper. Several instances share the same stream manager singleton, and each keeps
 * its own sessions, listener and connect info.
 */
class ThingAiStream private constructor() : IThingAiStream {
    /**
     * The manager is a process-wide singleton. Each call passes the username from mConnectInfo, so
     * a call made before connect info exists either returns early or trips a non-null assertion.
     */
    private val streamManager: ThingStreamManager = ThingStreamManager.getInstance()
    /**
     * The same object serves as the request client here and as the connection info provider that
     * setupAndConnect installs on the manager.
     */
    private val streamRequest: ThingStreamRequest = ThingStreamRequest
    /**
     * Set by startPlayAudio and read only in destroy, so StreamPlayManager is torn down only when
     * this instance has played audio at least once.
     */
    private var isPlayed: Boolean = false
    /**
     * Maps each session id to its channel-name to data-id map. An entry is added before the server
     * confirms the session and is removed in onSessionClosed or when creation fails. After that,
     * every send for the
     * session fails with 39005.
     */
    private val sendDataChannelsSessionMap = ConcurrentHashMap<String, Map<String, Int>>()
    /**
     * Filled in createSession before the server confirms the session, removed if creation fails,
     * and otherwise cleared in destroy.
     * It decides which incoming data and events reach the listener, and it supplies the solution
     * code to chat metrics.
     */
    private val sessionSolutionMap: ConcurrentHashMap<String, String> = ConcurrentHashMap()
    /**
     * Overwritten by every requestAgentToken call and copied into sessionSolutionMap when the
     * private createSession runs. A session created from a ready-made token therefore records
     * whatever code the last token request set, or "default" if there has been no request.
     */
    private var solutionCode: String = "default"
    /**
     * Results from the stream manager, the audio engine and the image executor are delivered
     * through this handler, so listener and callback code runs on the main thread.
     */
    internal val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Only one listener is held; setting a new one replaces the old one. Inbound callbacks are
     * dropped while it is null, and connect refuses to start without it when a callback is given.
     */
    private var streamListener: ThingAiStreamListener? = null
    /**
     * Set either by handleConnectionWithInfo or by the isConnected(clientType, deviceId) check
     * when it finds a live connection. destroy and disconnect leave it in place, so later sends
     * can still reconnect with it.
     */
    private var mConnectInfo: ThingStreamConnectInfo? = null
    /**
     * A fresh helper is created for each connect attempt that gets past the already-connected
     * shortcut. It is set to null only after a successful socket connect, so a failed attempt
     * keeps its helper until the next attempt replaces it.
     */
    private var connectMetricsHelper: ConnectMetricsHelper? = null
    /**
     * Per-instance counter that gives event ids made in the same millisecond distinct suffixes;
     * getAndIncrement makes the first id end in 1.
     */
    private val eventIdGenerator = AtomicInteger(1)

    /**
     * Volatile because startAudioRecording resets it and the detector's voice callback reads and
     * clears it, and these may run on different threads.
     */
    @Volatile
    private var isFirstAudioPacket: Boolean = true

    /**
     * Gates onVoiceData so frames that arrive after a stop are dropped. It is cleared by
     * stopRecordAndSendAudioData and by destroy.
     */
    @Volatile
    private var isRecording: Boolean = false

    /**
     * Number of magnitude buckets requested per audio frame. registerRecordAmplitudesCallback
     * replaces it only with a positive value.
     */
    private var audioAmplitudesParts: Int = 10
    private var audioAmplitudesCallback: AudioAmplitudesCallback? = null

    /**
     * One listener object is attached to the manager for this instance's username. Each data
     * callback drops the item when there is no app listener or no connect info, filters it by
     * session, turns its data id back into a channel name, and posts it to the app listener.
     */
    private val innerStreamListener: ThingStreamListener = object : ThingStreamListener {
        override fun onAudioReceived(audioData: StreamAudio) {
            L.d(TAG, "onAudioReceived: ${audioData.dataId}")
            if (streamListener == null || mConnectInfo == null) {
                return
            }
            // hasValidSession lets items with no session ids through and otherwise needs at least
            // one id that this instance created.
            if (!hasValidSession(audioData.sessionIdList)) {
                return
            }
            // Overwrites dataChannel on the received object with the name DataChannelHelper maps
            // its data id to, so the app sees channel names rather than raw ids.
            audioData.dataChannel = DataChannelHelper.getDataChannel(audioData.dataId)
            // Playback handling runs on the manager's callback thread, before the listener is
            // notified on the main thread.
            StreamPlayManager.handleReceivedAudio(audioData)
            mainHandler.post { streamListener?.onAudioReceived(audioData) }
            // Metrics receive the payload size in bytes, or 0 when the payload is null.
            ChatMetricsHelper.audioReceive(audioData.sessionIdList, audioData.payload?.size ?: 0)
        }

        override fun onConnected(connectionId: String) {
            L.i(TAG, "onConnected connectionId: $connectionId")
            if (streamListener == null || mConnectInfo == null) {
                return
            }
            // The state and connection id are read inside the posted block, so they reflect the
            // state when the main thread runs it, not when the callback fired.
            mainHandler.post {
                streamListener?.onConnectStateChanged(
                    connectionId,
                    this@ThingAiStream.state, 0
                )
            }
        }

        // Metrics are cleared on every disconnect, even when no app listener or connect info is
        // present.
        override fun onDisconnected(errorCode: Int) {
            L.i(TAG, "onDisconnected errorCode: $errorCode")
            if (streamListener != null && mConnectInfo != null) {
                mainHandler.post {
                    // mConnectInfo is asserted non-null inside the posted block, at the time the
                    // block runs, not at the time the callback fired.
                    streamListener?.onConnectStateChanged(
                        getConnectionId(
                            mConnectInfo!!.username
                        ), state, errorCode
                    )
                }
            }
            ChatMetricsHelper.clearAllMetrics()
        }

        override fun onEventReceived(event: StreamEvent) {
            val eventId = event.eventId
            L.d(TAG, "onEventReceived: $eventId#${event.sessionID}")
            // Events are stricter than data: the event's single session id must be a key of
            // sessionSolutionMap, and an event without a known session is dropped.
            if (streamListener == null || mConnectInfo == null || !sessionSolutionMap.containsKey(event.sessionID)) {
                return
            }
            mainHandler.post { streamListener?.onEventReceived(event) }
            // Type 0 starts server-side metrics for the event and type 2 ends them. Types 4 and 6
            // discard the event's metrics. Any other type is only forwarded to the listener.
            when (event.eventType) {
                0 -> ChatMetricsHelper.serverEventStart(eventId)
                2 -> ChatMetricsHelper.serverEventEnd(eventId)
                4,
                6 -> ChatMetricsHelper.removeMetrics(eventId)
            }
        }

        override fun onFileReceived(fileData: StreamFile) {
            L.d(TAG, "onFileReceived: ${fileData.dataId}")
            if (streamListener == null || mConnectInfo == null) {
                return
            }
            if (!hasValidSession(fileData.sessionIdList)) {
                return
            }
            fileData.dataChannel = DataChannelHelper.getDataChannel(fileData.dataId)
            mainHandler.post { streamListener?.onFileReceived(fileData) }
        }

        override fun onImageReceived(imageData: StreamImage) {
            L.d(TAG, "onImageReceived: ${imageData.dataId}")
            if (streamListener == null || mConnectInfo == null) {
                return
            }
            if (!hasValidSession(imageData.sessionIdList)) {
                return
            }
            imageData.dataChannel = DataChannelHelper.getDataChannel(imageData.dataId)
            mainHandler.post { streamListener?.onImageReceived(imageData) }
        }

        // The send-map entry is removed even when no listener is set, so sends for this id fail
        // from here on. sessionSolutionMap keeps the id until destroy clears it, so inbound items
        // tagged with it still pass the session filters.
        override fun onSessionClosed(sessionId: String, code: Int) {
            L.i(TAG, "onSessionClosed sessionId: $sessionId, code: $code")
            sendDataChannelsSessionMap.remove(sessionId)
            if (streamListener != null && mConnectInfo != null) {
                mainHandler.post {
                    // Code 1001 is reported to the listener as session state 3, and any other
                    // close code as state 2. In both cases the close code is passed through as the
                    // error code.
                    when (code) {
                        1001 -> streamListener?.onSessionStateChanged(
                            sessionId, 3, code
                        )

                        else -> streamListener?.onSessionStateChanged(
                            sessionId, 2, code
                        )
                    }
                }
            }
            // Per-session metrics are discarded whether or not a listener is registered.
            ChatMetricsHelper.removeMetricsBySessionId(sessionId)
        }

        override fun onTextReceived(textData: StreamText) {
            L.d(TAG, "onTextReceived: ${textData.dataId}")
            if (streamListener == null || mConnectInfo == null) {
                return
            }
            if (!hasValidSession(textData.sessionIdList)) {
                return
            }
            textData.dataChannel = DataChannelHelper.getDataChannel(textData.dataId)
            mainHandler.post { streamListener?.onTextReceived(textData) }
            // Text metrics are skipped for empty or null text, but the item is still forwarded to
            // the listener.
            if (!TextUtils.isEmpty(textData.text)) {
                ChatMetricsHelper.textReceive(textData.sessionIdList, textData.text)
            }
        }


        override fun onVideoReceived(videoData: StreamVideo) {
            L.d(TAG, "onVideoReceived: ${videoData.dataId}")
            if (streamListener == null || mConnectInfo == null) {
                return
            }
            if (!hasValidSession(videoData.sessionIdList)) {
                return
            }
            videoData.dataChannel = DataChannelHelper.getDataChannel(videoData.dataId)
            mainHandler.post { streamListener?.onVideoReceived(videoData) }
        }
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one. connect checks for it
     * before starting.
     */
    override fun setStreamListener(listener: ThingAiStreamListener) {
        L.i(TAG, "setStreamListener")
        this.streamListener = listener
    }

    override fun unsetStreamListener() {
        L.i(TAG, "unsetStreamListener")
        streamListener = null
    }

    /**
     * The username is looked up in UserNameHelper's cache. The app client (type 2) is looked up
     * under the key "2" and any other type under the device id. An empty result, including a
     * missing device id, gives false without touching the manager.
     */
    override fun isConnected(clientType: Int, deviceId: String?): Boolean {
        val username = if (clientType == 2) {
            UserNameHelper.getUserName(clientType.toString())
        } else if (deviceId != null && deviceId.isNotEmpty()) {
            UserNameHelper.getUserName(deviceId)
        } else {
            ""
        }
        if (TextUtils.isEmpty(username)) {
            return false
        }
        // The inner listener is attached before the state check, so this instance receives
        // callbacks even when it joins a connection that another caller opened.
        streamManager.addListener(username, innerStreamListener)
        val isConnected = streamManager.isConnected(username)
        // Adopts the manager's connect info only when this instance has none, and never replaces
        // info that is already stored.
        if (isConnected && mConnectInfo == null) {
            mConnectInfo = streamManager.getConnectInfo(username)
            L.i(TAG, "Connected to stream: $mConnectInfo")
        }
        return isConnected
    }

    /**
     * The app client is client type 2 and needs no device id.
     */
    override fun connectWithApp(callback: ConnectCallback?) {
        L.i(TAG, "connectWithApp")
        connect(2, null, null, callback)
    }

    /**
     * Device connections use client type 1, which validateConnectionPrerequisites requires to
     * carry a non-empty device id.
     */
    override fun connectWithDevice(deviceId: String, callback: ConnectCallback?) {
        L.i(TAG, "connectWithDevice deviceId: $deviceId")
        connect(1, deviceId, null, callback)
    }

    /**
     * connectInfo is an optional JSON form of ThingStreamConnectInfo. When it parses to an object,
     * the network request for connect info is skipped.
     */
    override fun connect(
        clientType: Int,
        deviceId: String?,
        connectInfo: String?,
        callback: ConnectCallback?,
    ) {
        L.i(TAG, "connect clientType: $clientType, deviceId: $deviceId, connectInfo: $connectInfo")
        if (!validateConnectionPrerequisites(clientType, deviceId, callback)) {
            return
        }
        // The local key comes from UserNameHelper for this client type and device. A missing key
        // stops the attempt with 39001 before any metrics start.
        val localKey = UserNameHelper.getLocalKey(clientType, deviceId)
        if (TextUtils.isEmpty(localKey)) {
            callback?.onError(39001, "Invalid login status")
            return
        }
        // State 3 is the value isConnected treats as connected. The success callback then fires
        // synchronously on the caller's thread, with no metrics recorded.
        if (mConnectInfo != null && state == 3) {
            L.i(TAG, "Already connected")
            callback?.onSuccess(getConnectionId(mConnectInfo!!.username))
            return
        }
        // connectStart is recorded before either connect-info path, so the timing covers parsing
        // or fetching the info as well as the socket connect.
        connectMetricsHelper = ConnectMetricsHelper().apply {
            connectStart()
        }
        // A parse exception or a null result is only logged, and control falls through to
        // requestConnectionInfo. A malformed cache therefore costs a network request rather than
        // failing the call.
        if (!TextUtils.isEmpty(connectInfo)) {
            try {
                val cachedInfo = JSON.parseObject(connectInfo, ThingStreamConnectInfo::class.java)
                if (cachedInfo != null) {
                    handleConnectionWithInfo(cachedInfo, clientType, localKey, callback)
                    return
                }
            } catch (e: Exception) {
                L.e(TAG, "Failed to parse connectInfo: ${e.message}")
            }
        }
        requestConnectionInfo(clientType, deviceId, localKey, callback)
    }

    private fun validateConnectionPrerequisites(
        clientType: Int,
        deviceId: String?,
        callback: ConnectCallback?,
    ): Boolean {
        // The missing-listener check applies only when a callback is supplied. A call with a null
        // callback and no listener goes on to connect.
        if (streamListener == null && callback != null) {
            callback.onError(39002, "Please register stream listener first")
            return false
        }
        // Only client type 1 requires a device id. Type 2 and any other value pass this check.
        if (clientType == 1 && TextUtils.isEmpty(deviceId)) {
            callback?.onError(39002, "Device ID cannot be empty")
            return false
        }
        return true
    }

    /**
     * Stamps the local key and client type onto the info and stores it as mConnectInfo before any
     * socket work, so isConnected and the send methods use it from here on. The username is then
     * cached under "2" for the app client, or under the username itself for other client types.
     */
    internal fun handleConnectionWithInfo(
        cachedInfo: ThingStreamConnectInfo,
        clientType: Int,
        localKey: String,
        callback: ConnectCallback?,
    ) {
        cachedInfo.apply {
            this.localKey = localKey
            this.clientType = clientType
        }
        mConnectInfo = cachedInfo
        // Called on both paths, although atopStart runs only on the fetched path.
        connectMetricsHelper?.atopEnd(cachedInfo)
        if (clientType == 2) {
            UserNameHelper.putUserName(clientType.toString(), cachedInfo.username)
        } else {
            UserNameHelper.putUserName(cachedInfo.username, cachedInfo.username)
        }
        // Reads the isConnected property, which now checks the info just stored. When the manager
        // already has this endpoint connected, the code attaches the inner listener, reports
        // success, and raises onConnected itself so the app listener still gets a state change.
        if (isConnected) {
            L.i(TAG, "Already connected")
            streamManager.addListener(cachedInfo.username, innerStreamListener)
            // The callback fires synchronously here, while the synthesized onConnected posts the
            // listener notification, so the callback runs first.
            callback?.onSuccess(getConnectionId(mConnectInfo!!.username))
            innerStreamListener.onConnected(getConnectionId(cachedInfo.username))
            return
        }
        setupAndConnect(cachedInfo, callback)
    }

    private fun requestConnectionInfo(
        clientType: Int,
        deviceId: String?,
        localKey: String,
        callback: ConnectCallback?,
    ) {
        connectMetricsHelper?.atopStart()
        streamRequest.requestConnectInfo(
            clientType, deviceId, object : Business.ResultListener<ThingStreamConnectInfo> {
                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    connectInfo: ThingStreamConnectInfo?,
                    bizTag: String?,
                ) {
                    // A successful response without a body is still a failure for the caller and
                    // is reported with 39003.
                    if (connectInfo == null) {
                        callback?.onError(39003, "ConnectInfo is null")
                        return
                    }
                    handleConnectionWithInfo(connectInfo, clientType, localKey, callback)
                }

                override fun onFailure(bizResponse: BusinessResponse?, data: ThingStreamConnectInfo?, bizTag: String?) {
                    // When bizResponse is null, the string template shows "null" as the server
                    // message.
                    callback?.onError(39003, "Connect request failed: ${bizResponse?.errorMsg}")
                }
            },
        )
    }

    /**
     * The timestamp and connection-info providers are installed for this username before
     * connecting, so the manager has them from the first handshake. The reconnect branches of the
     * send methods reuse this method with the stored info.
     */
    private fun setupAndConnect(connectInfo: ThingStreamConnectInfo, callback: ConnectCallback?) {
        streamManager.setTimestampProvider(connectInfo.username, StreamTimestampProvider.getInstance())
        streamManager.setConnectionInfoProvider(connectInfo.username, ThingStreamRequest)
        connectMetricsHelper?.socketStart()
        streamManager.connect(
            connectInfo,
            innerStreamListener,
            object : ThingStreamManager.Completion {
                // The result is handled on the main thread. Success closes the socket and overall
                // connect timings and drops the helper. Failure passes the manager's error code
                // through unchanged with the fixed message "Connection failed".
                override fun onResult(errorCode: Int) {
                    mainHandler.post {
                        if (errorCode == 0) {
                            connectMetricsHelper?.socketEnd()
                            connectMetricsHelper?.connectEnd()
                            connectMetricsHelper = null
                            L.i(TAG, "Connected successfully")
                            callback?.onSuccess(getConnectionId(connectInfo.username))
                        } else {
                            L.e(TAG, "Connection failed with error code: $errorCode")
                            callback?.onError(errorCode, "Connection failed")
                        }
                    }
                }
            },
        )
    }

    override fun requestAgentToken(
        requestParams: AgentTokenRequestParams,
        listener: Business.ResultListener<ThingAgentTokenInfo>,
    ) {
        // The solution code is updated before the request is made, so it changes even when the
        // token request later fails.
        solutionCode = requestParams.aiSolutionCode
        streamRequest.requestAgentToken(
            requestParams.api,
            requestParams.apiVersion,
            requestParams.ownerId,
            requestParams.aiSolutionCode,
            requestParams.extParams,
            listener,
        )
    }

    /**
     * Checks the connection first, then fetches an agent token, then builds the session with
     * bizTag 0 and without reusing data channels.
     */
    override fun createSession(
        requestParams: AgentTokenRequestParams,
        userDataAttributes: List<UserDataAttribute>?,
        callback: SessionCallback?,
    ) {
        if (!isConnected) {
            L.i(TAG, "Not connected")
            callback?.onError(39004, "Not connected")
            return
        }
        requestAgentToken(requestParams, object : Business.ResultListener<ThingAgentTokenInfo> {
            override fun onSuccess(
                bizResponse: BusinessResponse?,
                agentToken: ThingAgentTokenInfo?,
                bizTag: String?,
            ) {
                // A successful token response without a body is reported with 39003, and no
                // session id is created.
                if (agentToken == null) {
                    callback?.onError(39003, "AgentToken is null")
                    return
                }
                handleAgentTokenForSession(0L, agentToken, userDataAttributes, false, callback)
            }

            override fun onFailure(
                bizResponse: BusinessResponse?,
                data: ThingAgentTokenInfo?,
                bizTag: String?,
            ) {
                callback?.onError(39003, "AgentToken request failed: ${bizResponse?.errorMsg}")
            }
        })
    }

    /**
     * Skips the token request, so solutionCode keeps its previous value. The caller's bizTag and
     * reuseDataChannel are passed through.
     */
    override fun createSession(
        bizTag: Long,
        agentToken: ThingAgentTokenInfo,
        userDataAttributes: List<UserDataAttribute>?,
        reuseDataChannel: Boolean,
        callback: SessionCallback?,
    ) {
        L.i(TAG, "createSession bizTag: $bizTag, reuseDataChannel: $reuseDataChannel")
        if (!isConnected) {
            L.i(TAG, "Not connected")
            callback?.onError(39004, "Not connected")
            return
        }
        handleAgentTokenForSession(bizTag, agentToken, userDataAttributes, reuseDataChannel, callback)
    }

    /**
     * Turns the token's send and receive type lists into channel-to-id maps. Only the send map may
     * reuse existing data channels, and the receive map never does. If either map comes out empty
     * the call fails with 39002; otherwise a new session id is generated and its send map is
     * registered before the session is created on the server.
     */
    internal fun handleAgentTokenForSession(
        bizTag: Long,
        agentToken: ThingAgentTokenInfo,
        userDataAttributes: List<UserDataAttribute>?,
        reuseDataChannel: Boolean,
        callback: SessionCallback?,
    ) {
        L.i(TAG, "handleAgentTokenForSession: ${agentToken.bizConfig?.sendData}")
        // bizConfig is asserted non-null, so a token without it throws here rather than reporting
        // an error through the callback.
        val recvDataTypes = agentToken.bizConfig!!.revData
        val sendDataTypes = agentToken.bizConfig!!.sendData
        val sendDataIdsMap =
            DataChannelHelper.createSendDataIdMap(sendDataTypes, reuseDataChannel)
        val recvDataIdsMap = DataChannelHelper.createRecvDataIdMap(recvDataTypes, false)
        if (sendDataIdsMap.isEmpty() || recvDataIdsMap.isEmpty()) {
            callback?.onError(39002, "Send or receive data type is empty")
            return
        }
        // The session id is generated on the client. The server's answer in SessionCompletion is
        // not used to replace it.
        val sessionId = UUID.randomUUID().toString()
        sendDataChannelsSessionMap[sessionId] = sendDataIdsMap
        // The app's cache directory is handed to the manager as the file directory for this
        // session.
        createSession(
            sessionId,
            agentToken.agentToken,
            agentToken.bizConfig!!.bizCode,
            bizTag,
            sendDataIdsMap,
            recvDataIdsMap,
            ThingSmartNetWork.getAppContext().cacheDir.absolutePath,
            userDataAttributes,
            callback,
        )
    }

    private fun createSession(
        sessionId: String,
        agentToken: String,
        bizCode: Int,
        bizTag: Long,
        sendDataIdsMap: Map<String, Int>,
        recvDataIdsMap: Map<String, Int>,
        fileDir: String,
        userDataAttributes: List<UserDataAttribute>?,
        callback: SessionCallback?,
    ) {
        // The connection is checked again because the token request before this point is
        // asynchronous, and the socket may have dropped in between.
        if (!isConnected) {
            L.i(TAG, "Not connected")
            callback?.onError(39004, "Not connected")
            return
        }
        // Recorded before the server answers, so inbound data and events for the new id already
        // pass the session filters while creation is still pending.
        sessionSolutionMap[sessionId] = solutionCode
        // Only the ids reach the manager, in the maps' iteration order, and the channel names stay
        // local. The send map is what sendTextData and the other send methods look up later.
        val sendData = sendDataIdsMap.values.toIntArray()
        val recvData = recvDataIdsMap.values.toIntArray()
        streamManager.createSession(
            mConnectInfo!!.username,
            sessionId,
            agentToken,
            bizCode,
            bizTag,
            sendData,
            recvData,
            fileDir,
            userDataAttributes,
            object : ThingStreamManager.SessionCompletion {
                // The id arrays returned by the server are ignored. The caller receives the
                // locally built maps, and its callback runs before the listener sees session state
                // 0.
                override fun onResult(
                    sessionId: String,
                    bizCode: Int,
                    bizTag: Long,
                    sendDataIds: IntArray,
                    recvDataIds: IntArray,
                ) {
                    L.i(TAG, "Create session success: $sessionId")
                    mainHandler.post {
                        callback?.onSuccess(sessionId, sendDataIdsMap, recvDataIdsMap)
                        streamListener?.onSessionStateChanged(
                            sessionId,
                            0, 0,
                        )
                    }
                }

                // Both map entries are removed before posting, so a send racing with the failure
                // gets 39005. The callback and then the listener, with session state 1, receive
                // the manager's error code.
                override fun onError(errorCode: Int) {
                    sendDataChannelsSessionMap.remove(sessionId)
                    sessionSolutionMap.remove(sessionId)
                    mainHandler.post {
                        callback?.onError(errorCode, "Create session failed")
                        streamListener?.onSessionStateChanged(
                            sessionId,
                            1, errorCode,
                        )
                    }
                }
            },
        )
    }

    override fun getConnectionId(endpointId: String): String {
        return streamManager.getConnectionId(endpointId)
    }

    /**
     * Requires only stored connect info, not a live socket. The session's send entry is not
     * removed here; that happens when onSessionClosed arrives.
     */
    override fun closeSession(sessionId: String, callback: StreamResultCallback?) {
        if (mConnectInfo == null) {
            L.i(TAG, "Not connected")
            callback?.onError(39004, "Not connected")
            return
        }
        streamManager.closeSession(
            mConnectInfo!!.username,
            sessionId,
            CLOSE_SESSION_BY_CLIENT,
        ) { errorCode ->
            mainHandler.post {
                // Result codes of 200 and above are not treated as failures
                if (errorCode == 0 || errorCode >= 200) {
                    L.i(TAG, "Session closed successfully: $sessionId")
                    callback?.onSuccess()
                } else {
                    // Any other code reaches onError, for example a negative code or a code from 1
                    // to 199. A code such as 601 counts as success.
                    callback?.onError(errorCode, "Close session failed")
                }
            }
        }
    }

    /**
     * Resolves the session's send map, then the channel's data id, stamps the id onto the caller's
     * object, and sends the data. If the socket is down but connect info exists, it reconnects
     * first and then sends.
     */
    override fun sendTextData(
        sessionId: String,
        data: StreamText,
        callback: StreamResultCallback?,
    ) {
        L.i(TAG, "sendTextData sessionId: $sessionId, data: $data")
        val sendDataIdsMap = sendDataChannelsSessionMap[sessionId]
        if (sendDataIdsMap == null) {
            callback?.onError(39005, "Session not found")
            return
        }
        // With no channel set, "text" is used. For example, with a send map of {"text" to 5}, the
        // data is stamped with dataId 5; with no "text" entry the call fails with 39007.
        val dataChannel = data.dataChannel ?: DATA_CHANNEL_TEXT
        val dataId = sendDataIdsMap[dataChannel]
        if (dataId == null) {
            callback?.onError(39007, "Data ID not found for channel: $dataChannel")
            return
        }
        data.dataId = dataId
        if (isConnected) {
            streamManager.sendTextData(
                mConnectInfo!!.username,
                data,
            ) { errorCode ->
                mainHandler.post {
                    if (errorCode == 0) {
                        callback?.onSuccess()
                    } else {
                        callback?.onError(errorCode, "Send text data failed")
                    }
                }
            }
        } else if (mConnectInfo != null) {
            // setupAndConnect posts its result to the main looper, so the send after a reconnect
            // starts on the main thread.
            setupAndConnect(mConnectInfo!!, object : ConnectCallback {
                override fun onSuccess(connectionId: String) {
                    L.i(TAG, "Reconnected successfully, sending text data")
                    streamManager.sendTextData(mConnectInfo!!.username, data) { errorCode ->
                        mainHandler.post {
                            if (errorCode == 0) {
                                callback?.onSuccess()
                            } else {
                                callback?.onError(errorCode, "Send text data failed after reconnect")
                            }
                        }
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    val message = "Reconnection failed: $errorMessage"
                    L.e(TAG, message)
                    // The reconnect's own error code is passed through, and the message is
                    // wrapped. A failed socket connect therefore yields "Reconnection failed:
                    // Connection failed".
                    callback?.onError(errorCode, message)
                }
            })
        } else {
            L.i(TAG, "Connection info is null, cannot send text data")
            callback?.onError(39004, "Connection info is null")
        }
    }

    /**
     * Unlike the other send methods it does not log on entry, since the recorder calls it once per
     * captured frame.
     */
    override fun sendAudioData(
        sessionId: String,
        data: StreamAudio,
        callback: StreamResultCallback?,
    ) {
        val sendDataIdsMap = sendDataChannelsSessionMap[sessionId]
        if (sendDataIdsMap == null) {
            callback?.onError(39005, "Session not found")
            return
        }
        // DATA_CODE_AUDIO has the same value, "audio", as DATA_CHANNEL_AUDIO.
        val dataChannel = data.dataChannel ?: DATA_CODE_AUDIO
        val dataId = sendDataIdsMap[dataChannel]
        if (dataId == null) {
            callback?.onError(39007, "Data ID not found for channel: $dataChannel")
            return
        }
        data.dataId = dataId
        if (isConnected) {
            streamManager.sendAudioData(
                mConnectInfo!!.username,
                data,
            ) { errorCode ->
                mainHandler.post {
                    if (errorCode == 0) {
                        callback?.onSuccess()
                    } else {
                        callback?.onError(errorCode, "Send audio data failed")
                    }
                }
            }
        } else if (mConnectInfo != null) {
            // The reconnect is started per call, so every frame sent while the socket is down
            // starts its own setupAndConnect.
            setupAndConnect(mConnectInfo!!, object : ConnectCallback {
                override fun onSuccess(connectionId: String) {
                    L.i(TAG, "Reconnected successfully, sending audio data")
                    streamManager.sendAudioData(mConnectInfo!!.username, data) { errorCode ->
                        mainHandler.post {
                            if (errorCode == 0) {
                                callback?.onSuccess()
                            } else {
                                callback?.onError(errorCode, "Send audio data failed after reconnect")
                            }
                        }
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    val message = "Reconnection failed: $errorMessage"
                    L.e(TAG, message)
                    callback?.onError(errorCode, message)
                }
            })
        } else {
            L.i(TAG, "Connection info is null, cannot send audio data")
            callback?.onError(39004, "Connection info is null")
        }
    }

    /**
     * Leaves dataChannel unset, so the overload below sends on the "image" channel.
     */
    override fun sendImageData(
        sessionId: String,
        filePath: String,
        userDataAttributes: List<UserDataAttribute>?,
        callback: StreamResultCallback?,
    ) {
        val data = StreamImage()
        data.filePath = filePath
        data.userDataAttributes = userDataAttributes
        sendImageData(sessionId, data, callback)
    }

    /**
     * There are two input forms. With a file path, the image is compressed to JPEG on an executor
     * and then sent. Without one, the caller must supply a payload with positive width and height.
     * Neither path reconnects, and both assert that mConnectInfo is set.
     */
    override fun sendImageData(
        sessionId: String,
        data: StreamImage,
        callback: StreamResultCallback?,
    ) {
        L.i(TAG, "sendImageData sessionId: $sessionId")
        val sendDataIdsMap = sendDataChannelsSessionMap[sessionId]
        if (sendDataIdsMap == null) {
            callback?.onError(39005, "Session not found")
            return
        }
        val dataChannel = data.dataChannel ?: DATA_CHANNEL_IMAGE
        val dataId = sendDataIdsMap[dataChannel]
        if (dataId == null) {
            callback?.onError(39007, "Data ID not found for channel: $dataChannel")
            return
        }
        data.dataId = dataId
        val filePath = data.filePath
        L.i(TAG, "sendImageData filePath: $filePath")
        if (!TextUtils.isEmpty(filePath)) {
            // The compression and the send are run through ThingExecutor's
            // excutorCallerRunsPolicy, and this method returns without waiting for them.
            ThingExecutor.getInstance().excutorCallerRunsPolicy {
                val compressedImage = ImageUtils.compressImageToJpeg(filePath)
                // A null result from compression is reported as 39013 on the main thread, and
                // nothing is sent.
                if (compressedImage == null) {
                    mainHandler.post {
                        callback?.onError(39013, "Image compression failed")
                    }
                    return@excutorCallerRunsPolicy
                }
                // The path is cleared and the compressed bytes, their size and format 1 are
                // written onto the caller's object, so the manager sends bytes instead of reading
                // the file.
                data.apply {
                    this.filePath = null
                    payload = compressedImage.imageData
                    width = compressedImage.width
                    height = compressedImage.height
                    format = 1
                }
                streamManager.sendImageData(
                    mConnectInfo!!.username,
                    data,
                ) { errorCode ->
                    mainHandler.post {
                        if (errorCode == 0) {
                            callback?.onSuccess()
                        } else {
                            callback?.onError(errorCode, "Send image data failed")
                        }
                    }
                }
            }
            return
        }
        // Raw images are validated after converting width and height to Int. For example, a 640 by
        // 0 image or an empty payload fails with 39002 before anything is sent.
        if (data.payload == null ||
            data.payload.isEmpty() ||
            data.height.toInt() <= 0 ||
            data.width.toInt() <= 0
        ) {
            callback?.onError(39002, "Image data is empty or invalid height/width")
            return
        }
        streamManager.sendImageData(
            mConnectInfo!!.username,
            data,
        ) { errorCode ->
            mainHandler.post {
                if (errorCode == 0) {
                    callback?.onSuccess()
                } else {
                    callback?.onError(errorCode, "Send image data failed")
                }
            }
        }
    }

    /**
     * Follows the same lookup, stamp and reconnect steps as sendTextData, defaulting to the
     * "video" channel.
     */
    override fun sendVideoData(
        sessionId: String,
        data: StreamVideo,
        callback: StreamResultCallback?,
    ) {
        L.i(TAG, "sendVideoData sessionId: $sessionId, data: $data")
        val sendDataIdsMap = sendDataChannelsSessionMap[sessionId]
        if (sendDataIdsMap == null) {
            callback?.onError(39005, "Session not found")
            return
        }
        val dataChannel = data.dataChannel ?: DATA_CHANNEL_VIDEO
        val dataId = sendDataIdsMap[dataChannel]
        if (dataId == null) {
            callback?.onError(39007, "Data ID not found for channel: $dataChannel")
            return
        }
        data.dataId = dataId
        if (isConnected) {
            streamManager.sendVideoData(
                mConnectInfo!!.username,
                data,
            ) { errorCode ->
                mainHandler.post {
                    if (errorCode == 0) {
                        callback?.onSuccess()
                    } else {
                        callback?.onError(errorCode, "Send video data failed")
                    }
                }
            }
        } else if (mConnectInfo != null) {
            setupAndConnect(mConnectInfo!!, object : ConnectCallback {
                override fun onSuccess(connectionId: String) {
                    L.i(TAG, "Reconnected successfully, sending video data")
                    streamManager.sendVideoData(mConnectInfo!!.username, data) { errorCode ->
                        mainHandler.post {
                            if (errorCode == 0) {
                                callback?.onSuccess()
                            } else {
                                callback?.onError(errorCode, "Send video data failed after reconnect")
                            }
                        }
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    val message = "Reconnection failed: $errorMessage"
                    L.e(TAG, message)
                    callback?.onError(errorCode, message)
                }
            })
        } else {
            L.i(TAG, "Connection info is null, cannot send video data")
            callback?.onError(39004, "Connection info is null")
        }
    }

    /**
     * Does not reconnect and asserts that mConnectInfo is set. Results can come from two places:
     * the asynchronous callback and the integer the manager returns immediately.
     */
    override fun sendFileData(
        sessionId: String,
        data: StreamFile,
        callback: StreamResultCallback?,
    ) {
        L.i(TAG, "sendFileData sessionId: $sessionId")
        val sendDataIdsMap = sendDataChannelsSessionMap[sessionId]
        if (sendDataIdsMap == null) {
            callback?.onError(39005, "Session not found")
            return
        }
        val dataChannel = data.dataChannel ?: DATA_CHANNEL_FILE
        val dataId = sendDataIdsMap[dataChannel]
        if (dataId == null) {
            callback?.onError(39007, "Data ID not found for channel: $dataChannel")
            return
        }
        data.dataId = dataId
        val sendFileData =
            streamManager.sendFileData(mConnectInfo!!.username, data) { errorCode ->
                mainHandler.post {
                    if (errorCode == 0) {
                        callback?.onSuccess()
                    } else {
                        callback?.onError(errorCode, "Send file data failed")
                    }
                }
            }
        // A non-zero return code from the manager is reported synchronously on the caller's
        // thread.
        if (sendFileData != 0) {
            callback?.onError(sendFileData, "Send file data failed with code: $sendFileData")
        }
    }

    override fun sendEventStart(
        sessionId: String,
        userDataAttributes: List<UserDataAttribute>?,
        callback: EventStartCallback,
    ) {
        L.i(TAG, "sendEventStart sessionId: $sessionId, userDataAttributes: $userDataAttributes")
        // A generated id is used, and the caller learns it from EventStartCallback.onSuccess.
        val eventId = generateEventId()
        sendEventStart(eventId, sessionId, userDataAttributes, callback)
    }

    /**
     * A null or empty eventId in the options falls back to a generated id; any other value is sent
     * as given. Attributes are built from the options in both cases.
     */
    override fun sendEventStart(options: EventStartOptions, callback: EventStartCallback) {
        if (options.eventId.isNullOrEmpty()) {
            sendEventStart(options.sessionId, options.buildAttributes(), callback)
        } else {
            sendEventStart(
                options.eventId,
                options.sessionId,
                options.buildAttributes(),
                callback,
            )
        }
    }

    /**
     * Follows the shared pattern: send when connected, otherwise reconnect with the stored info
     * and then send, or fail with 39004 when there is no info.
     */
    private fun sendEventStart(
        eventId: String,
        sessionId: String,
        userDataAttributes: List<UserDataAttribute>?,
        callback: EventStartCallback,
    ) {
        if (isConnected) {
            startEvent(eventId, sessionId, userDataAttributes, callback)
        } else if (mConnectInfo != null) {
            setupAndConnect(mConnectInfo!!, object : ConnectCallback {
                override fun onSuccess(connectionId: String) {
                    L.i(TAG, "Reconnected successfully, sending event start")
                    startEvent(eventId, sessionId, userDataAttributes, callback)
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    val message = "Reconnection failed: $errorMessage"
                    L.e(TAG, message)
                    callback.onError(errorCode, message)
                }
            })
        } else {
            L.i(TAG, "Connection info is null, cannot send event start")
            callback.onError(39004, "Connection info is null")
        }
    }

    /**
     * Combines the prefix, the current time in milliseconds and the per-instance counter. For
     * example, at time 5000 with the counter at 1 the id is "Android_Event_5000_1", and the next
     * call in the same millisecond gives "Android_Event_5000_2".
     */
    fun generateEventId(): String =
        "${EVENT_PREFIX}${System.currentTimeMillis()}_${eventIdGenerator.getAndIncrement()}"

    private fun startEvent(
        eventId: String,
        sessionId: String,
        userDataAttributes: List<UserDataAttribute>?,
        callback: EventStartCallback,
    ) {
        // Client-side metrics start before the send and carry the session's solution code, or an
        // empty string when the session is unknown.
        ChatMetricsHelper.startClientEvent(eventId, sessionId, sessionSolutionMap[sessionId] ?: "")
        streamManager.sendEventStart(
            mConnectInfo!!.username,
            eventId,
            sessionId,
            userDataAttributes,
        ) { errorCode ->
            mainHandler.post {
                if (errorCode == 0) {
                    callback.onSuccess(eventId)
                } else {
                    callback.onError(errorCode, "Send event start failed")
                }
            }
        }
    }

    /**
     * Uses the same connected, reconnect or 39004 branches as the event start path.
     */
    override fun sendEventEnd(
        eventId: String,
        sessionId: String,
        userDataAttributes: List<UserDataAttribute>?,
        callback: StreamResultCallback?,
    ) {
        L.i(TAG, "sendEventEnd sessionId: $sessionId, userDataAttributes: $userDataAttributes")
        if (isConnected) {
            endEvent(eventId, sessionId, userDataAttributes, callback)
        } else if (mConnectInfo != null) {
            setupAndConnect(mConnectInfo!!, object : ConnectCallback {
                override fun onSuccess(connectionId: String) {
                    L.i(TAG, "Reconnected successfully, sending event end")
                    endEvent(eventId, sessionId, userDataAttributes, callback)
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    val message = "Reconnection failed: $errorMessage"
                    L.e(TAG, message)
                    callback?.onError(errorCode, message)
                }
            })
        } else {
            L.i(TAG, "Connection info is null, cannot send event end")
            callback?.onError(39004, "Connection info is null")
        }
    }

    /**
     * Metrics follow the result. Success closes the client-side event timing, and failure discards
     * the event's metrics.
     */
    private fun endEvent(
        eventId: String,
        sessionId: String,
        userDataAttributes: List<UserDataAttribute>?,
        callback: StreamResultCallback?,
    ) {
        streamManager.sendEventEnd(
            mConnectInfo!!.username,
            eventId,
            sessionId,
            userDataAttributes,
        ) { errorCode ->
            mainHandler.post {
                if (errorCode == 0) {
                    ChatMetricsHelper.clientEventEnd(eventId)
                    callback?.onSuccess()
                } else {
                    ChatMetricsHelper.removeMetrics(eventId)
                    callback?.onError(errorCode, "Send event end failed")
                }
            }
        }
    }

    /**
     * Recording is stopped and playback halted before the connection check, so both happen even
     * when the break cannot be sent.
     */
    override fun sendEventChatBreak(
        eventId: String,
        sessionId: String,
        userDataAttributes: List<UserDataAttribute>?,
        callback: StreamResultCallback?,
    ) {
        L.i(TAG, "sendEventChatBreak sessionId: $sessionId, userDataAttributes: $userDataAttributes")
        // Passes no channel and no callback, so the stop only halts the recorder and posts a
        // success to a null callback.
        stopRecordAndSendAudioData(sessionId, null, userDataAttributes, null)
        stopPlayAudio()
        if (isConnected) {
            chatBreakEvent(eventId, sessionId, userDataAttributes, callback)
        } else if (mConnectInfo != null) {
            setupAndConnect(mConnectInfo!!, object : ConnectCallback {
                override fun onSuccess(connectionId: String) {
                    L.i(TAG, "Reconnected successfully, sending event chat break")
                    chatBreakEvent(eventId, sessionId, userDataAttributes, callback)
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    val message = "Reconnection failed: $errorMessage"
                    L.e(TAG, message)
                    callback?.onError(errorCode, message)
                }
            })
        } else {
            L.i(TAG, "Connection info is null, cannot send event chat break")
            callback?.onError(39004, "Connection info is null")
        }
    }

    private fun chatBreakEvent(
        eventId: String,
        sessionId: String,
        userDataAttributes: List<UserDataAttribute>?,
        callback: StreamResultCallback?,
    ) {
        // Metrics are discarded before the send and whatever its result.
        ChatMetricsHelper.removeMetrics(eventId)
        streamManager.sendEventChatBreak(
            mConnectInfo!!.username,
            eventId,
            sessionId,
            userDataAttributes,
        ) { errorCode ->
            mainHandler.post {
                if (errorCode == 0) {
                    callback?.onSuccess()
                } else {
                    callback?.onError(errorCode, "Send event chat break failed")
                }
            }
        }
    }

    /**
     * Here the caller names the channel explicitly, and the resolved data id goes into the
     * payloads-end message. A missing session gives 39005, and an empty or unknown channel gives
     * 39007.
     */
    override fun sendEventPayloadsEnd(
        eventId: String,
        sessionId: String,
        dataChannel: String,
        userDataAttributes: List<UserDataAttribute>?,
        callback: StreamResultCallback?,
    ) {
        L.i(TAG, "sendEventPayloadsEnd sessionId: $sessionId, dataChannel: $dataChannel, userDataAttributes: $userDataAttributes")
        val sendDataIdsMap = sendDataChannelsSessionMap[sessionId]
        if (sendDataIdsMap == null) {
            callback?.onError(39005, "Session not found")
            return
        }
        // The lookup runs before the empty check. An empty channel name still ends in 39007,
        // because of either the empty check or the missing id.
        val dataId = sendDataIdsMap[dataChannel]
        if (TextUtils.isEmpty(dataChannel) || dataId == null) {
            callback?.onError(39007, "Data ID not found for channel: $dataChannel")
            return
        }
        if (isConnected) {
            endPayloadsEvent(eventId, sessionId, dataId, userDataAttributes, callback)
        } else if (mConnectInfo != null) {
            setupAndConnect(mConnectInfo!!, object : ConnectCallback {
                override fun onSuccess(connectionId: String) {
                    L.i(TAG, "Reconnected successfully, sending event payloads end")
                    endPayloadsEvent(eventId, sessionId, dataId, userDataAttributes, callback)
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    val message = "Reconnection failed: $errorMessage"
                    L.e(TAG, message)
                    callback?.onError(errorCode, message)
                }
            })
        } else {
            L.i(TAG, "Connection info is null, cannot send event payloads end")
            callback?.onError(39004, "Connection info is null")
        }
    }

    private fun endPayloadsEvent(
        eventId: String,
        sessionId: String,
        dataId: Int,
        userDataAttributes: List<UserDataAttribute>?,
        callback: StreamResultCallback?,
    ) {
        streamManager.sendEventPayloadsEnd(
            mConnectInfo!!.username,
            eventId,
            sessionId,
            dataId,
            userDataAttributes,
        ) { errorCode ->
            mainHandler.post {
                if (errorCode == 0) {
                    callback?.onSuccess()
                } else {
                    callback?.onError(errorCode, "Send event payloads end failed")
                }
            }
        }
    }

    /**
     * Requires a live connection and does not reconnect. The stop handler passed on captures this
     * call's session and attributes, so voice end or a send failure stops the same recording.
     */
    override fun startRecordAndSendAudioData(
        sessionId: String,
        dataChannel: String?,
        userDataAttributes: List<UserDataAttribute>?,
        callback: StreamResultCallback?,
    ) {
        L.i(TAG, "startRecordAndSendAudioData sessionId: $sessionId, dataChannel: $dataChannel")
        if (!isConnected) {
            callback?.onError(39004, "Not connected")
            return
        }
        // The handler forwards the channel and a callback into stopRecordAndSendAudioData for this
        // session.
        startAudioRecording(sessionId, dataChannel, callback) { code, cb ->
            stopRecordAndSendAudioData(sessionId, code, userDataAttributes, cb)
        }
    }

    /**
     * Resets the packet flags and starts the voice detector. The detector then drives everything:
     * each voice frame is sent on the session, voice end stops the recording with the caller's
     * callback, and a detection or send error stops it without one.
     */
    private fun startAudioRecording(
        sessionId: String,
        code: String?,
        callback: StreamResultCallback?,
        stopHandler: (String?, StreamResultCallback?) -> Unit,
    ) {
        L.i(TAG, "startAudioRecording sessionId: $sessionId, code: $code")
        // Both flags are set before the detector starts, so its first frame is already marked as
        // the stream start and is not dropped.
        isFirstAudioPacket = true
        isRecording = true
        AudioDetectManager.getInstance().startDetector(object : AudioDetectManager.AudioDetectionListener {
            override fun onVoiceDetected() {
                L.i(TAG, "onVoiceDetected")
            }

            override fun onVoiceEnd() {
                L.i(TAG, "onVoiceEnd")
                // Passing the caller's callback here means a normal voice end is reported to the
                // caller as onSuccess.
                stopHandler(code, callback)
            }

            override fun onVoiceData(
                voice: ByteArray?,
                voiceLength: Int,
                pcmType: Int,
            ) {
                // Frames are ignored when they are null or empty, or when they arrive after the
                // recording was stopped.
                if (voice != null && voiceLength > 0 && isRecording) {
                    L.v(TAG, "onVoiceData received length: $voiceLength")
                    val data = StreamAudio().apply {
                        payload = voice
                        // The first frame of a recording carries flag 1 and every later frame
                        // carries 2. For example, three frames are sent as 1, 2, 2.
                        streamFlag =
                            if (isFirstAudioPacket) 1 else 2
                        // Every frame is described with the same fixed values: codec type 101,
                        // 16000 Hz, 16 bits and channels set to 0.
                        codecType = 101
                        sampleRate = 16000
                        bitDepth = 16
                        channels = 0
                        dataChannel = code ?: DATA_CODE_AUDIO
                    }
                    // The flag is captured before it is cleared, so audio-send metrics start once
                    // per recording, using the first frame's length.
                    val isStart = isFirstAudioPacket
                    isFirstAudioPacket = false
                    if (isStart) ChatMetricsHelper.audioSendStart(sessionId, voiceLength)
                    // Each frame is its own send and successes are ignored. A failure posts an
                    // error to the caller and stops the recording.
                    sendAudioData(sessionId, data, object : StreamResultCallback {
                        override fun onError(errorCode: Int, errorMessage: String) {
                            mainHandler.post {
                                callback?.onError(errorCode, "Send audio data error: $errorMessage")
                            }
                            // A null callback is used here so the stop does not also post a
                            // success after the error.
                            stopHandler(code, null)
                        }

                        override fun onSuccess() {}
                    })
                    // Amplitudes are computed after the send is dispatched, on the detector's
                    // callback thread.
                    handleAudioAmplitudes(voice)
                } else {
                    L.d(TAG, "onVoiceData received null or empty voice data")
                }
            }

            override fun onVoiceDetectError(error: Int, errorMessage: String?) {
                mainHandler.post {
                    L.i(TAG, "onVoiceDetectError $error $errorMessage")
                    callback?.onError(error, "Voice detection error: $errorMessage")
                }
                // The stop runs right away, while the error report is posted to the main thread.
                stopHandler(code, null)
            }
        })
    }

    /**
     * Runs only while a callback is registered. The whole frame is passed with 16000 Hz, 16 bits,
     * 1024 and the configured part count, and the resulting magnitudes are posted to the main
     * thread.
     */
    private fun handleAudioAmplitudes(voice: ByteArray) {
        if (audioAmplitudesCallback != null) {
            val magnitudes = streamManager.getFrequencyMagnitudesNative(
                voice,
                0,
                voice.size,
                16000,
                16,
                1024,
                audioAmplitudesParts,
            )
            mainHandler.post { audioAmplitudesCallback?.onSuccess(magnitudes) }
        }
    }

    /**
     * Stops the recorder only when a recording is active, then posts onSuccess in every case. A
     * second call or a call with nothing recording still reports success.
     */
    override fun stopRecordAndSendAudioData(
        sessionId: String,
        dataChannel: String?,
        userData: List<UserDataAttribute>?,
        callback: StreamResultCallback?,
    ) {
        L.i(TAG, "stopRecordAndSendAudioData sessionId: $sessionId, dataChannel: $dataChannel")
        if (isRecording) {
            AudioDetectManager.getInstance().stopRecord()
            isRecording = false
        }
        mainHandler.post { callback?.onSuccess() }
    }

    override fun registerRecordAmplitudesCallback(
        parts: Int,
        callback: AudioAmplitudesCallback,
    ) {
        // A non-positive count is logged and ignored, and both the previous count and the previous
        // callback stay in place.
        if (parts <= 0) {
            L.e(TAG, "Invalid parts: $parts")
            return
        }
        audioAmplitudesParts = parts
        audioAmplitudesCallback = callback
    }

    override fun unregisterRecordAmplitudesCallback() {
        // Later frames skip the amplitude computation entirely once the callback is null.
        audioAmplitudesCallback = null
    }

    /**
     * Synchronized so that concurrent destroy calls run one after another. It stops playback if
     * this instance ever played, closes each session still in the send map with no callback,
     * detaches the inner listener, clears both maps and the app listener, and stops recording. The
     * connection itself and mConnectInfo are left as they are.
     */
    @Synchronized
    override fun destroy() {
        L.i(TAG, "destroy")
        if (isPlayed) {
            StreamPlayManager.destroy()
        }
        // Sessions already closed by the server are gone from the send map, so only sessions still
        // open are closed here. Without connect info, the maps are cleared without any close being
        // sent.
        mConnectInfo?.let { connectInfo ->
            sendDataChannelsSessionMap.keys.forEach { sessionId ->
                streamManager.closeSession(
                    connectInfo.username,
                    sessionId,
                    CLOSE_SESSION_BY_CLIENT,
                    null,
                )
            }
            streamManager.removeListener(connectInfo.username, innerStreamListener)
        }
        sendDataChannelsSessionMap.clear()
        sessionSolutionMap.clear()
        unsetStreamListener()
        if (isRecording) {
            AudioDetectManager.getInstance().stopRecord()
            isRecording = false
        }
    }

    override fun startPlayAudio(audio: StreamAudio, callback: AudioPlayCallback) {
        // Marks this instance so that destroy also tears down StreamPlayManager.
        isPlayed = true
        L.i(TAG, "startPlayAudio audio: $audio")
        StreamPlayManager.startPlayAudio(audio, callback)
    }

    override fun stopPlayAudio(): Int {
        L.i(TAG, "stopPlayAudio")
        // Returns StreamPlayManager's result code unchanged.
        return StreamPlayManager.stopPlayAudio()
    }

    override fun initAudioRecorder(callback: StreamResultCallback?) {
        // Initialization failures are reported as 39001 with the engine's message, and both
        // outcomes are posted to the main thread.
        AudioDetectManager.getInstance().initEngine(object : AudioDetectManager.InitEngineCallback {
            override fun onInitSuccess() {
                mainHandler.post { callback?.onSuccess() }
            }

            override fun onInitFailed(error: String) {
                mainHandler.post {
                    callback?.onError(39001, error)
                }
            }
        })
    }

    /**
     * Returns the manager's code, or 0 when there is no connect info. mConnectInfo is kept, so
     * later text, audio, video and event sends take their reconnect branch.
     */
    override fun disconnect(): Int {
        L.i(TAG, "disconnect")
        if (mConnectInfo != null) {
            L.i(TAG, "Disconnecting from stream.")
            return streamManager.disconnect(mConnectInfo!!.username)
        }
        return 0
    }

    override fun getState(): Int {
        // State 0 is returned when no connect info is stored, without asking the manager.
        if (mConnectInfo == null) {
            return 0
        }
        return streamManager.getState(mConnectInfo!!.username)
    }

    /**
     * True only when connect info exists and the manager reports state 3 for its username, the
     * same value connect uses for its already-connected shortcut.
     */
    val isConnected: Boolean
        get() {
            if (mConnectInfo == null) {
                return false
            }
            return streamManager.getState(mConnectInfo!!.username) == 3
        }

    /**
     * Null or empty lists pass. Otherwise one known id is enough. For example, ["x", "s1"] passes
     * when only "s1" was created here, while ["x"] is rejected.
     */
    private fun hasValidSession(sessionIdList: List<String>?): Boolean {
        if (sessionIdList == null || sessionIdList.isEmpty()) {
            return true
        }
        for (sessionId in sessionIdList) {
            if (sessionSolutionMap.containsKey(sessionId)) {
                return true
            }
        }
        return false
    }

    companion object {
        private const val TAG = "ai_stream_ThingAiStreamManager"
        private const val EVENT_PREFIX = "Android_Event_"
        const val DATA_CHANNEL_AUDIO: String = "audio"
        const val DATA_CHANNEL_TEXT: String = "text"
        const val DATA_CHANNEL_IMAGE: String = "image"
        const val DATA_CHANNEL_VIDEO: String = "video"
        const val DATA_CHANNEL_FILE: String = "file"
        /**
         * Default channel for recorded and sent audio. It has the same value as
         * DATA_CHANNEL_AUDIO.
         */
        const val DATA_CODE_AUDIO: String = "audio"
        /**
         * Passed as the close code when this client closes a session, both from closeSession and
         * from destroy.
         */
        const val CLOSE_SESSION_BY_CLIENT: Int = 601

        @JvmStatic
        fun newInstance(): IThingAiStream {
            val instance = ThingAiStream()
            ClearResourceHelper.addAiStream(instance)
            return instance
        }
    }
}
