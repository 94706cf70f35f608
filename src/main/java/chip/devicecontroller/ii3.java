/*
 * Supplies a new DelegatedLongAttributeCallback on each get call, so instances are never shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ii3 implements Supplier {
  public ii3() {}

  // The int argument is unused.
  public ii3(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
}
