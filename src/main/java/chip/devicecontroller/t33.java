/*
 * Supplies a new DelegatedOvenCavityOperationalStateClusterCurrentPhaseAttributeCallback on every
 * get call, so separate callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class t33 implements Supplier<Object> {
  public t33() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedOvenCavityOperationalStateClusterCurrentPhaseAttributeCallback();
  }

  public t33(int i) {}
}
