/*
 * Supplies a new DelegatedWakeOnLanClusterAttributeListAttributeCallback on every get call; the
 * int constructor ignores its argument and keeps no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class WakeOnLanAttributeListCallbackSupplier implements Supplier {
  public WakeOnLanAttributeListCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedWakeOnLanClusterAttributeListAttributeCallback();
  }

  public WakeOnLanAttributeListCallbackSupplier(int i) {}
}
