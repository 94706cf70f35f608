/*
 * Function that casts its argument to Long and returns ChipClusters.ActionsCluster.j of it; a
 * non-Long argument throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class k
    implements Function {
  public k() {}

  @Override
  public final Object apply(Object id) {
    return ChipClusters.ActionsCluster.j((Long) id);
  }

  public k(int i) {}
}
