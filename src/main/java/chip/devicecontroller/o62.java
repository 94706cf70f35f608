/*
 * Returns a newly created DelegatedIntegerAttributeCallback on every get call, so no instance is
 * shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class o62 implements Supplier {
  public o62() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public o62(int i) {}
}
