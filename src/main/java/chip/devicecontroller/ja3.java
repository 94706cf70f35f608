/*
 * Supplier that creates a fresh ClusterInfoMapping.DelegatedLongAttributeCallback on every get, so
 * callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ja3 implements Supplier<Object> {
  public ja3() {}

  public ja3(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
}
