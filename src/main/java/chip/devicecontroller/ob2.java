/*
 * Returns a newly created DelegatedIntegerAttributeCallback on every get call, so no instance is
 * shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ob2 implements Supplier {
  public ob2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public ob2(int i) {}
}
