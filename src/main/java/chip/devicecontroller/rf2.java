package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a fresh DelegatedColorControlClusterColorPointBIntensityAttributeCallback on every get
 * call; the int constructor ignores its argument.
 */
public final class rf2 implements Supplier {
  public rf2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedColorControlClusterColorPointBIntensityAttributeCallback();
  }

  public rf2(int i) {}
}
