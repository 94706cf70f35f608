/*
 * Supplies a new DelegatedOvenModeClusterAttributeListAttributeCallback on every get() call, so
 * each caller receives its own callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class OvenModeAttributeListCallbackSupplier implements Supplier {
  public OvenModeAttributeListCallbackSupplier() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedOvenModeClusterAttributeListAttributeCallback();
  }

  public OvenModeAttributeListCallbackSupplier(int i) {}
}
