/*
 * Each get() call builds a new delegated long attribute callback, so every caller gets its own
 * instance.
 */
package chip.devicecontroller;

public final class LongAttributeCallbackSupplierTwo4
  implements java.util.function.Supplier
{
  public LongAttributeCallbackSupplierTwo4()
  {
  }
  
  @Override
  public final Object get()
  {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
  
  public LongAttributeCallbackSupplierTwo4(int i)
  {
  }
}
