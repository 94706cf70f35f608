/*
 * Holds one device's home-list record, derives the device id and display model name from it, and
 * exposes LiveData for online state, name changes, firmware version, upgrade text and mop-only
 * state. The series checks match the display model name against lists in EquipmentConfig.
 * Subclasses override init, and release cancels the shared IO coroutine scope.
 */
package com.quatator.robotlife.device

import androidx.lifecycle.MutableLiveData
import com.quatator.robotlife.bean.HomeDeviceInfoBean
import com.quatator.robotlife.device.EquipmentConfig.Companion.isInDeviceSeries
import com.quatator.robotlife.device.EquipmentConfig.Companion.m260Series
import com.quatator.robotlife.device.EquipmentConfig.Companion.m265Series
import com.quatator.robotlife.device.EquipmentConfig.Companion.m280Series
import com.quatator.robotlife.device.EquipmentConfig.Companion.m350Series
import com.quatator.robotlife.device.EquipmentConfig.Companion.m3Series
import com.quatator.robotlife.device.EquipmentConfig.Companion.mopModeM3
import com.quatator.robotlife.device.EquipmentConfig.Companion.mopModeM5
import com.quatator.robotlife.device.base.AbstractDeviceManager
import com.quatator.robotlife.device.base.data.FirmwareVersionBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class Device (@JvmField var equipmentData: HomeDeviceInfoBean) {
    val deviceId: String
        get() = equipmentData.third_dev_id.toString()
    val modelDeviceName: String
        get() = equipmentData.device_model_name_for_show.toString()

    val isOnline = MutableLiveData<Boolean>(false)

    /**
     * Must be assigned before first read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var deviceManager: AbstractDeviceManager

    var lastIsOnline = true
    var deviceNameChanged = MutableLiveData<String>()

    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
    }
    /**
     * SupervisorJob keeps one failing child from cancelling the others, and the handler only
     * prints uncaught exceptions from launched coroutines.
     */
    open val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + exceptionHandler)

    open var firmwareVersionBean = MutableLiveData<FirmwareVersionBean>()

    val upgradeDescData = MutableLiveData<String>()

    val isMopOnly = MutableLiveData<Boolean>(false)

    /**
     * Matches against m280Series.
     */
    fun isL12Series():Boolean{
        return isInDeviceSeries(modelDeviceName, m280Series)
    }
    fun isM260():Boolean{
        return isInDeviceSeries(modelDeviceName, m260Series)
    }

    fun isM265():Boolean{
        return isInDeviceSeries(modelDeviceName, m265Series)
    }

    fun isM3():Boolean{
        return isInDeviceSeries(modelDeviceName, m3Series)
    }

    fun isM350(): Boolean {
        return isInDeviceSeries(modelDeviceName, m350Series)
    }

    /**
     * Matches against the mopModeM3 list, not m3Series.
     */
    fun isM3MapMode(): Boolean {
        return isInDeviceSeries(modelDeviceName, mopModeM3)
    }


    fun isM5(): Boolean {
        return isInDeviceSeries(modelDeviceName, mopModeM5)
    }
    open fun init(){
    }

    /**
     * The default scope is built once per instance, so after this call it stays cancelled and
     * later launches on it do not run.
     */
    open fun release() {
        scope.cancel()
    }

}
