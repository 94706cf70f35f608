/*
 * Supplier that builds a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on every get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class k04
    implements Supplier {
  public k04() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public k04(int i) {}
}
