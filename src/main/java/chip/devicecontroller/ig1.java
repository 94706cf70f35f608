/*
 * Supplies a new DelegatedIntegerAttributeCallback on every get call, so callers never hold a
 * shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ig1 implements Supplier {
  public ig1() {}

  // The int argument is unused.
  public ig1(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
