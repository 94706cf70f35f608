/*
 * Casts its argument to Integer and returns what
 * ChipStructs.DemandResponseLoadControlClusterTemperatureControlStruct.a gives for it; any other
 * argument type throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class ra implements Function {
  public ra() {}

  @Override
  public final Object apply(Object object) {
    final Integer obj = (Integer) object;
    return ChipStructs.DemandResponseLoadControlClusterTemperatureControlStruct.a(obj);
  }

  public ra(int i) {}
}
