/*
 * Creates a new DelegatedIntegerAttributeCallback on every get call; the int constructor ignores
 * its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class zf2 implements Supplier {
  public zf2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public zf2(int i) {}
}
