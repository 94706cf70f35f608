/*
 * Each get() call builds a new Scenes Management event-list attribute callback, so every caller
 * gets its own separate callback instance.
 */
package chip.devicecontroller;

public final class ScenesManagementEventListCallbackSupplier
  implements java.util.function.Supplier
{
  public ScenesManagementEventListCallbackSupplier()
  {
  }
  
  @Override
  public final Object get()
  {
    return new ClusterInfoMapping.DelegatedScenesManagementClusterEventListAttributeCallback();
  }
  
  public ScenesManagementEventListCallbackSupplier(int i)
  {
  }
}
