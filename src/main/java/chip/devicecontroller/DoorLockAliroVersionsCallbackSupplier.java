/*
 * Supplies a new Door Lock protocol-versions attribute callback from ClusterInfoMapping on every
 * get call, with no shared instance.
 */
package chip.devicecontroller;

// Supplier of attribute callbacks for supported protocol versions.
public final class DoorLockAliroVersionsCallbackSupplier implements java.util.function.Supplier {

  public DoorLockAliroVersionsCallbackSupplier() {}

  /**
   * The int argument is ignored, so this matches the no-argument constructor.
   */
  public DoorLockAliroVersionsCallbackSupplier(int i) {}

  @Override
  public Object get() {
    return (Object) new ClusterInfoMapping.DelegatedDoorLockClusterAliroSupportedBLEUWBProtocolVersionsAttributeCallback();
  }
}
