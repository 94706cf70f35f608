/*
 * Returns a new DelegatedCharStringAttributeCallback from each get call and keeps no state between
 * calls.
 */
package chip.devicecontroller;

// Supplier of attribute callbacks.
public final class CharStringAttributeCallbackSupplierA2 implements java.util.function.Supplier {

  public CharStringAttributeCallbackSupplierA2() {}

  /**
   * The int argument is ignored.
   */
  public CharStringAttributeCallbackSupplierA2(int i) {}

  @Override
  public Object get() {
    return (Object) new ClusterInfoMapping.DelegatedCharStringAttributeCallback();
  }
}
