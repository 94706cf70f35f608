/*
 * Carries a file type with an offset and a count as one immutable value.
 */
package com.calverex.smart.sdk.device.filetrans

data class FileRequest(val type: FileType, val offset: Int, val count: Int)
