/*
 * Casts the argument to Long and returns what ActionsCluster.f gives for it.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class g_2
    implements
      Function<Object, Object> {
  public g_2() {}

  @Override
  public final Object apply(Object arg) {
    return ChipClusters.ActionsCluster.f((Long)arg);
  }

  public g_2(int i) {}
}
