/*
 * Supplier that returns a new DelegatedIntegerAttributeCallback for every get() call instead of a
 * shared one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class kh1 implements Supplier {
  public kh1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public kh1(int i) {}
}
