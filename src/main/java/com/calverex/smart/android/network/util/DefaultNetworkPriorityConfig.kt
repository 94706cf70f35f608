/*
 * Decides whether a named API counts as high or low priority for network requests, but only while
 * ThingSmartNetWork reports priority as enabled. Each level has a built-in default list and an
 * optional list set through setNetworkPriority. Once a list is set, it fully replaces that level's
 * defaults, and setting null brings the defaults back.
 */
package com.calverex.smart.android.network.util

import androidx.annotation.Keep
import com.calverex.loguploader.util.DebugLog
import com.calverex.sdk.aistream.InfoLog
import com.calverex.smart.android.network.ThingSmartNetWork

@Keep
object DefaultNetworkPriorityConfig {

    /**
     * Consulted only while sHighPriorityApis is null, so any configured list, even an empty one,
     * hides these entries.
     */
    private val DEFAULT_HIGH_PRIORITY_APIs: List<String> = ArrayList<String>().apply {
        add("smartlife.m.activity.info.get")
        add("smartlife.m.api.batch.invoke")
        add("smartlife.m.mesh.relation.list")
        add("smartlife.m.product.info.get")
        add("smartlife.m.device.latest.product.warn.info")
        add("smartlife.m.app.version.upgrade")
        add("m.life.group.location.list")
        add("smartlife.m.location.extend.list")
        add("m.life.app.smart.local.device.list")
        add("smartlife.m.iconfont.version.get")
    }

    private val DEFAULT_LOW_PRIORITY_APIs: List<String> = ArrayList<String>().apply {
        add("m.hades.app.real.time.log")
    }

    /**
     * Null means the defaults apply. A non-null list, empty or not, is the complete set for that
     * level.
     */
    private var sHighPriorityApis: List<String>? = null
    private var sLowPriorityApis: List<String>? = null

    private const val TAG = "Business DefaultNetworkPriorityConfig"

    @JvmStatic
    fun isHighPriorityApi(api: String): Boolean {
        if (!ThingSmartNetWork.enableNetworkPriority()) {
            return false
        }
        if (null != sHighPriorityApis) {
            if (sHighPriorityApis!!.contains(api)) {
                DebugLog.logDebug("isHighPriorityApi: ", api, TAG)
                return true
            }
        }
        // This point is reached either with a configured list that lacks api, which falls through
        // to return false, or with no list, which uses the defaults. For example, after
        // setNetworkPriority(null, listOf("x")), "smartlife.m.api.batch.invoke" returns false.
        if (null == sHighPriorityApis) {
            val highPriorityApi = isDefaultHighPriorityApi(api)
            if (highPriorityApi) {
                InfoLog.logInfo("is default HighPriorityApi: ", api, TAG)
            }
            return highPriorityApi
        }
        return false
    }

    @JvmStatic
    fun isLowPriorityApi(api: String): Boolean {
        if (!ThingSmartNetWork.enableNetworkPriority()) {
            return false
        }
        if (null != sLowPriorityApis) {
            if (sLowPriorityApis!!.contains(api)) {
                DebugLog.logDebug("isLowPriorityApi: ", api, TAG)
                return true
            }
        }
        if (null == sLowPriorityApis) {
            val lowPriorityApi = isDefaultLowPriorityApi(api)
            if (lowPriorityApi) {
                InfoLog.logInfo("is default LowPriorityApi: ", api, TAG)
            }
            return lowPriorityApi
        }
        return false
    }

    private fun isDefaultHighPriorityApi(api: String): Boolean {
        return DEFAULT_HIGH_PRIORITY_APIs.contains(api)
    }

    private fun isDefaultLowPriorityApi(api: String): Boolean {
        return DEFAULT_LOW_PRIORITY_APIs.contains(api)
    }

    /**
     * Each argument replaces its own level independently, and null for either one restores that
     * level's defaults.
     */
    @JvmStatic
    fun setNetworkPriority(lowPriorityApis: List<String>?, highPriorityApis: List<String>?) {
        sLowPriorityApis = lowPriorityApis
        sHighPriorityApis = highPriorityApis
    }

}
