/*
 * Supplies a new DelegatedLongAttributeCallback on each get call, so no two callers share one
 * callback instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class i71 implements Supplier {
  public i71() {}

  // The int argument is unused.
  public i71(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
}
