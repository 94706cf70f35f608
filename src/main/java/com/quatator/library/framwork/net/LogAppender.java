/*
 * Appends text to a shared builder and then logs all of its accumulated text. The second argument
 * is the text to append and the third is the log tag.
 */
package com.quatator.library.framwork.net;

import com.quatator.library.utils.LogUtil;

/**
 * 追加文本后按指定 tag 打印整段日志
 */
public final class LogAppender {

    public static void appendAndLog(StringBuilder result, String rxhttp, String s) {
        result.append(rxhttp);
        LogUtil.d(s, result.toString());
    }


}
