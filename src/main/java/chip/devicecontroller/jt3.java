/*
 * Supplier that builds a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on every get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class jt3
    implements Supplier {
  public jt3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public jt3(int i) {}
}
