/*
 * Each get() call builds a new Boolean State accepted-command-list attribute callback, so every
 * caller gets its own callback instance and none share one.
 */
package chip.devicecontroller;

public final class BooleanStateAcceptedCommandListCallbackSupplier
  implements java.util.function.Supplier
{
  public BooleanStateAcceptedCommandListCallbackSupplier()
  {
  }
  
  @Override
  public final Object get()
  {
    return new ClusterInfoMapping.DelegatedBooleanStateClusterAcceptedCommandListAttributeCallback();
  }
  
  public BooleanStateAcceptedCommandListCallbackSupplier(int i)
  {
  }
}
