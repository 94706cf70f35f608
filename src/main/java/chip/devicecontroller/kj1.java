/*
 * Supplier that returns a new DelegatedBooleanAttributeCallback for each get() call; the int
 * constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class kj1 implements Supplier {
  public kj1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedBooleanAttributeCallback();
  }

  public kj1(int i) {}
}
