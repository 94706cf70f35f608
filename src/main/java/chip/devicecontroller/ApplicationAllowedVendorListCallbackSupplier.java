/*
 * Supplies a new DelegatedApplicationBasicClusterAllowedVendorListAttributeCallback on every get
 * call; neither constructor keeps any state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ApplicationAllowedVendorListCallbackSupplier implements Supplier {
  public ApplicationAllowedVendorListCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedApplicationBasicClusterAllowedVendorListAttributeCallback();
  }

  public ApplicationAllowedVendorListCallbackSupplier(int i) {}
}
