/*
 * Supplies a new DelegatedBooleanAttributeCallback on every get call; the int constructor ignores
 * its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class fx0 implements Supplier {
  public fx0() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedBooleanAttributeCallback();
  }

  public fx0(int i) {}
}
