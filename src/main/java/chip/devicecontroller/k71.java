/*
 * Supplier that returns a new DelegatedIntegerAttributeCallback on every get(), so each caller
 * receives its own callback.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class k71 implements Supplier {
  public k71() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public k71(int i) {}
}
