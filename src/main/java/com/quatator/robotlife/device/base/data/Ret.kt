/*
 * Immutable result holding a success flag, optional message and error code, and a required device
 * id.
 */
package com.quatator.robotlife.device.base.data

data class Ret(val success: Boolean, val message: String? = null, val errorCode: Int? = null,val devId:String)
