/*
 * Hands out a new bridged-device attribute list callback from ClusterInfoMapping each time get is
 * called.
 */
package chip.devicecontroller;

// Supplier of attribute callbacks for attribute list.
public final class BridgedBasicInfoAttributeListCallbackSupplier implements java.util.function.Supplier {

  public BridgedBasicInfoAttributeListCallbackSupplier() {}

  /**
   * The int argument is ignored, so this matches the no-argument constructor.
   */
  public BridgedBasicInfoAttributeListCallbackSupplier(int i) {}

  @Override
  public Object get() {
    return (Object) new ClusterInfoMapping.DelegatedBridgedDeviceBasicInformationClusterAttributeListAttributeCallback();
  }
}
