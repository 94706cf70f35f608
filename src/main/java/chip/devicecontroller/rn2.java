package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new DelegatedLongAttributeCallback on every get call, so callers never share an
 * instance.
 */
public final class rn2 implements Supplier {
  public rn2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public rn2(int i) {}
}
