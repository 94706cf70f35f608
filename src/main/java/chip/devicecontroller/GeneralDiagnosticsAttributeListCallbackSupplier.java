/*
 * Each get() call builds a new General Diagnostics attribute-list attribute callback, so every
 * caller gets its own separate callback instance to use.
 */
package chip.devicecontroller;

public final class GeneralDiagnosticsAttributeListCallbackSupplier
  implements java.util.function.Supplier
{
  public GeneralDiagnosticsAttributeListCallbackSupplier()
  {
  }
  
  @Override
  public final Object get()
  {
    return new ClusterInfoMapping.DelegatedGeneralDiagnosticsClusterAttributeListAttributeCallback();
  }
  
  public GeneralDiagnosticsAttributeListCallbackSupplier(int i)
  {
  }
}
