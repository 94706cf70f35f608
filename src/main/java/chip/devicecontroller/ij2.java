/*
 * Supplies a new DelegatedIntegerAttributeCallback per get call; nothing is cached between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ij2 implements Supplier {
  public ij2() {}

  // The int argument is unused.
  public ij2(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
