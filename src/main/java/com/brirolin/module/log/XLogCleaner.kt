/*
 * Deletes expired .xlog files from the given directories and logs each step. For each existing
 * directory it lists files ending in .xlog and reads a yyyyMMdd date from the part of each name
 * after "__". It deletes files older than EXPIRED_DAY days, then lists the .xlog files that
 * remain.
 */
package com.brirolin.module.log

import com.brirolin.base.toolkit.DateUtil
import com.brirolin.base.toolkit.asTime
import com.tg.appcommon.android.TGLog
import java.io.File
import java.io.FileFilter

object XLogCleaner {
    var EXPIRED_DAY = 2        // 保留最近 2 天
    private var expireMillis = EXPIRED_DAY * 86400000L

    @JvmStatic
    fun execute(dirList: List<File>) {
        val currentMillis = System.currentTimeMillis()
        // Recomputed on every run so a changed EXPIRED_DAY takes effect; the field initializer
        // alone would keep the value from class load.
        expireMillis = EXPIRED_DAY * 86400000L
        TGLog.i(TAG, "[execute] currentMillis  = $currentMillis (${currentMillis.asTime()})")
        TGLog.i(TAG, "[execute]     EXPIRED_DAY  = $EXPIRED_DAY")

        for (dir in dirList) {
            TGLog.i(TAG, "[execute] handle dir = ${dir.name}")

            if (!dir.exists()) {
                TGLog.i(TAG, "[execute]     not exist.")
                continue
            }
            val files = dir.listFiles(FileFilter { it?.name?.endsWith(".xlog") ?: false })
            // orEmpty covers a null listFiles result, which File returns when the path is not a
            // directory or cannot be read.
            if (files.orEmpty().isEmpty()) {
                TGLog.i(TAG, "[execute]     no log.")
                continue
            }
            files.forEach { logFile ->
                TGLog.i(TAG, "[execute]         handle file: ${logFile.name}")
                // Only names containing exactly one "__" give two parts; the second part goes to
                // the yyyyMMdd parser, and other names are logged and kept.
                val fileSplits = logFile.name.split("__")
                if (fileSplits?.size == 2) {
                    val logDateInMillis = DateUtil.string2Millis(fileSplits[1], "yyyyMMdd")
                    // A non-positive parse result is treated as age 0, so such files are kept
                    // while EXPIRED_DAY is positive.
                    val logDiffInMillis = if (logDateInMillis > 0) currentMillis - logDateInMillis else 0
                    // 一天的毫秒数
                    val logDiffInDay = logDiffInMillis * 1.0 / 86400000L
                    // Strict comparison: with EXPIRED_DAY 2, expireMillis is 172800000, so a file
                    // 2.5 days old (216000000 ms) is deleted while one exactly 2 days old is kept.
                    if (logDiffInMillis > expireMillis) {
                        TGLog.i(TAG, "[execute]             EXPIRED for ${logDiffInDay} days")
                        // runCatching turns an exception from delete into a failed Result, so one
                        // file cannot stop the loop; a delete that returns false is logged as a
                        // successful Result holding false.
                        val deleteResult = logFile.runCatching {
                            delete()
                        }
                        TGLog.i(TAG, "[execute]                 deleteRet = $deleteResult")
                    } else {
                        TGLog.i(TAG, "[execute]             not expired, keep.")
                    }
                } else {
                    TGLog.i(TAG, "[execute]             split not match")
                }
            }

            TGLog.i(TAG, "[execute]    sub of dir (after clean) -> ${dir.name}")
            val filesAfterClean = dir.listFiles(FileFilter { it?.name?.endsWith(".xlog") ?: false })
            filesAfterClean.forEach {
                TGLog.i(TAG, "[execute]     |_______ ${it.name}")
            }
        }
    }

    private const val TAG = "XLogCleaner_"
}
