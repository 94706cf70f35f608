/*
 * Returns a newly created DelegatedLongAttributeCallback on every get call, so no instance is
 * shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class oa3 implements Supplier {
  public oa3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public oa3(int i) {}
}
