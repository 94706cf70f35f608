/*
 * Names the configuration keys; RequestCallbacks looks up LOADER_DELAYED by its name() string.
 */
package com.quatator.library.framwork.net.app;

/**
 * Description :   配置Key的枚举
 */
public enum ConfigKeys {
    API_HOST,  //API的HOST
    APPLICATION_CONTEXT,
    CONFIG_READY,
    LOADER_DELAYED,
    ICON,
    HANDLER,
    INTERCEPTOR,
    ACACHE
}
