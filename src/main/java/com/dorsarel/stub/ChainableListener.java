/*
 * Placeholder ShareDeviceApi whose bind ignores the host and returns this same instance.
 */
package com.dorsarel.stub;

import com.dorsarel.api.ShareDeviceApi;
import com.dorsarel.lifecycle2.LifecycleHost;

public class ChainableListener implements ShareDeviceApi {

	@Override
	public ShareDeviceApi bind(LifecycleHost host) {
		return this;
	}
}
