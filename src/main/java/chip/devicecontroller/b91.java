/*
 * Supplies a new
 * DelegatedNitrogenDioxideConcentrationMeasurementClusterAcceptedCommandListAttributeCallback on
 * every get call; the int constructor argument is ignored and no state is kept.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class b91 implements Supplier<Object> {
  public b91() {}

  public b91(int i) {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedNitrogenDioxideConcentrationMeasurementClusterAcceptedCommandListAttributeCallback();
  }
}
