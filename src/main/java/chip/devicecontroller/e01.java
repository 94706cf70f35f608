/*
 * Supplies a new ClusterInfoMapping.DelegatedLongAttributeCallback on every get call, with none
 * cached.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class e01 implements Supplier {
  public e01() {}

  @Override
  public final Object get() { return new ClusterInfoMapping.DelegatedLongAttributeCallback(); }

  public e01(int variant) {}
}
