/*
 * Builds a fresh
 * DelegatedNitrogenDioxideConcentrationMeasurementClusterMinMeasuredValueAttributeCallback on each
 * get call, so callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class m91 implements Supplier {
  public m91() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedNitrogenDioxideConcentrationMeasurementClusterMinMeasuredValueAttributeCallback();
  }

  public m91(int i) {}
}
