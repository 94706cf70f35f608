/*
 * Each get() call builds a new Unit Testing nullable-int16s attribute callback, so every caller
 * gets its own separate callback instance.
 */
package chip.devicecontroller;

public final class UnitTestingNullableInt16sCallbackSupplier
  implements java.util.function.Supplier
{
  public UnitTestingNullableInt16sCallbackSupplier()
  {
  }
  
  @Override
  public final Object get()
  {
    return new ClusterInfoMapping.DelegatedUnitTestingClusterNullableInt16sAttributeCallback();
  }
  
  public UnitTestingNullableInt16sCallbackSupplier(int i)
  {
  }
}
