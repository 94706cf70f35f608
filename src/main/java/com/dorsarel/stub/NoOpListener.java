/*
 * DeviceControlApi placeholder whose createFor returns itself for any host and whose attach
 * ignores the device bean it is given.
 */
package com.dorsarel.stub;

import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.lifecycle2.LifecycleHost;
import com.dorsarel.device2.DeviceBean2;

/**
 * DeviceControlApi的空实现
 */
public class NoOpListener implements DeviceControlApi {

	@Override
	public DeviceControlApi createFor(LifecycleHost host) {
		return this;
	}

	@Override
	public void attach(DeviceBean2 deviceBean2) {

	}
}
