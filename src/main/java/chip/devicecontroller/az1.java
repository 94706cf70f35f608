/*
 * Supplies a new DelegatedLongAttributeCallback on every get call, so callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class az1 implements Supplier {
  public az1() {}

  public az1(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
}
