// Stand-in for the IoT SDK's device-type checks on the type name the backend gives.
package com.tg.data.helper;

public final class DeviceTypeHelper {
    private DeviceTypeHelper() {}

    private static boolean has(String type, String part) { return type != null && type.toLowerCase().contains(part); }

    public static boolean isBattery4GDevice(String type) { return has(type, "battery") && has(type, "4g"); }

    public static boolean isBatteryWifiDevice(String type) { return has(type, "battery") && !has(type, "4g"); }

    public static boolean isPassiveDoorBellDevice(String type) { return has(type, "doorbell") && has(type, "passive"); }
}
