/*
 * Returns a new DelegatedLongAttributeCallback from each get call and keeps no state between
 * calls.
 */
package chip.devicecontroller;

// Supplier of attribute callbacks.
public final class LongAttributeCallbackSupplierA6 implements java.util.function.Supplier {

  public LongAttributeCallbackSupplierA6() {}

  /**
   * The int argument is ignored.
   */
  public LongAttributeCallbackSupplierA6(int i) {}

  @Override
  public Object get() {
    return (Object) new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
}
