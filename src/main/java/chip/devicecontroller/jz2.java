/*
 * Supplier that creates a fresh ClusterInfoMapping.DelegatedCharStringAttributeCallback on each
 * get call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class jz2
    implements Supplier {
  public jz2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedCharStringAttributeCallback();
  }

  public jz2(int i) {}
}
