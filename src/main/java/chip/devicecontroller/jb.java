/*
 * Casts the value to Boolean and returns what
 * ChipStructs.DeviceEnergyManagementClusterSlotStruct.m gives for it; other types throw
 * ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class jb implements Function<Object, Object> {
  public jb() {}

  public jb(int i) {}

  @Override
  public final Object apply(Object value) {
    return ChipStructs.DeviceEnergyManagementClusterSlotStruct.m((Boolean) value);
  }
}
