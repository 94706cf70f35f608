package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Each get call builds a fresh ClusterInfoMapping.DelegatedLongAttributeCallback, so no two
 * callers ever share an instance.
 */
public final class y83 implements Supplier {
  public y83() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public y83(int i) {}
}
