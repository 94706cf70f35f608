/*
 * Each get() call builds a new Electrical Power Measurement apparent-current attribute callback,
 * so every caller gets its own separate callback instance.
 */
package chip.devicecontroller;

public final class ElectricalPowerApparentCurrentCallbackSupplier
  implements java.util.function.Supplier
{
  public ElectricalPowerApparentCurrentCallbackSupplier()
  {
  }
  
  @Override
  public final Object get()
  {
    return new ClusterInfoMapping.DelegatedElectricalPowerMeasurementClusterApparentCurrentAttributeCallback();
  }
  
  public ElectricalPowerApparentCurrentCallbackSupplier(int i)
  {
  }
}
