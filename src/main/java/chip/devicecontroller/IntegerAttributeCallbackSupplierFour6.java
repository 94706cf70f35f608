/*
 * Each get() call builds a new delegated integer attribute callback, so every caller gets its own
 * separate instance.
 */
package chip.devicecontroller;

public final class IntegerAttributeCallbackSupplierFour6
  implements java.util.function.Supplier
{
  public IntegerAttributeCallbackSupplierFour6()
  {
  }
  
  @Override
  public final Object get()
  {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
  
  public IntegerAttributeCallbackSupplierFour6(int i)
  {
  }
}
