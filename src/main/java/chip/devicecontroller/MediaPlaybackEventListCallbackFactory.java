/*
 * Supplies a new DelegatedMediaPlaybackClusterEventListAttributeCallback on every get, so each
 * caller gets its own callback instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class MediaPlaybackEventListCallbackFactory implements Supplier<Object> {

  public MediaPlaybackEventListCallbackFactory() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedMediaPlaybackClusterEventListAttributeCallback();
  }

  public MediaPlaybackEventListCallbackFactory(int i) {}
}
