/*
 * Supplier that yields a fresh DelegatedIntegerAttributeCallback on each get() call, with no state
 * kept between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class kf1 implements Supplier {
  public kf1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public kf1(int i) {}
}
