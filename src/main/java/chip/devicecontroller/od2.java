/*
 * Returns a newly created DelegatedColorControlClusterPrimary2IntensityAttributeCallback on every
 * get call, so no instance is ever shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class od2 implements Supplier {
  public od2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedColorControlClusterPrimary2IntensityAttributeCallback();
  }

  public od2(int i) {}
}
