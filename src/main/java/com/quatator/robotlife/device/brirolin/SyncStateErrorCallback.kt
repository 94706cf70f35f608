/*
 * An IError callback that ignores every error code and message.
 */
package com.quatator.robotlife.device.brirolin

import com.quatator.library.framwork.net.callback.IError

internal class SyncStateErrorCallback : IError {
    override fun onError(code: Int, message: String?) = Unit
}
