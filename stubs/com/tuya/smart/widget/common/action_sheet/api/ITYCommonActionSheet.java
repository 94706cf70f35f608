// Stand-in for the device SDK class ITYCommonActionSheet (skeleton)
package com.tuya.smart.widget.common.action_sheet.api;

public interface ITYCommonActionSheet {
}
