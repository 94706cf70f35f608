/*
 * Supplier that builds a new DelegatedUnitTestingClusterListOctetStringAttributeCallback on every
 * get call, so no instance is cached or shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class vk3 implements Supplier<Object> {
  public vk3() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedUnitTestingClusterListOctetStringAttributeCallback();
  }

  // The argument is ignored.
  public vk3(int ignored) {}
}
