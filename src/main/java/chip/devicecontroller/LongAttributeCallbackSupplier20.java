/*
 * Supplies a new DelegatedLongAttributeCallback on every get call; the int constructor ignores its
 * argument entirely.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackSupplier20 implements Supplier {
  public LongAttributeCallbackSupplier20() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public LongAttributeCallbackSupplier20(int i) {}
}
