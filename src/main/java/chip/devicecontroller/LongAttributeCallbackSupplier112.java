/*
 * Supplies a new DelegatedLongAttributeCallback each time get() is called, and returns it as
 * Object for callers to cast.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LongAttributeCallbackSupplier112 implements Supplier {
  public LongAttributeCallbackSupplier112() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public LongAttributeCallbackSupplier112(int i) {}
}
