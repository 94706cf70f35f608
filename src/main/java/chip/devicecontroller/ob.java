/*
 * Casts the input to Long and returns the result of DeviceEnergyManagementClusterSlotStruct.i;
 * other types throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class ob implements Function {
  public ob() {}

  @Override
  public final Object apply(Object value) {
    return ChipStructs.DeviceEnergyManagementClusterSlotStruct.i((Long) value);
  }

  public ob(int i) {}
}
