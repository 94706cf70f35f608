/*
 * Returns a new DelegatedLongAttributeCallback from each get call and keeps no state between
 * calls.
 */
package chip.devicecontroller;

// Supplier of attribute callbacks.
public final class LongAttributeCallbackSupplierB9 implements java.util.function.Supplier {

  public LongAttributeCallbackSupplierB9() {}

  /**
   * The int argument is ignored.
   */
  public LongAttributeCallbackSupplierB9(int i) {}

  @Override
  public Object get() {
    return (Object) new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
}
