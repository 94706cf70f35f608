// Stand-in for the robot SDK's transfer API type: a transfer that can be bound to a screen's lifecycle.
package com.dorsarel.api;

import com.dorsarel.lifecycle2.LifecycleHost;

public interface TransferApi {

    TransferApi bind(LifecycleHost host);
}
