/*
 * Supplies a new DelegatedApplicationBasicClusterGeneratedCommandListAttributeCallback on every
 * get() call, so callers never share one callback instance between get() calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ApplicationBasicCommandListCallbackSupplier implements Supplier {
  public ApplicationBasicCommandListCallbackSupplier() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedApplicationBasicClusterGeneratedCommandListAttributeCallback();
  }

  public ApplicationBasicCommandListCallbackSupplier(int i) {}
}
