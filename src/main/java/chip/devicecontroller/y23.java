/*
 * Supplier that returns a new TimeFormatLocalization generated-command-list callback from
 * ClusterInfoMapping on every get call, so callers never share one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class y23 implements Supplier {
  public y23() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping
        .DelegatedTimeFormatLocalizationClusterGeneratedCommandListAttributeCallback();
  }

  public y23(int i) {}
}
