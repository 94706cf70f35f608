package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a fresh DelegatedUnitTestingClusterEventListAttributeCallback on every get call; the
 * int constructor ignores its argument.
 */
public final class ri3 implements Supplier {
  public ri3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedUnitTestingClusterEventListAttributeCallback();
  }

  public ri3(int i) {}
}
