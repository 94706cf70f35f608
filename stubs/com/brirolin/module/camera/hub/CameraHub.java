// Stand-in for the camera SDK's camera registry: no camera link can be made here, so it hands out none.
package com.brirolin.module.camera.hub;

import android.app.Application;
import com.brirolin.core.data.structure.Device;
import com.tg.app.camera.Camera;

public class CameraHub {
    private static final CameraHub INSTANCE = new CameraHub();

    private int userId;
    private Application application;

    public static CameraHub getInstance() { return INSTANCE; }

    public void initSDK(Application app) { application = app; }

    public int getUserId() { return userId; }

    public void setUserId(int userId) { this.userId = userId; }

    public Camera getCamera(Device device) { return null; }
}
