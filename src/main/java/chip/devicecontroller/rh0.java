package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a fresh
 * DelegatedPm10ConcentrationMeasurementClusterAcceptedCommandListAttributeCallback on every get
 * call; the int constructor ignores its argument.
 */
public final class rh0 implements Supplier {
  public rh0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedPm10ConcentrationMeasurementClusterAcceptedCommandListAttributeCallback();
  }

  public rh0(int i) {}
}
