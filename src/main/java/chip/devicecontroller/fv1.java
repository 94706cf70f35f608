/*
 * Returns a fresh DelegatedIntegerAttributeCallback from each get call; the int constructor
 * ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class fv1 implements Supplier {
  public fv1() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public fv1(int i) {}
}
