/*
 * Supplies a new event list attribute callback for the dishwasher alarm cluster every time get
 * runs.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class i93
    implements Supplier {
  public i93() {}

  // The int argument is unused.
  public i93(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedDishwasherAlarmClusterEventListAttributeCallback();
  }
}
