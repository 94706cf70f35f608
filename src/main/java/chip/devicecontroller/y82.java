package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplier that returns a freshly made ClusterInfoMapping.DelegatedIntegerAttributeCallback on
 * every get call, never reusing a previous one.
 */
public final class y82 implements Supplier {
  public y82() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public y82(int i) {}
}
