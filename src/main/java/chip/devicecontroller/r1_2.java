/*
 * Casts its argument to Integer and returns what ChipClusters.MicrowaveOvenControlCluster.b gives
 * for it; any other argument type throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class r1_2 implements Function {
  public r1_2() {}

  @Override
  public final Object apply(Object object) {
    final Integer obj = (Integer) object;
    return ChipClusters.MicrowaveOvenControlCluster.b(obj);
  }

  public r1_2(int i) {}
}
