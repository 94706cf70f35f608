/*
 * Adapts DeviceEnergyManagementClusterSlotStruct.b to Function: apply casts its argument to Long,
 * so another type throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class DeviceEnergySlotStructMapper implements Function {
  public DeviceEnergySlotStructMapper() {}

  @Override
  public final Object apply(Object obj) {
    return ChipStructs.DeviceEnergyManagementClusterSlotStruct.b((Long) obj);
  }

  public DeviceEnergySlotStructMapper(int i) {}
}
