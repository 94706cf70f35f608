/*
 * Supplies a new delegated integer attribute callback on each get call; the supplier itself
 * carries no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplier31
    implements Supplier<Object> {
  public IntegerAttributeCallbackSupplier31() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplier31(int i) {}
}
