/*
 * Casts the value to Long and returns what ChipClusters.ActionsCluster.c gives for it; other types
 * throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class j_2 implements Function<Object, Object> {
  public j_2() {}

  public j_2(int i) {}

  @Override
  public final Object apply(Object value) {
    return ChipClusters.ActionsCluster.c((Long) value);
  }
}
