/*
 * Supplier that returns a new DelegatedLongAttributeCallback for each get() call, never a cached
 * one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class k73 implements Supplier {
  public k73() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public k73(int i) {}
}
