package chip.devicecontroller;

import java.util.function.Function;

public final class SlotStructDecoder
    implements Function<Object, Object> {
  public SlotStructDecoder() {}

  /** Method for application to execute on contained element. */
  @Override
  public final Object apply(Object value) {
    // Only a Long or null passes the cast; an Integer throws ClassCastException.
    return  ChipStructs.DeviceEnergyManagementClusterSlotStruct.mapLongValue((Long) value);
  }

  public SlotStructDecoder(int i) {}
}
