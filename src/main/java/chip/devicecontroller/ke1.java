/*
 * Supplier that returns a new DelegatedIntegerAttributeCallback each time get() is called, never
 * reusing one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ke1 implements Supplier {
  public ke1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public ke1(int i) {}
}
