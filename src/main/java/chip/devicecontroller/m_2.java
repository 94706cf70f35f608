/*
 * Casts the argument to Long and returns ChipClusters.ActionsCluster.d applied to it; other types
 * fail at the cast.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class m_2 implements Function {
  public m_2() {}

  @Override
  public final Object apply(final Object argument) {
    return ChipClusters.ActionsCluster.d(
            (Long) argument);
  }

  public m_2(int i) {}
}
