/*
 * Supplier that returns a fresh DelegatedIntegerAttributeCallback from every get() call instead of
 * reusing one object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class k62 implements Supplier {
  public k62() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public k62(int i) {}
}
