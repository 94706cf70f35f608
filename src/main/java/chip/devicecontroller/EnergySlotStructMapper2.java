/*
 * Wraps ChipStructs.DeviceEnergyManagementClusterSlotStruct.k as a Function: apply casts the item
 * to Long, so another type throws ClassCastException, and returns k's result.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class EnergySlotStructMapper2 implements Function {
  public EnergySlotStructMapper2() {}

  public EnergySlotStructMapper2(int i) {}

  @Override
  public final Object apply(Object item) {
    return ChipStructs.DeviceEnergyManagementClusterSlotStruct.k((Long) item);
  }
}
