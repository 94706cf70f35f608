// Stand-in for the IoT SDK's sender of the binding configuration to a device on its own access point, through NetworkConfigureWithHTTP.
package com.brirolin.feature.binding.connect.ap

import android.content.Context
import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Ret
import com.brirolin.feature.binding.prepare.DeviceBindingConfigurationParser
import com.brirolin.module.add.configure.NetworkConfigureWithHTTP

class AccessPointPost(private val context: Context) {
    private var consumer: Consumer<Ret>? = null

    fun post(bindingConfiguration: String, apName: String, apPassword: String, consumer: Consumer<Ret>) {
        this.consumer = consumer
        NetworkConfigureWithHTTP.sendWifiConfig(
            context, apName,
            DeviceBindingConfigurationParser.bindWiFiName(bindingConfiguration),
            DeviceBindingConfigurationParser.bindWiFiPassword(bindingConfiguration),
            DeviceBindingConfigurationParser.bindUserId(bindingConfiguration),
            DeviceBindingConfigurationParser.bindToken(bindingConfiguration),
            object : NetworkConfigureWithHTTP.Callback {
                override fun onFailed(msg: String) { this@AccessPointPost.consumer?.accept(Ret.error(6, msg)) }
                override fun onSuccess(bindInfo: String) { this@AccessPointPost.consumer?.accept(Ret.success()) }
            })
    }

    fun destroy() { consumer = null }
}
