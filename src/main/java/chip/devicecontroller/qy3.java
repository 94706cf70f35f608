/*
 * Each get call builds a new ClusterInfoMapping.DelegatedCharStringAttributeCallback instance; the
 * int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class qy3 implements Supplier {
  public qy3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedCharStringAttributeCallback();
  }

  public qy3(int i) {}
}
