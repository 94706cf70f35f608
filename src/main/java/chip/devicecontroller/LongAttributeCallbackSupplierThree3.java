/*
 * Each get() call builds a new delegated long attribute callback, so every caller gets its own
 * separate instance.
 */
package chip.devicecontroller;

public final class LongAttributeCallbackSupplierThree3
  implements java.util.function.Supplier
{
  public LongAttributeCallbackSupplierThree3()
  {
  }
  
  @Override
  public final Object get()
  {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
  
  public LongAttributeCallbackSupplierThree3(int i)
  {
  }
}
