/*
 * Casts the argument to Long and returns what DeviceEnergyManagementClusterForecastStruct.b gives
 * for it; a non-null argument of another type throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class za implements Function {
  public za() {}

  @Override
  public final Object apply(Object o) {
    final Long value = (Long) o;
    return ChipStructs.DeviceEnergyManagementClusterForecastStruct.b(value);
  }

  public za(int i) {}
}
