/*
 * Builds a fresh DelegatedMediaPlaybackClusterAvailableAudioTracksAttributeCallback on each get
 * call, so callers never share an instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class me3 implements Supplier {
  public me3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedMediaPlaybackClusterAvailableAudioTracksAttributeCallback();
  }

  public me3(int i) {}
}
