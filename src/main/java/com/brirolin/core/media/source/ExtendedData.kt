/*
 * Holds an optional header byte array and a required data byte array. toString prints the arrays'
 * contents, equals compares array references, and hashCode is built from array contents, with a
 * null header counting as 0.
 */
package com.brirolin.core.media.source

data class ExtendedData(
    val header: ByteArray?,
    val data: ByteArray
) {
    override fun toString(): String {
        return "ExtendedData(header=${header.contentToString()}, data=${data.contentToString()})"
    }

    // Arrays are compared by reference, as in a generated data class equals
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtendedData) return false

        if (header != other.header) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // A null header gives 0, so the result is just the data content hash. The same array
        // objects always hash alike, so equal instances share a hash.
        var result = header?.contentHashCode() ?: 0
        result = 31 * result + data.contentHashCode()
        return result
    }

}
