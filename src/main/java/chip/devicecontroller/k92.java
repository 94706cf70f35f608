/*
 * Supplier returning a brand-new DelegatedIntegerAttributeCallback each time get() runs, with no
 * state kept between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class k92 implements Supplier {
  public k92() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public k92(int i) {}
}
