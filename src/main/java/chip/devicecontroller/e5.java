/*
 * Casts the input to DemandResponseLoadControlClusterDutyCycleControlStruct and returns its
 * encodeTlv result; any other input type fails the cast.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class e5 implements Function {
  public e5() {}

  @Override
  public final Object apply(Object value){ return ((ChipStructs.DemandResponseLoadControlClusterDutyCycleControlStruct) value).encodeTlv(); }

  public e5(int variant) {}
}
