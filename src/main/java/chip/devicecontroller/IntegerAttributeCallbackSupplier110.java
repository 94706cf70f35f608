/*
 * Supplies a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on each get call, so every
 * caller receives its own callback object and none is shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplier110 implements Supplier {
  public IntegerAttributeCallbackSupplier110() {}

  public IntegerAttributeCallbackSupplier110(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
