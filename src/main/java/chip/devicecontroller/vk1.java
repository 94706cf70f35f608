/*
 * Supplier that builds a new
 * DelegatedAdministratorCommissioningClusterAdminFabricIndexAttributeCallback on every get call,
 * so callers never receive a cached or shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class vk1 implements Supplier<Object> {
  public vk1() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedAdministratorCommissioningClusterAdminFabricIndexAttributeCallback();
  }

  // The argument is ignored.
  public vk1(int ignored) {}
}
