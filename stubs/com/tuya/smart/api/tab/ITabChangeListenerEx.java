// Stand-in for the device SDK class ITabChangeListenerEx (skeleton)
package com.tuya.smart.api.tab;

public class ITabChangeListenerEx {
}
