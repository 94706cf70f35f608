/*
 * Supplier that builds a fresh ClusterInfoMapping.DelegatedIntegerAttributeCallback each time get
 * is called, never caching it.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class y24 implements Supplier {
  public y24() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public y24(int i) {}
}
