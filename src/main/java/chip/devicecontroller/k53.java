/*
 * Supplier that creates a fresh ClusterInfoMapping.DelegatedIntegerAttributeCallback on each get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class k53
    implements Supplier {
  public k53() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public k53(int i) {}
}
