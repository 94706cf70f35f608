/*
 * Supplies a fresh
 * DelegatedRefrigeratorAndTemperatureControlledCabinetModeClusterEventListAttributeCallback on
 * every get() call, so no instance is shared between callers; the int constructor ignores its
 * argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class RefrigeratorEventListCallbackFactory implements Supplier {
  public RefrigeratorEventListCallbackFactory() {}

  public RefrigeratorEventListCallbackFactory(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedRefrigeratorAndTemperatureControlledCabinetModeClusterEventListAttributeCallback();
  }
}
