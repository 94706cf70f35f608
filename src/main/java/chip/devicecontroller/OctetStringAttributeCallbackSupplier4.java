/*
 * Returns a new DelegatedOctetStringAttributeCallback from each get call and keeps no state
 * between calls.
 */
package chip.devicecontroller;

// Supplier of attribute callbacks.
public final class OctetStringAttributeCallbackSupplier4 implements java.util.function.Supplier {

  public OctetStringAttributeCallbackSupplier4() {}

  /**
   * The int argument is ignored.
   */
  public OctetStringAttributeCallbackSupplier4(int i) {}

  @Override
  public Object get() {
    return (Object) new ClusterInfoMapping.DelegatedOctetStringAttributeCallback();
  }
}
