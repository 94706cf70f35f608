/*
 * Supplies a new DelegatedLongAttributeCallback on each get call; instances are never cached or
 * shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ia2 implements Supplier {
  public ia2() {}

  // The int argument is unused.
  public ia2(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
}
