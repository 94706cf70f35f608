/*
 * Creates a new DelegatedLongAttributeCallback on every get call; the int constructor ignores its
 * argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class zh0 implements Supplier {
  public zh0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public zh0(int i) {}
}
