/*
 * Encodes one average load control struct to TLV: apply casts its parameter to the demand response
 * load control average struct and returns the result of its encodeTlv.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class LoadControlStructEncoder
    implements Function<Object, Object> {
  public LoadControlStructEncoder() {}

  /** Method for application to execute on contained element. */
  @Override
  public final Object apply(Object param) {
    ChipStructs.DemandResponseLoadControlClusterAverageLoadControlStruct value = (ChipStructs.DemandResponseLoadControlClusterAverageLoadControlStruct) param;
    return value.encodeTlv();
  }

  public LoadControlStructEncoder(int i) {}
}
