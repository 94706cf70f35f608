/*
 * Each get() call builds a new Power Source battery time-to-full-charge attribute callback, so
 * every caller gets its own separate callback instance.
 */
package chip.devicecontroller;

public final class PowerSourceTimeToFullChargeCallbackSupplier
  implements java.util.function.Supplier
{
  public PowerSourceTimeToFullChargeCallbackSupplier()
  {
  }
  
  @Override
  public final Object get()
  {
    return new ClusterInfoMapping.DelegatedPowerSourceClusterBatTimeToFullChargeAttributeCallback();
  }
  
  public PowerSourceTimeToFullChargeCallbackSupplier(int i)
  {
  }
}
