/*
 * Casts the argument to Long and returns what EnergyEvseClusterChargingTargetStruct.a gives for
 * it.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class gd
    implements
      Function<Object, Object> {
  public gd() {}

  @Override
  public final Object apply(Object arg) {
    return ChipStructs.EnergyEvseClusterChargingTargetStruct.a((Long)arg);
  }

  public gd(int i) {}
}
