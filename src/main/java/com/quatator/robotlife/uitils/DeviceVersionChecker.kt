/*
 * Decides whether this app's support level covers a device, and asks the server whether a forced
 * upgrade exists for a model. setDeviceSupList fills the shared pid-to-sup map, and
 * checkDeviceVersion compares those values against TokenInterceptor.APP_SUP, so the map must be
 * filled before checks mean anything. queryAppVersion fetches version info on an IO coroutine and
 * hands the result to the caller on the main thread. showDeviceSupDialog can then show that result
 * and open its upgrade URL in a browser.
 */
package com.quatator.robotlife.uitils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.quatator.library.base.Config
import com.quatator.library.framwork.net.RestClient
import com.quatator.library.framwork.net.callback.IError
import com.quatator.library.framwork.net.callback.JsonSuccess
import com.quatator.library.framwork.net.interceptors.TokenInterceptor
import com.quatator.library.utils.SharedPrefs
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.ProductListBean
import com.quatator.robotlife.bean.VersionInfoBean
import com.quatator.robotlife.device.base.data.IHandelResult
import com.quatator.robotlife.dialog.NewConfimDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

object DeviceVersionChecker {

    /**
     * Keyed by pid and holding only non-empty sup strings; a later entry for the same pid replaces
     * the earlier one.
     */
    var deviceSupMap: MutableMap<String?, String?> = linkedMapOf()

    private fun onUpgradeConfirmed(context: Context, data: VersionInfoBean.DataEntity, isConfirmed: Boolean) {
        if (isConfirmed) {
            openBrowser(context, data.upgrade_url)
        }
    }

    /**
     * A pid with no entry, or a sup that is not an integer, passes. With APP_SUP 5, a sup of "6"
     * gives false, while "5" or "abc" gives true.
     */
    fun checkDeviceVersion(devicePid: String?) : Boolean {
        val sup = getDeviceSup(devicePid)?.toIntOrNull()

        return sup == null || TokenInterceptor.APP_SUP >= sup
    }

    fun getDeviceSup(devicePid: String?) : String? {
        return deviceSupMap[devicePid]
    }

    /**
     * Checking resolveActivity first avoids starting an intent no app can handle; in that case the
     * user sees a toast instead.
     */
    fun openBrowser(context: Context, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            val resolve = intent.resolveActivity(context.packageManager)
            if (resolve != null) {
                context.startActivity(intent)
            } else {
                ToastUtils.show(UIUtils.getString(R.string.text_jump_google_update))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null model reports null at once on the calling thread. Otherwise the callback runs once,
     * on the main thread, after the request finishes.
     */
    fun queryAppVersion(modelEntity: ProductListBean.DataEntity.ModelListEntity?, iHandelResult: IHandelResult<VersionInfoBean.DataEntity?>) {
        if (modelEntity == null) {
            LogUploadUtils.e("DeviceVersionChecker queryAppVersion modelEntity is null")
            iHandelResult.onSuccess(null)
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            val clientH5Md5Cache = SharedPrefs.getInstance().clientH5Md5Cache
            // Turns the callback-style request into a suspending call. Success resumes with the
            // response's data, which is null for a null response; an error is logged and resumes
            // with null.
            val versionInfo = suspendCancellableCoroutine<VersionInfoBean.DataEntity?> { cont ->
                RestClient.builder().url(Config.URL.GET_VERSION_INFO).params("client_h5_md5_cache", clientH5Md5Cache)
                    .params("current_sup", TokenInterceptor.APP_SUP).params("need_sup", modelEntity.sup)
                    .params("pid", modelEntity.model)
                    .params("model", modelEntity.name_for_show).success(object : JsonSuccess<VersionInfoBean?>() {
                        override fun onSuccess(response: VersionInfoBean?) {
                            cont.resume(response?.data)
                        }
                    }).error(object : IError {
                        override fun onError(code: Int, message: String?) {
                            LogUploadUtils.e("DeviceVersionChecker queryAppVersion error code:$code message:$message  sup:${modelEntity.sup} pid:${modelEntity.model} ")
                            cont.resume(null)
                        }
                    }).build().post()
            }
            withContext(Dispatchers.Main) {
                // Only a non-empty URL with is_force_update above zero counts as an upgrade, and
                // the channel parameter is appended to that URL before it is returned. Anything
                // else reports null.
                if (versionInfo != null && !TextUtil.isEmpty(versionInfo.upgrade_url) && versionInfo.is_force_update > 0) {
                    versionInfo.upgrade_url = versionInfo.upgrade_url + "?channel=domistic_self_signed"
                    iHandelResult.onSuccess(versionInfo)
                } else {
                    LogUploadUtils.e("DeviceVersionChecker queryAppVersion version url ${versionInfo?.upgrade_url} is_force_update:${versionInfo?.is_force_update}}")
                    iHandelResult.onSuccess(null)
                }
            }
        }
    }

    /**
     * Null lists at any level are skipped, and empty sup values are ignored, so they cannot
     * overwrite an existing entry. The map is never cleared here, so pids from earlier calls
     * remain.
     */
    fun setDeviceSupList(deviceList: List<ProductListBean.DataEntity>?) {
        deviceList?.forEach { parentEntity ->
            parentEntity.model_list?.forEach { modelListEntity ->
                modelListEntity.product_id_model_configs?.forEach {
                    if (!TextUtil.isEmpty(it.sup)) {
                        deviceSupMap[it.pid] = it.sup
                    }
                }
            }
        }
    }

    /**
     * The dialog can be cancelled, and its message is the upgrade hint, a blank line, then the
     * description. Only confirming opens data.upgrade_url.
     */
    fun showDeviceSupDialog(context: Context, dialog: NewConfimDialog, data: VersionInfoBean.DataEntity) {
        dialog.showCancelBut(true)
        dialog.setCanback(true)
        dialog.showDialog(
            UIUtils.getString(R.string.text_dialog_upgrade_version_title),
            UIUtils.getString(R.string.text_upgrade_hint) + "\n\n" + data.description,
            UIUtils.getString(
                R.string.text_dialog_upgrade_version_confirm
            ),
            UIUtils.getString(com.quatator.library.R.string.text_cancel)
        ) { isOk -> onUpgradeConfirmed(context, data, isOk) }
    }
}
