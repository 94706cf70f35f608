/*
 * Casts the input to Integer and hands it to
 * BooleanStateConfigurationClusterAlarmsStateChangedEvent.a; a non-Integer input throws
 * ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class b5 implements Function<Object, Object> {
  public b5() {}

  public b5(int i) {}

  @Override
  public Object apply(Object value) {
    return ChipEventStructs.BooleanStateConfigurationClusterAlarmsStateChangedEvent.a((Integer)value);
  }
}
