/*
 * Creates a new DelegatedDishwasherAlarmClusterGeneratedCommandListAttributeCallback on every get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class z93 implements Supplier {
  public z93() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedDishwasherAlarmClusterGeneratedCommandListAttributeCallback();
  }

  public z93(int i) {}
}
