/*
 * Supplies a new DelegatedIntegerAttributeCallback on each get call, so every caller owns its
 * instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ii1 implements Supplier {
  public ii1() {}

  // The int argument is unused.
  public ii1(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
