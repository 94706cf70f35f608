/*
 * Supplier that returns a new MicrowaveOvenControl generated-command-list callback from
 * ClusterInfoMapping on every get call, so callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class y22 implements Supplier {
  public y22() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping
        .DelegatedMicrowaveOvenControlClusterGeneratedCommandListAttributeCallback();
  }

  public y22(int i) {}
}
