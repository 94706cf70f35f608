/*
 * Returns a new DelegatedIntegerAttributeCallback from each get call and keeps no state between
 * calls.
 */
package chip.devicecontroller;

// Supplier of attribute callbacks.
public final class IntegerAttributeCallbackSupplierD10 implements java.util.function.Supplier {

  public IntegerAttributeCallbackSupplierD10() {}

  /**
   * The int argument is ignored.
   */
  public IntegerAttributeCallbackSupplierD10(int i) {}

  @Override
  public Object get() {
    return (Object) new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
