/*
 * Every get() call returns a new ClusterInfoMapping.DelegatedLongAttributeCallback, never a shared
 * one. Both constructors hold no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackSupplierB2 implements Supplier {
  public LongAttributeCallbackSupplierB2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public LongAttributeCallbackSupplierB2(int i) {}
}
