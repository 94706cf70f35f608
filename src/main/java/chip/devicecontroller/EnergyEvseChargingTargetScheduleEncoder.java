package chip.devicecontroller;

/**
 * EnergyEvseChargingTargetScheduleEncoder - Function wrapper for map
 *
 * <p>This class implements ArrayEncodeMapMethod to encode a
 * ChipStructs.EnergyEvseClusterChargingTargetScheduleStruct with its encodeTlv method.
 */
public final class EnergyEvseChargingTargetScheduleEncoder
    implements ChipTLVType.ArrayEncodeMapMethod {
  /**
   * Holds no state, so one instance can map every array element.
   */
  public EnergyEvseChargingTargetScheduleEncoder() {}

  /**
   * Maps the input to an output.
   *
   * @param value the input to be mapped
   * @return the mapped result
   */
  @Override
  public final ChipTLVType.BaseTLVType map(Object value) {
    // An element of another type throws ClassCastException, and a null element throws
    // NullPointerException when encodeTlv is called.
    return ((ChipStructs.EnergyEvseClusterChargingTargetScheduleStruct) value).encodeTlv();
  }

  /** Overload whose argument is ignored. */
  public EnergyEvseChargingTargetScheduleEncoder(int i) {}
}
