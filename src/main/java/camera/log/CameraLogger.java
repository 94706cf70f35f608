/*
 * Passes a tag and debug message to the camera SDK's logger.
 */
package camera.log;

import com.calverex.smart.camera.ThingCameraSDKManager;

public final class CameraLogger {
    public static void debug(String tag, String message) {
        ThingCameraSDKManager.Builder().getILog().d(tag, message);
    }
}
