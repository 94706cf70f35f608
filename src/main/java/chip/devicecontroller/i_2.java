/*
 * Casts the value to Long and returns the result of ChipClusters.ActionsCluster.a for it
 * unchanged.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class i_2 implements Function {
  public i_2() {}

  // The int argument is unused.
  public i_2(int i) {}

  @Override
  public final Object apply(Object value) {
    return ChipClusters.ActionsCluster.a((Long) value);
  }
}
