/*
 * Function that casts its input to DemandResponseLoadControlClusterTemperatureControlStruct and
 * returns that struct's encodeTlv() result; any other type throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class ka implements Function {
  public ka() {}

  @Override
  public final Object apply(Object t) {
    return ((ChipStructs.DemandResponseLoadControlClusterTemperatureControlStruct) t)
        .encodeTlv();
  }

  public ka(int i) {}
}
