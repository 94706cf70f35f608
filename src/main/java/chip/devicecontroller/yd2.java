package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplier that creates a fresh ClusterInfoMapping.DelegatedIntegerAttributeCallback each time get
 * runs, never returning a shared one.
 */
public final class yd2 implements Supplier {
  public yd2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public yd2(int i) {}
}
