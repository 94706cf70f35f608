/*
 * Casts the input to Long and returns whatever ChipClusters.ActionsCluster.b yields for it.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class o_2 implements Function {
  public o_2() {}

  @Override
  public final Object apply(Object value) {
    return ChipClusters.ActionsCluster.b((Long) value);
  }

  public o_2(int i) {}
}
