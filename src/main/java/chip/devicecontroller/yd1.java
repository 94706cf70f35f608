package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplier that returns a new Thermostat active-preset-handle callback from ClusterInfoMapping on
 * every get call, so callers never share one.
 */
public final class yd1 implements Supplier {
  public yd1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping
        .DelegatedThermostatClusterActivePresetHandleAttributeCallback();
  }

  public yd1(int i) {}
}
