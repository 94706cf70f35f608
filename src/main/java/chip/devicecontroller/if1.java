/*
 * Supplies a fresh DelegatedIntegerAttributeCallback on each get call, so no instance is shared
 * between callers.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class if1 implements Supplier {
  public if1() {}

  // The int argument is unused.
  public if1(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
