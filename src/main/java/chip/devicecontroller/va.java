/*
 * Casts its input to Long and passes it to a static method of
 * DeviceEnergyManagementClusterConstraintsStruct; any non-Long input throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class va implements Function<Object, Object> {
  public va() {}

  @Override
  public Object apply(Object tlv) {
    return ChipStructs.DeviceEnergyManagementClusterConstraintsStruct.b(
        (Long) tlv);
  }

  // The argument is ignored.
  public va(int ignored) {}
}
