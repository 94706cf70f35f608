/*
 * Supplies a fresh delegated Boolean attribute callback on each get call, so no callback instance
 * is shared between callers.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class BooleanAttributeCallbackSupplier6
    implements Supplier<Object> {
  public BooleanAttributeCallbackSupplier6() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedBooleanAttributeCallback();
  }

  public BooleanAttributeCallbackSupplier6(int i) {}
}
