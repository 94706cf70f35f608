/*
 * Creates a new DelegatedIntegerAttributeCallback on every get call; the int constructor ignores
 * its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class zd3 implements Supplier {
  public zd3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public zd3(int i) {}
}
