/*
 * Supplies a new DelegatedCharStringAttributeCallback on every get call, so each caller owns its
 * instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class i90 implements Supplier {
  public i90() {}

  // The int argument is unused.
  public i90(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedCharStringAttributeCallback();
  }
}
