package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new DelegatedIntegerAttributeCallback on every get call, so callers never share an
 * instance.
 */
public final class rl3 implements Supplier {
  public rl3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public rl3(int i) {}
}
