/*
 * Casts its input to ArrayList and returns ChipClusters.ChannelCluster.c applied to it, so other
 * input types throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.ArrayList;
import java.util.function.Function;

public final class b0_2 implements Function {
  public b0_2() {}

  public b0_2(int i) {}

  @Override
  public final Object apply(Object list) {
    return ChipClusters.ChannelCluster.c((ArrayList) list);
  }
}
