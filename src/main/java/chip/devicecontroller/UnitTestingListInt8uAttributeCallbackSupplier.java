/*
 * Supplies a new ClusterInfoMapping.DelegatedUnitTestingClusterListInt8uAttributeCallback on every
 * get() call, typed as Object because Supplier is used raw.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

final public class UnitTestingListInt8uAttributeCallbackSupplier implements Supplier {
  public UnitTestingListInt8uAttributeCallbackSupplier() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedUnitTestingClusterListInt8uAttributeCallback();
  }

  public UnitTestingListInt8uAttributeCallbackSupplier(int i) {}
}
