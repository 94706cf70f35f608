/*
 * Returns a fresh DelegatedCharStringAttributeCallback from each get call; the int constructor
 * ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class g62 implements Supplier {
  public g62() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedCharStringAttributeCallback();
  }

  public g62(int i) {}
}
