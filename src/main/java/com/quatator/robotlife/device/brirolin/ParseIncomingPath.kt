/*
 * Forwards raw incoming path bytes to the functionality's pending-path-data parser.
 */
package com.quatator.robotlife.device.brirolin

internal fun parseIncomingPath(
    functionality: BriroLinFunctionality,
    incomingPath: ByteArray
) {
    functionality.parsePendingPathData(incomingPath)
}
