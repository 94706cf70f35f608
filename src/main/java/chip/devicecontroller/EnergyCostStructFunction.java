/*
 * Casts the value to Integer and returns DeviceEnergyManagementClusterCostStruct.encodeInteger of
 * it; non-Integer input throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class EnergyCostStructFunction implements Function<Object, Object> {

  public EnergyCostStructFunction() {}

  @Override
  public final Object apply(Object value) {
    return ChipStructs.DeviceEnergyManagementClusterCostStruct.encodeInteger((Integer)value);
  }

  public EnergyCostStructFunction(int i) {}
}
