package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a fresh DelegatedFixedLabelClusterAttributeListAttributeCallback on every get call; the
 * int constructor ignores its argument.
 */
public final class rl1 implements Supplier {
  public rl1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedFixedLabelClusterAttributeListAttributeCallback();
  }

  public rl1(int i) {}
}
