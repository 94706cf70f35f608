/*
 * Encodes an ElectricalEnergyMeasurementClusterEnergyMeasurementStruct as TLV; any other input
 * type throws ClassCastException at the cast.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class o5
    implements Function<Object, ChipTLVType.BaseTLVType> {
  public o5() {}

  @Override
  public final ChipTLVType.BaseTLVType apply(Object value) {
    return ((ChipStructs.ElectricalEnergyMeasurementClusterEnergyMeasurementStruct) value)
        .encodeTlv();
  }

  /**
   * The int argument is unused.
   */
  public o5(int i) {}
}
