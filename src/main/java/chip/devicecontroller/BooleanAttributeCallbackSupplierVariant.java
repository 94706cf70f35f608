/*
 * Each get call constructs a new delegated Boolean attribute callback; the supplier holds no state
 * of its own.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class BooleanAttributeCallbackSupplierVariant
    implements Supplier<Object> {
  public BooleanAttributeCallbackSupplierVariant() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedBooleanAttributeCallback();
  }

  public BooleanAttributeCallbackSupplierVariant(int i) {}
}
