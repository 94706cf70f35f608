/*
 * Each get call returns a fresh ClusterInfoMapping.DelegatedIntegerAttributeCallback, so no two
 * callers share an instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class y14 implements Supplier {
  public y14() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public y14(int i) {}
}
