package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new DelegatedIntegerAttributeCallback on every get call, so callers never share an
 * instance.
 */
public final class rc3 implements Supplier {
  public rc3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public rc3(int i) {}
}
