/*
 * Casts the argument to ArrayList, throwing ClassCastException otherwise, and returns what
 * DeviceEnergyManagementClusterSlotStruct.o gives for it.
 */
package chip.devicecontroller;

import java.util.ArrayList;
import java.util.function.Function;

public final class gb
    implements
      Function<Object, Object> {
  public gb() {}

  @Override
  public final Object apply(Object arg) {
    return ChipStructs.DeviceEnergyManagementClusterSlotStruct.o((ArrayList)arg);
  }

  public gb(int i) {}
}
