/*
 * Casts the mode to Integer and returns the result of ChipClusters.MicrowaveOvenControlCluster.e;
 * non-Integer input throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class t1_2 implements Function<Object, Object> {
  public t1_2() {}

  @Override
  public final Object apply(Object mode) {
    return ChipClusters.MicrowaveOvenControlCluster.e((Integer) mode);
  }

  public t1_2(int i) {}
}
