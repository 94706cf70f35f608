/*
 * Every get() call builds a new
 * ClusterInfoMapping.DelegatedOzoneConcentrationMeasurementClusterEventListAttributeCallback, so
 * no instance is reused between requests. Constructors hold nothing.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class OzoneConcentrationEventListCallbackSupplier implements Supplier {
  public OzoneConcentrationEventListCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedOzoneConcentrationMeasurementClusterEventListAttributeCallback();
  }

  public OzoneConcentrationEventListCallbackSupplier(int i) {}
}
