/*
 * Function that casts its input to Integer and returns TemperatureControlCluster.a of it; other
 * types throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class y2 implements Function {
  public y2() {}

  @Override
  public final Object apply(Object obj) {
    return ChipClusters.TemperatureControlCluster.a((Integer) obj);
  }

  public y2(int i) {}
}
