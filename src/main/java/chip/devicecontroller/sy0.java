/*
 * Supplies a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on every get call, so
 * separate callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class sy0 implements Supplier<Object> {
  public sy0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public sy0(int i) {}
}
