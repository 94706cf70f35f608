package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new DelegatedIntegerAttributeCallback on every get call, so callers never share an
 * instance.
 */
public final class ri1 implements Supplier {
  public ri1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public ri1(int i) {}
}
