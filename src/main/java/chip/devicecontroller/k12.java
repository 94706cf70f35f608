/*
 * Supplier returning a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on every get call;
 * the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class k12
    implements Supplier {
  public k12() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public k12(int i) {}
}
