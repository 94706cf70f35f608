// Stand-in for the device SDK class TYCommonToastStyleEnum (skeleton)
package com.tuya.smart.widget.common.toast.api;

public enum TYCommonToastStyleEnum {
    DEFAULT
}
