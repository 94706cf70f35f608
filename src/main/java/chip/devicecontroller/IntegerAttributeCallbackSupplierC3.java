/*
 * Each get() call builds a new ClusterInfoMapping.DelegatedIntegerAttributeCallback. Instances are
 * never reused, and neither constructor stores anything.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplierC3 implements Supplier {
  public IntegerAttributeCallbackSupplierC3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplierC3(int i) {}
}
