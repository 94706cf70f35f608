/*
 * Supplies a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on every get call, so
 * separate callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class t04 implements Supplier<Object> {
  public t04() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public t04(int i) {}
}
