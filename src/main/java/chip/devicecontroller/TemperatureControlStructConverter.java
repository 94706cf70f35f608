/*
 * Function that casts its argument to Integer and returns
 * DemandResponseLoadControlClusterTemperatureControlStruct.c of it, so non-Integer arguments throw
 * ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class TemperatureControlStructConverter implements Function {
  public TemperatureControlStructConverter() {}

  @Override
  public Object apply(Object arg) {
    return ChipStructs.DemandResponseLoadControlClusterTemperatureControlStruct.c((Integer) arg);
  }

  public TemperatureControlStructConverter(int i) {}
}
