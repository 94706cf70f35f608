/*
 * Function that casts its argument to Long and returns the result of
 * DeviceEnergyManagementClusterSlotStruct.j applied to it.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class kb implements Function {
  public kb() {}

  @Override
  public final Object apply(Object t) {
    return ChipStructs.DeviceEnergyManagementClusterSlotStruct.j((Long) t);
  }

  public kb(int i) {}
}
