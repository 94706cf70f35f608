/*
 * Supplies a new DelegatedIntegerAttributeCallback on every get call, so each caller gets its own
 * instance and nothing is cached.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplier89 implements Supplier {
  public IntegerAttributeCallbackSupplier89() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplier89(int i) {}
}
