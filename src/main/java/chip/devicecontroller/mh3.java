/*
 * Builds a fresh DelegatedUnitTestingClusterNullableFloatSingleAttributeCallback on each get call,
 * so callers never share an instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class mh3 implements Supplier {
  public mh3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedUnitTestingClusterNullableFloatSingleAttributeCallback();
  }

  public mh3(int i) {}
}
