/*
 * Casts the mode to Integer and returns the result of
 * ChipClusters.ValveConfigurationAndControlCluster.b; non-Integer input throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class t4 implements Function<Object, Object> {
  public t4() {}

  @Override
  public final Object apply(Object mode) {
    return ChipClusters.ValveConfigurationAndControlCluster.b((Integer) mode);
  }

  public t4(int i) {}
}
