/*
 * Supplier that builds a fresh DelegatedLongAttributeCallback on each get() call, so no two calls
 * share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class kj0 implements Supplier {
  public kj0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public kj0(int i) {}
}
