package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplies a new DelegatedOctetStringAttributeCallback on every get call; the int constructor
 * ignores its argument.
 */
public final class rk3 implements Supplier {
  public rk3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedOctetStringAttributeCallback();
  }

  public rk3(int i) {}
}
