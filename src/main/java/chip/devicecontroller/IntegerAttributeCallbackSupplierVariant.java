/*
 * Each get call yields a new delegated integer attribute callback instance; the supplier has no
 * fields to share or reset.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplierVariant
    implements Supplier<Object> {
  public IntegerAttributeCallbackSupplierVariant() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplierVariant(int i) {}
}
