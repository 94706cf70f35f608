/*
 * Supplies a new DelegatedIntegerAttributeCallback on every get call; the int constructor ignores
 * its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class fz3 implements Supplier {
  public fz3() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public fz3(int i) {}
}
