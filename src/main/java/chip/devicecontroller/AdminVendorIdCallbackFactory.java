/*
 * Returns a fresh
 * DelegatedDelegatedAdministratorCommissioningClusterAdminVendorIdAttributeCallback on every get,
 * so each caller gets its own callback instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class AdminVendorIdCallbackFactory implements Supplier<Object> {

  public AdminVendorIdCallbackFactory() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedAdministratorCommissioningClusterAdminVendorIdAttributeCallback();
  }

  public AdminVendorIdCallbackFactory(int i) {}
}
