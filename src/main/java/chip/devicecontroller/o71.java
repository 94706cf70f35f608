/*
 * Returns a newly created DelegatedLongAttributeCallback on every get call, so no instance is
 * shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class o71 implements Supplier {
  public o71() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public o71(int i) {}
}
