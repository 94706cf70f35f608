/*
 * Supplies a new DelegatedCharStringAttributeCallback each time get is called, never returning a
 * shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ic1 implements Supplier {
  public ic1() {}

  // The int argument is unused.
  public ic1(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedCharStringAttributeCallback();
  }
}
