/*
 * Supplier that builds a new DelegatedUnitTestingClusterNullableEnumAttrAttributeCallback on every
 * get call, so no instance is cached or shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class vh3 implements Supplier<Object> {
  public vh3() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedUnitTestingClusterNullableEnumAttrAttributeCallback();
  }

  // The argument is ignored.
  public vh3(int ignored) {}
}
