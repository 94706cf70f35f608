/*
 * Every get() call returns a new ClusterInfoMapping.DelegatedLongAttributeCallback, never a shared
 * one. Both constructors hold no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackSupplierA2 implements Supplier {
  public LongAttributeCallbackSupplierA2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public LongAttributeCallbackSupplierA2(int i) {}
}
