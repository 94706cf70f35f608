/*
 * Supplier returning a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on every get call;
 * the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class jr3
    implements Supplier {
  public jr3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public jr3(int i) {}
}
