/*
 * get() returns a new
 * ClusterInfoMapping.DelegatedPm25ConcentrationMeasurementClusterAttributeListAttributeCallback on
 * each call, never a shared one. Constructors store no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class Pm25AttributeListCallbackSupplier implements Supplier {
  public Pm25AttributeListCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedPm25ConcentrationMeasurementClusterAttributeListAttributeCallback();
  }

  public Pm25AttributeListCallbackSupplier(int i) {}
}
