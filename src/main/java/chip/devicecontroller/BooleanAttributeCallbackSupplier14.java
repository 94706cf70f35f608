/*
 * Supplies a new DelegatedBooleanAttributeCallback on every get call, and keeps no state of its
 * own, so one supplier can be reused freely.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class BooleanAttributeCallbackSupplier14 implements Supplier {
  public BooleanAttributeCallbackSupplier14() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedBooleanAttributeCallback();
  }

  public BooleanAttributeCallbackSupplier14(int i) {}
}
