// Stand-in for the device-settings SDK's feature and setting maps bean.
package com.welveto.custom.base

class DeviceFeatureSettings {
    class DeviceFeatureSettingsResp {
        var feature: Map<String, String>? = null
        var setting: Map<String, String>? = null
    }
}
