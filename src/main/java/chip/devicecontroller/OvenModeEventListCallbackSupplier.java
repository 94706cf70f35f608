/*
 * Supplies a new DelegatedOvenModeClusterEventListAttributeCallback on every get call; the int
 * constructor ignores its argument entirely.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class OvenModeEventListCallbackSupplier implements Supplier {
  public OvenModeEventListCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedOvenModeClusterEventListAttributeCallback();
  }

  public OvenModeEventListCallbackSupplier(int i) {}
}
