/*
 * Returns a fresh DelegatedIntegerAttributeCallback from each get call; the int constructor
 * ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class g52 implements Supplier {
  public g52() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public g52(int i) {}
}
