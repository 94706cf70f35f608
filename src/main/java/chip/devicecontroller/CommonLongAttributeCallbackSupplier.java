/*
 * Supplies a new DelegatedLongAttributeCallback on every get call; the int constructor ignores its
 * argument and keeps no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class CommonLongAttributeCallbackSupplier implements Supplier {
  public CommonLongAttributeCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public CommonLongAttributeCallbackSupplier(int i) {}
}
