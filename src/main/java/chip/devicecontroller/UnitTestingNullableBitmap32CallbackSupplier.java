/*
 * Each get() call builds a new Unit Testing nullable-bitmap32 attribute callback, so every caller
 * gets its own separate callback instance.
 */
package chip.devicecontroller;

public final class UnitTestingNullableBitmap32CallbackSupplier
  implements java.util.function.Supplier
{
  public UnitTestingNullableBitmap32CallbackSupplier()
  {
  }
  
  @Override
  public final Object get()
  {
    return new ClusterInfoMapping.DelegatedUnitTestingClusterNullableBitmap32AttributeCallback();
  }
  
  public UnitTestingNullableBitmap32CallbackSupplier(int i)
  {
  }
}
