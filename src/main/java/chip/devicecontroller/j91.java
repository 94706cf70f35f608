/*
 * Supplier that creates a fresh ClusterInfoMapping.DelegatedLongAttributeCallback on every get, so
 * callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class j91 implements Supplier<Object> {
  public j91() {}

  public j91(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
}
