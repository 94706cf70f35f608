/*
 * Creates a new DelegatedIntegerAttributeCallback on every get call; the int constructor ignores
 * its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class zf1 implements Supplier {
  public zf1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public zf1(int i) {}
}
