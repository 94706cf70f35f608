// Stand-in for the device SDK class ITabChangeListener (skeleton)
package com.tuya.smart.api.tab;

public class ITabChangeListener {
}
