/*
 * Wraps ChipClusters.ActionsCluster.i as a Function: apply casts the item to Long, so another type
 * throws ClassCastException, and returns i's result.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class ActionsIdTlvMapper implements Function {
  public ActionsIdTlvMapper() {}

  public ActionsIdTlvMapper(int i) {}

  @Override
  public final Object apply(Object item) {
    return ChipClusters.ActionsCluster.i((Long) item);
  }
}
