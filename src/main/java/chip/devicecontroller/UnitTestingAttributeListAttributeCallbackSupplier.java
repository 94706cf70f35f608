/*
 * Supplies a new ClusterInfoMapping.DelegatedUnitTestingClusterAttributeListAttributeCallback on
 * every get() call, typed as Object because Supplier is used raw.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

final public class UnitTestingAttributeListAttributeCallbackSupplier implements Supplier {
  public UnitTestingAttributeListAttributeCallbackSupplier() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedUnitTestingClusterAttributeListAttributeCallback();
  }

  public UnitTestingAttributeListAttributeCallbackSupplier(int i) {}
}
