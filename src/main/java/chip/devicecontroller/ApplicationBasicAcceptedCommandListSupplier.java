/*
 * Each get call creates a new accepted command list attribute callback for the application basic
 * cluster, and the supplier itself holds no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ApplicationBasicAcceptedCommandListSupplier implements Supplier {
  public ApplicationBasicAcceptedCommandListSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping
        .DelegatedApplicationBasicClusterAcceptedCommandListAttributeCallback();
  }

  public ApplicationBasicAcceptedCommandListSupplier(int i) {}
}
