// Stand-in for the IoT SDK's talkback transform: passes captured audio on unchanged.
package com.brirolin.core.device.talk

class ResponseFactory : Transform() {
    override fun emit(pcmDataInput: ByteArray) = output(pcmDataInput)
}
