/*
 * Casts the argument to Long and returns DeviceEnergyManagementClusterSlotStruct.f applied to it;
 * non-Long input fails at the cast.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class mb implements Function {
  public mb() {}

  @Override
  public final Object apply(final Object argument) {
    return ChipStructs.DeviceEnergyManagementClusterSlotStruct.f(
            (Long) argument);
  }

  public mb(int i) {}
}
