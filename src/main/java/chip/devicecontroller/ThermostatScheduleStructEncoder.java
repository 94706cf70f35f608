package chip.devicecontroller;

/**
 * ThermostatScheduleStructEncoder - Function wrapper for map
 *
 * <p>This class implements ArrayEncodeMapMethod to encode a
 * ChipStructs.ThermostatClusterScheduleStruct with its encodeTlv method.
 */
public final class ThermostatScheduleStructEncoder
    implements ChipTLVType.ArrayEncodeMapMethod {
  /**
   * Holds no state, so one instance can map every array element.
   */
  public ThermostatScheduleStructEncoder() {}

  /**
   * Maps the input to an output.
   *
   * @param value the input to be mapped
   * @return the mapped result
   */
  @Override
  public final ChipTLVType.BaseTLVType map(Object value) {
    // An element of another type throws ClassCastException, and a null element throws
    // NullPointerException on encodeTlv.
    return ((ChipStructs.ThermostatClusterScheduleStruct) value).encodeTlv();
  }

  /** Overload whose argument is ignored. */
  public ThermostatScheduleStructEncoder(int i) {}
}
