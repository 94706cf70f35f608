/*
 * Casts the input to ArrayList and returns the result of ChipClusters.ChannelCluster.h on it;
 * other input types fail the cast.
 */
package chip.devicecontroller;

import java.util.ArrayList;
import java.util.function.Function;

public final class e0_2 implements Function {
  public e0_2() {}

  @Override
  public final Object apply(Object value){ return ChipClusters.ChannelCluster.h((ArrayList) value); }

  public e0_2(int variant) {}
}
