/*
 * Supplier that returns a new LaundryWasherMode generated-command-list callback from
 * ClusterInfoMapping on every get call, so callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class y32 implements Supplier {
  public y32() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping
        .DelegatedLaundryWasherModeClusterGeneratedCommandListAttributeCallback();
  }

  public y32(int i) {}
}
