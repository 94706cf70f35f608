/*
 * Supplier that builds a new ClusterInfoMapping.DelegatedLongAttributeCallback on every get call;
 * the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class k01
    implements Supplier {
  public k01() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public k01(int i) {}
}
