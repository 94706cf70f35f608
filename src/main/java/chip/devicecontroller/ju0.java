/*
 * Supplier returning a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on every get call;
 * the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ju0
    implements Supplier {
  public ju0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public ju0(int i) {}
}
