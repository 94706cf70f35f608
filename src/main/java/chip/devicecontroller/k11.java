/*
 * Supplier that creates a fresh ClusterInfoMapping.DelegatedLongAttributeCallback on each get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class k11
    implements Supplier {
  public k11() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public k11(int i) {}
}
