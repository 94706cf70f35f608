/*
 * Each get() call builds a new ozone concentration min-measured-value attribute callback, so every
 * caller gets its own separate callback instance.
 */
package chip.devicecontroller;

public final class OzoneMinMeasuredValueCallbackSupplier
  implements java.util.function.Supplier
{
  public OzoneMinMeasuredValueCallbackSupplier()
  {
  }
  
  @Override
  public final Object get()
  {
    return new ClusterInfoMapping.DelegatedOzoneConcentrationMeasurementClusterMinMeasuredValueAttributeCallback();
  }
  
  public OzoneMinMeasuredValueCallbackSupplier(int i)
  {
  }
}
