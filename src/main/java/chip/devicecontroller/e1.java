/*
 * Casts the input to Boolean and returns the result of ChipClusters.FanControlCluster.a on it;
 * other types fail the cast.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class e1 implements Function {
  public e1() {}

  @Override
  public final Object apply(Object value){ return ChipClusters.FanControlCluster.a((Boolean) value); }

  public e1(int variant) {}
}
