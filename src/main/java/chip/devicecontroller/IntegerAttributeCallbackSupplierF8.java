/*
 * Returns a new DelegatedIntegerAttributeCallback from each get call and keeps no state between
 * calls.
 */
package chip.devicecontroller;

// Supplier of attribute callbacks.
public final class IntegerAttributeCallbackSupplierF8 implements java.util.function.Supplier {

  public IntegerAttributeCallbackSupplierF8() {}

  /**
   * The int argument is ignored.
   */
  public IntegerAttributeCallbackSupplierF8(int i) {}

  @Override
  public Object get() {
    return (Object) new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
