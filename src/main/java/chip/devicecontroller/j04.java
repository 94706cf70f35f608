/*
 * Supplier that creates a fresh ClusterInfoMapping.DelegatedCharStringAttributeCallback on every
 * get, so callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class j04 implements Supplier<Object> {
  public j04() {}

  public j04(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedCharStringAttributeCallback();
  }
}
