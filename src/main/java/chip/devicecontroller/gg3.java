/*
 * Creates a new unit testing NullableInt48u callback on every get call, so each caller gets its
 * own instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class gg3
    implements
      Supplier<Object> {
  public gg3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedUnitTestingClusterNullableInt48uAttributeCallback();
  }

  public gg3(int i) {}
}
