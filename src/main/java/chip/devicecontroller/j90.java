/*
 * Supplier that creates a fresh ClusterInfoMapping.DelegatedIntegerAttributeCallback on every get,
 * so callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class j90 implements Supplier<Object> {
  public j90() {}

  public j90(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
}
