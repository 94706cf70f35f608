/*
 * Each get() call builds a new ClusterInfoMapping.DelegatedIntegerAttributeCallback. Instances are
 * never reused, and neither constructor stores anything.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplierE3 implements Supplier {
  public IntegerAttributeCallbackSupplierE3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplierE3(int i) {}
}
