/*
 * Returns a newly created DelegatedIntegerAttributeCallback on every get call, so no instance is
 * shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class oa2 implements Supplier {
  public oa2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public oa2(int i) {}
}
