/*
 * Casts the argument to DemandResponseLoadControlClusterDutyCycleControlStruct and returns its
 * encodeTlv result, so the struct encodes itself.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class ma implements Function {
  public ma() {}

  @Override
  public final Object apply(final Object arg) {
    return ((ChipStructs.DemandResponseLoadControlClusterDutyCycleControlStruct) arg).encodeTlv();
  }

  public ma(int i) {}
}
