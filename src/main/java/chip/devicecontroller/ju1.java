/*
 * Supplier that builds a new ClusterInfoMapping.DelegatedLongAttributeCallback on every get call;
 * the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ju1
    implements Supplier {
  public ju1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public ju1(int i) {}
}
