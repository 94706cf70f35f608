/*
 * Supplier that creates a fresh ClusterInfoMapping.DelegatedLongAttributeCallback on each get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class jt2
    implements Supplier {
  public jt2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public jt2(int i) {}
}
