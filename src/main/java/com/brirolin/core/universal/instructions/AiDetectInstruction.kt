/*
 * Reads and writes a device's AI detection state through the device facade's instruction channel.
 * current sends command 814 with one zero byte and decodes the reply into an AiDetectStatus.
 * update encodes mask and flags via Tcis_AiStatus.parseContent and sends command 812. Both check
 * the connection first and answer through the consumer in every case, using code -1 for local
 * failures.
 */
package com.brirolin.core.universal.instructions

import androidx.annotation.UiThread
import androidx.core.util.Consumer
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.facade.DeviceFacade
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.Packet

class AiDetectInstruction(
	private val deviceFacade: DeviceFacade
) {

	/**
	 * mask and flags are read as little-endian 32-bit ints at offsets 0 and 4 of the device reply.
	 */
	data class AiDetectStatus(
		val mask: Int,
		val flags: Int
	)

	@UiThread
	fun current(consumer: Consumer<Resp<AiDetectStatus>>) {
		if (deviceFacade.connected()) {
			deviceFacade.instruct.create(814)
				.data(ByteArray(1))
				.send {
					if (it.success) {
						val data = it.data
						if (null != data) {
							// Replies shorter than 8 bytes are rejected, and any bytes past the
							// first 8 are ignored.
							if (data.size >= 8) {
								val mask = Packet.byteArrayToInt_Little(data, 0)
								val flags = Packet.byteArrayToInt_Little(data, 4)
								consumer.accept(Resp.success(AiDetectStatus(mask, flags)))
							} else {
								consumer.accept(Resp.error(-1, "device response with illegal size"))
							}
						} else {
							consumer.accept(Resp.error(-1, "data null"))
						}
					} else {
						// A missing code falls back to -1 and a missing message to an empty
						// string.
						consumer.accept(Resp.error(it.code ?: -1, it.message ?: ""))
					}
				}
		} else {
			consumer.accept(Resp.error(-1, "device not connected"))
		}
	}

	@UiThread
	fun update(aiDetectStatus: AiDetectStatus, consumer: Consumer<Ret>) {
		if (deviceFacade.connected()) {
			val data = AVIOCTRLDEFs.Tcis_AiStatus.parseContent(aiDetectStatus.mask, aiDetectStatus.flags)
			deviceFacade.instruct.create(812)
				.data(data)
				.send {
					if (it.success) {
						val data = it.data
						// Success only requires a non-null reply payload, and its contents are not
						// read.
						if (null != data) {
							consumer.accept(Ret.success())
						} else {
							consumer.accept(Ret.error(-1, "data null"))
						}
					} else {
						consumer.accept(Ret.error(it.code ?: -1, it.message ?: ""))
					}
				}
		} else {
			consumer.accept(Ret.error(-1, "device not connected"))
		}
	}
}
