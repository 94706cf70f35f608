/*
 * Supplies a fresh DelegatedAirQualityClusterEventListAttributeCallback on every get() call, so no
 * instance is shared; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class AirQualityEventListCallbackFactory implements Supplier {
  public AirQualityEventListCallbackFactory() {}

  public AirQualityEventListCallbackFactory(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedAirQualityClusterEventListAttributeCallback();
  }
}
