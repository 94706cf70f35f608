/*
 * Creates a new power source BatPercentRemaining callback on every get call, so each caller gets
 * its own instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class g92
    implements
      Supplier<Object> {
  public g92() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedPowerSourceClusterBatPercentRemainingAttributeCallback();
  }

  public g92(int i) {}
}
