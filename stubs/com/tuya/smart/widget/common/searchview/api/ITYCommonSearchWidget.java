// Stand-in for the device SDK class ITYCommonSearchWidget (skeleton)
package com.tuya.smart.widget.common.searchview.api;

public interface ITYCommonSearchWidget {
}
