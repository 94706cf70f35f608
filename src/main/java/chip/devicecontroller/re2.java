/*
 * Supplies a fresh DelegatedColorControlClusterPrimary6IntensityAttributeCallback on every get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class re2 implements Supplier {
  public re2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedColorControlClusterPrimary6IntensityAttributeCallback();
  }

  public re2(int i) {}
}
