package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a fresh DelegatedEnergyPreferenceClusterGeneratedCommandListAttributeCallback on every
 * get call; the int constructor ignores its argument.
 */
public final class rj2 implements Supplier {
  public rj2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedEnergyPreferenceClusterGeneratedCommandListAttributeCallback();
  }

  public rj2(int i) {}
}
