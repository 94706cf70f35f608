/*
 * Enumerates the module identifiers that ClassRegistry uses as map keys.
 */
package com.dorsarel.config;

public enum ModuleId {
    LIB_HOME, LIB_DEVICE,
    LIB_A8, LIB_A9, LIB_A5,
    MAIN, COMMON, DEVICE, ACCOUNT, PUSH, WEB, THIRD_LOGIN, TUYA_UI
}
