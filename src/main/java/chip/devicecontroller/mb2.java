/*
 * Returns a new DelegatedLongAttributeCallback on every get call; instances are never reused.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class mb2 implements Supplier {
  public mb2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public mb2(int i) {}
}
