/*
 * Each get() call returns a new
 * ClusterInfoMapping.DelegatedTimerClusterAttributeListAttributeCallback, so instances are never
 * shared. Constructors store no state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class TimerAttributeListCallbackSupplier implements Supplier {
  public TimerAttributeListCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedTimerClusterAttributeListAttributeCallback();
  }

  public TimerAttributeListCallbackSupplier(int i) {}
}
