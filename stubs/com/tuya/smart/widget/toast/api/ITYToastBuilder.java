// Stand-in for the device SDK class ITYToastBuilder (skeleton)
package com.tuya.smart.widget.toast.api;

public interface ITYToastBuilder {
}
