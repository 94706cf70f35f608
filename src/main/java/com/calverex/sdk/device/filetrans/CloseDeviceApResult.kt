/*
 * Releases the device AP before reporting anything, so the release happens whatever errorCode is.
 * A nonzero code such as 5 is reported as error 16013 with the message "errorCode: 5", and zero
 * reports a fixed APInfo success.
 */
package com.calverex.sdk.device.filetrans

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.device.filetrans.APInfo

/**
 * Reports the closeDeviceAp result to the callback.
 */
internal fun closeDeviceApResult(
    seq: Long,
    errorCode: Int,
    resultCallback: IThingResultCallback<APInfo>
) {
    L.w("ThingFileTransfer", "send closeDeviceAp error: seq:$seq, errorCode:$errorCode")
    FileTransfer.releaseDeviceAp()
    if (errorCode != 0) {
        resultCallback.onError("16013", "errorCode: $errorCode")
    } else {
        L.i("ThingFileTransfer", "send closeDeviceAp success: seq:$seq")
        resultCallback.onSuccess(
            APInfo(true, "", 1)
        )
    }
}
