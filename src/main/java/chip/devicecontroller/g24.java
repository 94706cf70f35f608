/*
 * Returns a fresh DelegatedIntegerAttributeCallback from each get call; the int constructor
 * ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class g24 implements Supplier {
  public g24() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public g24(int i) {}
}
