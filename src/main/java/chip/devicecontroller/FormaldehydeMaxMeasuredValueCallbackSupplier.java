/*
 * Every get() call builds a new
 * ClusterInfoMapping.DelegatedFormaldehydeConcentrationMeasurementClusterMaxMeasuredValueAttributeCallback,
 * so no instance is reused between requests. Constructors hold nothing.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class FormaldehydeMaxMeasuredValueCallbackSupplier implements Supplier {
  public FormaldehydeMaxMeasuredValueCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedFormaldehydeConcentrationMeasurementClusterMaxMeasuredValueAttributeCallback();
  }

  public FormaldehydeMaxMeasuredValueCallbackSupplier(int i) {}
}
