/*
 * Creates a new DelegatedLongAttributeCallback on every get call; the int constructor ignores its
 * argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class z72 implements Supplier {
  public z72() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public z72(int i) {}
}
