/*
 * Forwards a received UDP packet to handleUdpPack, tagged with the current devId.
 */
package com.calverex.sdk.device.filetrans

suspend fun handleUdpData(data: ByteArray) {
    handleUdpPack(data, devId)
}
