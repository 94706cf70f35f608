/*
 * Supplier returning a new ClusterInfoMapping.DelegatedLongAttributeCallback on every get call;
 * the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class jx3
    implements Supplier {
  public jx3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public jx3(int i) {}
}
