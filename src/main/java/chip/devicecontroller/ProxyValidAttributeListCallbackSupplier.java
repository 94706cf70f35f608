/*
 * Each get() call builds a new Proxy Valid attribute-list attribute callback, so every caller gets
 * its own separate callback instance.
 */
package chip.devicecontroller;

public final class ProxyValidAttributeListCallbackSupplier
  implements java.util.function.Supplier
{
  public ProxyValidAttributeListCallbackSupplier()
  {
  }
  
  @Override
  public final Object get()
  {
    return new ClusterInfoMapping.DelegatedProxyValidClusterAttributeListAttributeCallback();
  }
  
  public ProxyValidAttributeListCallbackSupplier(int i)
  {
  }
}
