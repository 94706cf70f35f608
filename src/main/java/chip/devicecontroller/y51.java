package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplier that builds a new ClusterInfoMapping.DelegatedLongAttributeCallback on every get call,
 * never reusing one.
 */
public final class y51 implements Supplier {
  public y51() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public y51(int i) {}
}
