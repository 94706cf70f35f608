/*
 * Every get call returns a newly constructed delegated integer attribute callback, so callers
 * never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplierAlt
    implements Supplier<Object> {
  public IntegerAttributeCallbackSupplierAlt() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplierAlt(int i) {}
}
