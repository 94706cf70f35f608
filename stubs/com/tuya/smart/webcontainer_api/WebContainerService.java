// Stand-in for the device SDK class WebContainerService (skeleton)
package com.tuya.smart.webcontainer_api;

public class WebContainerService {
}
