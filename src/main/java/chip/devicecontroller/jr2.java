/*
 * Supplier that creates a fresh ClusterInfoMapping.DelegatedIntegerAttributeCallback on each get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class jr2
    implements Supplier {
  public jr2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public jr2(int i) {}
}
