/*
 * Each get() call builds a new Relative Humidity Measurement accepted-command-list attribute
 * callback, so every caller gets its own separate callback instance.
 */
package chip.devicecontroller;

public final class RelativeHumidityAcceptedCommandListCallbackSupplier
  implements java.util.function.Supplier
{
  public RelativeHumidityAcceptedCommandListCallbackSupplier()
  {
  }
  
  @Override
  public final Object get()
  {
    return new ClusterInfoMapping.DelegatedRelativeHumidityMeasurementClusterAcceptedCommandListAttributeCallback();
  }
  
  public RelativeHumidityAcceptedCommandListCallbackSupplier(int i)
  {
  }
}
