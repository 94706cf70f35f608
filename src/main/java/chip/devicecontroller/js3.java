/*
 * Supplier that builds a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on every get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class js3
    implements Supplier {
  public js3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public js3(int i) {}
}
