/*
 * Each get() call builds a new ClusterInfoMapping.DelegatedIntegerAttributeCallback. Instances are
 * never reused, and neither constructor stores anything.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplierG implements Supplier {
  public IntegerAttributeCallbackSupplierG() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplierG(int i) {}
}
