/*
 * Supplies a new DelegatedLongAttributeCallback each time get() is called, and returns it as
 * Object for callers to cast.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackSupplier113 implements Supplier {
  public LongAttributeCallbackSupplier113() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public LongAttributeCallbackSupplier113(int i) {}
}
