package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplier that creates a new ClusterInfoMapping.DelegatedIntegerAttributeCallback every time get
 * runs, never handing out a shared one.
 */
public final class y71 implements Supplier {
  public y71() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public y71(int i) {}
}
