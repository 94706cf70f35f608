/*
 * Supplier that returns a new ClusterInfoMapping.DelegatedIntegerAttributeCallback on each get
 * call, with no caching between calls.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class y31 implements Supplier {
  public y31() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public y31(int i) {}
}
