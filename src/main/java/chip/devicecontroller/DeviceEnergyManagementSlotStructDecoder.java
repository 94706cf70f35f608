/*
 * Casts the argument to Long and returns the result of DeviceEnergyManagementClusterSlotStruct.h
 * for it; non-Long input throws ClassCastException.
 */
package chip.devicecontroller;

public final class DeviceEnergyManagementSlotStructDecoder
  implements java.util.function.Function
{
  public DeviceEnergyManagementSlotStructDecoder()
  {
  }
  
  @Override
  public final Object apply(Object cluster)
  {
    return ChipStructs.DeviceEnergyManagementClusterSlotStruct.h((java.lang.Long) cluster);
  }
  
  public DeviceEnergyManagementSlotStructDecoder(int i)
  {
  }
}
