/*
 * Function that casts its input to Long and returns NetworkCommissioningCluster.c of it; other
 * types throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class y1_2 implements Function {
  public y1_2() {}

  @Override
  public final Object apply(Object obj) {
    return ChipClusters.NetworkCommissioningCluster.c((Long) obj);
  }

  public y1_2(int i) {}
}
