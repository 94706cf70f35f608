/*
 * Each get() call builds a new Operational State attribute-list attribute callback, so every
 * caller gets its own separate callback instance.
 */
package chip.devicecontroller;

public final class OperationalStateAttributeListCallbackSupplier
  implements java.util.function.Supplier
{
  public OperationalStateAttributeListCallbackSupplier()
  {
  }
  
  @Override
  public final Object get()
  {
    return new ClusterInfoMapping.DelegatedOperationalStateClusterAttributeListAttributeCallback();
  }
  
  public OperationalStateAttributeListCallbackSupplier(int i)
  {
  }
}
