/*
 * Supplies a new accepted command list attribute callback for the media input cluster on every get
 * call, and holds no state itself.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class MediaInputAcceptedCommandListSupplier implements Supplier {
  public MediaInputAcceptedCommandListSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping
        .DelegatedMediaInputClusterAcceptedCommandListAttributeCallback();
  }

  public MediaInputAcceptedCommandListSupplier(int i) {}
}
