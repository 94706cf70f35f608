/*
 * Supplier that builds a new DelegatedAirQualityClusterAttributeListAttributeCallback on each
 * get() call, so no two calls share an instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class k61 implements Supplier {
  public k61() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedAirQualityClusterAttributeListAttributeCallback();
  }

  public k61(int i) {}
}
