package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new DelegatedIntegerAttributeCallback on every get call, so callers never share an
 * instance.
 */
public final class rn0 implements Supplier {
  public rn0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public rn0(int i) {}
}
