/*
 * Supplies a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on every get call, so
 * separate callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class t41 implements Supplier<Object> {
  public t41() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public t41(int i) {}
}
