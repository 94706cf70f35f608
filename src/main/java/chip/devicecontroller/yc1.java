package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Every get call returns a fresh ClusterInfoMapping.DelegatedIntegerAttributeCallback, so no
 * instance is shared between callers.
 */
public final class yc1 implements Supplier {
  public yc1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public yc1(int i) {}
}
