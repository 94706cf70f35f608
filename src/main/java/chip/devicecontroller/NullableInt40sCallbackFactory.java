/*
 * Returns a new DelegatedUnitTestingClusterNullableInt40sAttributeCallback from every get, so each
 * caller holds a separate callback instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class NullableInt40sCallbackFactory implements Supplier<Object> {

  public NullableInt40sCallbackFactory() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedUnitTestingClusterNullableInt40sAttributeCallback();
  }

  public NullableInt40sCallbackFactory(int i) {}
}
