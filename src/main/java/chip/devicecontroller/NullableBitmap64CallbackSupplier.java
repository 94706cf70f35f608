/*
 * Every get call returns a new nullable bitmap64 attribute callback for the unit testing cluster,
 * and nothing is cached between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class NullableBitmap64CallbackSupplier implements Supplier {
  public NullableBitmap64CallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedUnitTestingClusterNullableBitmap64AttributeCallback();
  }

  public NullableBitmap64CallbackSupplier(int i) {}
}
