/*
 * Adapts ActionsCluster.l to Function: apply casts its argument to Long and returns that call's
 * result.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class ActionsLongMapper implements Function {
  public ActionsLongMapper() {}

  @Override
  public final Object apply(Object obj) {
    return ChipClusters.ActionsCluster.l((Long) obj);
  }

  public ActionsLongMapper(int i) {}
}
