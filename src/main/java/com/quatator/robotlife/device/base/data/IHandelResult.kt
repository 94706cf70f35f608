/*
 * Generic success callback whose delivered data may be null.
 */
package com.quatator.robotlife.device.base.data

interface IHandelResult<T> {
    fun onSuccess(data: T?)
}
