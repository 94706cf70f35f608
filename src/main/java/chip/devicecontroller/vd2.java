/*
 * Supplier that builds a new DelegatedColorControlClusterPrimary3IntensityAttributeCallback on
 * every get call, so no instance is cached or shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class vd2 implements Supplier<Object> {
  public vd2() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedColorControlClusterPrimary3IntensityAttributeCallback();
  }

  // The argument is ignored.
  public vd2(int ignored) {}
}
