package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Each get call yields a fresh ClusterInfoMapping.DelegatedIntegerAttributeCallback; nothing is
 * cached, so no two callers share an instance.
 */
public final class y62 implements Supplier {
  public y62() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public y62(int i) {}
}
