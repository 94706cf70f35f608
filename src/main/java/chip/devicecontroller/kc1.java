/*
 * Supplier that returns a new DelegatedBooleanAttributeCallback from each get() call instead of a
 * shared one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class kc1 implements Supplier {
  public kc1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedBooleanAttributeCallback();
  }

  public kc1(int i) {}
}
