/*
 * Casts the argument to Integer, throwing ClassCastException otherwise, and returns what
 * ThermostatClusterScheduleTransitionStruct.d gives for it.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class gg
    implements
      Function<Object, Object> {
  public gg() {}

  @Override
  public final Object apply(Object arg) {
    return ChipStructs.ThermostatClusterScheduleTransitionStruct.d((Integer)arg);
  }

  public gg(int i) {}
}
