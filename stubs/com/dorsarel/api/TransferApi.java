// Stand-in for the robot SDK's API type that a chained stand-in returns: the SDK's DorsarelApi, bound to a screen's lifecycle.
package com.dorsarel.api;

import com.dorsarel.lifecycle2.LifecycleHost;

public interface TransferApi extends DorsarelApi {

    @Override
    TransferApi bind(LifecycleHost host);
}
