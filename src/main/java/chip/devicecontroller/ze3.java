/*
 * Creates a new DelegatedMediaPlaybackClusterAttributeListAttributeCallback on every get call; the
 * int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ze3 implements Supplier {
  public ze3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedMediaPlaybackClusterAttributeListAttributeCallback();
  }

  public ze3(int i) {}
}
