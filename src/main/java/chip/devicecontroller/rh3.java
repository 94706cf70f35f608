package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a fresh DelegatedUnitTestingClusterNullableOctetStringAttributeCallback on every get
 * call; the int constructor ignores its argument.
 */
public final class rh3 implements Supplier {
  public rh3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedUnitTestingClusterNullableOctetStringAttributeCallback();
  }

  public rh3(int i) {}
}
