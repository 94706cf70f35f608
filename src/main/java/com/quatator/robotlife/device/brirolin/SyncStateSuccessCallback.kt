/*
 * A JsonSuccess callback for BaseInfoBean responses that does nothing on success.
 */
package com.quatator.robotlife.device.brirolin

import com.quatator.library.framwork.net.callback.JsonSuccess
import com.quatator.robotlife.bean.BaseInfoBean

internal class SyncStateSuccessCallback : JsonSuccess<BaseInfoBean>() {
    override fun onSuccess(response: BaseInfoBean) = Unit
}
