/*
 * Supplies a new DelegatedBooleanAttributeCallback on every get call, so callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ax2 implements Supplier {
  public ax2() {}

  public ax2(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedBooleanAttributeCallback();
  }
}
