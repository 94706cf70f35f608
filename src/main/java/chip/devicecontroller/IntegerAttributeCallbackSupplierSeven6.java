/*
 * Each get() call builds a new delegated integer attribute callback, so every caller gets its own
 * separate instance.
 */
package chip.devicecontroller;

public final class IntegerAttributeCallbackSupplierSeven6
  implements java.util.function.Supplier
{
  public IntegerAttributeCallbackSupplierSeven6()
  {
  }
  
  @Override
  public final Object get()
  {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
  
  public IntegerAttributeCallbackSupplierSeven6(int i)
  {
  }
}
