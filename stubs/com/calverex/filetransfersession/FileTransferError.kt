// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.filetransfersession

/** Error codes that the file transfer SDK hands to its fail callbacks. */
enum class FileTransferError(val code: Int) {
    INCORRECT_PARAM(-1001),
    P2P_CONNECT_P2P_SERVICE_NULL(-1002)
}

object ErrorReporter {
    fun reportError(error: FileTransferError, fail: (code: Int, message: String) -> Unit, message: String) {
        fail.invoke(error.code, message)
    }
}

/** A P2P file transfer session with one device. */
interface IThingP2PSession {
    val deviceId: String
}

/** Session of one device; the transfer itself runs in the P2P service, which is not here. */
class ThingP2PSessionImpl(override val deviceId: String) : IThingP2PSession
