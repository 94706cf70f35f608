// Stand-in for the device SDK class ITabGetter (skeleton)
package com.tuya.smart.api.tab;

public class ITabGetter {
}
