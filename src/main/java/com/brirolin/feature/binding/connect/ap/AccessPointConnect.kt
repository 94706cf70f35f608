/*
 * Joins a named Wi-Fi access point in two polled phases and reports the outcome through callback.
 * First it rescans every INTERVAL ms until the SSID appears in the scan results. Then it replaces
 * any saved network of that name and polls the connection state until the device is associated.
 * Both phases share the single start time set by connect, so time spent scanning shortens the wait
 * for association. Each retry clears all pending handler work before posting, so only one poll is
 * ever queued, and destroy cancels it.
 */
package com.brirolin.feature.binding.connect.ap

import android.content.Context
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Ret
import com.brirolin.feature.binding.statistics.DeviceBindingStatistics
import com.brirolin.iot.core.data.statistics.BindingMessageCode
import com.brirolin.module.core.wifi.scan.WiFiScanManager
import com.tg.appcommon.android.TGWifiUtil

/**
 * Callbacks and polls run on the main looper through handler.
 */
class AccessPointConnect(private val context: Context) {
    private val handler = Handler(Looper.getMainLooper())
    private var connectStartTime: Long = 0
    var callback: Consumer<Ret>? = null
    var timeout = TIMEOUT

    private fun scanAndConnect(apName: String, apPwd: String?) {

        // With the default 20000 ms timeout and 2000 ms interval, this gives roughly ten scans
        // before it fails with code 2 and reports a binding failure.
        if (System.currentTimeMillis() - connectStartTime > timeout) {
            handler.removeCallbacksAndMessages(null)

            DeviceBindingStatistics.reportBindFailed(apName, "热点添加", BindingMessageCode.ERROR_820000)

            callback?.accept(Ret.error(2, "ap not exist"))
            return
        }

        var connect = false
        var apSecurity = false
        var apCapabilities = ""
        val results = TGWifiUtil.noSameName(TGWifiUtil.getWifiScanResult(context))
        results?.forEach {
            // Entries with an empty SSID are skipped, because they cannot match a name.
            if (TextUtils.isEmpty(it.SSID)) {
                return@forEach
            }
            if (it.SSID == apName) {
                connect = true
                apSecurity = TGWifiUtil.isWiFiSecurity(it)
                apCapabilities = it.capabilities
            }
        }
        // Not visible yet, so schedule another scan instead of failing.
        if (!connect) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ scanAndConnect(apName, apPwd) }, INTERVAL)
            return
        }
        // An open network accepts a null password, but a secured one stops here with code 3. This
        // path does not retry and does not report a statistic.
        if (apSecurity && TextUtils.isEmpty(apPwd)) {
            callback?.accept(Ret.error(3, "password required!"))
            return
        }
        addWifiNetwork(apName, apPwd, apSecurity, apCapabilities)
    }

    fun connect(apName: String, apPwd: String?) {
        connectStartTime = System.currentTimeMillis()
        scanAndConnect(apName, apPwd)
    }

    fun destroy() {
        handler.removeCallbacksAndMessages(null)
    }

    fun isConnected(apName: String): Boolean {
        @Suppress("DEPRECATION")
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        // The SSID comes back wrapped in quotes, so they are stripped before comparing. COMPLETED
        // means association and authentication have finished, not only that the network is
        // selected.
        val ssid = wifiInfo?.ssid?.replace("\"", "") ?: ""
        return ssid == apName && wifiInfo?.supplicantState == SupplicantState.COMPLETED
    }

    private fun addWifiNetwork(
        apName: String,
        apPwd: String?,
        apSecurity: Boolean,
        apCapabilities: String
    ) {
        // The saved entry is removed first so the new credentials and cipher replace any stale
        // ones.
        TGWifiUtil.removeWifi(apName, context)
        if (apSecurity) {
            WiFiScanManager.scanner().addCameraWifiImpl(apName, apPwd, context, true, TGWifiUtil.getWifiCipher(apCapabilities))
        } else {
            WiFiScanManager.scanner().addCameraWifi(apName, context)
        }
        waitForConnected(apName)
    }

    private fun waitForConnected(apName: String) {

        // The same start time as the scan phase applies here, so this timeout covers both phases
        // and fails with code 4.
        if (System.currentTimeMillis() - connectStartTime > timeout) {
            handler.removeCallbacksAndMessages(null)

            DeviceBindingStatistics.reportBindFailed(apName, "热点添加", BindingMessageCode.ERROR_820000)

            callback?.accept(Ret.error(4, "ap connect timeout"))
            return
        }

        if (!isConnected(apName)) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ waitForConnected(apName) }, INTERVAL)
            return
        }
        // Success is delivered once and nothing more is posted.
        callback?.accept(Ret.success())
    }

    companion object {
        const val INTERVAL = 2000L
        const val TIMEOUT = 20000L
    }
}
