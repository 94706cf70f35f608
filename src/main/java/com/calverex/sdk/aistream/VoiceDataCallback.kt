/*
 * Handles the outcome of sending audio data. On error it logs, posts the error to the caller's
 * callback on the main handler, then calls stopHandler with code and no callback. On success the
 * caller is notified only for the first packet.
 */
package com.calverex.sdk.aistream

import com.calverex.smart.android.common.utils.L

class VoiceDataCallback(
    private val aiStream: ThingAiStream,
    private val isFirst: Boolean,
    private val callback: StreamResultCallback?,
    private val stopHandler: (String, StreamResultCallback?) -> Unit,
    private val code: String
) : StreamResultCallback {

    companion object {
        private const val TAG = "ai_stream_ThingAiStreamManager"
    }
    
    override fun onError(errorCode: Int, errorMessage: String) {
        L.e(TAG, "Audio data send error: $errorMessage")
        aiStream.mainHandler.post { callback?.onError(errorCode, errorMessage) }
        // stopHandler runs on the calling thread rather than through mainHandler, so it may run
        // before the posted onError.
        stopHandler(code, null)
    }
    
    override fun onSuccess() {
        aiStream.mainHandler.post {
            if (isFirst) {
                L.i(TAG, "Audio data first packet sent successfully")
                callback?.onSuccess()
            }
        }
    }
}
