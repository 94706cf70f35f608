package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplier that returns a new PowerSource active-battery-charge-faults callback from
 * ClusterInfoMapping on every get call, so callers never share one.
 */
public final class ya2 implements Supplier {
  public ya2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping
        .DelegatedPowerSourceClusterActiveBatChargeFaultsAttributeCallback();
  }

  public ya2(int i) {}
}
