/*
 * Lazily created singleton that supplies the stream's timestamps as TimeStampManager's current
 * milliseconds.
 */
package com.calverex.sdk.aistream

import com.calverex.smart.android.aistream.TimestampProvider
import com.calverex.smart.android.network.util.TimeStampManager

class StreamTimestampProvider private constructor() : TimestampProvider {
    
    companion object {
        @Volatile
        private var instance: StreamTimestampProvider? = null
        
        @JvmStatic
        fun getInstance(): StreamTimestampProvider {
            // Double-checked locking: the volatile field lets the fast path skip the lock, and the
            // second check inside synchronized stops two threads from creating separate instances.
            return instance ?: synchronized(this) {
                instance ?: StreamTimestampProvider().also { instance = it }
            }
        }
    }
    
    override fun getCurrentTimestamp(): Long {
        return TimeStampManager.instance().currentTimeStampMillis
    }
}
