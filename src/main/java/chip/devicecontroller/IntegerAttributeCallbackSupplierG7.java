/*
 * Returns a new DelegatedIntegerAttributeCallback from each get call and keeps no state between
 * calls.
 */
package chip.devicecontroller;

// Supplier of attribute callbacks.
public final class IntegerAttributeCallbackSupplierG7 implements java.util.function.Supplier {

  public IntegerAttributeCallbackSupplierG7() {}

  /**
   * The int argument is ignored.
   */
  public IntegerAttributeCallbackSupplierG7(int i) {}

  @Override
  public Object get() {
    return (Object) new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
