// Stand-in for the device SDK class ActivatorBuilder (skeleton)
package com.tuya.smart.home.sdk.builder;

public class ActivatorBuilder {
}
