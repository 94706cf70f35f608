/*
 * Supplier that returns a new DelegatedIntegerAttributeCallback every time get() is called, never
 * a cached one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ki3 implements Supplier {
  public ki3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public ki3(int i) {}
}
