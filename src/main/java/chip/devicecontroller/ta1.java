/*
 * Supplies a new DelegatedOperationalStateClusterPhaseListAttributeCallback on every get call, so
 * separate callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ta1 implements Supplier<Object> {
  public ta1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedOperationalStateClusterPhaseListAttributeCallback();
  }

  public ta1(int i) {}
}
