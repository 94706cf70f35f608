/*
 * Returns a newly created DelegatedUnitTestingClusterNullableInt8sAttributeCallback on every get
 * call, so no instance is ever shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class og3 implements Supplier {
  public og3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedUnitTestingClusterNullableInt8sAttributeCallback();
  }

  public og3(int i) {}
}
