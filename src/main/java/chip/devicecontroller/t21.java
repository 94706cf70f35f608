/*
 * Supplies a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on every get call, so
 * separate callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class t21 implements Supplier<Object> {
  public t21() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public t21(int i) {}
}
