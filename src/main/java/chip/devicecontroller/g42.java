/*
 * Returns a fresh DelegatedEnergyEvseModeClusterSupportedModesAttributeCallback from each get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class g42 implements Supplier {
  public g42() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedEnergyEvseModeClusterSupportedModesAttributeCallback();
  }

  public g42(int i) {}
}
