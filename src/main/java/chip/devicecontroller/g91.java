/*
 * Creates a new nitrogen dioxide AttributeList callback on every get call, so each caller gets its
 * own instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class g91
    implements
      Supplier<Object> {
  public g91() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedNitrogenDioxideConcentrationMeasurementClusterAttributeListAttributeCallback();
  }

  public g91(int i) {}
}
