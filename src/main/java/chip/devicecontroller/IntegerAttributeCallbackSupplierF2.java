/*
 * Each get() call builds a new ClusterInfoMapping.DelegatedIntegerAttributeCallback. Instances are
 * never reused, and neither constructor stores anything.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplierF2 implements Supplier {
  public IntegerAttributeCallbackSupplierF2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplierF2(int i) {}
}
