/*
 * Returns a freshly created delegated callback for the dishwasher alarm attribute list on each get
 * call, holding no state between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class DishwasherAlarmAttributeListCallbackSupplier
    implements Supplier<Object> {
  public DishwasherAlarmAttributeListCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedDishwasherAlarmClusterAttributeListAttributeCallback();
  }

  public DishwasherAlarmAttributeListCallbackSupplier(int i) {}
}
