/*
 * Supplier that builds a new ClusterInfoMapping.DelegatedLongAttributeCallback on every get call;
 * the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class jr0
    implements Supplier {
  public jr0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public jr0(int i) {}
}
