/*
 * Supplier that builds a new DelegatedColorControlClusterColorPointGIntensityAttributeCallback for
 * every get() call rather than returning a cached instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class kf2 implements Supplier {
  public kf2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedColorControlClusterColorPointGIntensityAttributeCallback();
  }

  public kf2(int i) {}
}
