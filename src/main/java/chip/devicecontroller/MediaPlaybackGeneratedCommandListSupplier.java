/*
 * Each get call creates a fresh generated command list attribute callback for the media playback
 * cluster, so no callback is shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class MediaPlaybackGeneratedCommandListSupplier implements Supplier {
  public MediaPlaybackGeneratedCommandListSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping
        .DelegatedMediaPlaybackClusterGeneratedCommandListAttributeCallback();
  }

  public MediaPlaybackGeneratedCommandListSupplier(int i) {}
}
