/*
 * Raw Supplier that creates a new
 * DelegatedPm1ConcentrationMeasurementClusterMinMeasuredValueAttributeCallback for each get() call
 * and returns it as Object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class nt1 implements Supplier
{
  public nt1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedPm1ConcentrationMeasurementClusterMinMeasuredValueAttributeCallback();
  }

  public nt1(int i) {}
}
