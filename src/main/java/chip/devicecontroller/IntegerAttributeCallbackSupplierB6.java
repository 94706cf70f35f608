/*
 * Every get call builds a fresh DelegatedIntegerAttributeCallback, and the supplier has no fields,
 * so it can be reused any number of times.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplierB6 implements Supplier {
  public IntegerAttributeCallbackSupplierB6() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplierB6(int i) {}
}
