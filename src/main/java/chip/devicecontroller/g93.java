/*
 * Creates a new dishwasher alarm AcceptedCommandList callback on every get call, so each caller
 * gets its own instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class g93
    implements
      Supplier<Object> {
  public g93() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedDishwasherAlarmClusterAcceptedCommandListAttributeCallback();
  }

  public g93(int i) {}
}
