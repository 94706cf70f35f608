/*
 * Placeholder DeviceApi whose createFor ignores the host and returns itself.
 */
package com.dorsarel.stub;

import com.dorsarel.api.DeviceApi;
import com.dorsarel.lifecycle2.LifecycleHost;

public class ChainableDevice implements DeviceApi {

	@Override
	public DeviceApi createFor(LifecycleHost host) {
		return this;
	}

}
