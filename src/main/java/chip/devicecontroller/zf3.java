/*
 * Creates a new DelegatedUnitTestingClusterNullableInt24uAttributeCallback on every get call; the
 * int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class zf3 implements Supplier {
  public zf3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedUnitTestingClusterNullableInt24uAttributeCallback();
  }

  public zf3(int i) {}
}
