// Stands in for the Matter controller library: a reader with no device data, so reads fail.
package com.calverex.sdk.matterlib

open class pdqdbdd {
  private fun missing(tag: pbpdbqp): Nothing = throw IllegalStateException("no Matter device data for tag $tag")

  fun dqdpbbd(tag: qpbpqpq): Boolean = missing(tag)

  fun pppbppp(tag: qpbpqpq): Boolean = missing(tag)

  fun qpppdqb(tag: qpbpqpq): ByteArray = missing(tag)

  @JvmName("pbpqqdp")
  fun pbpqqdp(tag: pbpdbqp): UInt = missing(tag)

  @JvmName("dqdbbqp")
  fun dqdbbqp(tag: qpbpqpq): ULong = missing(tag)

  fun qqpdpbp(tag: qpbpqpq): Int = missing(tag)

  fun qqpddqd(tag: qpbpqpq) {}

  fun bdpdqbp() {}

  fun bdpdqbp(tag: qpbpqpq) {}
}
