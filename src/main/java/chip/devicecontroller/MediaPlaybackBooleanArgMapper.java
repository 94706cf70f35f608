/*
 * Adapts MediaPlaybackCluster.a to Function: apply casts its argument to Boolean and returns that
 * call's result.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class MediaPlaybackBooleanArgMapper implements Function {
  public MediaPlaybackBooleanArgMapper() {}

  @Override
  public final Object apply(Object obj) {
    return ChipClusters.MediaPlaybackCluster.a((Boolean) obj);
  }

  public MediaPlaybackBooleanArgMapper(int i) {}
}
