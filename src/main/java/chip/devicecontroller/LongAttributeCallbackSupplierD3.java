/*
 * Supplies a new DelegatedLongAttributeCallback on every get call; the int constructor ignores its
 * argument entirely.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackSupplierD3 implements Supplier {
  public LongAttributeCallbackSupplierD3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public LongAttributeCallbackSupplierD3(int i) {}
}
