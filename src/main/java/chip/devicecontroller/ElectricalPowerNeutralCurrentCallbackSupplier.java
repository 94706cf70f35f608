/*
 * Each get() call builds a new Electrical Power Measurement neutral-current attribute callback, so
 * every caller gets its own separate callback instance.
 */
package chip.devicecontroller;

public final class ElectricalPowerNeutralCurrentCallbackSupplier
  implements java.util.function.Supplier
{
  public ElectricalPowerNeutralCurrentCallbackSupplier()
  {
  }
  
  @Override
  public final Object get()
  {
    return new ClusterInfoMapping.DelegatedElectricalPowerMeasurementClusterNeutralCurrentAttributeCallback();
  }
  
  public ElectricalPowerNeutralCurrentCallbackSupplier(int i)
  {
  }
}
