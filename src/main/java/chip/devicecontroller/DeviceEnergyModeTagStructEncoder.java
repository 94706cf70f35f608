/*
 * Converts an Integer through the mode tag struct's static encodeIntegerValue; an input of another
 * type fails the cast with ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

final public class DeviceEnergyModeTagStructEncoder implements Function {
  public DeviceEnergyModeTagStructEncoder() {}

  @Override
  public Object apply(Object input) {
    return ChipStructs.DeviceEnergyManagementModeClusterModeTagStruct.encodeIntegerValue((Integer) input);
  }

  public DeviceEnergyModeTagStructEncoder(int i) {}
}
