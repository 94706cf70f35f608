/*
 * Casts the given id to Long and returns NetworkCommissioningCluster.i's result for it; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class g2_2 implements Function {
  public g2_2() {}

  @Override
  public Object apply(Object id) {
    return ChipClusters.NetworkCommissioningCluster.i((Long) id);
  }

  public g2_2(int i) {}
}
