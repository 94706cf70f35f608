/*
 * Constructs a fresh delegated integer attribute callback whenever get runs and returns it typed
 * as Object, keeping no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplierThird
    implements Supplier<Object> {
  public IntegerAttributeCallbackSupplierThird() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplierThird(int i) {}
}
