/*
 * Supplies a fresh DelegatedIntegerAttributeCallback each time get is called, with nothing cached
 * between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ig2 implements Supplier {
  public ig2() {}

  // The int argument is unused.
  public ig2(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
