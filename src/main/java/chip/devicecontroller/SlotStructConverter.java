/*
 * Function that casts its argument to Integer and returns
 * DeviceEnergyManagementClusterSlotStruct.l of it, so non-Integer input throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class SlotStructConverter implements Function {
  public SlotStructConverter() {}

  @Override
  public Object apply(Object arg) {
    return ChipStructs.DeviceEnergyManagementClusterSlotStruct.l((Integer) arg);
  }

  public SlotStructConverter(int i) {}
}
