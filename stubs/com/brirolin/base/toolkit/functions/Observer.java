// Stand-in for the IoT SDK's no-argument event callback.
package com.brirolin.base.toolkit.functions;

public interface Observer {
    void onChanged();
}
