package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a fresh DelegatedLaundryWasherControlsClusterSpinSpeedsAttributeCallback on every get
 * call; the int constructor ignores its argument.
 */
public final class rl0 implements Supplier {
  public rl0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLaundryWasherControlsClusterSpinSpeedsAttributeCallback();
  }

  public rl0(int i) {}
}
