/*
 * Casts the value to Integer and returns ThermostatClusterPresetStruct.encodeInteger of it;
 * non-Integer input fails with ClassCastException before encoding.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class ThermostatPresetStructFunction implements Function<Object, Object> {

  public ThermostatPresetStructFunction() {}

  @Override
  public final Object apply(Object value) {
    return ChipStructs.ThermostatClusterPresetStruct.encodeInteger((Integer)value);
  }

  public ThermostatPresetStructFunction(int i) {}
}
