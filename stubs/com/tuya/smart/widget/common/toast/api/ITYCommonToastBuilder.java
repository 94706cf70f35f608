// Stand-in for the device SDK class ITYCommonToastBuilder (skeleton)
package com.tuya.smart.widget.common.toast.api;

public interface ITYCommonToastBuilder {
}
