/*
 * Each get() call returns a new
 * ClusterInfoMapping.DelegatedBallastConfigurationClusterEventListAttributeCallback, so callers
 * never share one instance. Both constructors hold no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class BallastConfigurationEventListCallbackSupplier implements Supplier {
  public BallastConfigurationEventListCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedBallastConfigurationClusterEventListAttributeCallback();
  }

  public BallastConfigurationEventListCallbackSupplier(int i) {}
}
