/*
 * Returns a new DelegatedUnitTestingClusterNullableInt16uAttributeCallback from every get, so each
 * caller holds a separate callback instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class NullableInt16uCallbackFactory implements Supplier<Object> {

  public NullableInt16uCallbackFactory() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedUnitTestingClusterNullableInt16uAttributeCallback();
  }

  public NullableInt16uCallbackFactory(int i) {}
}
