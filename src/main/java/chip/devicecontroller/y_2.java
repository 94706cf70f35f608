package chip.devicecontroller;

import java.util.function.Function;

/**
 * Function that casts its input to Long and returns ChannelCluster.i of it; other types throw
 * ClassCastException.
 */
public final class y_2 implements Function {
  public y_2() {}

  @Override
  public final Object apply(Object obj) {
    return ChipClusters.ChannelCluster.i((Long) obj);
  }

  public y_2(int i) {}
}
