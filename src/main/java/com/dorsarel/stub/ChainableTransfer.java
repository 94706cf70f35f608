/*
 * Placeholder TransferApi whose bind ignores the host and returns itself.
 */
package com.dorsarel.stub;

import com.dorsarel.api.TransferApi;
import com.dorsarel.lifecycle2.LifecycleHost;

public class ChainableTransfer implements TransferApi {
	@Override
	public TransferApi bind(LifecycleHost host) {
		return this;
	}
}
