package device;

/**
 * Checks that a screen has a device to act on before it sends a command to it.
 */
public final class DeviceChecker {

    private static final DeviceChecker INSTANCE = new DeviceChecker();

    private DeviceChecker() {
    }

    public static DeviceChecker getInstance() {
        return INSTANCE;
    }

    public boolean checkDevice(Object device) {
        return device != null;
    }
}
