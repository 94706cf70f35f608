/*
 * Supplies a new DelegatedIntegerAttributeCallback on every get call; the int constructor ignores
 * its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ft3 implements Supplier {
  public ft3() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public ft3(int i) {}
}
