/*
 * Supplier that builds a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on every get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class jr1
    implements Supplier {
  public jr1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public jr1(int i) {}
}
