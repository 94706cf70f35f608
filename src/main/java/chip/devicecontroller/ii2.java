/*
 * Supplies a fresh DelegatedIntegerAttributeCallback every time get runs, never handing back a
 * shared object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ii2 implements Supplier {
  public ii2() {}

  // The int argument is unused.
  public ii2(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
