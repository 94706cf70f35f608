/*
 * Returns a new DelegatedIntegerAttributeCallback on every get call; instances are never reused.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ma0 implements Supplier {
  public ma0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public ma0(int i) {}
}
