/*
 * Supplies a new DelegatedLaundryWasherModeClusterSupportedModesAttributeCallback on every get
 * call; the int constructor ignores its argument and keeps no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class LaundryWasherSupportedModesCallbackSupplier implements Supplier {
  public LaundryWasherSupportedModesCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLaundryWasherModeClusterSupportedModesAttributeCallback();
  }

  public LaundryWasherSupportedModesCallbackSupplier(int i) {}
}
