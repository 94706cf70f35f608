/*
 * Returns a new DelegatedIntegerAttributeCallback from each get call and keeps no state between
 * calls.
 */
package chip.devicecontroller;

// Supplier of attribute callbacks.
public final class IntegerAttributeCallbackSupplierA8 implements java.util.function.Supplier {

  public IntegerAttributeCallbackSupplierA8() {}

  /**
   * The int argument is ignored.
   */
  public IntegerAttributeCallbackSupplierA8(int i) {}

  @Override
  public Object get() {
    return (Object) new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
