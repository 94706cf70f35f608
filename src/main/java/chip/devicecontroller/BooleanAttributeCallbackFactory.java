/*
 * Supplies a new DelegatedBooleanAttributeCallback on every get() call, so callers never share one
 * instance; the int constructor argument goes unused.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class BooleanAttributeCallbackFactory implements Supplier {
  public BooleanAttributeCallbackFactory() {}

  public BooleanAttributeCallbackFactory(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedBooleanAttributeCallback();
  }
}
