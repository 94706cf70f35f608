/*
 * Each get() call builds a new delegated integer attribute callback, so every caller gets its own
 * separate instance.
 */
package chip.devicecontroller;

public final class IntegerAttributeCallbackSupplier80
  implements java.util.function.Supplier
{
  public IntegerAttributeCallbackSupplier80()
  {
  }
  
  @Override
  public final Object get()
  {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }
  
  public IntegerAttributeCallbackSupplier80(int i)
  {
  }
}
