/*
 * Supplies a new DelegatedLongAttributeCallback on every get call; the int constructor ignores its
 * argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class fz1 implements Supplier {
  public fz1() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public fz1(int i) {}
}
