/*
 * Supplies a new DelegatedLongAttributeCallback on every get call; the int constructor ignores its
 * argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class fv2 implements Supplier {
  public fv2() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public fv2(int i) {}
}
