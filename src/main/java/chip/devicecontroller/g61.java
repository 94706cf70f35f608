/*
 * Supplies a new DelegatedAirQualityClusterAcceptedCommandListAttributeCallback on every get call;
 * the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class g61 implements Supplier {
  public g61() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedAirQualityClusterAcceptedCommandListAttributeCallback();
  }

  public g61(int i) {}
}
