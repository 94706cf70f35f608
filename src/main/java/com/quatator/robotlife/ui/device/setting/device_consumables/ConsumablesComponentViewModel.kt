/*
 * Sends reset and cleaning-time requests for a device's components and consumables, and reports
 * each outcome as a Boolean on a LiveData that the screen observes. Each instance method reads the
 * current device id and posts dev_id and name to a configured URL. It routes the reply to a static
 * helper in the companion object. The helpers parse the body's status field and post true only
 * when it equals 200. Reset errors and failures post false, while errors and failures from setting
 * the cleaning time are dropped. Because the helpers assign value, LiveData requires these
 * callbacks to arrive on the main thread.
 */
package com.quatator.robotlife.ui.device.setting.device_consumables

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.quatator.library.base.BaseViewModel
import com.quatator.library.base.Config
import com.quatator.library.framwork.net.RestClient
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils

/**
 *类的作用：配件管理ViewModel
 **/
class ConsumablesComponentViewModel : BaseViewModel() {
    /**
     * Result of the last consumable reset: true when the server returned status 200, and false on
     * any other status, an unparsable body, an error or a failure.
     */
    val resetConsumableResult = MutableLiveData<Boolean>()
    /**
     * Same contract as resetConsumableResult, but for component resets.
     */
    val resetComponentResult = MutableLiveData<Boolean>()

    /**
     *方法的作用：重置配件
     **/
    fun resetComponentTime(componentType: String) {
        // The device id is read at call time, so the request targets whichever device the shared
        // handle holds when the method runs.
        val devId = TuyaDeviceHandleUtils.getInstance().devId
        // Whichever of the success, error or failure callbacks fires writes resetComponentResult,
        // so an observer gets an answer for every outcome.
        RestClient.builder()
            .url(Config.URL.COMPONENT_REST)
            .params("dev_id", devId)
            .params("name", componentType)
            .success { applyComponentResetResult(this,it) }
            .error { code, msg ->  applyComponentResetError(this,code, msg) }
            .failureNew { msg ->  applyComponentResetFailure(this,msg)}
            .build()
            .post()
    }

    /**
     *方法的作用：重置耗材
     **/
    fun resetConsumableTime(consumableType: String) {
        // Mirrors resetComponentTime against the consumables URL; outcomes land on
        // resetConsumableResult instead.
        val devId = TuyaDeviceHandleUtils.getInstance().devId
        RestClient.builder()
            .url(Config.URL.CONSUMABLES_RESET)
            .params("dev_id", devId)
            .params("name", consumableType)
            .success { applyConsumableResetResult(this,it) }
            .error { code, msg ->  applyConsumableResetError(this,code, msg) }
            .failureNew { msg -> applyConsumableResetFailure(this,msg)}
            .build()
            .post()
    }

    /**
     * Set only from a parsed success reply; errors, failures and unparsable bodies leave it
     * untouched, so an observer may see no update for a failed request.
     */
    val setComponentTimeResult = MutableLiveData<Boolean>()

    /**
     *方法的作用：设置配件清洁时长
     **/
    fun setComponentTime(componentType: String,cleaningTime: Int) {
        val devId = TuyaDeviceHandleUtils.getInstance().devId
        // cleaning_hours carries cleaningTime unchanged, so 150 is sent as 150. The error and
        // failure callbacks go to the no-op helpers.
        RestClient.builder()
            .url(Config.URL.COMPONENT_SET_CLEANING_TIME)
            .params("dev_id", devId)
            .params("name", componentType)
            .params("cleaning_hours", cleaningTime)
            .success { applySetComponentTimeResult(this,it) }
            .error { code, msg -> ignoreError(code, msg)}
            .failureNew { msg -> ignoreFailure(msg)}
            .build()
            .post()
    }


    /**
     * JvmStatic lets Java callers invoke these handlers without the Companion qualifier; each on*
     * entry only forwards to the matching apply* helper.
     */
    companion object {
        @JvmStatic
        fun onComponentResetSuccess(
            viewModel: ConsumablesComponentViewModel,
            data: Any
        ) {
            applyComponentResetResult(viewModel, data)
        }

        @JvmStatic
        fun onComponentResetError(
            viewModel: ConsumablesComponentViewModel,
            errorCode: Int,
            msg: String
        ) {
            applyComponentResetError(viewModel, errorCode, msg)
        }

        @JvmStatic
        fun onComponentResetFailure(
            viewModel: ConsumablesComponentViewModel,
            msg: String
        ) {
            applyComponentResetFailure(viewModel, msg)
        }

        @JvmStatic
        fun applyComponentResetResult(
            viewModel: ConsumablesComponentViewModel,
            data: Any
        ) {
            try {
                // status == 200 compares boxed values, so {"status":200} gives true, while
                // {"status":"200"} or a missing status gives false.
                val status = JSON.parseObject(data.toString()).get("status")
                viewModel.resetComponentResult.value = status == 200
            } catch (e: Exception) {
                viewModel.resetComponentResult.value = false
            }
        }

        @JvmStatic
        fun applyComponentResetError(
            viewModel: ConsumablesComponentViewModel,
            errorCode: Int,
            msg: String
        ) {
            // The error code and message are not inspected; every server error counts as a failed
            // reset.
            viewModel.resetComponentResult.value = false
        }

        @JvmStatic
        fun applyComponentResetFailure(
            viewModel: ConsumablesComponentViewModel,
            msg: String
        ) {
            viewModel.resetComponentResult.value = false
        }

        @JvmStatic
        fun onConsumableResetSuccess(
            viewModel: ConsumablesComponentViewModel,
            data: Any
        ) {
            applyConsumableResetResult(viewModel, data)
        }

        @JvmStatic
        fun onConsumableResetError(
            viewModel: ConsumablesComponentViewModel,
            errorCode: Int,
            msg: String
        ) {
            applyConsumableResetError(viewModel, errorCode, msg)
        }

        @JvmStatic
        fun onConsumableResetFailure(
            viewModel: ConsumablesComponentViewModel,
            msg: String
        ) {
            applyConsumableResetFailure(viewModel, msg)
        }

        @JvmStatic
        fun applyConsumableResetResult(
            viewModel: ConsumablesComponentViewModel,
            data: Any
        ) {
            try {
                // Same status check as applyComponentResetResult, written to the consumable
                // result.
                val status = JSON.parseObject(data.toString()).get("status")
                viewModel.resetConsumableResult.value = status == 200
            } catch (e: Exception) {
                viewModel.resetConsumableResult.value = false
            }
        }

        @JvmStatic
        fun applyConsumableResetError(
            viewModel: ConsumablesComponentViewModel,
            errorCode: Int,
            msg: String
        ) {
            viewModel.resetConsumableResult.value = false

        }

        @JvmStatic
        fun applyConsumableResetFailure(
            viewModel: ConsumablesComponentViewModel,
            msg: String
        ) {
            viewModel.resetConsumableResult.value = false
        }

        @JvmStatic
        fun onSetComponentTimeSuccess(
            viewModel: ConsumablesComponentViewModel,
            data: Any
        ) {
            applySetComponentTimeResult(viewModel, data)
        }

        /**
         * Accepts the error callback's arguments and does nothing, so setComponentTimeResult keeps
         * its previous value.
         */
        @JvmStatic
        fun ignoreError(
            errorCode: Int,
            msg: String
        ) = Unit

        @JvmStatic
        fun applySetComponentTimeResult(
            viewModel: ConsumablesComponentViewModel,
            data: Any
        ) {
            try {
                val status = JSON.parseObject(data.toString()).get("status")
                // A non-200 status still posts false here; only an exception skips the update.
                viewModel.setComponentTimeResult.value = status == 200
            } catch (e: Exception) {
                // parse errors leave the previous result unchanged
            }
        }

        @JvmStatic
        fun ignoreFailure(msg: String) = Unit
    }
}
