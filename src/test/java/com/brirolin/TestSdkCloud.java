package com.brirolin;

import com.brirolin.core.backend.service.ep.EnvironmentProxy;
import com.brirolin.server.SdkCloud;

import java.io.IOException;

/**
 * For the tests: the camera SDK's cloud stand-in, one for the whole run, named by the setting that
 * the SDK reads when it is set up (TGCore.initialize).
 */
public final class TestSdkCloud {
    public static SdkCloud cloud;

    public static SdkCloud start() throws IOException {
        if (cloud == null) {
            cloud = SdkCloud.start(0);
        }
        System.setProperty(EnvironmentProxy.HOST_PROPERTY, cloud.url());
        return cloud;
    }
}
