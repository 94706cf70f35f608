/*
 * Each get() call builds a new Media Input generated-command-list attribute callback, so every
 * caller gets its own separate callback instance.
 */
package chip.devicecontroller;

public final class MediaInputGeneratedCommandListCallbackSupplier
  implements java.util.function.Supplier
{
  public MediaInputGeneratedCommandListCallbackSupplier()
  {
  }
  
  @Override
  public final Object get()
  {
    return new ClusterInfoMapping.DelegatedMediaInputClusterGeneratedCommandListAttributeCallback();
  }
  
  public MediaInputGeneratedCommandListCallbackSupplier(int i)
  {
  }
}
