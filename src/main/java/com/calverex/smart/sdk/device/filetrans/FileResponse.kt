/*
 * Immutable value that pairs a byte type, a string id and a byte code.
 */
package com.calverex.smart.sdk.device.filetrans

data class FileResponse (val type: Byte, val id: String ,val code: Byte)
