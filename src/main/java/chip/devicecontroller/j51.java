/*
 * Supplier that creates a fresh ClusterInfoMapping.DelegatedLongAttributeCallback on every get, so
 * callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class j51 implements Supplier<Object> {
  public j51() {}

  public j51(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
}
