/*
 * Supplier returning a brand-new DelegatedIntegerAttributeCallback from each get() call, so no
 * instance is shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ki1 implements Supplier {
  public ki1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public ki1(int i) {}
}
