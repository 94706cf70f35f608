// Stand-in for the device SDK class OnSearchListener (skeleton)
package com.tuya.smart.widget.common.searchview.api;

public class OnSearchListener {
}
