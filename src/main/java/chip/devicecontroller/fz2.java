/*
 * Returns a fresh DelegatedIntegerAttributeCallback from each get call; the int constructor
 * ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class fz2 implements Supplier {
  public fz2() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public fz2(int i) {}
}
