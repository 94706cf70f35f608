/*
 * Each get call builds a new delegated callback for the RVC run mode cluster's event list
 * attribute.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class RvcRunModeEventListCallbackSupplier
    implements Supplier<Object> {
  public RvcRunModeEventListCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedRvcRunModeClusterEventListAttributeCallback();
  }

  public RvcRunModeEventListCallbackSupplier(int i) {}
}
