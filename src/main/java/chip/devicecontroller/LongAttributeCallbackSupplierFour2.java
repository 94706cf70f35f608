/*
 * Each get() call builds a new delegated long attribute callback, so every caller gets its own
 * separate instance.
 */
package chip.devicecontroller;

public final class LongAttributeCallbackSupplierFour2
  implements java.util.function.Supplier
{
  public LongAttributeCallbackSupplierFour2()
  {
  }
  
  @Override
  public final Object get()
  {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
  
  public LongAttributeCallbackSupplierFour2(int i)
  {
  }
}
