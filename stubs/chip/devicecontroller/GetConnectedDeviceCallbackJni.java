// Stands in for the Matter controller library: the holder of the connected-device callback type.
package chip.devicecontroller;

public class GetConnectedDeviceCallbackJni {
  public interface GetConnectedDeviceCallback {}
}
