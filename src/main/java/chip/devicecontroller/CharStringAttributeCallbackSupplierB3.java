/*
 * Builds a fresh DelegatedCharStringAttributeCallback each time get is called and holds no state
 * of its own.
 */
package chip.devicecontroller;

// Supplier of attribute callbacks.
public final class CharStringAttributeCallbackSupplierB3 implements java.util.function.Supplier {

  public CharStringAttributeCallbackSupplierB3() {}

  /**
   * Works exactly like the no-argument constructor because the int is unused.
   */
  public CharStringAttributeCallbackSupplierB3(int i) {}

  @Override
  public Object get() {
    return (Object) new ClusterInfoMapping.DelegatedCharStringAttributeCallback();
  }
}
