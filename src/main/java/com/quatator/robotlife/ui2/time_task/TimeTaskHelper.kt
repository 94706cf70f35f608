package com.quatator.robotlife.ui2.time_task

import com.quatator.robotlife.bean.CleaningCustomBean
import com.quatator.robotlife.bean.TimesInfoBean
import java.util.Calendar
import java.util.Locale

/**
 * Timer task codec and queries.
 *
 * Hex layout: version, flag, task count, then per task state, week, hour, min, map, num, suction,
 * waterLevel, mode, cleanMode, backwashInterval, mapState (one byte each). Version 2 adds per task
 * roomCount, roomCount room-id bytes, the number of room settings and 7 bytes per setting (homeId,
 * cleanMode, suction, water, count, mopping, backwash). A checksum byte (sum of all bytes) ends it.
 * Version 0 records may lack cleanMode/backwashInterval (10 bytes), and a length byte may lead.
 * Hour, minute and week are device (UTC) values; week bit 6 is the first day (Sunday) and bit 0
 * the last. timeDesc, loop and nextTime are filled for the phone's time zone.
 */
class TimeTaskHelper {
    companion object {
        private const val DAY_MS = 24 * 3600_000L

        fun convertTimeTakForRoomSupportCustomizeToHex(list: List<TimesInfoBean>, version: Int, flag: Int): String {
            val bytes = ArrayList<Int>()
            bytes.add(version); bytes.add(flag); bytes.add(list.size)
            for (task in list) {
                bytes.addAll(listOf(task.state, task.week, task.hour, task.min, task.map, task.num, task.suction,
                    task.waterLevel, task.mode, maxOf(task.cleanMode, 0), task.backwashInterval, task.mapState))
                if (version == 2) {
                    val rooms = hexToBytes(task.roomId ?: "")
                    bytes.add(rooms.size)
                    bytes.addAll(rooms)
                    val customs = task.cleaningCustomBeans ?: emptyList()
                    bytes.add(customs.size)
                    for (c in customs) {
                        bytes.addAll(listOf(c.homeId, c.cleanMode, num(c.suctionLevel), num(c.waterLevel),
                            num(c.cleanCount), c.moppingMode, c.backwashInterval))
                    }
                }
            }
            bytes.add(bytes.sum())
            return bytes.joinToString("") { String.format(Locale.US, "%02X", it and 0xff) }
        }

        @JvmStatic
        fun getTaskList(hex: String?, timeZone: Int): List<TimesInfoBean> {
            val result = ArrayList<TimesInfoBean>()
            var b = hexToBytes(hex ?: "")
            if (b.isNotEmpty() && b[0] != 0 && b[0] != 2) b = b.subList(1, b.size)
            if (b.size < 4) return result
            val version = b[0]
            val count = b[2]
            val recordSize = if (version == 2 || b.size - 4 >= count * 12) 12 else 10
            var i = 3
            try {
                repeat(count) {
                    val t = TimesInfoBean()
                    t.state = b[i]; t.week = b[i + 1]; t.hour = b[i + 2]; t.min = b[i + 3]; t.map = b[i + 4]
                    t.num = b[i + 5]; t.suction = b[i + 6]; t.waterLevel = b[i + 7]; t.mode = b[i + 8]
                    if (recordSize == 12) {
                        t.cleanMode = b[i + 9]; t.backwashInterval = b[i + 10]
                    }
                    t.mapState = b[i + recordSize - 1]
                    i += recordSize
                    t.roomId = ""
                    t.cleaningCustomBeans = ArrayList()
                    if (version == 2) {
                        t.roomCount = b[i]
                        t.roomId = b.subList(i + 1, i + 1 + t.roomCount).joinToString("") { String.format(Locale.US, "%02X", it) }
                        i += 1 + t.roomCount
                        val customs = ArrayList<CleaningCustomBean>()
                        repeat(b[i]) { k ->
                            val o = i + 1 + k * 7
                            customs.add(CleaningCustomBean(b[o], b[o + 1], b[o + 4].toString(), b[o + 2].toString(),
                                b[o + 3].toString(), b[o + 5], b[o + 6]))
                        }
                        i += 1 + customs.size * 7
                        t.cleaningCustomBeans = customs
                    }
                    fillLocal(t, timeZone)
                    result.add(t)
                }
            } catch (e: IndexOutOfBoundsException) {
                // A truncated report keeps the tasks read so far.
            }
            return result
        }

        /** Enabled tasks. */
        @JvmStatic
        fun getRunningTimeTasks(list: List<TimesInfoBean>?): List<TimesInfoBean> =
            list?.filter { it.state == 1 } ?: emptyList()

        /** Enabled tasks still to run, soonest first. */
        @JvmStatic
        fun getFutureRunningTimeTasks(list: List<TimesInfoBean>?): List<TimesInfoBean> {
            val now = System.currentTimeMillis()
            return getRunningTimeTasks(list).filter { it.nextTime > now }.sortedBy { it.nextTime }
        }

        private fun fillLocal(t: TimesInfoBean, timeZone: Int) {
            var hour = t.hour + timeZone
            var shift = 0
            if (hour >= 24) { hour -= 24; shift = 1 } else if (hour < 0) { hour += 24; shift = -1 }
            // Device mask to local mask: the inverse of the rotation used when saving.
            val mask = String.format(Locale.US, "%7s", Integer.toBinaryString(t.week and 0x7f)).replace(' ', '0')
            val loop = when (shift) {
                1 -> mask[6] + mask.substring(0, 6)
                -1 -> mask.substring(1) + mask[0]
                else -> mask
            }
            t.loop = loop
            t.timeDesc = String.format(Locale.US, "%02d:%02d", hour, t.min)
            val cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, hour); cal.set(Calendar.MINUTE, t.min)
            cal.set(Calendar.SECOND, 0); cal.set(Calendar.MILLISECOND, 0)
            val now = System.currentTimeMillis()
            var next = cal.timeInMillis
            for (d in 0..7) {
                val day = (cal.get(Calendar.DAY_OF_WEEK) - 1 + d) % 7
                val candidate = cal.timeInMillis + d * DAY_MS
                if (candidate > now && (loop == "0000000" || loop[day] == '1')) { next = candidate; break }
            }
            t.nextTime = next
        }

        private fun num(s: String?): Int = s?.toIntOrNull() ?: 0

        private fun hexToBytes(hex: String): List<Int> =
            (0 until hex.length / 2).mapNotNull { hex.substring(it * 2, it * 2 + 2).toIntOrNull(16) }
    }
}
