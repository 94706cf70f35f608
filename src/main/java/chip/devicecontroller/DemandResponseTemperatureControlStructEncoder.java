package chip.devicecontroller;

import java.util.function.Function;

/**
 * DemandResponseTemperatureControlStructEncoder - Function wrapper for apply
 *
 * <p>This class implements Function to encode a
 * ChipStructs.DemandResponseLoadControlClusterTemperatureControlStruct with its encodeTlv method.
 */
public final class DemandResponseTemperatureControlStructEncoder
    implements Function<
        ChipStructs.DemandResponseLoadControlClusterTemperatureControlStruct,
        ChipTLVType.BaseTLVType> {
  /**
   * Holds no state, so one instance can encode any number of structs.
   */
  public DemandResponseTemperatureControlStructEncoder() {}

  /**
   * Applies the function to the given argument.
   *
   * @param value the function argument
   * @return the function result
   */
  @Override
  public final ChipTLVType.BaseTLVType apply(
      ChipStructs.DemandResponseLoadControlClusterTemperatureControlStruct value) {
    // A null struct throws NullPointerException here, because encodeTlv is called on it directly;
    // the result is returned as produced, with no wrapping.
    return value.encodeTlv();
  }

  /** Overload whose argument is ignored. */
  public DemandResponseTemperatureControlStructEncoder(int i) {}
}
