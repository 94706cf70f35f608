package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new DelegatedIntegerAttributeCallback on every get call, so callers never share an
 * instance.
 */
public final class rl2 implements Supplier {
  public rl2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public rl2(int i) {}
}
