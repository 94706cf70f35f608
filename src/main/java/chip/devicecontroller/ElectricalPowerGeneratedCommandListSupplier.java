/*
 * Supplies a freshly built generated command list attribute callback for the electrical power
 * measurement cluster on each get call, and holds no state itself.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ElectricalPowerGeneratedCommandListSupplier implements Supplier {
  public ElectricalPowerGeneratedCommandListSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping
        .DelegatedElectricalPowerMeasurementClusterGeneratedCommandListAttributeCallback();
  }

  public ElectricalPowerGeneratedCommandListSupplier(int i) {}
}
