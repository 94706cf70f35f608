/*
 * Supplies a new duration attribute callback for the media playback cluster on each get call.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class if3
    implements Supplier {
  public if3() {}

  // The int argument is unused.
  public if3(int i) {}

  @Override
  public final Object get() {
    return new
        ClusterInfoMapping.DelegatedMediaPlaybackClusterDurationAttributeCallback();
  }
}
