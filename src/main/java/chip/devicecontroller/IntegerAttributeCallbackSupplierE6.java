/*
 * Every get call produces its own DelegatedIntegerAttributeCallback, and nothing is cached, so the
 * returned objects are always distinct instances.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplierE6 implements Supplier {
  public IntegerAttributeCallbackSupplierE6() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplierE6(int i) {}
}
