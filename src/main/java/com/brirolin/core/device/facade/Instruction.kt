/*
 * Holds an instruction id and an optional payload, with equality and hashing based on the
 * payload's bytes so equal instructions match in sets and maps.
 */
package com.brirolin.core.device.facade

data class Instruction(val id: Int, val data: ByteArray? = null) {

    override fun toString(): String {
        return "Instruction -- id: $id , data.size = ${data?.size ?: 0}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Instruction) return false
        if (id != other.id) return false
        // Kotlin's != on ByteArray compares references, so the bytes are compared by content here.
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null payload hashes as 0, consistent with contentEquals treating two nulls as equal.
        result = 31 * result + (data?.contentHashCode() ?: 0)
        return result
    }
}
