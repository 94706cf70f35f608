/*
 * Creates a new media playback StartTime callback on every get call, so each caller gets its own
 * instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class gf3
    implements
      Supplier<Object> {
  public gf3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedMediaPlaybackClusterStartTimeAttributeCallback();
  }

  public gf3(int i) {}
}
