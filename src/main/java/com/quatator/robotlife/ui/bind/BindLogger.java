/*
 * Joins the four text pieces in order, with no separator, and writes them as one debug log line
 * under the given tag.
 */
package com.quatator.robotlife.ui.bind;

import com.quatator.library.utils.LogUtil;

/**
 * 绑定页面日志工具类
 */
public final class BindLogger {
    
    /**
     * 按顺序拼接四段文本并输出调试日志
     * @param tag 日志标签
     */
    public static void logMessage(String contextId, String actionType, String actionCall,
                                  String message, String tag) {
        LogUtil.d(tag, new StringBuilder(contextId).append(actionType).append(actionCall).append(message).toString());
    }
}
