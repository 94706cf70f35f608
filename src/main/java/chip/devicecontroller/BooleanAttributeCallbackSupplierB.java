/*
 * Supplies a new DelegatedBooleanAttributeCallback on every get call; the int constructor ignores
 * its argument and keeps no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class BooleanAttributeCallbackSupplierB implements Supplier {
  public BooleanAttributeCallbackSupplierB() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedBooleanAttributeCallback();
  }

  public BooleanAttributeCallbackSupplierB(int i) {}
}
