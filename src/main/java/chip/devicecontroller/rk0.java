package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new DelegatedLongAttributeCallback on every get call, so callers never share an
 * instance.
 */
public final class rk0 implements Supplier {
  public rk0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public rk0(int i) {}
}
