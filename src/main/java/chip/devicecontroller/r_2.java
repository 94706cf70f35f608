/*
 * Casts its argument to Long and returns what ChipClusters.ActionsCluster.h gives for it; other
 * types throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class r_2 implements Function {
  public r_2() {}

  @Override
  public final Object apply(Object object) {
    final Long obj = (Long) object;
    return ChipClusters.ActionsCluster.h(obj);
  }

  public r_2(int i) {}
}
