/*
 * Supplier returning a freshly built DelegatedMediaPlaybackClusterSeekRangeStartAttributeCallback
 * from every get() call; the int constructor does not use its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ke3 implements Supplier {
  public ke3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedMediaPlaybackClusterSeekRangeStartAttributeCallback();
  }

  public ke3(int i) {}
}
