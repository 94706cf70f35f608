/*
 * Supplier that creates a separate DelegatedIntegerAttributeCallback each time get() is called; it
 * holds no state of its own.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class k63 implements Supplier {
  public k63() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public k63(int i) {}
}
