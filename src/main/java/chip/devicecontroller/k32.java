/*
 * Supplier returning a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on every get call;
 * the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class k32
    implements Supplier {
  public k32() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public k32(int i) {}
}
