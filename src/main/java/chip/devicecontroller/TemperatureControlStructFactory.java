/*
 * Casts the argument to Integer and returns whatever
 * DemandResponseLoadControlClusterTemperatureControlStruct.b gives for it. A non-Integer argument
 * throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class TemperatureControlStructFactory implements Function {
  public TemperatureControlStructFactory() {}

  @Override
  public final Object apply(Object obj) {
    Integer n = (Integer) obj;
    return ChipStructs.DemandResponseLoadControlClusterTemperatureControlStruct.b(n);
  }

  public TemperatureControlStructFactory(int i) {}
}
