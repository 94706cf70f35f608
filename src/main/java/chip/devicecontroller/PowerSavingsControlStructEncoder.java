/*
 * Casts the argument to DemandResponseLoadControlClusterPowerSavingsControlStruct and returns its
 * encodeTlv result; a null argument throws NullPointerException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class PowerSavingsControlStructEncoder implements Function {
  public PowerSavingsControlStructEncoder() {}

  @Override
  public final Object apply(Object obj) {
    return ((ChipStructs.DemandResponseLoadControlClusterPowerSavingsControlStruct) obj).encodeTlv();
  }

  public PowerSavingsControlStructEncoder(int i) {}
}
