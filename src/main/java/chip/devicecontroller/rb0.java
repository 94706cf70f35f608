/*
 * Supplies a new DelegatedIntegerAttributeCallback on every get call, so callers never share an
 * instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class rb0 implements Supplier {
  public rb0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public rb0(int i) {}
}
