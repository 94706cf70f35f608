/*
 * Supplies a new DelegatedPowerSourceClusterWiredAssessedInputVoltageAttributeCallback on every
 * get() call, so each caller receives its own callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class WiredInputVoltageCallbackSupplier implements Supplier {
  public WiredInputVoltageCallbackSupplier() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedPowerSourceClusterWiredAssessedInputVoltageAttributeCallback();
  }

  public WiredInputVoltageCallbackSupplier(int i) {}
}
