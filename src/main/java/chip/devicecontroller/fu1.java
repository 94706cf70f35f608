/*
 * Supplies a new DelegatedLongAttributeCallback on every get call; the int constructor ignores its
 * argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class fu1 implements Supplier {
  public fu1() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public fu1(int i) {}
}
