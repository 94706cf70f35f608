/*
 * Encodes drawn rectangles into a payload with code 40 by passing each rectangle through
 * toScaledPoint, which uses roundHalfAwayFromZero. Each rectangle becomes four corner points,
 * rounded and scaled by ten, and each coordinate is written as two bytes, high byte first.
 */
package com.quatator.robotlife.device.base

import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.bean.DrawSquareBean
import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper

object PlanZonePayloadHelper {

    /**
     * Ties round away from zero because toInt truncates toward zero: 2.5 gives 3 and -2.5 gives
     * -3.
     */
    fun roundHalfAwayFromZero(value: Float): Int {
        return if (value >= 0f) (value + 0.5f).toInt() else (value - 0.5f).toInt()
    }

    /**
     * Rounds before scaling, so 12.6 becomes 13 and then 130, and the fraction is lost before the
     * multiply.
     */
    fun toScaledPoint(pointX: Float, pointY: Float): IntArray {
        return intArrayOf(
            UIUtils.getFloatToInt(roundHalfAwayFromZero(pointX) * 10f),
            UIUtils.getFloatToInt(roundHalfAwayFromZero(pointY) * 10f)
        )
    }

    fun buildPlanZonePayload(list: List<DrawSquareBean>?): ByteArray? {
        // Null input yields null, while an empty list yields a code-40 payload built from one zero
        // byte.
        if (list == null) return null
        if (list.isEmpty()) {
            return LaserSweeperMapProtocolHelper.createPayload(40, *byteArrayOf(0x00))
        }

        val planPayload = mutableListOf<Int>().apply {
            // The header is a 1 followed by the rectangle count.
            add(1)
            add(list.size)
            for (square in list) {
                val left = square.left
                val top = square.top
                val right = square.right
                val bottom = square.bottom
                // Each rectangle is prefixed with its point count, 4.
                add(4)
                // Corner order is left-top, right-top, right-bottom, left-bottom.
                for (index in 0 until 4) {
                    val point = when (index) {
                        0 -> toScaledPoint(left, top)
                        1 -> toScaledPoint(right, top)
                        2 -> toScaledPoint(right, bottom)
                        else -> toScaledPoint(left, bottom)
                    }
                    val pointX = point[0]
                    val pointY = point[1]
                    // Keeps only the low 16 bits, high byte first: 300 gives 1 and 44, and -10
                    // gives 0xFF and 0xF6.
                    val xBytes = byteArrayOf(
                        ((pointX shr 8) and 0xFF).toByte(),
                        (pointX and 0xFF).toByte()
                    )
                    val yBytes = byteArrayOf(
                        ((pointY shr 8) and 0xFF).toByte(),
                        (pointY and 0xFF).toByte()
                    )
                    // Byte.toInt sign-extends, so a byte of 0x80 or more is stored as a negative
                    // int, for example 0xF6 as -10.
                    add(xBytes[0].toInt())
                    add(xBytes[1].toInt())
                    add(yBytes[0].toInt())
                    add(yBytes[1].toInt())
                }
            }
        }

        return LaserSweeperMapProtocolHelper.createPayload(40, planPayload)
    }
}
