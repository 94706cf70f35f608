package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplier that builds a new ContentControl on-demand-ratings callback from ClusterInfoMapping on
 * every get call, so callers never share one.
 */
public final class y43 implements Supplier {
  public y43() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedContentControlClusterOnDemandRatingsAttributeCallback();
  }

  public y43(int i) {}
}
