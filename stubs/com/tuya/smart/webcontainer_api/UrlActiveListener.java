// Stand-in for the device SDK class UrlActiveListener (skeleton)
package com.tuya.smart.webcontainer_api;

public class UrlActiveListener {
}
