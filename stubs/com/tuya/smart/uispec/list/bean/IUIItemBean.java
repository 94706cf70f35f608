// Stand-in for the device SDK's list item bean marker.
package com.tuya.smart.uispec.list.bean;

public interface IUIItemBean {
}
