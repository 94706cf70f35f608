/*
 * Each get() call builds a new delegated long attribute callback, so every caller gets its own
 * instance.
 */
package chip.devicecontroller;

public final class LongAttributeCallbackSupplier50
  implements java.util.function.Supplier
{
  public LongAttributeCallbackSupplier50()
  {
  }
  
  @Override
  public final Object get()
  {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
  
  public LongAttributeCallbackSupplier50(int i)
  {
  }
}
